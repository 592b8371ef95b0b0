package garbedor.golfapp;

import garbedor.golfapp.login.LoginActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its user would: the CMS stand-in on the port of api_base_url, the launcher
 * activity, the activities it starts, and the main looper turned until the answers have arrived.
 */
public final class TestSupport {

    /** The member that the CMS stand-in's data holds. */
    public static final String MEMBER_EMAIL = "member@club.test";
    /**
     * Must match the password that the CMS data holds for MEMBER_EMAIL.
     */
    public static final String MEMBER_PASSWORD = "golf";

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the CMS stand-in once and opens the launcher activity. */
    public static LoginActivity launch() {
        // Sends the app's log output to the test output.
        ShadowLog.stream = System.out;
        cms.CmsServer.ensureStarted(app().getString(R.string.api_base_url));
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The activity is always built as LoginActivity. The launch intent only supplies its
        // action and categories.
        return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /**
     * Turns the main looper, moving the clock on so that delayed messages (Picasso batches its
     * results) are handled too, until the condition holds, for ten seconds at most.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // The limit uses wall-clock time, while each pass also moves the looper's own clock
        // forward.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Each pass moves the paused looper clock on by 50 ms and runs what has become
                // due, so delayed messages fire too.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                // The pause gives background threads, such as network calls, time to post their
                // results to the main looper.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception thrown by the condition ends the wait at once, as an AssertionError
            // labelled with what.
            throw new AssertionError(what, e);
        }
        // Reached only when the condition never held within the ten seconds.
        fail("Timed out waiting for " + what);
    }

    /** Waits for the activity that the given one starts, and opens it. */
    public static <T extends Activity> T next(final Activity from, Class<T> expected) {
        // A one-element array lets the anonymous Callable store the intent, since captured locals
        // must be effectively final.
        final Intent[] started = new Intent[1];
        waitFor("the start of " + expected.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so it is kept here for use
                // after the wait.
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // An intent without a component, such as an implicit one, fails here.
        assertNotNull(started[0].getComponent());
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("Started " + started[0].getComponent().getClassName() + " instead of " + expected.getName());
        }
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Logs in from the launcher as the given user and opens the main screen. */
    public static MainActivity logIn(String email, String password) {
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.email_field)).setText(email);
        ((EditText) login.findViewById(R.id.password_field)).setText(password);
        // The click must come after both fields are filled, because the next activity is awaited
        // straight after it.
        login.findViewById(R.id.login_button).performClick();
        return next(login, MainActivity.class);
    }

    public static MainActivity logIn() {
        return logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
    }
}
