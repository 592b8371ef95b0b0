package garbedor.golfapp;

import android.content.res.Resources;

public class StringUtils {

    // Set by MainActivity when it is created.
    public static Resources sRes;

    /**
     * True for null and for the empty string.
     */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for any non-empty string, including one made only of spaces.
     */
    public static boolean isSet(String str) {
        return !isNull(str);
    }

    /**
     * Drops the line breaks (CR or LF) at the end of the text.
     */
    public static String removeEndingCR(String str) {
        if (str == null) {
            return null;
        }
        int end = str.length();
        // Only trailing breaks go: "a\r\n\r\n" becomes "a", "a\nb" stays as it is, and "\n\n"
        // becomes "".
        while (end > 0 && (str.charAt(end - 1) == '\r' || str.charAt(end - 1) == '\n')) {
            end--;
        }
        return str.substring(0, end);
    }
}
