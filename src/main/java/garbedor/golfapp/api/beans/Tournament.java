package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tournament found by PIN. typeId is the scoring system (1 Stableford, 2 stroke play,
 * 3 match play) and groupId the player group the scores are sent for.
 */
public class Tournament implements Parcelable {
    @SerializedName("tournament_id")
    public int tournamentId;
    @SerializedName("group_id")
    public int groupId;
    @SerializedName("type_id")
    public int typeId;
    /**
     * Null when the JSON has no "teams". A null list goes through the Parcel and comes back as
     * null.
     */
    @SerializedName("teams")
    public List<TournamentTeam> teamList;

    public static final Parcelable.Creator<Tournament> CREATOR = new Parcelable.Creator<Tournament>() {
        @Override
        public Tournament createFromParcel(Parcel source) {
            return new Tournament(source);
        }

        @Override
        public Tournament[] newArray(int size) {
            return new Tournament[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The teams are written as a typed list and read back with TournamentTeam.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tournamentId);
        dest.writeInt(this.groupId);
        dest.writeInt(this.typeId);
        dest.writeTypedList(this.teamList);
    }

    public Tournament() {
    }

    /**
     * Reads three ints and then the team list, in exactly the order writeToParcel writes them.
     */
    protected Tournament(Parcel in) {
        this.tournamentId = in.readInt();
        this.groupId = in.readInt();
        this.typeId = in.readInt();
        this.teamList = in.createTypedArrayList(TournamentTeam.CREATOR);
    }
}
