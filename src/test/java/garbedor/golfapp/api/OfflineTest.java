package garbedor.golfapp.api;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.login.LoginTest;

import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.widget.AdapterView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OfflineTest extends AppTest {

    @Test
    public void offlineTheSectionsComeFromTheCacheAndBackOnlineTheyAreFetchedAgain() throws Exception {
        MainActivity main = TestSupport.logIn();
        List<String> requests = CMSServiceCacheTest.requests(CMSServiceCacheTest.start(), null, null);
        CMSServiceCacheTest.setConnected(false);
        openSections(main);
        assertEquals("[]", requests.toString());

        CMSServiceCacheTest.setConnected(true);
        openSections(main);
        assertEquals("[getEvents, getFood, getPromotions, getGallery, getWeather, getContent]", requests.toString());
    }

    @Test
    public void aRefusedRequestClosesTheLoaderAndShowsTheServersMessage() throws Exception {
        MainActivity main = TestSupport.logIn();
        CMSServiceCacheTest.requests(CMSServiceCacheTest.start(), CMSServiceCacheTest.api("unknown"), null);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int section : new int[] {R.id.menu_events, R.id.menu_promos, R.id.menu_club}) {
            menu.performIdentifierAction(section, 0);
            if (section == R.id.menu_club) {
                TestSupport.waitFor("the club section", () -> main.findViewById(R.id.club_infos_button) != null);
                main.findViewById(R.id.club_infos_button).performClick();
            }
            LoginTest.assertAlert("Error: Unknown app");
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
            assertNull(shown.getChildFragmentManager().findFragmentByTag("LOADER_DIALOG"));
        }
    }

    /** Opens each section that shows CMS content and waits until it shows it. */
    private static void openSections(MainActivity main) {
        int[][] sections = {{R.id.menu_events, R.id.event_list}, {R.id.menu_food, R.id.food_category_listView},
                {R.id.menu_promos, R.id.promo_listView}, {R.id.menu_photos, R.id.photos_grid}, {R.id.menu_weather, R.id.weather_day_list}};
        for (int[] section : sections) {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(section[0], 0);
            TestSupport.waitFor("the list of section " + section[0], () -> main.findViewById(section[1]) != null
                    && ((AdapterView<?>) main.findViewById(section[1])).getCount() > 0);
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_club, 0);
        TestSupport.waitFor("the club section", () -> main.findViewById(R.id.club_infos_button) != null);
        main.findViewById(R.id.club_infos_button).performClick();
        TestSupport.waitFor("the club's info", () -> main.getSupportFragmentManager().findFragmentByTag("") != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("")).dismissAllowingStateLoss();
    }
}
