/*
 * Launches the app and checks the first screen and the wiring of its object graph. The login
 * button shows, a connectivity broadcast reaches a listener on the Otto bus, the CMS service is
 * the very instance the tournament uploader holds, and an opened push starts MainActivity with the
 * event section.
 */
package garbedor.golfapp;

import garbedor.golfapp.login.LoginActivity;

import android.content.Intent;

import com.onesignal.OneSignal;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** Takes the connectivity events of the app's bus. */
    public static class Listener {
        /**
         * Stays null until the first event, so the wait can tell no event apart from a false one.
         */
        Boolean connected;

        @Subscribe
        public void connectivityChanged(ConnectivityChangedEvent event) {
            connected = event.isConnected;
        }
    }

    @Test
    public void theAppBuildsItsGraphAndShowsTheLoginScreen() throws Exception {
        LoginActivity login = TestSupport.launch();
        assertTrue(login.findViewById(R.id.login_button).isShown());

        // The network receiver posts on the bus that the service and the uploader share.
        Listener listener = new Listener();
        GolfApplication.getDaggerComponent().getOttoBus().register(listener);
        // assertSame compares identity, so a second CMSService instance fails even if it is equal.
        assertSame(GolfApplication.getDaggerComponent().getCMSService(), GolfApplication.getDaggerComponent().getTournamentScoreUploader().service);
        TestSupport.app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        TestSupport.waitFor("the connectivity event", () -> Boolean.TRUE.equals(listener.connected));

        // An opened push goes to the handler given to OneSignal.
        OneSignal.handleNotificationOpen(new JSONObject("{\"section\": \"event\"}"));
        Intent push = shadowOf(TestSupport.app()).getNextStartedActivity();
        // Joined into one string so a failure shows both the class and the extra.
        assertEquals(MainActivity.class.getName() + " event", push.getComponent().getClassName() + " " + push.getStringExtra(Constant.SECTION));
    }
}
