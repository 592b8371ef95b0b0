/*
 * Logs in, then plays three opened notifications through open and checks where each lands. An
 * event notification opens Events with four events listed. A promotion with sub_section Academy
 * opens Promotions and then PromoDetailActivity for it. A weather notification shows the Club
 * screen.
 */
package garbedor.golfapp;

import garbedor.golfapp.event.EventFragment;
import garbedor.golfapp.promo.PromoDetailActivity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    @Test
    public void anOpenedNotificationOpensItsSection() throws Exception {
        TestSupport.logIn();
        MainActivity events = open("{\"section\": \"event\"}");
        assertEquals("Events", events.getSupportActionBar().getTitle().toString());
        assertTrue(events.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof EventFragment);
        // The count of four and the Academy subtitle below must match what the server at
        // api_base_url returns.
        TestSupport.waitFor("the events", () -> ((ListView) events.findViewById(R.id.event_list)).getCount() == 4);

        MainActivity promotions = open("{\"section\": \"promotion\", \"sub_section\": \"Academy\"}");
        assertEquals("Promotions", promotions.getSupportActionBar().getTitle().toString());
        PromoDetailActivity academy = TestSupport.next(promotions, PromoDetailActivity.class);
        assertEquals("Five lessons for the price of four", ((TextView) academy.findViewById(R.id.promo_subtitle)).getText().toString());

        // A weather section is expected to land on the Club screen, not the weather page.
        MainActivity club = open("{\"section\": \"weather\"}");
        assertEquals("Club", club.getSupportActionBar().getTitle().toString());
        assertNotNull(club.findViewById(R.id.club_infos_button));
    }

    /** Hands a notification's data to the push stand-in and opens the activity its handler starts. */
    public static MainActivity open(String additionalData) throws Exception {
        OneSignal.handleNotificationOpen(new JSONObject(additionalData));
        // Takes the next intent started on the application and checks that it targets
        // MainActivity. It then builds the activity from that intent, so the intent's extras reach
        // it.
        Intent started = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }
}
