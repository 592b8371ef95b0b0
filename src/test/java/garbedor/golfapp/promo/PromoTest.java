/*
 * Tests promotions. The grid lists four promotions by category and loads their pictures, and a
 * recycled cell loses its picture when the new promotion has none. Tapping a cell opens a detail
 * screen whose texts, rounded picture and call, mail and share buttons are checked. A second test
 * checks that call and mail hide when a promotion lacks them. A third opens main screens from push
 * payloads and expects a detail only when sub_section matches a category exactly, case included.
 * Picasso logging is enabled so the transformation applied to the detail picture can be read from
 * the log.
 */
package garbedor.golfapp.promo;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.PushTest;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.beans.Promotion;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromoTest extends AppTest {

    @Test
    public void theGridOpensAPromotionWhoseButtonsCallMailAndShare() {
        MainActivity main = TestSupport.logIn();
        // With logging on, Picasso writes its requests under the log tag "Picasso", which the
        // rounded-picture check below searches.
        Picasso.with(main).setLoggingEnabled(true);
        GridView grid = showPromotions(main);
        // Categories can repeat: the first two promotions share "Pro Shop".
        assertEquals("[Pro Shop, Pro Shop, Academy, Clubhouse]", categories(grid));
        // Waits on the picture of grid child 0, the cell that is recycled next.
        TestSupport.waitFor("a category's picture", () -> ((ImageView) grid.getChildAt(0).findViewById(R.id.promo_pic)).getDrawable() != null);
        // That row, recycled for a promotion without a picture, drops the one it had.
        new PromoFragment.PromoListAdapter(Collections.singletonList(new Promotion()), main.getResources()).getView(0, grid.getChildAt(0), grid);
        // The cell built for the empty Promotion is the same view as grid child 0, so its picture
        // must now be null.
        assertNull(((ImageView) grid.getChildAt(0).findViewById(R.id.promo_pic)).getDrawable());

        // Position 0 is the first Pro Shop promotion, the one with the gloves offer.
        grid.performItemClick(null, 0, 0);
        PromoDetailActivity detail = TestSupport.next(main, PromoDetailActivity.class);
        assertEquals("Pro Shop", text(detail, R.id.promo_title));
        assertEquals("20% off gloves", text(detail, R.id.promo_subtitle));
        assertEquals("All golf gloves are 20% off until the end of the month.", text(detail, R.id.promo_description));
        TestSupport.waitFor("the picture", () -> ((ImageView) detail.findViewById(R.id.promo_pic)).getDrawable() != null);
        // The expected log gives the diameter as twice the radius; a radius of 8 px, for example,
        // would read "diameter=16".
        int radius = detail.getResources().getDimensionPixelOffset(R.dimen.promo_detail_corner_radius);
        // Matching the file name and the transformation in one log message checks both which
        // picture was loaded and how it was rounded.
        assertTrue(ShadowLog.getLogsForTag("Picasso").stream().anyMatch(log -> log.msg.contains("promo_shop.png RoundedTransformation(radius="
                + radius + ", margin=0, diameter=" + 2 * radius + ", cornerType=ALL)")));

        detail.findViewById(R.id.call_icon).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number arrives as a tel: URI with its spaces kept.
        assertEquals("tel:+44 1234 567891", dial.getDataString());
        detail.findViewById(R.id.email_icon).performClick();
        // Mail and share start a wrapper intent whose EXTRA_INTENT holds the real one, so that one
        // is unpacked first.
        Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // For a mailto URI the scheme-specific part is the address itself.
        assertEquals("shop@standin-golf.example", mail.getData().getSchemeSpecificPart());
        assertEquals("20% off gloves", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        detail.findViewById(R.id.share_icon).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("All golf gloves are 20% off until the end of the month.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void callAndEmailShowOnlyWhenThePromotionHasThem() {
        MainActivity main = TestSupport.logIn();
        GridView grid = showPromotions(main);
        // Position 1, the second Pro Shop promotion, has an e-mail but no phone; position 2 has a
        // phone but no e-mail.
        grid.performItemClick(null, 1, 0);
        PromoDetailActivity fitting = TestSupport.next(main, PromoDetailActivity.class);
        assertEquals(View.GONE, fitting.findViewById(R.id.call_icon).getVisibility());
        assertEquals(View.VISIBLE, fitting.findViewById(R.id.email_icon).getVisibility());
        grid.performItemClick(null, 2, 0);
        PromoDetailActivity lessons = TestSupport.next(main, PromoDetailActivity.class);
        assertEquals(View.VISIBLE, lessons.findViewById(R.id.call_icon).getVisibility());
        assertEquals(View.GONE, lessons.findViewById(R.id.email_icon).getVisibility());
    }

    @Test
    public void aPushSubSectionOpensTheFirstPromotionOfExactlyThatCategory() throws Exception {
        TestSupport.logIn();
        // The JSON payload's section selects promotions and its sub_section names the category to
        // open.
        MainActivity shop = PushTest.open("{\"section\": \"promotion\", \"sub_section\": \"Pro Shop\"}");
        assertEquals("20% off gloves", text(TestSupport.next(shop, PromoDetailActivity.class), R.id.promo_subtitle));

        // "pro shop" differs from "Pro Shop" only in case, so the grid still loads its four items
        // but no detail may start.
        MainActivity none = PushTest.open("{\"section\": \"promotion\", \"sub_section\": \"pro shop\"}");
        TestSupport.waitFor("the promotions", () -> ((GridView) none.findViewById(R.id.promo_listView)).getCount() == 4);
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    /**
     * Opens promotions through the drawer and returns the grid once it holds all four items.
     */
    private static GridView showPromotions(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_promos, 0);
        TestSupport.waitFor("the promotions", () -> main.findViewById(R.id.promo_listView) != null
                && ((GridView) main.findViewById(R.id.promo_listView)).getCount() == 4);
        return main.findViewById(R.id.promo_listView);
    }

    /**
     * Builds each cell from the adapter with no view to recycle, so cells off screen are read too.
     */
    private static String categories(GridView grid) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            TextView category = grid.getAdapter().getView(i, null, grid).findViewById(R.id.promo_category);
            texts.append(i > 0 ? ", " : "").append(category.getText());
        }
        return "[" + texts + "]";
    }

    private static String text(PromoDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
