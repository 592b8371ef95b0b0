/*
 * Keeps the signed-in user and the Authorization header value built from it in static fields.
 * setSessionUser stores a copy of the user and rebuilds the header value; getToken returns the
 * cached value, or an empty string when no user is set.
 */
package garbedor.golfapp.api;

import garbedor.golfapp.api.beans.User;

import android.util.Base64;

public class UserSession {
    /**
     * Copy made by the User copy constructor, so later changes to the caller's object do not reach
     * the session.
     */
    private static User sUserSession;
    private static String sBuildToken;

    public static void setSessionUser(User user) {
        if (user != null) {
            sUserSession = new User(user);
        } else {
            sUserSession = null;
        }
        // Cleared before getToken so that a header built for the previous user is never returned;
        // with a null user it stays null.
        sBuildToken = null;
        getToken();
    }

    public static String getToken() {
        if (sUserSession == null) {
            return "";
        }
        if (sBuildToken == null) {
            sBuildToken = buildToken(sUserSession);
            // buildToken encodes on one line (NO_WRAP); a line end must not reach the header.
            if (sBuildToken.endsWith("\n")) {
                sBuildToken = sBuildToken.substring(0, sBuildToken.length() - 1);
            }
        }
        return sBuildToken;
    }

    public static String buildToken(User user) {
        // For id 7 and token "abc" the text is "7:abc", which becomes "Basic NzphYmM=". getBytes
        // uses the platform default charset.
        String unsecuredToken = user.realmGet$id() + ":" + user.realmGet$apiToken();
        byte[] byteArray = unsecuredToken.getBytes();
        return "Basic " + Base64.encodeToString(byteArray, 0, byteArray.length, Base64.NO_WRAP);
    }

    public static User getSession() {
        return sUserSession;
    }
}
