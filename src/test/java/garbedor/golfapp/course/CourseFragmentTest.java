/*
 * Drives the course guide of a logged-in MainActivity: the hole details and marker buttons, the
 * flyover download and video, the pro tips dialog, and the live distance to the hole from shadowed
 * GPS fixes. It also checks a Course parcel round trip and the background each marker colour gets.
 * Robolectric shadows provide the looper, location manager, dialogs and toasts. click and report
 * idle the main looper so posted work is done before each check, while await runs it one task at a
 * time or not at all.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.VideoPlayerActivity;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.CourseMarker;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.realm.RealmList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseFragmentTest extends AppTest {

    /** Logs in and opens the course section from the drawer. */
    private static MainActivity openCourse() {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_course, 0);
        return main;
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Empty when the view is absent, so waits can poll before the layout exists.
        return view == null ? "" : view.getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the condition, turning the main looper one task at a time or not at all, so that
     * nothing runs past the point where it holds.
     */
    private static void await(Callable<Boolean> condition, boolean runTasks) throws Exception {
        // A ten-second limit; past it the loop fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (runTasks) {
                // One task per turn, so the loop stops as soon as the condition holds and later
                // tasks stay queued.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // The short sleep gives background work, such as the download, time to progress.
            Thread.sleep(5);
        }
    }

    private static int background(Activity activity, int id) {
        // The drawable resource that the view's background was created from, as the shadow
        // recorded it.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void guideShowsHolesMarkersTipsAndFlyover() throws Exception {
        // The hole number is then waited for one task at a time, so the end of the flyover
        // download is not yet handled when the hole shows.
        final MainActivity main = openCourse();
        // The list arrives; the flyover download has started but its end has not been handled yet.
        await(() -> !text(main, R.id.hole_number).isEmpty(), true);
        assertEquals("Hole 1", text(main, R.id.hole_number));
        final File video = new File(main.getExternalCacheDir(), "flyover.mp4");
        // Runs no tasks: the temporary file shows the download is under way while its end stays
        // queued.
        await(new File(video.getPath() + "_temp")::exists, false);
        main.findViewById(R.id.flyover_btn).performClick();
        // Before the final file exists, the button only shows a toast saying the video is
        // downloading.
        assertEquals(main.getString(R.string.video_downloading), ShadowToast.getTextOfLatestToast());
        assertFalse(video.exists());
        TestSupport.waitFor("the flyover download", video::exists);
        main.findViewById(R.id.flyover_btn).performClick();
        // With the file present, the button opens VideoPlayerActivity with the file's path.
        assertEquals(video.getPath(), TestSupport.next(main, VideoPlayerActivity.class).getIntent().getStringExtra(Constant.VIDEO_PATH));

        assertEquals("Par 4", text(main, R.id.par_count));
        // Marker 2 of hole 1 shows its distance and a yellow background.
        assertEquals("348 yds", text(main, R.id.coursemarker2_btn));
        assertEquals(R.drawable.roundstroke_yellow_background_selector, background(main, R.id.coursemarker2_btn));
        // Hole 1 has three markers, so the fourth button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.coursemarker4_btn).getVisibility());
        click(main, R.id.coursemarker2_btn);
        final ImageView shown = main.findViewById(R.id.course_picture);
        final ImageView hole2 = new ImageView(main);
        // Loads the same picture into a spare view; Picasso's memory cache hands back the same
        // Bitmap, so matching instances show that hole 2's picture is on screen.
        Picasso.with(main).load(main.getString(R.string.api_base_url) + "hole_2.png").into(hole2);
        TestSupport.waitFor("the marker's picture", () -> hole2.getDrawable() != null
                && ((BitmapDrawable) hole2.getDrawable()).getBitmap() == ((BitmapDrawable) shown.getDrawable()).getBitmap());

        // There is no hole before hole 1.
        assertFalse(main.findViewById(R.id.left_arrow).isEnabled());
        click(main, R.id.right_arrow);
        assertEquals("Par 4", text(main, R.id.par_count)); // 5 for women
        click(main, R.id.right_arrow);
        // Hole 3 has a fourth marker, so its button is shown.
        assertEquals("109 yds", text(main, R.id.coursemarker4_btn));
        assertEquals(View.VISIBLE, main.findViewById(R.id.coursemarker4_btn).getVisibility());
        // Fifteen clicks take the guide from hole 3 to hole 18, and each one is allowed.
        for (int hole = 4; hole <= 18; hole++) {
            assertTrue(main.findViewById(R.id.right_arrow).isEnabled());
            click(main, R.id.right_arrow);
        }
        assertEquals("Hole 18", text(main, R.id.hole_number));
        // There is no hole after 18, but going back still works.
        assertFalse(main.findViewById(R.id.right_arrow).isEnabled());
        assertTrue(main.findViewById(R.id.left_arrow).isEnabled());
        click(main, R.id.pro_tips_btn);
        // The text is trimmed before comparing, so surrounding whitespace does not matter.
        assertEquals("The green slopes from back to front; stay below the hole.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.protips)).getText().toString().trim());
    }

    @Test
    public void distanceToHole() {
        final MainActivity main = openCourse();
        TestSupport.waitFor("hole 1", () -> !text(main, R.id.hole_number).isEmpty());
        View distance = main.findViewById(R.id.distance_to_hole_container);
        // Without the permission, the click asks for fine location and shows no distance.
        click(main, R.id.hole_location_btn);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the permission request off the queue, so the next started activity read below is
        // the settings screen.
        shadowOf(main).getNextStartedActivity(); // the permission request
        assertEquals(View.GONE, distance.getVisibility());

        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(LocationManager.class));
        // With GPS off, the click offers a dialog whose positive button opens the location
        // settings.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(main, R.id.hole_location_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(View.GONE, distance.getVisibility());

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = at(51.4057, -0.2447);
        // A last known fix 0.0045° of latitude north of hole 1, roughly 500 m or about 547 yards.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(main, R.id.hole_location_btn);
        assertEquals(View.VISIBLE, distance.getVisibility());
        assertYards(main, here);
        // A new fix updates the distance shown.
        here = report(gps, 51.4012, -0.2400);
        assertYards(main, here);

        // A second click turns tracking off: the next fix is ignored, so the previous fix's
        // distance stays, and the container is hidden.
        click(main, R.id.hole_location_btn);
        report(gps, 51.4100, -0.2447);
        assertYards(main, here);
        assertEquals(View.GONE, distance.getVisibility());

        click(main, R.id.hole_location_btn);
        assertEquals(View.VISIBLE, distance.getVisibility());
        // Changing hole hides the distance again.
        click(main, R.id.right_arrow);
        assertEquals(View.GONE, distance.getVisibility());
    }

    private static Location at(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamped with the current wall-clock time and elapsed-realtime time, both of which
        // Location carries.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** The device reports a fix, a few seconds after the previous one. */
    private static Location report(ShadowLocationManager gps, double lat, double lng) {
        // Moves the looper clock 5 s forward first, so each fix is later than the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location location = at(lat, lng);
        gps.simulateLocation(location);
        // Lets the location listener run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        return location;
    }

    /** The distance shown is the one from the given fix to hole 1, in yards. */
    private static void assertYards(Activity activity, Location here) {
        String shown = text(activity, R.id.distance_textview);
        // Measured to hole 1's position; there are 1.09361 yards in a metre.
        float metres = here.distanceTo(at(51.4012, -0.2447));
        // The number before the first space is compared within 0.01 yards.
        assertEquals(metres * 1.09361, Float.parseFloat(shown.substring(0, shown.indexOf(' '))), 0.01);
    }

    @Test
    public void aCourseWithoutMarkersComesBackFromAParcelWithNone() {
        Parcel parcel = Parcel.obtain();
        // A Course whose marker list was never set.
        new Course().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // After the round trip, the marker list is empty rather than null.
        assertTrue(Course.CREATOR.createFromParcel(parcel).getMarkerList().isEmpty());
    }

    @Test
    public void markerColoursGiveTheirBackgrounds() {
        final MainActivity main = openCourse();
        TestSupport.waitFor("hole 1", () -> !text(main, R.id.hole_number).isEmpty());
        // Hole 1 had white, yellow, red: an unknown colour turns back to white.
        Course course = new Course();
        course.realmSet$markerList(new RealmList<CourseMarker>());
        // The four markers fill buttons 1 to 4 in order.
        for (String colour : new String[] {"0000FF", "00FF00", "FFFFFF", "FF0000"}) {
            CourseMarker marker = new CourseMarker();
            marker.realmSet$colorName(colour);
            course.getMarkerList().add(marker);
        }
        ((CourseFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_main)).updateView(course, 0, false);
        // The second and third markers both end up white, one of them through the fallback.
        int white = R.drawable.roundstroke_white_background_selector;
        assertEquals(R.drawable.roundstroke_blue_background_selector, background(main, R.id.coursemarker1_btn));
        assertEquals(white, background(main, R.id.coursemarker2_btn));
        assertEquals(white, background(main, R.id.coursemarker3_btn));
        assertEquals(R.drawable.roundstroke_red_background_selector, background(main, R.id.coursemarker4_btn));
    }
}
