/*
 * Runs one score-card game. It holds each player's strokes per hole, the players, the optional
 * tournament and the course holes, and tells the fragment what to show. The setters come first,
 * then loadCourseInfos; once the model delivers the holes, courseInfosRetrieved prepares the card
 * and draws the current hole. The arrow and counter callbacks move mHoleIndex and write into
 * mScoreList, and when a tournament is set every hole shown uploads the whole card. Confirming the
 * submit computes, stores and shows the result, while a pause before that saves the game so it can
 * be resumed.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.SharedPrefHelper;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.VideoPlayerActivity;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.MaleAndFemaleValue;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.course.CourseActivity;
import garbedor.golfapp.course.SavedScore;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.webkit.URLUtil;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ScoreCardGamePresenter {

    /**
     * Compared against the ScoringSystem constants to pick extra strokes and the way scores are
     * computed.
     */
    private int mScoringSystem;
    /**
     * Strokes indexed [hole][player], where 0 means not entered yet. setScoreList replaces it when
     * a game is resumed; otherwise initScoreList fills it.
     */
    private List<int[]> mScoreList = new ArrayList<>();
    private List<User> mPlayerList;
    private Tournament mTournament;
    private List<Course> mCourseList;
    /**
     * Extra strokes indexed [hole][player] after invertIndex. It is only set for Stableford and
     * match play and stays null otherwise.
     */
    private int[][] mExtraStrokesList;
    /**
     * Zero-based current hole, used as an index into both mScoreList and mCourseList.
     */
    private int mHoleIndex = 0;
    /**
     * Cleared when the card is submitted or the holes fail to load, so that viewPaused no longer
     * stores the game.
     */
    private boolean mMustSaveScore = true;

    private ScoreCardGameFragment mView;
    private ScoreCardGameModel mModel;

    public ScoreCardGamePresenter(ScoreCardGameFragment scoreCardGameFragment) {
        mView = scoreCardGameFragment;
        mModel = new ScoreCardGameModel(this);
    }

    public void setScoringSystem(int scoringSystem) {
        mScoringSystem = scoringSystem;
    }

    /**
     * The given list is kept as the live card, so the counter callbacks edit it in place, and
     * lastHoleIndex reopens the hole that was being played.
     */
    public void setScoreList(List<int[]> scoreList, int lastHoleIndex) {
        mScoreList = scoreList;
        mHoleIndex = lastHoleIndex;
    }

    public void setPlayerList(List<User> playerList) {
        mPlayerList = playerList;
    }

    public void setTournament(Tournament tournament) {
        mTournament = tournament;
    }

    /**
     * The loader stays visible until one of the model's callbacks dismisses it.
     */
    public void loadCourseInfos() {
        LoaderFragment.show(mView);
        mModel.loadCourseInfos();
    }

    /**
     * updateHoleInfo disables the left arrow on hole 0, and that is what keeps mHoleIndex from
     * going below zero.
     */
    public void leftArrowClicked() {
        mHoleIndex--;
        updateHoleInfo();
        updateScore();
    }

    /**
     * Moving forward needs a count from every player on the current hole; a single 0 shows an
     * error dialog and the hole stays the same. The right arrow is disabled on the last hole,
     * which keeps the index inside mCourseList.
     */
    public void rightArrowClicked() {
        int[] scores = mScoreList.get(mHoleIndex);
        if (areAllScoresSet(scores)) {
            mHoleIndex++;
            updateHoleInfo();
            updateScore();
        } else {
            AlertDialogHelper.getInstance(R.string.error, R.string.unset_score_error_txt).show(mView.getChildFragmentManager(), "");
        }
    }

    /**
     * Both counter callbacks store the new count, then re-check submit, since one entry can
     * complete the card or leave it incomplete.
     */
    public void counterIncremented(int count, int currentPlayerIndex) {
        mScoreList.get(mHoleIndex)[currentPlayerIndex] = count;
        updateSubmitButtonState();
    }

    public void counterDecremented(int count, int currentPlayerIndex) {
        mScoreList.get(mHoleIndex)[currentPlayerIndex] = count;
        updateSubmitButtonState();
    }

    /**
     * The result is only computed when the user answers yes. Clearing mMustSaveScore and the
     * stored game first stops viewPaused from saving this finished card when the screen changes.
     */
    public void submitBtnClicked() {
        new AlertDialog.Builder(new ContextThemeWrapper(mView.getContext(), R.style.AlertDialog)).setTitle(R.string.submit_scorecard_message_title)
                .setMessage(R.string.submit_scorecard_message_message)
                .setNegativeButton(android.R.string.no, null).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mMustSaveScore = false;
                SharedPrefHelper.saveScore(mView.getContext(), null);
                computeScore();
            }
        }).show();

        // Runs right after the dialog is shown rather than in its yes handler, so for a tournament
        // the card is uploaded whatever the answer.
        if (isATournament()) uploadScore();
    }

    public void courseGuideBtnClicked() {
        Intent courseIntent = new Intent(mView.getContext(), CourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.HOLE_INDEX, mHoleIndex);
        courseIntent.putExtras(bundle);
        mView.startActivity(courseIntent);
    }

    public void flyoverBtnClicked() {
        Intent videoIntent = new Intent(mView.getContext(), VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        // Only a local path is passed: the file name guessed from the hole's video URL, placed
        // under the activity's external cache directory.
        String path = URLUtil.guessFileName(mCourseList.get(mHoleIndex).realmGet$videoURL(), null, null);
        path = mView.getActivity().getExternalCacheDir().toString() + "/" + path;
        bundle.putString(Constant.VIDEO_PATH, path);
        videoIntent.putExtras(bundle);
        mView.startActivity(videoIntent);
    }

    /**
     * Stores the whole game, including the current hole, so that a later screen can restore it
     * through the setters. It is skipped once the card has been submitted or loading has failed.
     */
    public void viewPaused() {
        if (mMustSaveScore) {
            SavedScore savedScore = new SavedScore();
            savedScore.tournament = mTournament;
            savedScore.scoreList = mScoreList;
            savedScore.scoringSystem = mScoringSystem;
            savedScore.userList = mPlayerList;
            savedScore.lastHoleIndex = mHoleIndex;
            SharedPrefHelper.saveScore(mView.getContext(), savedScore);
        }
    }

    public void courseInfosRetrieved(List<Course> courseList) {
        // The answer can arrive after the fragment has left the screen, and then all UI work is
        // skipped. initScoreList must run before updateHoleInfo and updateScore, because both read
        // mScoreList and mExtraStrokesList.
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            mCourseList = courseList;
            initScoreList();
            updateCourseInfo();
            updateHoleInfo();
            updateScore();
            updateSubmitButtonState();
            LoaderFragment.dismiss(mView);
        }
    }

    /**
     * Without the holes the card cannot be played, so the user goes back to the scorecard menu and
     * is shown the error there. No hole was played, so there is no score to save on the way out.
     */
    public void courseInfosRetrieveFailed(String errorMessage) {
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            mMustSaveScore = false;
            LoaderFragment.dismiss(mView);
            MainActivity main = (MainActivity) mView.getActivity();
            main.showScoreCardFragment();
            AlertDialogHelper.show(main, main.getString(R.string.error), errorMessage);
        }
    }

    private void updateSubmitButtonState() {
        boolean state = areAllHolesScoresSet();
        mView.setSubmitEnabled(state);
    }

    /**
     * Only a new game gets an empty card, with one zeroed array per hole sized to the player
     * count; a resumed card is kept as it is. The extra-stroke table is transposed so that its
     * first index is the hole.
     */
    private void initScoreList() {
        if (mScoreList.isEmpty()) {
            for (int i = 0; i < mCourseList.size(); i++) {
                mScoreList.add(new int[mPlayerList.size()]);
            }
        }

        if (mScoringSystem == ScoringSystem.STABLEFORD) {
            mExtraStrokesList = invertIndex(StablefordCompute.computeExtraStrokes(mCourseList, mPlayerList));
        } else if (mScoringSystem == ScoringSystem.MATCH_PLAY) {
            mExtraStrokesList = invertIndex(MatchPlayCompute.computeExtraStrokes(mCourseList, mPlayerList));
        }

    }

    /**
     * Adds up male and female par separately over all holes, e.g. male pars 4, 3 and 5 give 12,
     * and sends both totals with the hole count.
     */
    private void updateCourseInfo() {
        int totalParMale = 0;
        for (int i = 0; i < mCourseList.size(); i++) {
            totalParMale += mCourseList.get(i).realmGet$par().realmGet$male();
        }
        int totalParFemale = 0;
        for (int i = 0; i < mCourseList.size(); i++) {
            totalParFemale += mCourseList.get(i).realmGet$par().realmGet$female();
        }

        MaleAndFemaleValue totalPar = new MaleAndFemaleValue();
        totalPar.realmSet$male(totalParMale);
        totalPar.realmSet$female(totalParFemale);
        mView.updateCourseInfos(mCourseList.size(), totalPar);
    }

    private void updateHoleInfo() {
        Course course = mCourseList.get(mHoleIndex);

        // mExtraStrokesList exists only for Stableford and match play. Other systems pass null.
        if (mScoringSystem == ScoringSystem.STABLEFORD || mScoringSystem == ScoringSystem.MATCH_PLAY) {
            mView.updateHoleInfos(mHoleIndex + 1, course.realmGet$par(), mExtraStrokesList[mHoleIndex]);
        } else {
            mView.updateHoleInfos(mHoleIndex + 1, course.realmGet$par(), null);
        }

        // The first hole disables left and the last hole disables right; a hole in between enables
        // both.
        if (mHoleIndex == 0) {
            mView.setLeftArrowEnabled(false);
            mView.setRightArrowEnabled(true);
        } else if (mHoleIndex == mCourseList.size() - 1) {
            mView.setLeftArrowEnabled(true);
            mView.setRightArrowEnabled(false);
        } else {
            mView.setLeftArrowEnabled(true);
            mView.setRightArrowEnabled(true);
        }

        if (StringUtils.isSet(course.realmGet$videoURL())) {
            mView.setFlyoverBtnVisibility(true);
        } else {
            mView.setFlyoverBtnVisibility(false);
        }

        // Every hole shown sends the full card, with empty entries for holes not yet complete.
        if (isATournament()) uploadScore();
    }

    private void uploadScore() {
        mModel.uploadScores(mTournament, mCourseList, mScoreList, mPlayerList);
    }

    private void updateScore() {
        mView.updateScore(mScoreList.get(mHoleIndex));
    }

    private boolean isATournament() {
        return this.mTournament != null;
    }

    /**
     * Stops at the first 0, which marks a player with no count entered yet; an empty array counts
     * as all set.
     */
    private boolean areAllScoresSet(int[] scores) {
        boolean allSet = true;
        for (int i = 0; i < scores.length; i++) {
            if (scores[i] == 0) {
                allSet = false;
                break;
            }
        }

        return allSet;
    }

    /**
     * True only when every hole is complete. This is what enables the submit button.
     */
    private boolean areAllHolesScoresSet() {
        boolean allSet = true;
        for (int i = 0; i < mScoreList.size(); i++) {
            if (!areAllScoresSet(mScoreList.get(i))) {
                allSet = false;
                break;
            }
        }

        return allSet;
    }

    /**
     * Builds the GameResult with the players, scoring system and current time, fills each player's
     * totals, stores it through RealmHelper, then opens the saved-card screen with it.
     */
    private void computeScore() {
        GameResult result = new GameResult();
        result.mPlayerList = new RealmList<>();
        result.mPlayerList.addAll(mPlayerList);
        result.scoringSystem = mScoringSystem;
        result.date = System.currentTimeMillis();

        // Transposes [hole][player] into per-player arrays. score and scoreListByPlayer share the
        // same arrays.
        int[][] score = new int[mPlayerList.size()][mScoreList.size()];
        List<int[]> scoreListByPlayer = new ArrayList<>();
        for (int i = 0; i < mPlayerList.size(); i++) {
            int[] scores = new int[mScoreList.size()];
            for (int j = 0; j < mScoreList.size(); j++) {
                scores[j] = mScoreList.get(j)[i];
            }
            scoreListByPlayer.add(scores);
            score[i] = scores;
        }
        result.setScoreDetails(score);

        // Stableford and stroke play total each player's own strokes, while match play compares
        // all players at once. A scoring system outside these three leaves scoreList unset.
        switch (mScoringSystem) {
            case ScoringSystem.STABLEFORD:
                int[] stablefordScores = new int[mPlayerList.size()];
                for (int i = 0; i < mPlayerList.size(); i++) {
                    stablefordScores[i] = StablefordCompute.computeScore(mCourseList, mPlayerList.get(i), scoreListByPlayer.get(i));
                }
                result.scoreList = stablefordScores;
                break;
            case ScoringSystem.STROKE_PLAY:
                int[] strokePlayScores = new int[mPlayerList.size()];
                for (int i = 0; i < mPlayerList.size(); i++) {
                    strokePlayScores[i] = StrokePlayCompute.computeScore(mCourseList, mPlayerList.get(i), scoreListByPlayer.get(i));
                }
                result.scoreList = strokePlayScores;
                break;
            case ScoringSystem.MATCH_PLAY:
                result.scoreList = MatchPlayCompute.findWinner(mCourseList, mPlayerList, scoreListByPlayer);
                break;

        }

        RealmHelper.saveScoreCard(result);

        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.GAME_RESULT, result);
        ((MainActivity) mView.getActivity()).showSavedScoreCardGame(bundle);
    }

    /**
     * Transposes a rectangular array: {{1,2,3},{4,5,6}} becomes {{1,4},{2,5},{3,6}}. The row
     * length comes from the first row, so tab must not be empty.
     */
    private int[][] invertIndex(int[][] tab) {
        int[][] result = new int[tab[0].length][tab.length];
        for (int i = 0; i < tab.length; i++) {
            for (int j = 0; j < tab[0].length; j++) {
                result[j][i] = tab[i][j];
            }
        }

        return result;
    }
}
