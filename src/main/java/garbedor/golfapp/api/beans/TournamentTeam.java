/*
 * Holds a team's id and name, filled by Gson and carried in a Parcel inside a Tournament; it is
 * not a Realm model. The Parcel form is the int id, then the name string.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A team players can join in a tournament; players are sent to the server under its id.
 */
public class TournamentTeam implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    /**
     * Tournament reads its typed team list back with this creator.
     */
    public static final Parcelable.Creator<TournamentTeam> CREATOR = new Parcelable.Creator<TournamentTeam>() {
        @Override
        public TournamentTeam createFromParcel(Parcel source) {
            return new TournamentTeam(source);
        }

        @Override
        public TournamentTeam[] newArray(int size) {
            return new TournamentTeam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the name, matching the order of the constructor's reads.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public TournamentTeam() {
    }

    protected TournamentTeam(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }
}
