package garbedor.golfapp.api;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.SharedPrefHelper;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.login.LoginTest;
import garbedor.golfapp.scorecard.ScoreCardFragment;
import garbedor.golfapp.scorecard.ScoringSystem;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.widget.AdapterView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OfflineTest extends AppTest {

    @Test
    public void offlineTheSectionsComeFromTheCacheAndBackOnlineTheyAreFetchedAgain() throws Exception {
        MainActivity main = TestSupport.logIn();
        // Logs the requests made from here on; the fetches made at login are not in it.
        List<String> requests = CMSServiceCacheTest.requests(CMSServiceCacheTest.start(), null, null);
        CMSServiceCacheTest.setConnected(false);
        // This relies on the cache filled at login: no request goes out.
        openSections(main);
        assertEquals("[]", requests.toString());

        CMSServiceCacheTest.setConnected(true);
        openSections(main);
        // Online, each section fetches again in the order it is opened; getContent comes last
        // because the club's info is opened last.
        assertEquals("[getEvents, getFood, getPromotions, getGallery, getWeather, getContent]", requests.toString());
    }

    @Test
    public void aRefusedRequestClosesTheLoaderAndShowsTheServersMessage() throws Exception {
        MainActivity main = TestSupport.logIn();
        CMSServiceCacheTest.requests(CMSServiceCacheTest.start(), CMSServiceCacheTest.api("unknown"), null);
        // Courses fall back to the cache, so the holes fetched at the start are forgotten.
        RealmHelper.deleteAll(Course.class);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Each section sends a refused request when opened; the alert text and the absent loader
        // are checked after each one.
        for (int section : new int[] {R.id.menu_events, R.id.menu_promos, R.id.menu_club, R.id.menu_photos, R.id.menu_course}) {
            menu.performIdentifierAction(section, 0);
            // The club section fetches only when its info button is clicked.
            if (section == R.id.menu_club) {
                TestSupport.waitFor("the club section", () -> main.findViewById(R.id.club_infos_button) != null);
                main.findViewById(R.id.club_infos_button).performClick();
            }
            LoginTest.assertAlert("Error: Unknown app");
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
            // No LOADER_DIALOG child remains in the shown fragment after the failure.
            assertNull(shown.getChildFragmentManager().findFragmentByTag("LOADER_DIALOG"));
        }
        // The course guide has no hole to show: its buttons do nothing.
        for (int button : new int[] {R.id.right_arrow, R.id.pro_tips_btn, R.id.flyover_btn, R.id.coursemarker2_btn}) {
            // These clicks must not crash with no hole loaded.
            main.findViewById(button).performClick();
        }
        Bundle game = new Bundle();
        game.putInt(Constant.SCORING_SYSTEM, ScoringSystem.STROKE_PLAY);
        // A stroke play game with one player, the session user.
        game.putParcelableArrayList(Constant.USER_LIST, new ArrayList<>(Collections.singletonList(UserSession.getSession())));
        main.showScoreCardGame(game);
        LoginTest.assertAlert("Error: Unknown app");
        // The score card stays shown after the refusal, and no score is saved.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof ScoreCardFragment);
        assertNull(SharedPrefHelper.loadScore(main));
    }

    /** Opens each section that shows CMS content and waits until it shows it. */
    private static void openSections(MainActivity main) {
        // Pairs of drawer item and list view; a list counts as shown once its adapter has at least
        // one row.
        int[][] sections = {{R.id.menu_events, R.id.event_list}, {R.id.menu_food, R.id.food_category_listView},
                {R.id.menu_promos, R.id.promo_listView}, {R.id.menu_photos, R.id.photos_grid}, {R.id.menu_weather, R.id.weather_day_list}};
        for (int[] section : sections) {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(section[0], 0);
            TestSupport.waitFor("the list of section " + section[0], () -> main.findViewById(section[1]) != null
                    && ((AdapterView<?>) main.findViewById(section[1])).getCount() > 0);
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_club, 0);
        // The club section shows its content only through the info button.
        TestSupport.waitFor("the club section", () -> main.findViewById(R.id.club_infos_button) != null);
        main.findViewById(R.id.club_infos_button).performClick();
        // Waits for the info dialog fragment; dismissAllowingStateLoss then closes it even if the
        // activity state was already saved.
        TestSupport.waitFor("the club's info", () -> main.getSupportFragmentManager().findFragmentByTag("") != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("")).dismissAllowingStateLoss();
    }
}
