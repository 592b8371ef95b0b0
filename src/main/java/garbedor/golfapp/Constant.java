/*
 * Collects shared string keys and two integer request codes as static fields. Each string key
 * holds the same text as its field name, so a value seen in a bundle or intent points straight
 * back to the constant that wrote it.
 */
package garbedor.golfapp;

public class Constant {

	public static  String CLUB_INFOS = "CLUB_INFOS";
	public static String FOOD_MENU = "FOOD_MENU";
	public static String PROMO = "PROMO";
	public static String PIC = "PIC";
	public static String PIC_LIST = "PIC_LIST";
	public static String INDEX = "INDEX";

	public static String USER_LIST = "USER_LIST";
	public static String TOURNAMENT_USER_LIST = "TOURNAMENT_USER_LIST";
	public static String USER = "USER";

	public static String SCORE = "SCORE";
	public static String SCORING_SYSTEM = "SCORING_SYSTEM";
	public static String TOURNAMENT = "TOURNAMENT";

	public static String GAME_RESULT = "GAME_RESULT";

	//Course
	public static String TIPS = "TIPS";
	public static String HOLE_INDEX = "HOLE_INDEX";
	public static String VIDEO_PATH = "VIDEO_PATH";
	public static String COURSE_LIST = "COURSE_LIST";
	public static String PLAYER_INDEX = "PLAYER_INDEX";

	public static String VALUE = "VALUE";

	public static int SCORECARD_REQUEST_CODE = 352;
	public static int TOURNAMENT_REQUEST_CODE = 353;

	//OneSignal
	public static String SECTION = "SECTION";
	/**
	 * MainActivity reads SECTION and SUB_SECTION from its launching intent to pick the opening
	 * screen and to pass a promotion detail on to PromoFragment.
	 */
	public static String SUB_SECTION = "SUB_SECTION";

}
