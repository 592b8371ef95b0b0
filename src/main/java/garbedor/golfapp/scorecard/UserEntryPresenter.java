/*
 * Holds the state of the player-entry screen: the scoring system and an optional tournament, whose
 * presence switches the screen into tournament mode. It reads the entered players back from the
 * activity and starts HandicapEntryActivity with them, using the extras and request code that fit
 * the mode. The activity must have bound its counter before creating this presenter, because the
 * constructor sets the count.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.TournamentTeam;
import garbedor.golfapp.api.beans.User;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class UserEntryPresenter {

	private UsersEntryActivity mView;
	private Tournament mTournament;
	private int mScoringSystem;
	/**
	 * Starts at 1 to match the session user's row, which the activity adds in onCreate.
	 */
	private int mUserCount = 1;

	public UserEntryPresenter(UsersEntryActivity usersEntryActivity) {
		mView = usersEntryActivity;
		mView.setUserCount(mUserCount);
	}

	public void setScoringSystem(int scoringSystem) {
		mScoringSystem = scoringSystem;
	}

	public void setTournament(Tournament tournament) {
		mTournament = tournament;
	}

	public void addHandicapBtnClicked() {
		if (!isATournament()) {
			List<User> userList = mView.getUserList();
			// If no row has a name, nothing is launched.
			if (userList.size() > 0) {
				launchHandicapActivity(userList);
			}
		} else {
			List<TournamentUser> userList = mView.getTournamentUserList();
			if (userList.size() > 0) {
				launchHandicapActivity(mTournament, userList);
			}
		}
	}

	public boolean isATournament() {
		return mTournament != null;
	}

	public List<TournamentTeam> getTeamList() {
		// Only valid in tournament mode, because a null tournament throws here.
		return mTournament.teamList;
	}

	private void updateUserRowCount() {
		mView.setUserCount(mUserCount);
	}

	private void launchHandicapActivity(List<User> userList) {
		Intent intent = new Intent(mView, HandicapEntryActivity.class);
		intent.putExtra(Constant.SCORING_SYSTEM, mScoringSystem);
		// The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
		// that type.
		intent.putParcelableArrayListExtra(Constant.USER_LIST, new ArrayList<>(userList));
		mView.startActivityForResult(intent, Constant.SCORECARD_REQUEST_CODE);
	}

	private void launchHandicapActivity(Tournament tournament, List<TournamentUser> userList) {
		Intent intent = new Intent(mView, HandicapEntryActivity.class);
		intent.putExtra(Constant.TOURNAMENT, tournament);
		intent.putParcelableArrayListExtra(Constant.TOURNAMENT_USER_LIST, new ArrayList<>(userList));
		// UsersEntryActivity treats an OK result on either request code the same way.
		mView.startActivityForResult(intent, Constant.TOURNAMENT_REQUEST_CODE);
	}
}
