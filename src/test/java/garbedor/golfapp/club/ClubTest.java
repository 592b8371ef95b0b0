/*
 * Clicks the club info button right after login and checks the HTML that ClubInfosWebviewFragment
 * hands to its WebView.
 */
package garbedor.golfapp.club;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;

import android.webkit.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ClubTest extends AppTest {

    @Test
    public void theInfoButtonShowsTheClubsInfoText() {
        MainActivity main = TestSupport.logIn();
        // The button is on screen straight after login, with no drawer step.
        main.findViewById(R.id.club_infos_button).performClick();
        // Waits for the fragment's view as well, because the WebView is looked up inside it.
        TestSupport.waitFor("the club infos", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ClubInfosWebviewFragment && f.getView() != null));
        WebView page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClubInfosWebviewFragment).findFirst().get()
                .getView().findViewById(R.id.club_infos_webview);
        // Compares the data string given to loadDataWithBaseURL, as recorded by the shadow.
        assertEquals("<h2>Standin Golf Club</h2><p>An 18-hole parkland course founded in 1923, par 72, 6,512 yards"
                + " from the white tees.</p><p>Visitors are welcome every day; handicap certificates are required at weekends.</p>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
