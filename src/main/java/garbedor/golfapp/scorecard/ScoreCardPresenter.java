/*
 * Drives the scorecard start screen for its fragment. When the view is created it looks for an
 * unfinished score in shared preferences and offers to resume it. Its buttons open the
 * player-entry screen for a chosen scoring system, open the saved scorecards, or ask for a
 * tournament PIN. A PIN is passed to the model while a loader is shown. tournamentRetrieved and
 * tournamentRetrieveFailed are the callbacks for that lookup, and both hide the loader.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.SharedPrefHelper;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.course.SavedScore;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

public class ScoreCardPresenter {

	private ScoreCardFragment mView;
	private ScoreCardModel mModel;

	public ScoreCardPresenter(ScoreCardFragment scoreCardFragment) {
		mView = scoreCardFragment;
		// The model gets this presenter so it can report tournament lookups back through the two
		// callbacks at the end.
		mModel = new ScoreCardModel(this);
	}

	public void viewCreated() {
		// A null result means nothing was saved, so no dialog appears.
		final SavedScore savedScore = SharedPrefHelper.loadScore(mView.getContext());
		if (savedScore != null) {
			new AlertDialog.Builder(new ContextThemeWrapper(mView.getContext(), R.style.AlertDialog))
					.setTitle(R.string.unfinished_scorecard_message_title)
					.setMessage(R.string.unfinished_scorecard_message_message)
					.setNegativeButton(android.R.string.no, null)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							Bundle bundle = new Bundle();
							// The saved score travels as a Parcelable in the bundle. The cast
							// below assumes the fragment is hosted by MainActivity.
							bundle.putParcelable(Constant.SCORE, savedScore);
							((MainActivity)mView.getActivity()).showScoreCardGame(bundle);
							dialog.dismiss();
						}
					})
					.show();
		}

	}

	public void launchUserEntryActivity(int scoringSystem) {
		Intent userEntryIntent = new Intent(mView.getContext(), UsersEntryActivity.class);
		userEntryIntent.putExtra(Constant.SCORING_SYSTEM, scoringSystem);
		// This request code separates a plain scorecard result from a tournament one, which uses
		// TOURNAMENT_REQUEST_CODE.
		mView.startActivityForResult(userEntryIntent, Constant.SCORECARD_REQUEST_CODE);
	}

	public void launchTournamentUserEntryActivity(Tournament tournament) {
		Intent userEntryIntent = new Intent(mView.getContext(), UsersEntryActivity.class);
		// No scoring-system extra is set here, and UsersEntryActivity treats its absence as
		// tournament mode, reading the system from the tournament.
		userEntryIntent.putExtra(Constant.TOURNAMENT, tournament);
		mView.startActivityForResult(userEntryIntent, Constant.TOURNAMENT_REQUEST_CODE);
	}

	public void savedScoreCardBtnClicked() {
		Intent intent = new Intent(mView.getContext(), SavedScoreCardActivity.class);
		mView.startActivity(intent);
	}

	public void tournamentButtonClicked() {
		AlertDialog.Builder dial = new AlertDialog.Builder(new ContextThemeWrapper(mView.getContext(), R.style.AlertDialog));

		// The view is inflated without a parent because the dialog takes it through setView.
		ViewGroup contentView = (ViewGroup)LayoutInflater.from(mView.getContext()).inflate(R.layout.pin_dialog_content, null, false);
		final EditText edittext = (EditText)contentView.findViewById(R.id.pin_field);

		dial.setTitle(R.string.tournament);
		dial.setMessage(R.string.tournament_dialog_message);
		dial.setView(contentView);
		dial.setPositiveButton(R.string.tournament_dialog_enter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String pinCode = edittext.getText().toString();
				// The PIN is sent as typed, even when empty. The loader is shown right after the
				// request starts, and one of the callbacks below dismisses it.
				mModel.getTournament(pinCode);
				LoaderFragment.show(mView);
			}
		});

		// Cancel does nothing beyond closing the dialog.
		dial.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		dial.show();
	}

	public void tournamentRetrieved(Tournament tournament) {
		LoaderFragment.dismiss(mView);
		launchTournamentUserEntryActivity(tournament);
	}

	/**
	 * On failure the loader is only hidden, and the user stays on this screen.
	 */
	public void tournamentRetrieveFailed() {
		LoaderFragment.dismiss(mView);
	}
}
