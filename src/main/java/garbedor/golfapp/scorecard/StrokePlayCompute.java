/*
 * Net stroke-play score: the strokes in scores are summed and the whole handicap is subtracted, so
 * 90 strokes with handicap 18 gives 72; courseList is not read.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.User;

import java.util.List;

public class StrokePlayCompute {

	public static int computeScore(List<Course> courseList, User player, int[] scores) {
		int totalStrokes = 0;

		for(int i = 0 ; i < scores.length ; i++) {
			totalStrokes += scores[i];
		}

		int scoreWithHandicap = totalStrokes - player.getHandicap();

		return scoreWithHandicap;
	}

}
