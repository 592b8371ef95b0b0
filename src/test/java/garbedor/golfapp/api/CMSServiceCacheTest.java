package garbedor.golfapp.api;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.CourseResponse;
import garbedor.golfapp.api.beans.Event;
import garbedor.golfapp.api.beans.FoodCategory;
import garbedor.golfapp.api.beans.GalleryPicture;
import garbedor.golfapp.api.beans.Promotion;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.api.beans.UserResponse;
import garbedor.golfapp.api.beans.WeatherResponse;
import garbedor.golfapp.api.beans.WeatherResponseResults;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class CMSServiceCacheTest extends AppTest {

    /**
     * Used as the weather position for the first fetch; the second offline fetch asks for another
     * position and must still get the cached weather.
     */
    private static final String CLUB_POSITION = "51.4012,-0.2537";

    @Test
    public void contentListsAndWeatherComeFromTheCacheOnlyWhileOffline() throws Exception {
        CMSService service = start();
        // Logs every request from here on; null keeps the service's own API behind the proxy.
        List<String> requests = requests(service, null, null);
        setConnected(false);
        // An empty cache is fetched even offline; then the saved answers are served, the weather
        // whatever the position.
        List<Object> fetched = answers(service, CLUB_POSITION);
        // The same six answers come back with no new request, although the weather is asked for a
        // different position.
        assertEquals(fetched, answers(service, "0,0"));
        String all = "getContent, getEvents, getFood, getPromotions, getGallery, getWeather";
        assertEquals("[" + all + "]", requests.toString());

        setConnected(true);
        // Online, all six are requested again, and each answer equals what RealmHelper loads
        // afterwards.
        List<Object> online = answers(service, CLUB_POSITION);
        assertEquals("[" + all + ", " + all + "]", requests.toString());
        assertEquals(online, Arrays.asList(RealmHelper.loadElement(ClubInfo.class), RealmHelper.loadElementList(Event.class),
                RealmHelper.loadElementList(FoodCategory.class), RealmHelper.loadElementList(Promotion.class),
                RealmHelper.loadElementList(GalleryPicture.class), RealmHelper.loadElement(WeatherResponseResults.class)));
    }

    @Test
    public void theUserComesFromTheCacheAlwaysAndCoursesWhenAskedOfflineOrWhenTheFetchFails() throws Exception {
        CMSService service = start();
        List<String> requests = requests(service, null, null);
        // The explicit parameter type lets fetch infer UserResponse; its result field holds the
        // User.
        User user = fetch((CMSService.APIResponse<UserResponse> r) -> service.login(TestSupport.MEMBER_EMAIL, TestSupport.MEMBER_PASSWORD, r)).result;
        // getUserInfos answers with the very same User object, and the log below shows no request
        // for it.
        assertSame(user, fetch(service::getUserInfos).result);

        Consumer<CMSService.APIResponse<CourseResponse>> getCourses = service::getCourses;
        List<Course> courses = fetch(getCourses).result;
        // Passing true also gives the same courses, and the log shows no second getCourses for it.
        assertEquals(courses, fetch((CMSService.APIResponse<CourseResponse> r) -> service.getCourses(r, true)).result);
        setConnected(false);
        assertEquals(courses, fetch(getCourses).result);
        assertEquals("[login, getCourses]", requests.toString());

        setConnected(true);
        List<String> refused = requests(service, api("unknown"), null);
        assertEquals(courses, fetch(getCourses).result);
        assertEquals("[getCourses]", refused.toString());
    }

    @Test
    public void theCacheIsCompleteOnceEveryRequestIsDoneWeatherIncludedAlsoWhenTheyFail() throws Exception {
        CMSService service = start();
        // Held enqueues wait in this list until initCache runs them.
        List<Runnable> held = new ArrayList<>();
        // The content, and so the weather it leads to, answers last.
        requests(service, null, held, "getContent");
        // There is one completion, and the weather was already cached when it came.
        assertEquals("[true]", initCache(held).toString());
        for (String last : new String[] {"getEvents", "getPromotions", "getGallery"}) {
            // It answers last, its pictures already in memory (as at a second login).
            requests(service, api(TestSupport.app().getString(R.string.api_app_key)), held, last);
            // Exactly one completion, not one per finished request.
            assertEquals(last, 1, initCache(held).size());
            // The CMS refuses every request, that one's last.
            requests(service, api("unknown"), held, last);
            assertEquals(last, 1, initCache(held).size());
        }
    }

    /**
     * Runs the CacheInitializer, sends the held request once all others are done and tells, at
     * each completion, whether the weather was cached by then.
     */
    private static List<Boolean> initCache(List<Runnable> held) throws Exception {
        CacheInitializer cache = new CacheInitializer();
        List<Boolean> completions = new ArrayList<>();
        // At each completion the callback records whether a weather entry exists in Realm.
        cache.initCache(TestSupport.app(), () -> completions.add(RealmHelper.loadElement(WeatherResponseResults.class) != null));
        // mRemainingRequests is private, so it is read by reflection to see when only the held
        // request is outstanding.
        Field pending = CacheInitializer.class.getDeclaredField("mRemainingRequests");
        pending.setAccessible(true);
        TestSupport.waitFor("all but the held request", () -> pending.getInt(cache) == 1);
        // Sends the held request; ArrayList.remove throws if nothing was held.
        held.remove(0).run();
        // Waiting for a non-empty list as well as a zero counter lets the completion callback run
        // before the list is returned.
        TestSupport.waitFor("the completion", () -> pending.getInt(cache) == 0 && !completions.isEmpty());
        return completions;
    }

    private static List<Object> answers(CMSService service, String position) {
        // The order matters, because the lists are compared entry by entry with each other and
        // with Realm's. Each accessor unpacks the list or object that the response wraps.
        return Arrays.asList(fetch(service::getContent).infos, fetch(service::getEvents).result, fetch(service::getFood).categoryList,
                fetch(service::getPromotions).promotionList, fetch(service::getGallery).pictureList,
                fetch((CMSService.APIResponse<WeatherResponse> r) -> service.getWeather(position, r)).result);
    }

    /** Starts the CMS stand-in and returns the app's CMSService. */
    public static CMSService start() {
        cms.CmsServer.ensureStarted(TestSupport.app().getString(R.string.api_base_url));
        CacheInitializer holder = new CacheInitializer();
        // Dagger fills the holder's injected service, which is the CMSService this component
        // provides.
        GolfApplication.getDaggerComponent().inject(holder);
        return holder.service;
    }

    /** Sends the request and waits for its answer. */
    @SuppressWarnings("unchecked")
    static <T> T fetch(Consumer<CMSService.APIResponse<T>> request) {
        // A one-slot array, because the anonymous callback cannot assign a local variable.
        Object[] answer = new Object[1];
        request.accept(new CMSService.APIResponse<T>() {
            @Override
            public void onSuccess(T response) {
                answer[0] = response;
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // The failure is stored rather than thrown, so the assertion surfaces in the
                // caller below and not inside the callback.
                answer[0] = new AssertionError(errorCode + " " + errorMessage);
            }
        });
        // A success with a null response leaves the slot empty, so it is not taken as an answer.
        TestSupport.waitFor("the answer", () -> answer[0] != null);
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        return (T) answer[0];
    }

    /** A service like the app's with the given app key; the stand-in refuses any other than the app's. */
    public static CMSServiceAPIDeclaration api(String appKey) {
        Application app = TestSupport.app();
        // Same base URL and club id as the app; only the key differs.
        return RetroFitHelper.buildLifenService(app.getString(R.string.api_base_url), appKey, app.getString(R.string.club_id));
    }

    /**
     * From now on the service sends its requests through `api` (null: the one it has) and logs
     * their names; those named in `holdNames` are sent when the test runs what they add to `held`.
     */
    public static List<String> requests(CMSService service, CMSServiceAPIDeclaration api, List<Runnable> held, String... holdNames) throws Exception {
        // mService is private, so it is swapped by reflection.
        Field field = CMSService.class.getDeclaredField("mService");
        field.setAccessible(true);
        // Captured now: with api null the current object is wrapped, and that object may itself be
        // an earlier proxy, so two logs can both record one call.
        Object target = api != null ? api : field.get(service);
        List<String> requests = new ArrayList<>();
        field.set(service, Proxy.newProxyInstance(CMSServiceAPIDeclaration.class.getClassLoader(), new Class<?>[] {CMSServiceAPIDeclaration.class},
                (proxy, method, args) -> {
                    // Every API call is logged by name, held or not, before it is made.
                    requests.add(method.getName());
                    Call<?> call = (Call<?>) method.invoke(target, args);
                    // Calls that are not held come back as Retrofit made them.
                    if (!Arrays.asList(holdNames).contains(method.getName())) {
                        return call;
                    }
                    // Held calls get a Call proxy in which every method but enqueue goes straight
                    // to the real call.
                    return Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[] {Call.class}, (p, m, a) -> {
                        if (!m.getName().equals("enqueue")) {
                            return m.invoke(call, a);
                        }
                        // Here enqueue is only recorded; running the Runnable enqueues the real
                        // call with the original callback.
                        held.add(() -> ((Call<Object>) call).enqueue((Callback<Object>) a[0]));
                        return null;
                    });
                }));
        return requests;
    }

    /** Sets the device's network state and broadcasts the change, as Android does. */
    static void setConnected(boolean connected) {
        Application app = TestSupport.app();
        // Robolectric's shadow of ConnectivityManager now reports a Wi-Fi network in the given
        // state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Changing the shadow alone notifies no one; the broadcast reaches the app's receivers.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // Runs the queued main-thread work, so the receivers have handled the change before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
