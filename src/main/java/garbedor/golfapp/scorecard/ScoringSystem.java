/*
 * Integer codes for the three scoring systems, used in intent extras and as a tournament's typeId,
 * with getScoringName mapping them to English labels; any other code yields an empty string.
 */
package garbedor.golfapp.scorecard;

public class ScoringSystem {

	public static final int STABLEFORD = 1;
	public static final int STROKE_PLAY = 2;
	public static final int MATCH_PLAY = 3;

	public static String getScoringName(int scoringSystem) {
		String scoringString = "";
		if (scoringSystem == MATCH_PLAY) {
			scoringString = "Match";
		} else if (scoringSystem == STROKE_PLAY) {
			scoringString = "Stroke";
		} else if (scoringSystem == STABLEFORD) {
			scoringString = "Stableford";
		}
		return scoringString;
	}
}
