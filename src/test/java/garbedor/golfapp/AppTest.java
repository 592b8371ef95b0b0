package garbedor.golfapp;

import garbedor.golfapp.api.UserSession;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the app's tests. Robolectric creates GolfApplication anew for each test but keeps static
 * fields between tests, so what the app keeps statically is forgotten after each one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void forgetStaticState() throws Exception {
        // Picasso keeps its instance in the static field singleton. Clearing it makes the next
        // test build a new one for its own application.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // Each test starts again with no session user.
        UserSession.setSessionUser(null);
    }
}
