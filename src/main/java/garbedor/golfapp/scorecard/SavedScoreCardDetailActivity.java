/*
 * Shows one player's hole-by-hole scorecard for a saved game. onCreate reads the GameResult and
 * player index from the intent, loads the Course entries through RealmHelper, and writes the entry
 * count and the total par for the player's gender into the summary line. It then labels the list
 * header for the game's scoring system and hands the same result, index and list to
 * ScoreDetailAdapter. The adapter's constructor precomputes Stableford points, or match play net
 * scores and wins. It then draws one row per Course entry, followed by a Total row and a Handicap
 * row.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.User;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SavedScoreCardDetailActivity extends AppCompatActivity {

    @BindView(R.id.score_list)
    ListView mListView;
    @BindView(R.id.hole_and_par_count)
    TextView mHoleParTxtView;

    private int mPlayerIndex;
    private GameResult mGameResult;
    private User mPlayer;
    private List<Course> mCourseList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_scorecard_detail_activity);

        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mGameResult = getIntent().getParcelableExtra(Constant.GAME_RESULT);
        mPlayerIndex = getIntent().getIntExtra(Constant.PLAYER_INDEX, 0);

        // The order of this list gives the hole numbering in the adapter, so entry 0 is shown as
        // "Hole 1".
        mCourseList = new ArrayList<>(RealmHelper.loadElementList(Course.class));
        mPlayer = mGameResult.mPlayerList.get(mPlayerIndex);

        getSupportActionBar().setTitle(buildTitleString(mGameResult));

        // Par is picked by the player's gender, so for 18 entries of par 4 (male) and par 5
        // (female), a male player gets 72 and a female player gets 90.
        int totalPar = 0;

        for (int i = 0; i < mCourseList.size(); i++) {
            totalPar += mPlayer.isMale() ? mCourseList.get(i).par.male : mCourseList.get(i).par.female;
        }

        // The format string takes two string arguments: the number of Course entries, then the
        // summed par.
        mHoleParTxtView.setText(String.format(getString(R.string.hole_and_par_count), String.valueOf(mCourseList.size()), String.valueOf(totalPar)));

        // This must run after mGameResult and mPlayerIndex are set, since initHeader reads both.
        initHeader((ViewGroup) findViewById(R.id.list_header));

        mListView.setAdapter(new ScoreDetailAdapter(mGameResult, mPlayerIndex, mCourseList));

    }

    /**
     * The first header column always shows the player's name. The other column titles depend on
     * the scoring system, and any other system leaves the layout's own texts. The blank titles
     * match the columns the adapter hides for stroke play and match play.
     */
    private void initHeader(ViewGroup header) {
        ((TextView) header.findViewById(R.id.hole_number)).setText(mGameResult.mPlayerList.get(mPlayerIndex).name);
        if (mGameResult.scoringSystem == ScoringSystem.STABLEFORD) {
            ((TextView) header.findViewById(R.id.hole_index)).setText("Index");
            ((TextView) header.findViewById(R.id.strokes)).setText("Strokes");
            ((TextView) header.findViewById(R.id.par)).setText("Par");
            ((TextView) header.findViewById(R.id.score)).setText("Score");
        } else if (mGameResult.scoringSystem == ScoringSystem.STROKE_PLAY) {
            ((TextView) header.findViewById(R.id.hole_index)).setText("");
            ((TextView) header.findViewById(R.id.strokes)).setText("");
            ((TextView) header.findViewById(R.id.par)).setText("Par");
            ((TextView) header.findViewById(R.id.score)).setText("Score");
        } else if (mGameResult.scoringSystem == ScoringSystem.MATCH_PLAY) {
            ((TextView) header.findViewById(R.id.hole_index)).setText("");
            ((TextView) header.findViewById(R.id.strokes)).setText("W/T/L");
            ((TextView) header.findViewById(R.id.par)).setText("Par");
            ((TextView) header.findViewById(R.id.score)).setText("Adj");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        // The toolbar up arrow (android.R.id.home) closes this screen; all other items go to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                returnVal = true;
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
                break;
        }
        return returnVal;
    }

    /**
     * Builds a title of the form "<scoring name> - dd.MM.yyyy", using the same pattern as the
     * saved list rows.
     */
    private String buildTitleString(GameResult gameResult) {
        String scoringType = ScoringSystem.getScoringName(gameResult.scoringSystem);
        // gameResult.date is read as epoch milliseconds.
        String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date(gameResult.date));
        return scoringType + " - " + date;
    }

    /**
     * Renders the rows of one player's card. Row positions below the Course count are holes, the
     * position equal to the count is Total, and the next one is Handicap.
     */
    public static class ScoreDetailAdapter extends BaseAdapter {

        private GameResult mScore;
        private int mPlayerIndex;
        private List<Course> mCourseList;
        /**
         * Only the arrays for the game's scoring system are filled: Stableford uses
         * mStablefordScores, and match play uses the other two. getView reads each array only in
         * the branch for that system.
         */
        private int[] mStablefordScores;
        private int[] mMatchPlayScores;
        private int[] mMatchPlayWins;

        public ScoreDetailAdapter(GameResult score, int playerIndex, List<Course> courseList) {
            mScore = score;
            mPlayerIndex = playerIndex;
            mCourseList = courseList;

            if (mScore.scoringSystem == ScoringSystem.STABLEFORD) {
                mStablefordScores = StablefordCompute.computeDetailScore(courseList, score.mPlayerList.get(playerIndex), mScore.getScoreDetails()[mPlayerIndex]);
            } else if (mScore.scoringSystem == ScoringSystem.MATCH_PLAY) {
                mMatchPlayScores = MatchPlayCompute.computeNetScores(courseList, score.mPlayerList.get(playerIndex), mScore.getScoreDetails()[mPlayerIndex]);
                // Wins are computed across every player's score rows, since each hole is decided
                // between players. Only this player's row is kept; getView reads its values as 1
                // (win), 0 (tie) or -1 (loss).
                mMatchPlayWins = MatchPlayCompute.getDetailedWins(courseList, score.mPlayerList, score.getScoreDetails())[mPlayerIndex];
            }
        }

        @Override
        public int getCount() {
            // Two extra rows follow the holes: with 18 entries there are 20 rows, and positions 18
            // and 19 are Total and Handicap.
            return mCourseList.size() + 2;
        }

        @Override
        public Object getItem(int position) {
            // getView reads the data by position directly, so no item object or id is exposed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_hole_detail_element, parent, false);
            }
            // A recycled view may still have columns hidden by an earlier Total or Handicap row,
            // so every column is made visible again before binding.
            convertView.findViewById(R.id.hole_index).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.strokes).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.par).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.score).setVisibility(View.VISIBLE);

            if (position < mCourseList.size()) {
                ((TextView) convertView.findViewById(R.id.hole_number)).setText("Hole " + (position + 1));

                Course course = mCourseList.get(position);
                User player = mScore.mPlayerList.get(mPlayerIndex);

                // Stableford shows the stroke index and par for the player's gender, the raw
                // strokes entered, and the precomputed points for that hole.
                if (mScore.scoringSystem == ScoringSystem.STABLEFORD) {
                    ((TextView) convertView.findViewById(R.id.hole_index)).setText("" + (player.isMale() ? course.strokeIndex.male : course.strokeIndex.female));
                    ((TextView) convertView.findViewById(R.id.strokes)).setText("" + mScore.getScoreDetails()[mPlayerIndex][position]);
                    ((TextView) convertView.findViewById(R.id.par)).setText("" + (player.isMale() ? course.par.male : course.par.female));
                    ((TextView) convertView.findViewById(R.id.score)).setText("" + mStablefordScores[position]);
                } else if (mScore.scoringSystem == ScoringSystem.STROKE_PLAY) {
                    // Stroke play uses only the par and score columns, and the score column shows
                    // the raw strokes for the hole.
                    convertView.findViewById(R.id.hole_index).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.strokes).setVisibility(View.INVISIBLE);
                    ((TextView) convertView.findViewById(R.id.par)).setText("" + (player.isMale() ? course.par.male : course.par.female));
                    ((TextView) convertView.findViewById(R.id.score)).setText("" + mScore.getScoreDetails()[mPlayerIndex][position]);
                } else if (mScore.scoringSystem == ScoringSystem.MATCH_PLAY) {
                    convertView.findViewById(R.id.hole_index).setVisibility(View.INVISIBLE);

                    String holeResult = "";
                    int result = mMatchPlayWins[position];
                    // A value other than 1, 0 or -1 leaves the column empty.
                    switch (result) {
                        case 1:
                            holeResult = "W";
                            break;
                        case 0:
                            holeResult = "T";
                            break;
                        case -1:
                            holeResult = "L";
                            break;
                    }

                    ((TextView) convertView.findViewById(R.id.strokes)).setText(holeResult);
                    ((TextView) convertView.findViewById(R.id.par)).setText("" + (player.isMale() ? course.par.male : course.par.female));
                    ((TextView) convertView.findViewById(R.id.score)).setText("" + mMatchPlayScores[position]);
                }
            } else if (position == mCourseList.size()) {
                ((TextView) convertView.findViewById(R.id.hole_number)).setText("Total");
                // In the Total row, Stableford sums the raw strokes in the strokes column and the
                // points in the score column; for example, points of 2, 3 and 0 give 5.
                if (mScore.scoringSystem == ScoringSystem.STABLEFORD) {
                    convertView.findViewById(R.id.hole_index).setVisibility(View.INVISIBLE);
                    ((TextView) convertView.findViewById(R.id.strokes)).setText("" + getTotal(mScore.getScoreDetails()[mPlayerIndex]));
                    ((TextView) convertView.findViewById(R.id.par)).setText("" + getTotalPar(mCourseList));
                    ((TextView) convertView.findViewById(R.id.score)).setText("" + getTotal(mStablefordScores));
                } else if (mScore.scoringSystem == ScoringSystem.STROKE_PLAY) {
                    convertView.findViewById(R.id.hole_index).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.strokes).setVisibility(View.INVISIBLE);
                    ((TextView) convertView.findViewById(R.id.par)).setText("" + getTotalPar(mCourseList));
                    ((TextView) convertView.findViewById(R.id.score)).setText("" + getTotal(mScore.getScoreDetails()[mPlayerIndex]));
                } else if (mScore.scoringSystem == ScoringSystem.MATCH_PLAY) {
                    // The win count in the match play total comes from the stored scoreList rather
                    // than from summing mMatchPlayWins; the score column sums the per-hole net
                    // scores.
                    convertView.findViewById(R.id.hole_index).setVisibility(View.INVISIBLE);
                    ((TextView) convertView.findViewById(R.id.strokes)).setText(mScore.scoreList[mPlayerIndex] + "W");
                    ((TextView) convertView.findViewById(R.id.par)).setText("" + getTotalPar(mCourseList));
                    ((TextView) convertView.findViewById(R.id.score)).setText("" + getTotal(mMatchPlayScores));
                }
            } else if (position == mCourseList.size() + 1) {
                ((TextView) convertView.findViewById(R.id.hole_number)).setText("Handicap");
                // Stableford shows the handicap in the score column. Stroke play and match play
                // show it in the par column instead and hide the score column.
                if (mScore.scoringSystem == ScoringSystem.STABLEFORD) {
                    convertView.findViewById(R.id.hole_index).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.strokes).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.par).setVisibility(View.INVISIBLE);
                    ((TextView) convertView.findViewById(R.id.score)).setText("" + mScore.mPlayerList.get(mPlayerIndex).getHandicap());
                } else if (mScore.scoringSystem == ScoringSystem.STROKE_PLAY || mScore.scoringSystem == ScoringSystem.MATCH_PLAY) {
                    convertView.findViewById(R.id.hole_index).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.strokes).setVisibility(View.INVISIBLE);
                    ((TextView) convertView.findViewById(R.id.par)).setText("" + mScore.mPlayerList.get(mPlayerIndex).getHandicap());
                    convertView.findViewById(R.id.score).setVisibility(View.INVISIBLE);
                }
            }

            return convertView;
        }

        /**
         * Plain sum of the array; an empty array gives 0.
         */
        private int getTotal(int[] tab) {
            int total = 0;
            for (int i = 0; i < tab.length; i++) {
                total += tab[i];
            }
            return total;
        }

        /**
         * Sums the same gender-specific par as onCreate, using the player at mPlayerIndex.
         */
        private int getTotalPar(List<Course> courseList) {
            int total = 0;

            User player = mScore.mPlayerList.get(mPlayerIndex);

            for (int i = 0; i < courseList.size(); i++) {
                total += player.isMale() ? courseList.get(i).par.male : courseList.get(i).par.female;
            }

            return total;
        }


    }

}
