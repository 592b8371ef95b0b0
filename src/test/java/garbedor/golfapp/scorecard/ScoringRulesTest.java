/*
 * Unit checks of the scoring rules on a made-up 18-hole course. They cover how handicap strokes
 * are spread by stroke index, Stableford points, stroke-play net totals and match-play hole wins.
 * They also check how GameResult stores per-player strokes as a string and through its Realm
 * model. course, player and holes build the inputs; every rule is a static call on
 * StablefordCompute, StrokePlayCompute or MatchPlayCompute.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.MaleAndFemaleValue;
import garbedor.golfapp.api.beans.User;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ScoringRulesTest extends AppTest {

    /** 18 holes: par 4, par 5 for women on even holes; male index = hole, female index = 19 - hole. */
    private static List<Course> course() {
        List<Course> course = new ArrayList<>();
        for (int hole = 1; hole <= 18; hole++) {
            Course c = new Course();
            // Women's par is 5 on even holes, so the women's total is 81 and the men's 72.
            c.par = value(4, hole % 2 == 0 ? 5 : 4);
            c.strokeIndex = value(hole, 19 - hole);
            course.add(c);
        }
        return course;
    }

    private static MaleAndFemaleValue value(int male, int female) {
        MaleAndFemaleValue value = new MaleAndFemaleValue();
        value.male = male;
        value.female = female;
        return value;
    }

    private static User player(String gender, int handicap) {
        User user = new User();
        user.gender = gender;
        user.setHandicap(handicap);
        return user;
    }

    /**
     * All 18 holes at strokes, with the first holes overwritten by firstHoles; for example,
     * holes(4, 5, 4) is 5, 4, then 4 on holes 3 to 18.
     */
    private static int[] holes(int strokes, int... firstHoles) {
        int[] all = new int[18];
        Arrays.fill(all, strokes);
        System.arraycopy(firstHoles, 0, all, 0, firstHoles.length);
        return all;
    }

    @Test
    public void extraStrokesGoByStrokeIndexAndWrapPastTheLastHole() {
        // Handicap 20 gives one stroke per hole, plus the 2 left over on stroke index 1 and 2,
        // here holes 1 and 2.
        int[] male20 = {2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        // A woman's handicap 3 goes to women's index 1 to 3, which are holes 18, 17 and 16;
        // 'Female' is read as female just as 'female' is.
        int[] female3 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1};
        assertArrayEquals(male20, StablefordCompute.computeExtraStrokes(course(), player("male", 20)));
        assertArrayEquals(female3, StablefordCompute.computeExtraStrokes(course(), player("Female", 3)));
        // A user with no handicap gets no strokes.
        assertArrayEquals(new int[18], StablefordCompute.computeExtraStrokes(course(), new User()));
        assertArrayEquals(male20, MatchPlayCompute.computeExtraStrokes(course(), player("male", 20)));
        assertArrayEquals(female3, MatchPlayCompute.computeExtraStrokes(course(), player("Female", 3)));
    }

    @Test
    public void stablefordPointsAndStrokePlayNetScore() {
        // 2 points for the adjusted par, one more per stroke under, one less per stroke over, 0 to 6.
        assertEquals(2, StablefordCompute.getHolePoints(5, 5));
        assertEquals(4, StablefordCompute.getHolePoints(3, 5));
        assertEquals(1, StablefordCompute.getHolePoints(6, 5));
        // Points are 2 + (adjusted par - strokes), clamped to 0 to 6: 9 on par 4 would be -3, so
        // 0; 1 on par 7 would be 8, so 6.
        assertEquals(0, StablefordCompute.getHolePoints(9, 4));
        assertEquals(6, StablefordCompute.getHolePoints(1, 7));
        // Handicap 20 takes 5 for 3 points on holes 1 and 2, 2 points elsewhere.
        assertEquals(38, StablefordCompute.computeScore(course(), player("male", 20), holes(5)));
        // With no handicap a woman's 5 is 1 point on par 4, 2 on her par 5s.
        assertEquals(27, StablefordCompute.computeScore(course(), player("female", 0), holes(5)));
        // The detail array holds per-hole points; hole 2 (index 1) has par 4 plus 2 strokes, so 5
        // strokes earn 3.
        assertEquals(3, StablefordCompute.computeDetailScore(course(), player("male", 20), holes(5))[1]);
        // Stroke play subtracts the handicap from the gross total: 18 × 5 = 90, less 20 is 70.
        assertEquals(70, StrokePlayCompute.computeScore(course(), player("male", 20), holes(5)));
        assertEquals(90, StrokePlayCompute.computeScore(course(), new User(), holes(5)));
    }

    @Test
    public void matchPlayHolesGoToTheLowerNetScoreAndTiesToNobody() {
        List<User> players = Arrays.asList(player("male", 1), player("female", 0));
        // Hole 1: 5 less the stroke ties 4; hole 2 won by the man, hole 3 by the woman; then ties.
        int[][] strokes = {holes(4, 5, 4, 5), holes(4, 4, 5, 4)};
        // findWinner counts holes won per player: one each here, because hole 1 nets to 4 against
        // 4.
        assertArrayEquals(new int[]{1, 1}, MatchPlayCompute.findWinner(course(), players, Arrays.asList(strokes)));
        int[][] wins = MatchPlayCompute.getDetailedWins(course(), players, strokes);
        // Per-hole detail is +1 won, -1 lost and 0 halved, mirrored between the two players.
        assertArrayEquals(new int[]{0, 1, -1, 0}, Arrays.copyOf(wins[0], 4));
        assertArrayEquals(new int[]{0, -1, 1, 0}, Arrays.copyOf(wins[1], 4));
        // Net scores drop only the man's hole-1 stroke: 5, 4, 5 become 4, 4, 5.
        assertArrayEquals(holes(4, 4, 4, 5), MatchPlayCompute.computeNetScores(course(), players.get(0), strokes[0]));
        // A man two strokes better on hole 1 wins it and nothing else.
        assertArrayEquals(new int[]{1, 0}, MatchPlayCompute.findWinner(course(), Arrays.asList(new User(), new User()),
                Arrays.asList(holes(4, 3), holes(4, 5))));
    }

    @Test
    public void gameResultKeepsItsScoresThroughTheStringAndTheRealmModel() {
        GameResult result = new GameResult();
        result.setScoreDetails(new int[][]{{4, 5, 3}, {10, 2, 7}});
        // Holes are joined with '_' and players with 'Z!Z'.
        assertEquals("4_5_3Z!Z10_2_7", result.scoreDetailString);
        assertArrayEquals(new int[][]{{4, 5, 3}, {10, 2, 7}}, result.getScoreDetails());

        User alex = player("male", 20);
        alex.name = "Alex";
        User sam = new User();
        sam.name = "Sam";
        result.mPlayerList = Arrays.asList(alex, sam);
        result.scoringSystem = ScoringSystem.MATCH_PLAY;
        result.date = 1767268800000L;
        result.scoreList = new int[]{12, 3};
        // The round trip through the Realm model keeps system, date, totals, stroke grid and
        // players; a player with no handicap comes back as 0.
        GameResult back = new GameResultRealmModel(result).toGameResult();
        assertEquals(ScoringSystem.MATCH_PLAY, back.scoringSystem);
        assertEquals(1767268800000L, back.date);
        assertArrayEquals(new int[]{12, 3}, back.scoreList);
        assertArrayEquals(new int[][]{{4, 5, 3}, {10, 2, 7}}, back.getScoreDetails());
        assertEquals("Alex", back.mPlayerList.get(0).name);
        assertEquals(20, back.mPlayerList.get(0).getHandicap());
        assertEquals("male", back.mPlayerList.get(0).gender);
        assertEquals("Sam", back.mPlayerList.get(1).name);
        assertEquals(0, back.mPlayerList.get(1).getHandicap());
    }
}
