/*
 * Player-entry screen. A counter sets how many player rows there are. Each row holds a name and a
 * gender, or in tournament mode a name and a gender/team label chosen in a dialog. The mode comes
 * from the intent, as either a scoring-system extra or a tournament. Raising or lowering the
 * counter adds a blank row or removes the last one. The handicap button makes the presenter read
 * the rows back into players and open handicap entry. An OK result from that screen is passed back
 * to this screen's caller, and this screen finishes.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.TournamentTeam;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.widget.Counter;
import garbedor.golfapp.widget.CounterListener;
import garbedor.golfapp.widget.DoubleChoiceDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class UsersEntryActivity extends AppCompatActivity implements View.OnClickListener, CounterListener {

	@BindView(R.id.match_type_txt)
    TextView mMatchTypeTextView;
	@BindView(R.id.counter)
    Counter mCounter;
	@BindView(R.id.user_rows_container)
    ViewGroup mRowContainer;
	@BindView(R.id.add_handicap_btn)
    Button mAddHandicapBtn;

	private UserEntryPresenter mPresenter;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_entry_fragment);
		// Views must be bound before the presenter is built, because its constructor writes to
		// mCounter.
		ButterKnife.bind(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		mPresenter = new UserEntryPresenter(this);

		// -1 marks a tournament launch, in which case the tournament extra must be present or the
		// next lines throw.
		int scoringSystem = getIntent().getIntExtra(Constant.SCORING_SYSTEM, -1);

		if (scoringSystem == -1) {
			Tournament tournament = getIntent().getParcelableExtra(Constant.TOURNAMENT);
			// The tournament's typeId is used directly as the scoring code, so it must match the
			// ScoringSystem constants.
			scoringSystem = tournament.typeId;
			mPresenter.setTournament(tournament);
		}

		mPresenter.setScoringSystem(scoringSystem);

		// Match play only allows 2 players
		if (scoringSystem == ScoringSystem.MATCH_PLAY) {
			mCounter.setInterval(1, 2);
		} else {
			// The other systems allow 1 to 4 players.
			mCounter.setInterval(1, 4);
		}

		mCounter.setListener(this);
		mAddHandicapBtn.setOnClickListener(this);

		initMatchTypeHeader(scoringSystem);

		// if there's a session, it's added, and can't be removed
		addUserRow(UserSession.getSession());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		if (item.getItemId() == android.R.id.home) {
			this.finish();
			result = true;

		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	private void initMatchTypeHeader(int scoringSystem) {
		int titleId = 0;
		switch (scoringSystem) {
			case ScoringSystem.STABLEFORD : titleId = R.string.stableford; break;
			case ScoringSystem.STROKE_PLAY : titleId = R.string.strokeplay; break;
			case ScoringSystem.MATCH_PLAY : titleId = R.string.matchplay; break;
		}
		mMatchTypeTextView.setText(titleId);
	}

	/**
	 * Always removes the last row. The counter's lower bound of 1 keeps the first row, which is
	 * the session user's. A tournament without teams has no rows to remove.
	 */
	public void removeUserRow() {
		if (mRowContainer.getChildCount() > 0)
			mRowContainer.removeViewAt(mRowContainer.getChildCount() - 1);
	}

	public void addUserRow(User user) {
		if (!mPresenter.isATournament()) {
			ViewGroup userRow = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.user_entry_row, mRowContainer, false);
			// A null user, as from a counter increment, gives a blank row. Otherwise the name is
			// prefilled and the cursor is placed at its end.
			if (user != null) {
				EditText userNameField = (EditText)userRow.findViewById(R.id.user_name);
				userNameField.setText(user.realmGet$name());
				userNameField.setSelection(user.realmGet$name().length());
			}

			// The spinner is filled from the same gender_list array that getUserList indexes, so
			// the selected position maps directly to the gender string.
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.gender_list, R.layout.spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				Spinner spinner = (Spinner)userRow.findViewById(R.id.gender_spinner);
				spinner.setAdapter(adapter);

			mRowContainer.addView(userRow);
		} else {
			ViewGroup userRow = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.user_entry_row_tournament, mRowContainer, false);
			if (user != null) {
				EditText userNameField = (EditText)userRow.findViewById(R.id.user_name);
				userNameField.setText(user.realmGet$name());
				userNameField.setSelection(user.realmGet$name().length());
			}

			final List<TournamentTeam> teamList = mPresenter.getTeamList();
			// With no teams the row is not added at all, and only a toast is shown.
			if (teamList.isEmpty()) {
				Toast.makeText(this, R.string.tournament_player_adding_error, Toast.LENGTH_SHORT).show();
			} else {
				final TextView genderTeamTxtView = (TextView)userRow.findViewById(R.id.gender_team_tewtView);
				// The label starts with an empty gender slot, so "()" + "Eagles" read by
				// getTournamentUserList gives ")" at index 1 and counts as male.
				genderTeamTxtView.setText("()" + teamList.get(0).name);
				genderTeamTxtView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String[] teamArray = new String[teamList.size()];
						for(int i = 0 ; i < teamList.size() ; i++) {
							teamArray[i] = teamList.get(i).name;
						}
						DoubleChoiceDialog dial = DoubleChoiceDialog.getInstance(getString(R.string.gender_team_select),
								getResources().getStringArray(R.array.gender_list),
								teamArray,
								new DoubleChoiceDialog.OnChoicesSelectListener() {
							@Override
							public void onChoicesSelected(int choice1Index, int choice2Index) {
								// choice1Index indexes gender_list. Index 1 gives F and any other
								// index gives M, producing labels such as "(F)Eagles" that
								// getTournamentUserList parses.
								String sex = "M";
								if (choice1Index == 1) {
									sex = "F";
								}
								genderTeamTxtView.setText("(" + sex + ")" + teamList.get(choice2Index).name);
							}
						});
						dial.show(getSupportFragmentManager(), "");
					}
				});



				mRowContainer.addView(userRow);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both request codes pass the handicap screen's data straight back and close this screen.
		// A cancelled result leaves it open.
		if (requestCode == Constant.SCORECARD_REQUEST_CODE && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			this.finish();
		} else if (requestCode == Constant.TOURNAMENT_REQUEST_CODE && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			this.finish();
		}
	}

	public List<User> getUserList() {
		List<User> userList = new ArrayList<>();
		for(int i = 0 ; i < mRowContainer.getChildCount() ; i++) {
			ViewGroup vg = (ViewGroup)mRowContainer.getChildAt(i);

			String userName = ((EditText) vg.findViewById(R.id.user_name)).getText().toString();

			String[] genderArray = getResources().getStringArray(R.array.gender_list);
			int spinnerIndex = ((Spinner) vg.findViewById(R.id.gender_spinner)).getSelectedItemPosition();
			// The spinner position indexes the same resource array that filled it.
			String gender = genderArray[spinnerIndex];

			// Rows with an empty name are skipped, so the list can be shorter than the number of
			// rows.
			if (userName != null && !userName.isEmpty()) {
				User user = new User();
				user.realmSet$name(userName);
				user.realmSet$gender(gender);
				userList.add(user);
			}
		}
		return userList;
	}

	public List<TournamentUser> getTournamentUserList() {
		List<TournamentUser> userList = new ArrayList<>();

		for(int i = 0 ; i < mRowContainer.getChildCount() ; i++) {
			ViewGroup vg = (ViewGroup)mRowContainer.getChildAt(i);

			String userName = ((EditText) vg.findViewById(R.id.user_name)).getText().toString();

			String userGenderTeam = ((TextView)vg.findViewById(R.id.gender_team_tewtView)).getText().toString();
			String gender = "male";
			// Example: "(F)Eagles" gives "F" from substring(1,2), so the player is female; any
			// other character there means male.
			if (userGenderTeam.substring(1,2).equals("F")) {
				gender = "female";
			}
			// The team is everything after the first ")", the one that closes the gender slot, so
			// "(F)Eagles" gives "Eagles".
			String teamName = userGenderTeam.substring(userGenderTeam.indexOf(")") + 1);

			if (userName != null && !userName.isEmpty()) {
				TournamentUser user = new TournamentUser();
				user.name = userName;
				user.gender = gender;
				user.teamName = teamName;
				userList.add(user);
			}
		}
		return userList;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(mAddHandicapBtn)) {
			mPresenter.addHandicapBtnClicked();
		}
	}

	public void setUserCount(int userCount) {
		// Moves the counter to the given count; the presenter uses this to set the starting count
		// of 1.
		mCounter.setCount(userCount);
	}

	@Override
	public void counterIncremented(View view, int count) {
		// Each increment appends a blank row, and each decrement removes the last row.
		addUserRow(null);
	}

	@Override
	public void counterDecremented(View view, int count) {
		removeUserRow();
	}
}
