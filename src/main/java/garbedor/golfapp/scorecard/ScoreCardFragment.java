/*
 * Start screen for a new score card with four buttons. Three of them ask the presenter to open
 * player entry with a fixed scoring system, and the fourth goes to the tournament flow. When
 * either entry screen returns RESULT_OK, its extras are passed to MainActivity to start the game.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ScoreCardFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.stableford_button)
    Button mStablefordButton;
    @BindView(R.id.strokeplay_button)
    Button mStrokePlayButton;
    @BindView(R.id.matchplay_button)
    Button mMatchPlayButton;
    @BindView(R.id.tournament_button)
    Button mTournamentButton;

    private ScoreCardPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.scorecard_fragment, container, false);

        // Binding must come before the listener calls below, since it fills the button fields they
        // use.
        ButterKnife.bind(this, v);
        mPresenter = new ScoreCardPresenter(this);

        mStablefordButton.setOnClickListener(this);
        mStrokePlayButton.setOnClickListener(this);
        mMatchPlayButton.setOnClickListener(this);
        mTournamentButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created in onCreateView, which runs before this callback, so it is set
        // here.
        mPresenter.viewCreated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scoring and tournament requests are handled the same way; cancelled results and other
        // request codes are ignored.
        if(requestCode == Constant.SCORECARD_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            ((MainActivity)getActivity()).showScoreCardGame(data.getExtras());
        }
        else if(requestCode == Constant.TOURNAMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            ((MainActivity)getActivity()).showScoreCardGame(data.getExtras());
        }

    }

    /**
     * Public entry point that forwards the saved-cards action to the presenter.
     */
    public void seeSavedScoreCardABButtonClicked(){
        mPresenter.savedScoreCardBtnClicked();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing against the bound fields; the three scoring buttons
        // map to their ScoringSystem constants.
        if(v.equals(mStablefordButton)){
            mPresenter.launchUserEntryActivity(ScoringSystem.STABLEFORD);
        }
        else if(v.equals(mStrokePlayButton)){
            mPresenter.launchUserEntryActivity(ScoringSystem.STROKE_PLAY);
        }
        else if(v.equals(mMatchPlayButton)){
            mPresenter.launchUserEntryActivity(ScoringSystem.MATCH_PLAY);
        }
        else if(v.equals(mTournamentButton)){
            mPresenter.tournamentButtonClicked();
        }
    }
}
