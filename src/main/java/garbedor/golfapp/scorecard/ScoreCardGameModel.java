/*
 * Fetches the course's holes for the score-card presenter and turns a card in progress into a JSON
 * body for the score uploader. loadCourseInfos answers through the presenter's success or failure
 * callback. uploadScores builds {"card": {"group_id", "sheet": [...]}} with one sheet entry per
 * hole and passes it to the uploader. An entry holds an empty score array until every player has a
 * positive stroke count on that hole; after that it holds each player's points, score and strokes
 * for the tournament's scoring system. Score lists are indexed [hole][player] and must line up
 * with the course and player lists.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.TournamentScoreAsyncUploader;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.CourseResponse;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.User;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCardGameModel {

    private ScoreCardGamePresenter mPresenter;

    /**
     * service and uploader are package-visible so the members injector can assign them directly.
     */
    @Inject
    CMSService service;
    @Inject
    TournamentScoreAsyncUploader uploader;

    public ScoreCardGameModel(ScoreCardGamePresenter scoreCardGamePresenter) {
        mPresenter = scoreCardGamePresenter;
        // The injected service and uploader are only set once this call returns, and both public
        // methods rely on them.
        GolfApplication.getDaggerComponent().inject(this);
    }

    /**
     * The presenter hears back either way: the holes, or the error message of a failed request.
     */
    public void loadCourseInfos() {
        service.getCourses(new CMSService.APIResponse<CourseResponse>() {
            @Override
            public void onSuccess(CourseResponse response) {
                mPresenter.courseInfosRetrieved(response.result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mPresenter.courseInfosRetrieveFailed(errorMessage);
            }
        }, true);
    }

    /**
     * Nothing is returned. If building throws a JSONException the trace is printed and an empty
     * object is sent, because "card" is the last key added to root.
     */
    public void uploadScores(Tournament tournament, List<Course> courseList, List<int[]> scoreList, List<User> playerList) {
        JSONObject object = buildJSONPOSTBody(tournament, courseList, scoreList, playerList);
        uploader.updateScore(object);
    }

    private JSONObject buildJSONPOSTBody(Tournament tournament, List<Course> courseList, List<int[]> scoreList, List<User> playerList) {
        JSONObject root = new JSONObject();

        try {
            JSONObject cardObject = new JSONObject();
            cardObject.put("group_id", tournament.groupId);
            JSONArray holeList = new JSONArray();

            // Gives one sheet entry per entry in scoreList, with hole numbers from 0, while the
            // presenter shows holes to the user from 1.
            for (int holeIndex = 0; holeIndex < scoreList.size(); holeIndex++) {
                // A hole counts as played only when every player's count is above zero, so a hole
                // with strokes {4, 0, 5} goes out as an empty entry.
                if (hasEveryOnePlayed(scoreList.get(holeIndex))) {
                    if (tournament.typeId == ScoringSystem.MATCH_PLAY) {
                        // Match-play wins are computed from the whole card, so it is transposed to
                        // [player][hole] before each played hole is built.
                        int[][] strokes = transformHolePlayerStrokeListToPlayerHoleStrokeArray(scoreList);
                        JSONObject holeObj = buildMatchHoleObj(courseList, holeIndex, strokes, playerList);
                        holeList.put(holeObj);
                    } else {
                        // Stableford and stroke play are handled in buildHoleObj; for any other
                        // typeId that method leaves the score array empty.
                        JSONObject holeObj = buildHoleObj(tournament, courseList, holeIndex, scoreList.get(holeIndex), playerList);
                        holeList.put(holeObj);
                    }
                } else {
                    JSONObject emptyHole = buildEmptyHoleObject(holeIndex);
                    holeList.put(emptyHole);
                }
            }

            cardObject.put("sheet", holeList);
            root.put("card", cardObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root;
    }

    private JSONObject buildEmptyHoleObject(int holeIndex) throws JSONException {
        JSONObject holeObj = new JSONObject();
        holeObj.put("hole", holeIndex);
        holeObj.put("score", new JSONArray());
        return holeObj;
    }

    /**
     * Any zero or negative entry turns the result false; the loop still runs to the end. An empty
     * array gives true.
     */
    private boolean hasEveryOnePlayed(int[] playerStrokes) {
        boolean result = true;

        for (int i = 0; i < playerStrokes.length; i++) {
            if (playerStrokes[i] <= 0) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Transposes [hole][player] into [player][hole]: holes {4,5} and {3,6} become players {4,3}
     * and {5,6}. The player count comes from the first hole, so scoreList must not be empty and
     * every hole array must be at least that long.
     */
    public int[][] transformHolePlayerStrokeListToPlayerHoleStrokeArray(List<int[]> scoreList) {
        int[][] result = new int[scoreList.get(0).length][scoreList.size()];

        for (int holeIndex = 0; holeIndex < scoreList.size(); holeIndex++) {
            for (int playerIndex = 0; playerIndex < scoreList.get(0).length; playerIndex++) {
                result[playerIndex][holeIndex] = scoreList.get(holeIndex)[playerIndex];
            }
        }

        return result;
    }

    /**
     * holeScores and playerList must be in the same player order, since index i selects both.
     */
    private JSONObject buildHoleObj(Tournament tournament, List<Course> courseList, int holeIndex, int[] holeScores, List<User> playerList) throws JSONException {
        JSONObject holeObj = new JSONObject();
        holeObj.put("hole", holeIndex);
        JSONArray playerJSONArray = new JSONArray();

        if (tournament.typeId == ScoringSystem.STABLEFORD) {
            for (int i = 0; i < playerList.size(); i++) {
                int strokes = holeScores[i];
                // The adjusted par is computed for the whole course for this player, then read at
                // this hole.
                int[] adjustedPar = StablefordCompute.computeAdjustedPar(courseList, playerList.get(i));
                int score = StablefordCompute.getHolePoints(strokes, adjustedPar[holeIndex]);
                // Stableford puts the hole's points in both the points and score fields, while
                // strokes keeps the raw count.
                JSONObject playerJSONObj = buildUserScoreObj(score, score, strokes, playerList.get(i));
                playerJSONArray.put(playerJSONObj);
            }
        } else if (tournament.typeId == ScoringSystem.STROKE_PLAY) {
            for (int i = 0; i < playerList.size(); i++) {
                int strokes = holeScores[i];
                // Stroke play reports the raw stroke count in all three fields.
                JSONObject playerJSONObj = buildUserScoreObj(strokes, strokes, strokes, playerList.get(i));
                playerJSONArray.put(playerJSONObj);
            }
        }


        holeObj.put("score", playerJSONArray);
        return holeObj;
    }

    /**
     * points and strokes both carry the stroke count, while score carries this player's win value
     * for the hole from MatchPlayCompute.
     */
    private JSONObject buildMatchHoleObj(List<Course> courseList, int holeIndex, int[][] playerAndHolesStrokes, List<User> playerList) throws JSONException {
        JSONObject holeObj = new JSONObject();
        holeObj.put("hole", holeIndex);
        JSONArray playerJSONArray = new JSONArray();
        int[][] playersHolesWinScore = MatchPlayCompute.getDetailedWins(courseList, playerList, playerAndHolesStrokes);

        for (int i = 0; i < playerList.size(); i++) {
            int strokes = playerAndHolesStrokes[i][holeIndex];
            int score = playersHolesWinScore[i][holeIndex];
            JSONObject playerJSONObj = buildUserScoreObj(strokes, score, strokes, playerList.get(i));
            playerJSONArray.put(playerJSONObj);
        }

        holeObj.put("score", playerJSONArray);
        return holeObj;
    }

    /**
     * Parameter order is points, score, strokes, and each hole builder fills them differently.
     */
    private JSONObject buildUserScoreObj(int points, int score, int strokes, User user) throws JSONException {
        JSONObject userObj = new JSONObject();
        userObj.put("points", points);
        userObj.put("score", score);
        userObj.put("strokes", strokes);
        userObj.put("user_id", user.realmGet$id());
        return userObj;
    }

}
