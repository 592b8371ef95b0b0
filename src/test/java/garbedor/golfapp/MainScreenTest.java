/*
 * Logs in as the default member, then opens every drawer item in menu order. For each one it
 * checks that the matching fragment class lands in content_main and that the action bar shows the
 * item's title plus the visible toolbar actions. The sections array mirrors the drawer's order, so
 * index i of one must be item i of the other.
 */
package garbedor.golfapp;

import garbedor.golfapp.booking.TeeBookingFragment;
import garbedor.golfapp.club.ClubFragment;
import garbedor.golfapp.contact.ContactFragment;
import garbedor.golfapp.course.CourseFragment;
import garbedor.golfapp.event.EventFragment;
import garbedor.golfapp.food.FoodFragment;
import garbedor.golfapp.myaccount.MyAccountFragment;
import garbedor.golfapp.photos.PhotosFragment;
import garbedor.golfapp.promo.PromoFragment;
import garbedor.golfapp.scorecard.ScoreCardFragment;
import garbedor.golfapp.social.SocialFragment;
import garbedor.golfapp.weather.WeatherFragment;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainScreenTest extends AppTest {

    @Test
    public void eachDrawerItemShowsItsSectionTitleAndActionItem() {
        MainActivity main = TestSupport.logIn();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        Class<?>[] sections = {ClubFragment.class, CourseFragment.class, TeeBookingFragment.class, ScoreCardFragment.class,
                PhotosFragment.class, EventFragment.class, PromoFragment.class, FoodFragment.class, SocialFragment.class,
                WeatherFragment.class, ContactFragment.class, MyAccountFragment.class};
        // Fails when a drawer item is added or removed without updating sections.
        assertEquals(sections.length, drawer.size());
        for (int i = 0; i < sections.length; i++) {
            MenuItem item = drawer.getItem(i);
            drawer.performIdentifierAction(item.getItemId(), 0);
            Class<?> section = sections[i];
            // Turns the main looper until content_main holds an instance of the expected class,
            // failing after ten seconds.
            TestSupport.waitFor(section.getSimpleName(), () -> section.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_main)));
            String visible = "";
            Menu actions = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
            for (int a = 0; a < actions.size(); a++) {
                visible += actions.getItem(a).isVisible() ? actions.getItem(a).getTitle() : "";
            }
            // Only ScoreCardFragment at index 3 expects a visible action, titled
            // lbl_see_saved_scorecard. For every other item both sides end in a bare space: "Club
            // " against "Club" + " " + "".
            assertEquals(item.getTitle() + " " + (i == 3 ? main.getString(R.string.lbl_see_saved_scorecard) : ""),
                    main.getSupportActionBar().getTitle() + " " + visible);
        }
    }
}
