/*
 * Checks that UserSession's Basic token is built from the session user's id and API token at the
 * time setSessionUser is called.
 */
package garbedor.golfapp.api;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.api.beans.User;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UserSessionTest extends AppTest {

    /**
     * "Basic " + base64("id:api_token") on one line, however long, rebuilt for each user, "" when
     * logged out.
     */
    @Test
    public void theTokenFollowsTheSessionUser() {
        User user = new User();
        user.realmSet$id(7);
        user.realmSet$apiToken("abc");
        UserSession.setSessionUser(user);
        // The token was built at setSessionUser, so this change is not reflected until the user is
        // set again.
        user.realmSet$apiToken("changed");
        assertEquals("Basic NzphYmM=", UserSession.getToken());
        UserSession.setSessionUser(user);
        assertEquals("Basic NzpjaGFuZ2Vk", UserSession.getToken());
        // 60 characters: with the id and colon that makes 62 bytes, or 84 Base64 characters, more
        // than the 76 at which MIME encoders break lines.
        user.realmSet$apiToken("0123456789abcdef0123456789abcdef0123456789abcdef0123456789ab");
        UserSession.setSessionUser(user);
        assertEquals("Basic NzowMTIzNDU2Nzg5YWJjZGVmMDEyMzQ1Njc4OWFiY2RlZjAxMjM0NTY3ODlhYmNkZWYwMTIzNDU2Nzg5YWI=",
                UserSession.getToken());
        UserSession.setSessionUser(null);
        assertEquals("", UserSession.getToken());
    }
}
