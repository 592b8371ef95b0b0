/*
 * Opens the tee booking section from the drawer of a logged-in MainActivity and checks that its
 * WebView last loaded the booking page under the app's base URL.
 */
package garbedor.golfapp.booking;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;

import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TeeBookingTest extends AppTest {

    @Test
    public void theWebViewLoadsTheBookingPage() {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_booking, 0);
        TestSupport.waitFor("the booking page", () -> main.findViewById(R.id.webview) != null);
        WebView page = main.findViewById(R.id.webview);
        // The WebView shadow records the URL last passed to loadUrl.
        assertEquals(main.getString(R.string.api_base_url) + "pages/teebooking.html", shadowOf(page).getLastLoadedUrl());
    }
}
