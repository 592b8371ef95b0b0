/*
 * Checks the events screen from login to its row buttons. It selects the events drawer item and
 * waits for the list to hold four rows. It then checks the third row's date, title and
 * description. That row's calendar button must start a calendar insert carrying the title and
 * start time, and its share button must start an intent that wraps a send intent.
 */
package garbedor.golfapp.event;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;

import android.content.Intent;
import android.provider.CalendarContract;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EventTest extends AppTest {

    @Test
    public void rowsShowTheEventsAndTheirButtonsAddToTheCalendarAndShare() throws Exception {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_events, 0);
        TestSupport.waitFor("the events", () -> main.findViewById(R.id.event_list) != null
                && ((ListView) main.findViewById(R.id.event_list)).getCount() == 4);
        ListView list = main.findViewById(R.id.event_list);
        // Builds row 2, the third event, from the adapter with no view to recycle, so the texts
        // are read whatever rows are on screen.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("03 Jul 2027", text(row, R.id.date_textView));
        assertEquals("Summer Barbecue", text(row, R.id.title_textView));
        assertEquals("Barbecue on the terrace for members and their guests.", text(row, R.id.description_textView));
        // Waits on the first on-screen child of the list, a different view from the row built
        // above.
        TestSupport.waitFor("the pictures", () -> ((ImageView) list.getChildAt(0).findViewById(R.id.event_icon)).getDrawable() != null);

        row.findViewById(R.id.add_calendar_button).performClick();
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Summer Barbecue", insert.getStringExtra(CalendarContract.Events.TITLE));
        // Parsed in the test JVM's default time zone, giving the epoch milliseconds of 18:30 local
        // time on the event's day; if the extra is missing the 0 default makes the check fail.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2027-07-03 18:30").getTime(),
                insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        row.findViewById(R.id.share_button).performClick();
        // The started intent carries the real send intent in EXTRA_INTENT, so that inner intent is
        // unpacked before its action and text are checked.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the description, " - ", then the date as dd/MM/yyyy, not in the "03
        // Jul 2027" form shown in the row.
        assertEquals("Barbecue on the terrace for members and their guests. - 03/07/2027", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Reads the text of a view by id within a row; an id not found there gives null and so fails
     * the test with a NullPointerException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
