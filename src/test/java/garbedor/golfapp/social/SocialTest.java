/*
 * Checks that choosing the social item in the navigation drawer after logging in shows a web view
 * whose last loaded URL is pages/social.html under the api_base_url string.
 */
package garbedor.golfapp.social;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;

import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SocialTest extends AppTest {

    @Test
    public void theWebViewLoadsTheClubsSocialPage() {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_social, 0);
        // The wait polls until the web view can be found, so the assertion below does not run
        // against a screen that has not appeared yet.
        TestSupport.waitFor("the social page", () -> main.findViewById(R.id.social_webview) != null);
        WebView page = main.findViewById(R.id.social_webview);
        assertEquals(main.getString(R.string.api_base_url) + "pages/social.html", shadowOf(page).getLastLoadedUrl());
    }
}
