/*
 * Parcelable holder for a round in progress: per-entry score arrays, the scoring system, the
 * players and the last hole index. writeToParcel and the Parcel constructor must handle the values
 * in one shared order: score list, scoring system, typed user list, last hole index.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.User;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SavedScore implements Parcelable {
    public Tournament tournament;
    public List<int[]> scoreList;
    public int scoringSystem;
    public List<User> userList;
    /**
     * Starts at 0 on new instances made with the no-argument constructor.
     */
    public int lastHoleIndex = 0;
    public SavedScore() {

    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order of these writes must match the reads in SavedScore(Parcel); swapping two
        // writes shifts every later read.
        dest.writeList(this.scoreList);
        dest.writeInt(this.scoringSystem);
        dest.writeTypedList(this.userList);
        dest.writeInt(this.lastHoleIndex);
    }

    protected SavedScore(Parcel in) {

        // readList appends into the list it is given, so an empty list is created first.
        this.scoreList = new ArrayList<>();
        in.readList(this.scoreList, int[].class.getClassLoader());
        this.scoringSystem = in.readInt();
        // User.CREATOR rebuilds each user that writeTypedList wrote.
        this.userList = in.createTypedArrayList(User.CREATOR);
        this.lastHoleIndex = in.readInt();
    }

    public static final Parcelable.Creator<SavedScore> CREATOR = new Parcelable.Creator<SavedScore>() {
        @Override
        public SavedScore createFromParcel(Parcel source) {

            return new SavedScore(source);
        }

        @Override
        public SavedScore[] newArray(int size) {

            return new SavedScore[size];
        }
    };
}
