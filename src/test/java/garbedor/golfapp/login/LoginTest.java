/*
 * Tests the login screen. Empty fields and a wrong password must raise alerts and leave no
 * session. A good login must store the session and club info and open the main screen on the club
 * section. The forgot-password dialog must report the reply, drop its loader and be gone after the
 * activity is recreated. assertAlert is also used by other tests; it waits for the latest dialog,
 * compares "title: message" and dismisses it. The helpers only fill fields and click, leaving the
 * waiting to the caller.
 */
package garbedor.golfapp.login;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.club.ClubFragment;
import garbedor.golfapp.widget.InputDialog;
import garbedor.golfapp.widget.LoaderFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static garbedor.golfapp.TestSupport.MEMBER_EMAIL;
import static garbedor.golfapp.TestSupport.MEMBER_PASSWORD;
import static garbedor.golfapp.TestSupport.launch;
import static garbedor.golfapp.TestSupport.next;
import static garbedor.golfapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /** Waits for a dialog, checks its "title: message" and closes it. */
    public static void assertAlert(String expected) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Title and message are joined with ": " even when the title is empty, so an untitled
        // alert reads ": message", as the validation checks expect.
        assertEquals(expected, ((TextView) dialog.findViewById(R.id.alertTitle)).getText() + ": "
                + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        // Once dismissed, this dialog no longer shows, so the next call waits for a new dialog
        // instead of matching this one again.
        dialog.dismiss();
    }

    /**
     * Fills both fields and presses login without waiting for any result.
     */
    private static void logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_field)).setText(email);
        ((EditText) login.findViewById(R.id.password_field)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() {
        LoginActivity login = launch();
        // All three attempts reuse one activity; each alert is dismissed before the next click.
        logIn(login, "", MEMBER_PASSWORD);
        assertAlert(": Please enter your e-mail and password.");
        logIn(login, MEMBER_EMAIL, "");
        assertAlert(": Please enter your e-mail and password.");
        logIn(login, MEMBER_EMAIL, "wrong");
        assertAlert("Error: Wrong e-mail or password");
        // A refused login must leave no session behind.
        assertNull(UserSession.getSession());
    }

    @Test
    public void aGoodLoginFillsTheCacheAndOpensTheClubSection() {
        LoginActivity login = launch();
        logIn(login, MEMBER_EMAIL, MEMBER_PASSWORD);
        MainActivity main = next(login, MainActivity.class);
        assertEquals(MEMBER_EMAIL, UserSession.getSession().realmGet$email());
        assertNotNull(RealmHelper.loadElement(ClubInfo.class));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof ClubFragment);
        assertEquals("Club", main.getSupportActionBar().getTitle());
        // The login screen is finishing once the main screen has started.
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheReply() {
        LoginActivity login = launch();
        resetPassword(login, MEMBER_EMAIL);
        // For a known address, the reply appears as an alert titled "Forgot password".
        assertAlert("Forgot password: A link to reset your password has been sent to " + MEMBER_EMAIL);
        // A one-element array lets the anonymous callback set a flag that the lambda below reads,
        // since captured locals must be effectively final.
        boolean[] loaderGone = new boolean[1];
        // Registered only after the first reset's alert has been handled; the false argument
        // limits reports to fragments of this manager, not their children.
        login.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                // Or-ing in keeps the flag true once a LoaderFragment has detached, whatever
                // detaches later.
                loaderGone[0] |= f instanceof LoaderFragment;
            }
        }, false);
        // For an unknown address no reply text is checked, only that the loader fragment goes
        // away.
        resetPassword(login, "nobody@club.test");
        waitFor("the loader to go", () -> loaderGone[0]);
    }

    @Test
    public void theForgotPasswordDialogClosesWhenTheScreenIsRecreated() {
        // Built through an ActivityController rather than launch so the activity can be recreated
        // below.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.forgot_password_link).performClick();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Recreating replaces the activity instance; login.get() in the wait below then returns
        // the new one.
        login.recreate();
        // Passes only once the new activity's manager holds no InputDialog fragment.
        waitFor("the dialog to go", () -> login.get().getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof InputDialog));
    }

    /**
     * Opens the forgot-password dialog, types the address and confirms, without waiting for the
     * reply.
     */
    private static void resetPassword(LoginActivity login, String email) {
        login.findViewById(R.id.forgot_password_link).performClick();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Cast to AlertDialog because getButton is needed to press the positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edittext)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
