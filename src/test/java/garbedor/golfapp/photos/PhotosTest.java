/*
 * Checks the photo gallery. After login and the photos drawer item, it waits for the grid to hold
 * five items and for every visible cell to have a drawable, then taps the third. The full-screen
 * activity must receive the whole picture list in its intent and open its pager on the tapped
 * position. Its pictures must load there and again after moving to the last page.
 */
package garbedor.golfapp.photos;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.beans.GalleryPicture;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class PhotosTest extends AppTest {

    @Test
    public void theGridShowsTheGalleryAndATapOpensItFullScreen() {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_photos, 0);
        TestSupport.waitFor("the gallery", () -> main.findViewById(R.id.photos_grid) != null
                && ((GridView) main.findViewById(R.id.photos_grid)).getCount() == 5);
        GridView grid = main.findViewById(R.id.photos_grid);
        TestSupport.waitFor("the pictures of the grid", () -> allShown(grid));

        grid.performItemClick(null, 2, 0);
        PhotoFullScreen full = TestSupport.next(main, PhotoFullScreen.class);
        // The list is read back from the intent, so the check covers what was passed to the
        // activity.
        List<GalleryPicture> pictures = full.getIntent().getParcelableArrayListExtra(Constant.PIC_LIST);
        assertEquals("[gallery_1.png, gallery_2.png, gallery_3.png, gallery_4.png, club.png]", pictures.stream()
                .map(p -> p.realmGet$imageUrl().substring(p.realmGet$imageUrl().lastIndexOf('/') + 1)).collect(Collectors.toList()).toString());
        ViewPager pager = full.findViewById(R.id.photo_pager);
        // Tapping position 2 must open the pager on that same index.
        assertEquals(2, pager.getCurrentItem());
        TestSupport.waitFor("the picture", () -> allShown(pager));
        pager.setCurrentItem(4);
        assertEquals(4, pager.getCurrentItem());
        TestSupport.waitFor("the last picture", () -> allShown(pager));
    }

    /**
     * True only when there is at least one child and each child is an ImageView with a drawable;
     * an empty group gives false, so a wait cannot pass before anything is laid out, and a child
     * of another type throws on the cast.
     */
    private static boolean allShown(ViewGroup pictures) {
        for (int i = 0; i < pictures.getChildCount(); i++) {
            if (((ImageView) pictures.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        return pictures.getChildCount() > 0;
    }
}
