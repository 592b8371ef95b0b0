/*
 * Lists saved game results as an expandable list. Each group row shows the scoring type, date,
 * player count and a PDF button, and its children are a title row followed by one row per player.
 * When the fragment's arguments carry a GameResult, it shows only that game, expanded, as the
 * final scorecard with the save button. Otherwise it asks SavedScoreCardPresenter to load the
 * saved cards, and displaySavedScoreCards installs the list it receives. Clicks on players, the
 * PDF button and save are forwarded to the presenter.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SavedScoreCardFragment extends Fragment {

    @BindView(R.id.score_list)
    ExpandableListView mScoreList;
    private SavedScoreCardPresenter mPresenter;
    private List<GameResult> mGameResults;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.saved_scorecard_fragment, container, false);
        ButterKnife.bind(this, v);

        // The presenter is created here, before onViewCreated uses it to load cards or handle
        // clicks.
        mPresenter = new SavedScoreCardPresenter(this);

        (((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle(R.string.previous_scorecards_title);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment must be given an arguments bundle; a missing GAME_RESULT entry selects the
        // saved-list mode.
        GameResult gameResult = getArguments().getParcelable(Constant.GAME_RESULT);
        if (gameResult != null) {
            setAdapter(gameResult);
            // The single result is group 0, and it is expanded so its players show at once.
            mScoreList.expandGroup(0);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.final_scorecard_title);
            ((MainActivity) getActivity()).showSaveButton();
        } else {
            mPresenter.loadSavedScoreCards();
        }
    }

    public void displaySavedScoreCards(List<GameResult> gameResults) {
        setAdapter(gameResults);
    }

    private void setAdapter(GameResult gameResult) {
        ArrayList<GameResult> resultList = new ArrayList<>();
        resultList.add(gameResult);
        setAdapter(resultList);
    }

    /**
     * The list is kept so the click listener can map a group position back to its GameResult.
     */
    private void setAdapter(List<GameResult> gameResults) {
        mGameResults = gameResults;
        mScoreList.setAdapter(new ScoreListAdapter(gameResults));
        mScoreList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child 0 is the title row, so the player index is childPosition - 1; for example,
                // child 2 selects player 1.
                mPresenter.scoreClicked(mGameResults.get(groupPosition), childPosition - 1);
                return true;
            }
        });
    }

    public void saveClicked() {
        mPresenter.saveBtnClicked();
    }

    public class ScoreListAdapter extends BaseExpandableListAdapter {

        private List<GameResult> mResultList;

        /**
         * Wraps a single result in a one-element list, giving the same layout as the list
         * constructor.
         */
        public ScoreListAdapter(GameResult gameResult) {
            mResultList = new ArrayList<>();
            mResultList.add(gameResult);
        }

        public ScoreListAdapter(List<GameResult> resultList) {
            mResultList = resultList;
        }

        @Override
        public int getGroupCount() {
            return mResultList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One child per player plus the title row: 3 players give 4 children.
            return mResultList.get(groupPosition).mPlayerList.size() + 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_score_row, parent, false);
            }

            // This is final so the PDF click listener can capture the result for this group.
            final GameResult result = mResultList.get(groupPosition);
            String scoringType = ScoringSystem.getScoringName(result.scoringSystem);
            String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date(result.date));
            ((TextView) convertView.findViewById(R.id.scoring_type_and_date)).setText(scoringType + " - " + date);
            ((TextView) convertView.findViewById(R.id.players_count)).setText(result.mPlayerList.size() + " players");

            // The listener is set again on every bind, so a recycled row always refers to its
            // current result.
            convertView.findViewById(R.id.pdf_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.createPDFButtonClicked(result);
                }
            });

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            GameResult result = mResultList.get(groupPosition);

            ViewGroup userRow;
            // The title row names the columns. Match play lists wins, while the other systems list
            // a score.
            if (childPosition == 0) {
                String scoringTitle = "";
                if (result.scoringSystem == ScoringSystem.MATCH_PLAY) {
                    scoringTitle = "Wins";
                } else if (result.scoringSystem == ScoringSystem.STROKE_PLAY) {
                    scoringTitle = "Score";
                } else if (result.scoringSystem == ScoringSystem.STABLEFORD) {
                    scoringTitle = "Score";
                }

                userRow = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_score_player_row, parent, false);
                ((TextView) userRow.findViewById(R.id.text1)).setText("Name");
                ((TextView) userRow.findViewById(R.id.text2)).setText(scoringTitle);

            } else {
                // Player rows are inflated each time instead of reusing convertView.
                userRow = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_score_player_row, parent, false);
                ((TextView) userRow.findViewById(R.id.text1)).setText(result.mPlayerList.get(childPosition - 1).name);

                String scoreText = "";
                // Each value comes from the stored scoreList at the player's index; match play
                // adds a "W" suffix.
                if (result.scoringSystem == ScoringSystem.MATCH_PLAY) {
                    scoreText = result.scoreList[childPosition - 1] + " W ";
                } else if (result.scoringSystem == ScoringSystem.STROKE_PLAY) {
                    scoreText = result.scoreList[childPosition - 1] + " ";
                } else if (result.scoringSystem == ScoringSystem.STABLEFORD) {
                    scoreText = result.scoreList[childPosition - 1] + " ";
                }

                ((TextView) userRow.findViewById(R.id.text2)).setText(scoreText);
            }

            return userRow;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Only player rows can be selected, so the title row does not trigger the child click
            // handler.
            return childPosition > 0;
        }
    }
}
