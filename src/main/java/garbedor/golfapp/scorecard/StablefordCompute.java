/*
 * Computes Stableford points. For each player, handicap strokes are spread over the holes by
 * stroke index and added to the par for the player's gender, giving an adjusted par per hole.
 * Strokes on each hole are then turned into points against that adjusted par. The overloads that
 * take lists of players apply the single-player version by index, so scores[i] must belong to
 * player.get(i). All arrays follow courseList order, and scores may be shorter than the course but
 * not longer.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.User;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class StablefordCompute {

	public static int computeScore(List<Course> courseList, User player, int[] scores) {
		int[] adjustedPar = computeAdjustedPar(courseList, player);
		int computedScore = 0;
		// A scores array longer than courseList runs past adjustedPar and throws
		// ArrayIndexOutOfBoundsException.
		for(int i = 0 ; i < scores.length ; i++) {
			computedScore += getHolePoints(scores[i], adjustedPar[i]);
		}
		return computedScore;
	}

	/**
	 * @return an array containing all the stableford points
	 * counted hole per hole for all players
	 */
	public static int[][] computeMultPlayersDetailScore(List<Course> courseList, List<User> player, int[][] scores) {
		int[][] result = new int[player.size()][];
		for(int i = 0 ; i < player.size() ; i++) {
			result[i] = computeDetailScore(courseList, player.get(i), scores[i]);
		}
		return result;
	}

	public static int[] computeDetailScore(List<Course> courseList, User player, int[] scores) {
		int[] adjustedPar = computeAdjustedPar(courseList, player);
		// The array is sized by the course, so holes not yet scored stay at 0 points.
		int[] computedScores = new int[courseList.size()];
		for(int i = 0 ; i < scores.length ; i++) {
			computedScores[i] = getHolePoints(scores[i], adjustedPar[i]);
		}
		return computedScores;
	}

	/**
	 * Two points for the adjusted par, one more per stroke under and one less per stroke over,
	 * kept between 0 and 6.
	 */
	public static int getHolePoints(int strokes, int adjustedPar) {
		int scoreDiff = strokes - adjustedPar;
		// Example: adjusted par 5 and 4 strokes gives a diff of -1 and 3 points; 8 strokes gives
		// -1, clamped to 0; 1 stroke gives 6, the cap.
		return Math.max(0, Math.min(2 - scoreDiff, 6));
	}

	public static int[][] computeAdjustedPar(List<Course> courseList, List<User> player) {
		int[][] result = new int[player.size()][];
		for(int i = 0 ; i < player.size() ; i++) {
			result[i] = computeAdjustedPar(courseList, player.get(i));
		}
		return result;
	}

	/**
	 * Par of each hole for the player's gender plus the extra strokes granted by the handicap.
	 */
	public static int[] computeAdjustedPar(List<Course> courseList, User player) {
		int[] adjustedPar = new int[courseList.size()];
		int[] coursesPlayerExtraStrokes = computeExtraStrokes(courseList, player);

		for(int i = 0 ; i < courseList.size() ; i++) {
			// The par is chosen by gender, and the handicap strokes for this hole are added on
			// top.
			adjustedPar[i] = (player.isMale() ? courseList.get(i).realmGet$par().realmGet$male() : courseList.get(i).realmGet$par().realmGet$female()) + coursesPlayerExtraStrokes[i];
		}
		return adjustedPar;
	}

	public static int[][] computeExtraStrokes(List<Course> courseList, List<User> player) {
		int[][] result = new int[player.size()][];
		for(int i = 0 ; i < player.size() ; i++) {
			result[i] = computeExtraStrokes(courseList, player.get(i));
		}
		return result;
	}

	public static int[] computeExtraStrokes(List<Course> courseList, User player) {
		// Each entry pairs a hole's position with its stroke index, so the hole can still be found
		// after sorting.
		int[][] coursesStrokesMap = new int[courseList.size()][2];

		for(int i = 0 ; i < courseList.size() ; i++) {
			if (player.isMale()) {
				//[i, stroke]
				coursesStrokesMap[i] = new int[]{i, courseList.get(i).realmGet$strokeIndex().realmGet$male()};
			} else {
				coursesStrokesMap[i] = new int[]{i, courseList.get(i).realmGet$strokeIndex().realmGet$female()};
			}
		}

		// Sorts ascending by stroke index, so the hole with the lowest index receives handicap
		// strokes first.
		Arrays.sort(coursesStrokesMap, new Comparator<int[]>() {
			public int compare(final int[] entry1,final int[] entry2) {
				return entry1[1] - entry2[1];
			}
		});


		int playerHandicap = player.getHandicap();

		int[] coursesPlayerExtraStrokes = new int[courseList.size()];

		// Example: 18 holes and handicap 20 gives every hole one stroke, then i=18 and 19 wrap to
		// the two lowest-index holes for a second. A handicap of 0 or less adds nothing. An empty
		// course with a positive handicap makes the modulo divide by zero.
		for(int i = 0 ; i < playerHandicap ; i++) {
			int holeIndex = coursesStrokesMap[i % coursesStrokesMap.length][0];
			coursesPlayerExtraStrokes[holeIndex]++;
		}

		return coursesPlayerExtraStrokes;
	}
}
