/*
 * Rebuilds the local cache by clearing stored data except scores, starting every content request
 * together and prefetching each picture URL found in the answers. A single counter,
 * mRemainingRequests, is raised before each request or picture fetch starts and lowered in both
 * its success and failure callbacks. Each lowering is followed by checkRemainingRequests, which
 * calls the listener whenever the counter is zero. Weather is requested from the content answer,
 * and marker pictures are filtered by comparing course dates saved before the clear with the dates
 * received.
 */
package garbedor.golfapp.api;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.api.beans.ContentResponse;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.CourseMarker;
import garbedor.golfapp.api.beans.CourseResponse;
import garbedor.golfapp.api.beans.Event;
import garbedor.golfapp.api.beans.EventResponse;
import garbedor.golfapp.api.beans.FoodResponse;
import garbedor.golfapp.api.beans.GalleryPicture;
import garbedor.golfapp.api.beans.GalleryResponse;
import garbedor.golfapp.api.beans.Promotion;
import garbedor.golfapp.api.beans.PromotionResponse;
import garbedor.golfapp.api.beans.WeatherResponse;

import android.content.Context;
import android.util.Log;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Refreshes the local cache: reloads every CMS resource and prefetches the pictures they reference.
 * The listener is notified once no request or picture download is pending.
 */
public class CacheInitializer {

    /**
     * Callback given to initCache; cacheComplete runs each time the pending count falls back to
     * zero.
     */
    public interface CacheInitializerListener {
        void cacheComplete();
    }

    /**
     * Filled by the Dagger component at the start of initCache, so no request method may run
     * before that call.
     */
    @Inject
    CMSService service;

    /**
     * Must be non-null by the time any callback fires, because checkRemainingRequests calls it
     * without a check.
     */
    private CacheInitializerListener mCacheListener;
    /**
     * Number of started requests and picture fetches whose callback has not yet run; every
     * increment is paired with exactly one decrement in either callback.
     */
    private int mRemainingRequests = 0;

    /**
     * The stored courses are read before deleteAllButScore runs, since their dates are the only
     * basis for deciding which marker pictures to fetch again.
     */
    public void initCache(final Context ctx, CacheInitializerListener listener) {
        GolfApplication.getDaggerComponent().inject(this);

        mCacheListener = listener;

        List<Course> oldCourses = new ArrayList<>(RealmHelper.loadElementList(Course.class, false));
        List<Date> oldCoursesLastModifiedDateList = new ArrayList<>();
        if(oldCourses != null) {
            for (int i = 0; i < oldCourses.size(); i++) {
                // Copies each millisecond value into a new Date, so the list keeps its own values
                // after the stored data is cleared; a stored course with a null date throws here.
                oldCoursesLastModifiedDateList.add(new Date(oldCourses.get(i).realmGet$lastModifiedDate().getTime()));
            }
        }

        // Runs after the dates are saved and before any request starts, so the answers are not
        // mixed with old stored content.
        RealmHelper.deleteAllButScore();
        // Weather is requested from inside the content callback.
        getContent();
        // Receives the saved dates in stored order; getCourses matches them to the new courses by
        // position.
        getCourses(ctx, oldCoursesLastModifiedDateList);
        getEvents(ctx);
        getFood();
        getPromotions(ctx);
        getGallery(ctx);
    }

    /**
     * Builds the weather query from the club coordinates as "lat,lng", e.g. "51.5,-0.12", and
     * leaves the counter only after the weather request has been counted.
     */
    private void getContent() {
        mRemainingRequests++;
        service.getContent(new CMSService.APIResponse<ContentResponse>() {
            @Override
            public void onSuccess(ContentResponse response) {
                String latLng = response.infos.realmGet$coords().realmGet$lat() + "," + response.infos.realmGet$coords().realmGet$lng();
                // The weather is counted before the content leaves the counter, so completion
                // waits for it.
                getWeather(latLng);
                mRemainingRequests--;
                checkRemainingRequests();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mRemainingRequests--;
                checkRemainingRequests();
            }
        });
    }

    /**
     * A failed course request fetches no marker pictures and only releases its own count.
     */
    private void getCourses(final Context ctx, final List<Date> oldCoursesDates) {
        mRemainingRequests++;
        service.getCourses(new CMSService.APIResponse<CourseResponse>() {
            @Override
            public void onSuccess(CourseResponse response) {
                // Only fetch marker pictures of holes that are new or changed since the last cache
                for(int i=0; i<response.result.size(); i++){
                    Course course = response.result.get(i);
                    // Matches by list position, not by course id: with 2 saved dates and 3
                    // courses, index 2 fails the size check and is fetched; an index whose date
                    // equals the saved one is skipped, because after is strict.
                    if(oldCoursesDates.size() <= i || course.realmGet$lastModifiedDate().after(oldCoursesDates.get(i))){
                        // Reads the raw markerList through the proxy accessor, so this cast relies
                        // on the list holding CourseMarker items.
                        for (CourseMarker marker : (RealmList<CourseMarker>) course.realmGet$markerList()) {
                            downloadPic(ctx, marker.realmGet$imageURL());
                        }
                    }
                }
                // Leaves the counter only after every marker fetch has been counted, so it cannot
                // reach zero in the middle of the loop (a cached picture answers at once).
                mRemainingRequests--;
                checkRemainingRequests();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mRemainingRequests--;
                checkRemainingRequests();
            }
        });
    }

    /**
     * Prefetches each event's category picture before it releases the count for the event request
     * itself.
     */
    private void getEvents(final Context ctx) {
        mRemainingRequests++;
        service.getEvents(new CMSService.APIResponse<EventResponse>() {
            @Override
            public void onSuccess(EventResponse response) {
                for (Event event : response.result) {
                    downloadPic(ctx, event.realmGet$categoryImageURL());
                }
                mRemainingRequests--;
                checkRemainingRequests();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mRemainingRequests--;
                checkRemainingRequests();
            }
        });
    }

    /**
     * Called only from the content success callback, so a failed content request also means no
     * weather request.
     */
    private void getWeather(String latLng) {
        mRemainingRequests++;
        service.getWeather(latLng, new CMSService.APIResponse<WeatherResponse>() {
            @Override
            public void onSuccess(WeatherResponse response) {

                mRemainingRequests--;
                checkRemainingRequests();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mRemainingRequests--;
                checkRemainingRequests();
            }
        });
    }

    /**
     * Holds the count only while the request is in flight; both callbacks release it the same way.
     */
    private void getFood() {
        mRemainingRequests++;
        service.getFood(new CMSService.APIResponse<FoodResponse>() {
            @Override
            public void onSuccess(FoodResponse response) {

                mRemainingRequests--;
                checkRemainingRequests();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mRemainingRequests--;
                checkRemainingRequests();
            }
        });
    }

    private void getPromotions(final Context ctx) {
        mRemainingRequests++;
        service.getPromotions(new CMSService.APIResponse<PromotionResponse>() {
            @Override
            public void onSuccess(PromotionResponse response) {
                // Each promotion can add up to two fetches, one per URL, and a URL rejected by
                // downloadPic adds none.
                for (Promotion promo : response.promotionList) {
                    downloadPic(ctx, promo.realmGet$imageUrl());
                    downloadPic(ctx, promo.realmGet$categoryImageUrl());
                }
                mRemainingRequests--;
                checkRemainingRequests();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mRemainingRequests--;
                checkRemainingRequests();
            }
        });
    }

    /**
     * Prefetches every gallery picture; an empty list releases the count at once.
     */
    private void getGallery(final Context ctx) {
        mRemainingRequests++;
        service.getGallery(new CMSService.APIResponse<GalleryResponse>() {
            @Override
            public void onSuccess(GalleryResponse response) {
                for (GalleryPicture pic : response.pictureList) {
                    downloadPic(ctx, pic.realmGet$imageUrl());
                }
                mRemainingRequests--;
                checkRemainingRequests();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mRemainingRequests--;
                checkRemainingRequests();
            }
        });
    }




    /**
     * Prefetches one picture into Picasso's cache without a target view, counting it as pending
     * until Picasso reports success or error.
     */
    private void downloadPic(Context ctx, final String url) {
        // URLs rejected by StringUtils.isNull are skipped before the counter is raised, so they
        // can never leave a count that is not released.
        if (!StringUtils.isNull(url)) {
            mRemainingRequests++;
            Picasso.with(ctx).load(url).fetch(new Callback() {
                @Override
                public void onSuccess() {
                    Log.e("aa", "pic downloaded");
                    mRemainingRequests--;
                    checkRemainingRequests();
                }

                @Override
                public void onError() {
                    mRemainingRequests--;
                    checkRemainingRequests();
                }
            });
        }
    }

    /**
     * Compares with zero exactly, so the listener can fire more than once if new work is counted
     * after the counter has already dropped to zero.
     */
    private void checkRemainingRequests() {
        if (mRemainingRequests == 0) {
            mCacheListener.cacheComplete();
        }
    }
}
