/*
 * Lists saved score cards. For a chosen saved game it either opens that game's per-player detail
 * screen or builds a PDF of the game and hands the file to an email intent. The presenter holds
 * its fragment and a model it creates with itself as owner. UI events call into the presenter, and
 * it reads stored results through RealmHelper. PDF creation runs in PDFCreationTask off the main
 * thread: the task reloads the courses and the game by its timestamp, picks a PDF creator by
 * scoring system, and reports back through a callback that dismisses the loader shown before the
 * task started.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.Utils;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.pdf.MatchPDFCreator;
import garbedor.golfapp.pdf.StablefordPDFCreator;
import garbedor.golfapp.pdf.StrokePlayPDFCreator;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.itextpdf.text.Document;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SavedScoreCardPresenter {

    private SavedScoreCardFragment mView;
    private SavedScoreCardModel mModel;

    public SavedScoreCardPresenter(SavedScoreCardFragment frag) {
        mView = frag;
        mModel = new SavedScoreCardModel(this);
    }

    /**
     * Reads the saved cards synchronously on the calling thread and passes them straight to the
     * view.
     */
    public void loadSavedScoreCards(){
        mView.displaySavedScoreCards(RealmHelper.loadSavedScoreCards());
    }

    public void saveBtnClicked() {
        AlertDialogHelper dial = AlertDialogHelper.getInstance(R.string.scorecard_saving_title, R.string.scorecard_saving_message);

        // The listener is attached before the dialog is shown; the click casts the host to
        // MainActivity and returns to the score card screen.
        dial.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((MainActivity) mView.getActivity()).showScoreCardFragment();
            }
        });

        dial.show(mView.getChildFragmentManager(),"");
    }

    /**
     * childPosition is stored as the player index, so the detail screen opens on that player
     * within the parcelled result.
     */
    public void scoreClicked(GameResult gameResult, int childPosition) {
        Intent scoredetailIntent = new Intent(mView.getContext(), SavedScoreCardDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.GAME_RESULT, gameResult);
        bundle.putInt(Constant.PLAYER_INDEX, childPosition);

        scoredetailIntent.putExtras(bundle);

        mView.startActivity(scoredetailIntent);

    }

    /**
     * Shows a loader, then starts the task with only the result's date, which is the key the task
     * uses to reload the game; the loader is dismissed on both success and failure.
     */
    public void createPDFButtonClicked(GameResult result) {
        LoaderFragment.show(mView);
        long resultTimeStamp = result.date;
        Context ctx = mView.getContext();
        String clubName = mView.getResources().getString(R.string.app_name );
        new PDFCreationTask(ctx, resultTimeStamp, clubName, new PDFCreationTask.PDFCreationCallback() {

            @Override
            public void onPDFCreated(Uri fileUri) {
                LoaderFragment.dismiss(mView);
                String scoringType = ScoringSystem.getScoringName(result.scoringSystem);
                // The mail text is the scoring system's name, a dash and the game day, written as
                // two-digit day, two-digit month and four-digit year joined with dots.
                String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date(result.date));
                String mailContent = scoringType + " - " + date;
                Utils.sendEmail(ctx, null,null,mailContent, fileUri);
            }

            @Override
            public void onPDFFailed() {
                LoaderFragment.dismiss(mView);
            }
        }).execute("");

    }

    /**
     * Raw AsyncTask: doInBackground runs on a worker thread and returns the file URI or null, and
     * onPostExecute, on the main thread, turns that into exactly one callback call.
     */
    private static class PDFCreationTask extends AsyncTask {

        private Context ctx;
        private long resultTimeStamp;
        private String clubName;
        private PDFCreationCallback callback;

        /**
         * Receives the outcome on the main thread: onPDFCreated with the written file's URI, or
         * onPDFFailed.
         */
        public interface PDFCreationCallback{
            void onPDFCreated(Uri fileUri);
            void onPDFFailed();
        }

        public PDFCreationTask(Context ctx, long resultTimeStamp,String clubName, PDFCreationCallback callback){
            this.ctx = ctx;
            this.resultTimeStamp = resultTimeStamp;
            this.clubName = clubName;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Uri uri = null;

            // Courses and the saved game are reloaded inside the task by timestamp; a timestamp
            // with no saved game leaves result null, so the URI stays null.
            List<Course> courseList = new ArrayList<Course>(RealmHelper.loadAsyncElementList(Course.class));

            GameResult result = RealmHelper.loadAsyncSavedScoreCard(resultTimeStamp);

            if(courseList != null && result != null){
                // Any other scoring system leaves the URI null and the callback reports failure.
                if(result.scoringSystem == ScoringSystem.STROKE_PLAY){
                    StrokePlayPDFCreator strokePlayPDFCreator = new StrokePlayPDFCreator();
                    // A form that could not be written or filled leaves the URI null.
                    if(strokePlayPDFCreator.createStrokePDF(ctx, clubName) != null
                            && strokePlayPDFCreator.fillStrokePDF(ctx, null, courseList, result.scoreList,
                            result.getScoreDetails(), result.mPlayerList))
                        uri = strokePlayPDFCreator.getFileUri(ctx);
                }
                else if(result.scoringSystem == ScoringSystem.STABLEFORD){
                    StablefordPDFCreator stablefordPDFCreator = new StablefordPDFCreator();
                    Document form = stablefordPDFCreator.createStableFordPDF(ctx, clubName);

                    // Stableford needs per-player adjusted par and per-hole points. Both are
                    // computed even when form is null, but the form is filled only when it was
                    // created.
                    int[][] adjPar = StablefordCompute.computeAdjustedPar(courseList, result.mPlayerList);
                    int[][] detailedStableScore = StablefordCompute.computeMultPlayersDetailScore(
                            courseList, result.mPlayerList, result.getScoreDetails());

                    // net score = the player's total strokes minus his handicap
                    int[] netScores = new int[result.scoreList.length];
                    // k walks players, so scoreList, getScoreDetails() and mPlayerList must line
                    // up by index and hold at least scoreList.length entries; for example strokes
                    // 5, 4 and 6 with a handicap of 3 give 15 - 3 = 12.
                    for(int k = 0; k < result.scoreList.length; k++){
                        for(int strokes : result.getScoreDetails()[k]) netScores[k] += strokes;
                        netScores[k] -= Integer.valueOf(result.mPlayerList.get(k).realmGet$handicap());
                    }

                    if(form != null && stablefordPDFCreator.fillStablefordPDF(ctx, null, courseList, adjPar,
                            detailedStableScore, netScores, result.getScoreDetails(),
                            result.mPlayerList))
                        uri = stablefordPDFCreator.getFileUri(ctx);

                }
                else if(result.scoringSystem == ScoringSystem.MATCH_PLAY){
                    MatchPDFCreator matchPDFCreator = new MatchPDFCreator();
                    Document form = matchPDFCreator.createMatchPlayPDF(ctx, clubName);

                    // Match play fills the form from net scores and per-hole win details, both
                    // computed from the same courses, players and stroke details.
                    int[][] netScores = MatchPlayCompute.computeNetScores(courseList, result.mPlayerList,
                            result.getScoreDetails());

                    int[][] detailedResults =  MatchPlayCompute.getDetailedWins(courseList, result.mPlayerList,
                            result.getScoreDetails());

                    if(form != null && matchPDFCreator.fillMatchPlayPDF(ctx, null, courseList,
                            result.scoreList, result.getScoreDetails(), netScores, detailedResults,
                            result.mPlayerList))
                        uri = matchPDFCreator.getFileUri(ctx);
                }
            }

            return uri;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Any non-Uri value, including the null left by a failed branch, is reported as
            // failure.
            if(o instanceof Uri && o != null){
                callback.onPDFCreated((Uri) o);
            }
            else{
                callback.onPDFFailed();
            }
        }
    }

}
