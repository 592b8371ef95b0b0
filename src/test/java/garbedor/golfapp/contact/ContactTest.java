/*
 * Checks the contact section of a logged-in MainActivity. Its form is filled from the session
 * user, sending a message shows the club's reply in a dialog, and the phone, web and map buttons
 * start activities with the matching intents. A second test leaves the form before the reply
 * arrives and checks that the new section is still shown.
 */
package garbedor.golfapp.contact;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.CMSServiceCacheTest;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactTest extends AppTest {

    @Test
    public void prefilledFormSendsTheMessageAndButtonsStartTheirApps() {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_contact, 0);
        TestSupport.waitFor("the contact form", () -> main.findViewById(R.id.message_field) != null);
        // The name and email come from the user logged in by TestSupport.logIn.
        assertEquals("Alex Member", ((EditText) main.findViewById(R.id.name_field)).getText().toString());
        assertEquals(TestSupport.MEMBER_EMAIL, ((EditText) main.findViewById(R.id.email_field)).getText().toString());

        ((EditText) main.findViewById(R.id.message_field)).setText("Is the course open on Monday?");
        main.findViewById(R.id.submit_button).performClick();
        // Waits for the reply dialog, whose message view carries the reply text.
        TestSupport.waitFor("the reply", () -> ShadowDialog.getLatestDialog() != null);
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("Thank you, the club will get back to you soon.",
                ((TextView) reply.findViewById(android.R.id.message)).getText().toString());
        // Dismissed so that it cannot be mistaken for a later dialog.
        reply.dismiss();

        main.findViewById(R.id.phone_button).performClick();
        // Each button click starts one activity, and each getNextStartedActivity call takes the
        // next one in order.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+44 1234 567890", dial.getDataString());
        main.findViewById(R.id.web_button).performClick();
        assertEquals(main.getString(R.string.contact_us_url), shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.map_button).performClick();
        // Only the start of the map URI is checked: it begins with the club's coordinates.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("geo:51.4012,-0.2537"));
    }

    @Test
    public void aReplyAfterTheUserLeftTheFormIsDropped() throws Exception {
        MainActivity main = TestSupport.logIn();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.menu_contact, 0);
        TestSupport.waitFor("the contact form", () -> main.findViewById(R.id.message_field) != null);
        ((EditText) main.findViewById(R.id.message_field)).setText("Is the course open on Monday?");
        main.findViewById(R.id.submit_button).performClick();
        // Leaves the form while the send is still pending.
        menu.performIdentifierAction(R.id.menu_club, 0);
        // Runs the section switch now, so the contact fragment is gone before the reply comes.
        main.getSupportFragmentManager().executePendingTransactions();
        // mCallList is private; it is read by reflection to see the service's pending calls.
        Field calls = CMSService.class.getDeclaredField("mCallList");
        calls.setAccessible(true);
        List<?> pending = (List<?>) calls.get(CMSServiceCacheTest.start());
        // Waits until the pending call has left the list.
        TestSupport.waitFor("the reply", pending::isEmpty);
        // The club section is still shown, so the late reply changed nothing on screen.
        assertNotNull(main.findViewById(R.id.club_infos_button));
    }
}
