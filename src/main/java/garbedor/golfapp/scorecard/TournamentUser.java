/*
 * A Parcelable holder for a tournament player's name, gender and team name, sent as a list to
 * handicap entry. The handicap field is not part of the parcel, so a copy read back keeps its
 * initial "0".
 */
package garbedor.golfapp.scorecard;

import android.os.Parcel;
import android.os.Parcelable;

public class TournamentUser implements Parcelable {
	public String name;
	public String gender;
	public String handicap = "0";
	public String teamName;

	public TournamentUser() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The fields are written in this order, and the constructor below must read them back in
		// the same order.
		dest.writeString(this.name);
		dest.writeString(this.gender);
		dest.writeString(this.teamName);
	}

	protected TournamentUser(Parcel in) {
		this.name = in.readString();
		this.gender = in.readString();
		this.teamName = in.readString();
	}

	public static final Parcelable.Creator<TournamentUser> CREATOR = new Parcelable.Creator<TournamentUser>() {
		@Override
		public TournamentUser createFromParcel(Parcel source) {
			return new TournamentUser(source);
		}

		@Override
		public TournamentUser[] newArray(int size) {
			return new TournamentUser[size];
		}
	};
}
