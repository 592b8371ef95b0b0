/*
 * Provides the app's server operations as callback methods over a Retrofit interface, caching most
 * fetched data in Realm. For most reads it answers from Realm when offline and otherwise fetches,
 * saves the result, then passes it to the caller. Every request goes through launchCall, which
 * tracks the pending Call so that cancelPendingRequests can cancel it, and which reports each
 * outcome as at most one onSuccess or onFailed call. Connectivity is a flag that init seeds and
 * bus events update. init must run first, because it builds the service and registers this object
 * on the bus.
 */
package garbedor.golfapp.api;

import garbedor.golfapp.ConnectivityChangedEvent;
import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.Utils;
import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.api.beans.ContentResponse;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.CourseResponse;
import garbedor.golfapp.api.beans.Event;
import garbedor.golfapp.api.beans.EventResponse;
import garbedor.golfapp.api.beans.FoodCategory;
import garbedor.golfapp.api.beans.FoodResponse;
import garbedor.golfapp.api.beans.GalleryPicture;
import garbedor.golfapp.api.beans.GalleryResponse;
import garbedor.golfapp.api.beans.Promotion;
import garbedor.golfapp.api.beans.PromotionResponse;
import garbedor.golfapp.api.beans.StringResponse;
import garbedor.golfapp.api.beans.TournamentResponse;
import garbedor.golfapp.api.beans.TournamentTeamList;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.api.beans.UserResponse;
import garbedor.golfapp.api.beans.WeatherResponse;
import garbedor.golfapp.api.beans.WeatherResponseResults;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.realm.RealmList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSService {

    /**
     * Retrofit implementation built by init. Before init it is null, so any request method other
     * than uploadScores throws NullPointerException when it dereferences this field.
     */
    private CMSServiceAPIDeclaration mService;

    /**
     * Chooses between the cache and the network in the getters. init seeds it, and after that only
     * connectivityChanged changes it.
     */
    private boolean mIsConnected;

    /**
     * Injected through the Dagger component during init and null until then.
     */
    @Inject
    public Bus bus;

    /**
     * Receives events only after init has registered this instance on the bus.
     */
    @Subscribe
    public void connectivityChanged(ConnectivityChangedEvent event) {
        this.mIsConnected = event.isConnected;
        Log.e("aa","connectivityChanged: "+mIsConnected);
    }

    /**
     * Calls that have been enqueued and have not yet called back. Both callbacks in launchCall
     * remove their call, so the list holds only calls still in flight.
     */
    private List<Call> mCallList = new ArrayList<Call>();

    /**
     * Enqueues the call asynchronously. The raw Callback means response.body() is handed to the
     * caller as whatever type Retrofit deserialised. A call succeeds only with a 2xx status and a
     * non-null body. For example, a 204 is successful but has a null body, so it takes the else
     * branch: the error body is null, "{}" has no message, and the caller gets onFailed(204,
     * "ERROR").
     */
    private void launchCall(Call call, final APIResponse callback) {
        mCallList.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Removal comes before the cancel check, so cancelled calls also leave the list.
                removeCall(call);
                // A cancelled call reports nothing, neither success nor failure, so the caller's
                // callback never fires for it.
                if (!call.isCanceled()) {
                    if (response.body() != null && response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        try {
                            // The server's JSON "message" is passed on when present. An unparsable,
                            // unreadable or absent error body (a successful status has none) falls
                            // through to the generic "ERROR" text below.
                            JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            if (jObjError.has("message")) {
                                String errorMessage = jObjError.getString("message");
                                callback.onFailed(response.code(), errorMessage);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Reached when the error body had no "message" field or could not be read
                        // or parsed.
                        callback.onFailed(response.code(), "ERROR");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.e("RetroFit", "onFailure:" + t.getMessage());
                removeCall(call);
                // Transport failures use code -1, which no HTTP status can take, and a fixed text.
                // The throwable's message goes only to the log.
                if (!call.isCanceled())    callback.onFailed(-1, "Error on network");
            }
        });
    }

    private void removeCall(Call call) {
        mCallList.remove(call);
    }

    /**
     * Entries are not removed here. Each cancelled call removes itself when its callback in
     * launchCall fires.
     */
    public void cancelPendingRequests() {
        for (Call call : mCallList)
            call.cancel();
    }

    /**
     * Must run before any request, because mService stays null until then. Registering on the bus
     * comes after injection, since bus is only set by inject.
     */
    public void init(Context ctx) {
        Resources res = ctx.getResources();
        // The base URL, app key and club id all come from string resources, so they are fixed per
        // build.
        mService = RetroFitHelper.buildLifenService(res.getString(R.string.api_base_url),res.getString(R.string.api_app_key),res.getString(R.string.club_id));

        GolfApplication.getDaggerComponent().inject(this);
        bus.register(this);

        // Seeds the flag so the cache decision is set before any connectivity event arrives.
        mIsConnected = Utils.isInternetConnected(ctx);
    }

    public void register(String email, String password, String name, String type, final APIResponse<UserResponse> callback) {
        // The returned user is saved to Realm before the caller is told, which lets getUserInfos
        // answer later from the store.
        launchCall(mService.register(email, password, name, type), new APIResponse<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                RealmHelper.save(response.result);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                callback.onFailed(errorCode, errorMessage);
            }
        });
    }

    public void login(String email, String password, final APIResponse<UserResponse> callback) {
        // Same save-then-forward pattern as register, so a successful login leaves the user
        // stored.
        launchCall(mService.login(email, password), new APIResponse<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                RealmHelper.save(response.result);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                callback.onFailed(errorCode, errorMessage);
            }
        });
    }

    public void updateInfos(String email, String password, String passwordConfirm, String userName,String userGender,String userType,String userAge,String userHandicap, final APIResponse<UserResponse> callback) {
        // The server's returned user replaces the stored copy, so later cached reads see the
        // updated details.
        launchCall(mService.updateUserInfos(email, password, passwordConfirm, userName,userGender,userType,userAge,userHandicap), new APIResponse<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                RealmHelper.save(response.result);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                callback.onFailed(errorCode, errorMessage);
            }
        });
    }

    public void getUserInfos(final APIResponse<UserResponse> callback) {
        // Any stored User is returned whatever the connectivity, and the network is used only when
        // none is stored. In that case onSuccess runs synchronously, before this method returns.
        User element = RealmHelper.loadElement(User.class);
        if(element!=null){
            UserResponse response = new UserResponse();
            response.result = element;
            callback.onSuccess(response);
        }
        else {
            launchCall(mService.getCurrentUserInfos(), new APIResponse<UserResponse>() {
                @Override
                public void onSuccess(UserResponse response) {
                    RealmHelper.save(response.result);
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    public void getUserInfosWithNoCache(final APIResponse<UserResponse> callback) {
        // Always asks the server and overwrites the stored user with the answer.
        launchCall(mService.getCurrentUserInfos(), new APIResponse<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                RealmHelper.save(response.result);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                callback.onFailed(errorCode, errorMessage);
            }
        });
    }

    public void getCourses(final APIResponse<CourseResponse> callback) {
        // Defaults onlyCache to false, so online it fetches.
        getCourses(callback,false);
    }

    public void getCourses(final APIResponse<CourseResponse> callback,boolean onlyCache) {
        List<Course> ls = RealmHelper.loadElementList(Course.class);
        // The store is used only when it is non-empty and the device is offline or onlyCache is
        // set. For example, with onlyCache true but no stored courses, the network call is still
        // made, and offline with an empty store the request is still launched and will likely
        // fail.
        if(ls!=null && !ls.isEmpty() && (!isConnected() || onlyCache)){
            CourseResponse response = new CourseResponse();
            response.result = ls;
            callback.onSuccess(response);
        }
        else {
            launchCall(mService.getCourses(), new APIResponse<CourseResponse>() {
                @Override
                public void onSuccess(CourseResponse response) {
                    // A RealmList copy is saved, while the caller receives the response with its
                    // original result list.
                    RealmList<Course> ls = new RealmList<Course>();
                    ls.addAll(response.result);
                    RealmHelper.save(ls);
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    // Unlike the other getters, a failure here falls back to stored courses and
                    // reports success. Only with none stored does the error reach the caller.
                    List<Course> ls = RealmHelper.loadElementList(Course.class);
                    if(ls!=null && !ls.isEmpty()){
                        CourseResponse response = new CourseResponse();
                        response.result = ls;
                        callback.onSuccess(response);
                    }
                    else {
                        callback.onFailed(errorCode, errorMessage);
                    }

                }
            });

        }
    }

    public void getEvents(final APIResponse<EventResponse> callback) {
        List<Event> ls = RealmHelper.loadElementList(Event.class);
        // Stored events are served only while offline. Online, a failure is passed on with no
        // fallback to the store.
        if(ls!=null && !ls.isEmpty()&& !isConnected()){
            EventResponse response = new EventResponse();
            response.result = ls;
            callback.onSuccess(response);
        }
        else {
            launchCall(mService.getEvents(), new APIResponse<EventResponse>() {
                @Override
                public void onSuccess(EventResponse response) {
                    RealmList<Event> ls = new RealmList<Event>();
                    ls.addAll(response.result);
                    RealmHelper.save(ls);
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    public void getWeather(String latLong, final APIResponse<WeatherResponse> callback) {
        WeatherResponseResults infos = RealmHelper.loadElement(WeatherResponseResults.class);
        // A single stored result is served offline, whatever latLong is asked for, so it may
        // belong to other coordinates. Online, latLong goes to the server.
        if(infos!=null && !isConnected()){
            WeatherResponse response = new WeatherResponse();
            response.result = infos;
            callback.onSuccess(response);
        }
        else {
            launchCall(mService.getWeather(latLong), new APIResponse<WeatherResponse>() {
                @Override
                public void onSuccess(WeatherResponse response) {
                    RealmHelper.save(response.result);
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    public void getFood(final APIResponse<FoodResponse> callback) {
        List<FoodCategory> ls = RealmHelper.loadElementList(FoodCategory.class);
        // Same offline-only cache rule as getEvents, with categories kept in categoryList.
        if(ls!=null && !ls.isEmpty()&& !isConnected()){
            FoodResponse response = new FoodResponse();
            response.categoryList = ls;
            callback.onSuccess(response);
        }
        else {
            launchCall(mService.getFood(), new APIResponse<FoodResponse>() {
                @Override
                public void onSuccess(FoodResponse response) {
                    RealmList<FoodCategory> ls = new RealmList<FoodCategory>();
                    ls.addAll(response.categoryList);
                    RealmHelper.save(ls);
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });

        }
    }

    public void getPromotions(final APIResponse<PromotionResponse> callback) {
        List<Promotion> ls = RealmHelper.loadElementList(Promotion.class);
        // Same offline-only cache rule, with the list held in promotionList.
        if(ls!=null && !ls.isEmpty()&& !isConnected()){
            PromotionResponse response = new PromotionResponse();
            response.promotionList = ls;
            callback.onSuccess(response);
        }
        else {
            launchCall(mService.getPromotions(), new APIResponse<PromotionResponse>() {
                @Override
                public void onSuccess(PromotionResponse response) {
                    RealmList<Promotion> ls = new RealmList<Promotion>();
                    ls.addAll(response.promotionList);
                    RealmHelper.save(ls);
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    public void getGallery(final APIResponse<GalleryResponse> callback) {
        List<GalleryPicture> ls = RealmHelper.loadElementList(GalleryPicture.class);
        // Same offline-only cache rule, with the list held in pictureList.
        if(ls!=null && !ls.isEmpty()&& !isConnected()){
            GalleryResponse response = new GalleryResponse();
            response.pictureList = ls;
            callback.onSuccess(response);
        }
        else {
            launchCall(mService.getGallery(), new APIResponse<GalleryResponse>() {
                @Override
                public void onSuccess(GalleryResponse response) {
                    RealmList<GalleryPicture> ls = new RealmList<GalleryPicture>();
                    ls.addAll(response.pictureList);
                    RealmHelper.save(ls);
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });

        }
    }

    public void getContent(final APIResponse<ContentResponse> callback) {
        ClubInfo infos = RealmHelper.loadElement(ClubInfo.class);
        // Like getWeather, a single stored ClubInfo is used only when offline.
        if(infos!=null && !isConnected()){
            ContentResponse response = new ContentResponse();
            response.infos = infos;
            callback.onSuccess(response);
        }
        else {
            launchCall(mService.getContent(), new APIResponse<ContentResponse>() {
                @Override
                public void onSuccess(ContentResponse response) {
                    RealmHelper.save(response.infos);
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    public void contact(String name, String email, String telephone, String message, final APIResponse<StringResponse> callback) {
        // Sends the caller's callback straight to launchCall, so nothing is cached and the
        // server's StringResponse arrives unchanged.
        launchCall(mService.contact(name, email, telephone, message), callback);
    }

    public void resetPassword(String email,  final APIResponse<StringResponse> callback){
        launchCall(mService.resetPassword(email),callback);
    }

    public void getTournament(String pin, final APIResponse<TournamentResponse> callback){
        launchCall(mService.getTournament(pin),callback);
    }

    public void addPlayer(JSONObject bodyJSON, final APIResponse<TournamentTeamList> callback){
        // The JSON is sent verbatim as a UTF-8 body. A null bodyJSON throws NullPointerException
        // before any request is made.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),bodyJSON.toString());
        launchCall(mService.addPlayer("application/json",body),callback);
    }

    public void uploadScores(JSONObject bodyJSON, final APIResponse<TournamentTeamList> callback){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),bodyJSON.toString());
        // Only this method checks for init. If mService is null the callback is never invoked, so
        // the caller gets no result and no error.
        if(mService!=null) {
            launchCall(mService.uploadScores("application/json", body), callback);
        }
    }


    /**
     * For a request that completes, exactly one method is called. A cancelled call gets neither.
     * On cache paths onSuccess runs synchronously inside the request method.
     */
    public interface APIResponse<T> {
        void onSuccess(T response);

        void onFailed(int errorCode, String errorMessage);
    }

    /**
     * Reports only the stored flag and does no live check of the network.
     */
    private boolean isConnected() {
        return this.mIsConnected;
    }
}
