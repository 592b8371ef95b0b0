/*
 * Tests registration, which is reached from the login screen. open taps the register button and
 * returns the form that starts. register fills name, e-mail, password and confirmation, sets the
 * terms switch and submits; the account tests reuse both. The tests check that each validation
 * message appears in order and that a valid form creates a session, caches club info and finishes.
 * They also check that a taken e-mail shows the server's error and that the terms link loads a
 * bundled HTML page.
 */
package garbedor.golfapp.register;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.login.LoginActivity;

import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;

import org.junit.Test;

import static garbedor.golfapp.TestSupport.MEMBER_EMAIL;
import static garbedor.golfapp.TestSupport.launch;
import static garbedor.golfapp.TestSupport.next;
import static garbedor.golfapp.login.LoginTest.assertAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {

    public static RegisterActivity open() {
        LoginActivity login = launch();
        login.findViewById(R.id.register_button).performClick();
        return next(login, RegisterActivity.class);
    }

    /** Fills the form and presses register. */
    public static void register(RegisterActivity form, String name, String email, String password, String confirmation, boolean tc) {
        // Parallel arrays: the field with ids[i] receives values[i].
        int[] ids = {R.id.name_field, R.id.email_field, R.id.password_field, R.id.password_confirmation_field};
        String[] values = {name, email, password, confirmation};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        ((Checkable) form.findViewById(R.id.tc_switch)).setChecked(tc);
        // Submits without waiting; callers check the alert or the next screen.
        form.findViewById(R.id.register_button).performClick();
    }

    /** Each check shows its own message, and only once the checks before it pass. */
    @Test
    public void eachCheckGivesItsMessageInOrder() {
        RegisterActivity form = open();
        // Every call refills all fields, so each step fixes only the field the previous message
        // named.
        register(form, "", "", "", "", false);
        assertAlert(": Please enter your name.");
        register(form, "Kim", "", "", "", false);
        assertAlert(": Please enter your e-mail address.");
        register(form, "Kim", "kim@club", "", "", false);
        assertAlert(": Please enter a valid e-mail address.");
        // A confirmation given with an empty password still yields the password message, so the
        // password is checked before its confirmation.
        register(form, "Kim", "kim@club.test", "", "x", false);
        assertAlert(": Please enter a password.");
        register(form, "Kim", "kim@club.test", "secret", "", false);
        assertAlert(": Please confirm your password.");
        // "secret" and "Secret" must not match, so the comparison is case-sensitive.
        register(form, "Kim", "kim@club.test", "secret", "Secret", false);
        assertAlert(": The passwords do not match.");
        // Only the terms switch is left off, so that check comes last.
        register(form, "Kim", "kim@club.test", "secret", "secret", false);
        assertAlert(": Please accept the terms and conditions.");
    }

    @Test
    public void aGoodFormRegistersFillsTheCacheAndOpensTheMainScreen() {
        RegisterActivity form = open();
        // nanoTime gives a new address each run so the server does not see it as taken.
        String email = "new" + System.nanoTime() + "@club.test";
        ((Checkable) form.findViewById(R.id.visitor_button)).setChecked(true);
        register(form, "Kim New", email, "secret", "secret", true);
        next(form, MainActivity.class);
        User user = UserSession.getSession();
        assertEquals("Kim New " + email + " Visitor", user.realmGet$name() + " " + user.realmGet$email() + " " + user.realmGet$type());
        assertNotNull(RealmHelper.loadElement(ClubInfo.class));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aTakenEmailShowsTheServersMessage() {
        // MEMBER_EMAIL belongs to an existing account, so the alert carries the title Error and
        // the server's message.
        register(open(), "Kim", MEMBER_EMAIL, "secret", "secret", true);
        assertAlert("Error: This e-mail address is already registered");
    }

    @Test
    public void theTermsLinkOpensTheTerms() throws Exception {
        RegisterActivity form = open();
        form.findViewById(R.id.tc_link).performClick();
        TCActivity terms = next(form, TCActivity.class);
        assertEquals("file:///android_asset/terms.html", shadowOf((WebView) terms.findViewById(R.id.tc_webview)).getLastLoadedUrl());
        // Opening the asset throws IOException if terms.html is not packaged, and the throws
        // clause lets that fail the test.
        terms.getAssets().open("terms.html").close();
    }
}
