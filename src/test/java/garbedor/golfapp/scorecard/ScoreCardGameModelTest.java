/*
 * Checks the JSON card that ScoreCardGameModel.uploadScores hands to
 * TournamentScoreAsyncUploader.updateScore for tournament types 1, 2 and 3. Each upload call
 * builds a fresh model and swaps its uploader for a subclass that stores the card in mSent instead
 * of sending it. upload then returns that card as a string. The course, strokes and players are
 * the same for all three checks, so only the type changes which numbers land in points and score.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.TournamentScoreAsyncUploader;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.MaleAndFemaleValue;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.User;

import com.squareup.otto.Bus;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ScoreCardGameModelTest extends AppTest {

    /**
     * Card caught by the overriding updateScore; it is written inside the anonymous uploader, read
     * back by upload, and not cleared between calls.
     */
    private JSONObject mSent;

    @Test
    public void theCardGivesEachFinishedHoleThePointsOfItsTournamentType() {
        // Stroke index 1 of each gender: hole 1 for men, hole 2 for women; both play off 1.
        List<Course> course = Arrays.asList(hole(4, 1, 2), hole(3, 2, 1), hole(5, 3, 3));
        List<User> players = Arrays.asList(player(101, "male"), player(102, "female"));
        // Hole 3 is unfinished: the woman has no strokes there yet.
        List<int[]> strokes = Arrays.asList(new int[]{5, 5}, new int[]{3, 4}, new int[]{5, 0});

        // Type 1 puts Stableford points into both points and score. On hole 1 the man's extra
        // stroke raises par 4 to 5, so his 5 earns 2 and the woman's 5 earns 1. On hole 2 her
        // stroke makes par 3 a 4, so her 4 earns 2.
        assertEquals("{\"card\":{\"group_id\":12,\"sheet\":["
                + "{\"hole\":0,\"score\":[{\"points\":2,\"score\":2,\"strokes\":5,\"user_id\":101},{\"points\":1,\"score\":1,\"strokes\":5,\"user_id\":102}]},"
                + "{\"hole\":1,\"score\":[{\"points\":2,\"score\":2,\"strokes\":3,\"user_id\":101},{\"points\":2,\"score\":2,\"strokes\":4,\"user_id\":102}]},"
                + "{\"hole\":2,\"score\":[]}]}}", upload(1, course, strokes, players));
        // Type 2 reports raw strokes as both points and score. In the match-play check that
        // follows, points still carry the strokes, while score is +1, -1 or 0 for the hole won,
        // lost or halved.
        assertEquals("{\"card\":{\"group_id\":12,\"sheet\":["
                + "{\"hole\":0,\"score\":[{\"points\":5,\"score\":5,\"strokes\":5,\"user_id\":101},{\"points\":5,\"score\":5,\"strokes\":5,\"user_id\":102}]},"
                + "{\"hole\":1,\"score\":[{\"points\":3,\"score\":3,\"strokes\":3,\"user_id\":101},{\"points\":4,\"score\":4,\"strokes\":4,\"user_id\":102}]},"
                + "{\"hole\":2,\"score\":[]}]}}", upload(2, course, strokes, players));
        // Match play: net 4 beats 5 on hole 1, net 3 halves with 3 on hole 2.
        assertEquals("{\"card\":{\"group_id\":12,\"sheet\":["
                + "{\"hole\":0,\"score\":[{\"points\":5,\"score\":1,\"strokes\":5,\"user_id\":101},{\"points\":5,\"score\":-1,\"strokes\":5,\"user_id\":102}]},"
                + "{\"hole\":1,\"score\":[{\"points\":3,\"score\":0,\"strokes\":3,\"user_id\":101},{\"points\":4,\"score\":0,\"strokes\":4,\"user_id\":102}]},"
                + "{\"hole\":2,\"score\":[]}]}}", upload(3, course, strokes, players));
    }

    /** The body that the model hands to the uploader. */
    private String upload(int type, List<Course> course, List<int[]> strokes, List<User> players) {
        ScoreCardGameModel model = new ScoreCardGameModel(null);
        // The override replaces sending with a capture of the card, so the check needs no server.
        model.uploader = new TournamentScoreAsyncUploader(TestSupport.app(), new Bus(), null) {
            @Override
            public void updateScore(JSONObject card) {
                mSent = card;
            }
        };
        Tournament tournament = new Tournament();
        tournament.groupId = 12;
        // typeId picks the scoring used for points and score; groupId 12 reappears as group_id in
        // every expected card.
        tournament.typeId = type;
        model.uploadScores(tournament, course, strokes, players);
        return mSent.toString();
    }

    private static Course hole(int par, int maleStrokeIndex, int femaleStrokeIndex) {
        Course hole = new Course();
        hole.realmSet$par(value(par, par));
        hole.realmSet$strokeIndex(value(maleStrokeIndex, femaleStrokeIndex));
        return hole;
    }

    private static MaleAndFemaleValue value(int male, int female) {
        MaleAndFemaleValue value = new MaleAndFemaleValue();
        value.realmSet$male(male);
        value.realmSet$female(female);
        return value;
    }

    private static User player(int id, String gender) {
        User player = new User();
        player.realmSet$id(id);
        player.realmSet$gender(gender);
        player.realmSet$handicap("1");
        return player;
    }
}
