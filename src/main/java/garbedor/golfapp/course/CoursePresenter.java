/*
 * Holds the hole list and the current hole and marker positions, and turns fragment events into
 * view updates. The flow is: retrieveCourses asks CourseModel for holes; courseRetrieved stores
 * them, displays the current hole and queues flyover video downloads; the arrow and marker
 * handlers then change an index and redraw through updateCourse. The click handlers read
 * mCourseList, which is set only after courses arrive. They rely on the fragment blocking clicks
 * until then. The hole-location handler drives LocationService and converts each distance to
 * yards.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.Constant;
import garbedor.golfapp.LocationService;
import garbedor.golfapp.R;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.VideoPlayerActivity;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.Coords;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.util.List;

public class CoursePresenter
{

    /**
     * Downloads are written to the final path plus this suffix and renamed on completion. A file
     * at the final path therefore marks a finished video.
     */
    private static final String TEMP_SUFFIX = "_temp";
    private CourseFragment mView;
    private CourseModel mModel;
    private List<Course> mCourseList;
    /**
     * 0-based index into mCourseList. The arrow state set by updateCourse is the only thing
     * keeping it in range during navigation.
     */
    private int mCurrentHoleIndex = 0;
    /**
     * Reset to 0 on every hole change, because marker positions belong to a particular hole.
     */
    private int mCurrentCourseMarkerIndex = 0;
    private ThinDownloadManager mFileDlMng = new ThinDownloadManager();
    /**
     * True by default, which shows a loader and tells the model the network is required.
     * setCurrentHoleIndex clears it so cached data may be used instead.
     */
    private boolean mustUseNetwork = true;
    private LocationService mLocationService;

    public CoursePresenter(CourseFragment courseFragment)
    {
        mView = courseFragment;
        mModel = new CourseModel(this);
        mLocationService = new LocationService();
    }

    public void retrieveCourses()
    {
        if(mustUseNetwork)
        {
            LoaderFragment.show(mView);
        }
        mModel.retrieveCourses(mustUseNetwork);
    }

    public void setCurrentHoleIndex(int holeIndex)
    {
        mCurrentHoleIndex = holeIndex;

        // When a hole index is set from outside, presenter uses offline data.
        mustUseNetwork = false;
    }

    public void leftArrowClicked()
    {
        // No bounds check here: at index 0 updateCourse has disabled the left arrow, so this click
        // cannot happen unless the arrows were frozen.
        mCurrentHoleIndex--;
        mCurrentCourseMarkerIndex = 0;
        updateCourse(true);
        // A distance measured to the previous hole would be wrong for the new one, so the panel is
        // closed and location updates stop.
        mView.hideDistanceFromHole();
        mLocationService.stopLocationUpdates();
    }

    public void rightArrowClicked()
    {
        mCurrentHoleIndex++;
        mCurrentCourseMarkerIndex = 0;
        updateCourse(true);
        mView.hideDistanceFromHole();
        mLocationService.stopLocationUpdates();
    }

    public void courseMarkerClicked(int position)
    {
        mCurrentCourseMarkerIndex = position;
        updateCourse(false);
    }

    public void holeLocButtonClicked()
    {
        // Acts as a toggle: if the panel is closed it starts location updates and opens it; if
        // open, it closes it and stops updates.
        if(!mView.isDistanceFromHoleVisible())
        {
            boolean willGetLocation = mLocationService.getLocation(mView.getContext(), new LocationService.LocationUpdateListener()
            {
                @Override
                public void locationUpdated(Location location)
                {
                    // Reads the hole index at callback time; arrow moves stop updates, so this
                    // stays the hole that was shown when tracking began.
                    Coords holeCoords = mCourseList.get(mCurrentHoleIndex).getPosition();
                    Location holeLocation = new Location("gps");
                    holeLocation.setLatitude(holeCoords.getLat());
                    holeLocation.setLongitude(holeCoords.getLng());
                    // distanceTo gives metres; for example, 150 m becomes about 164 yd after
                    // conversion.
                    float distance = location.distanceTo(holeLocation);
                    mView.updateDistanceFromHole(convertMetersInYards(distance));
                }
            });

            // The panel is shown only when getLocation reports that updates will come; otherwise
            // nothing is shown.
            if(willGetLocation)
            {
                mView.showDistanceFromHole();
            }

        }
        else
        {
            mView.hideDistanceFromHole();
            mLocationService.stopLocationUpdates();
        }
    }


    public void flyoverButtonClicked()
    {
        // Builds the same cache path that downloadVideo writes to, so the two must keep using the
        // same file-name rule.
        String path = URLUtil.guessFileName(mCourseList.get(mCurrentHoleIndex).getVideoURL(), null, null);
        path = mView.getContext().getExternalCacheDir().toString() + "/" + path;
        File f = new File(path);
        // Existence means the download finished, because incomplete data sits under the temp name.
        // A missing file means the video is still downloading or failed, and the user gets a
        // notice instead.
        if(f.exists())
        {
            Log.e("aa", "EXIST;");
            Intent videoIntent = new Intent(mView.getContext(), VideoPlayerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.VIDEO_PATH, path);
            videoIntent.putExtras(bundle);
            mView.getContext().startActivity(videoIntent);
        }
        else
        {
            Log.e("aa", "DID NOT EXIST;");
            Toast.makeText(mView.getContext(), R.string.video_downloading, Toast.LENGTH_SHORT).show();
        }



    }

    public void proTipsButtonClicked()
    {
        ProTipDialogFragment frag = new ProTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.TIPS, mCourseList.get(mCurrentHoleIndex).getTips());
        frag.setArguments(bundle);
        // The fragment's context must be an AppCompatActivity for this cast; any other host throws
        // ClassCastException.
        frag.show(((AppCompatActivity) mView.getContext()).getSupportFragmentManager(), "");
    }

    public void courseRetrieved(List<Course> courseList)
    {
        // Handle case where the view is already removed, which can occur if user navigated from the course
        // before this method is called or if back button was pressed
        if(!mView.isDetached() && !mView.isRemoving() && mView.isAdded())
        {
            // Replaces any earlier list. The current hole and marker indexes are kept, so a hole
            // index set from the arguments is honoured on the first display.
            mCourseList = courseList;

            // Display the appropriate course right away
            updateCourse(false);

            // Retrieve the list of flyover videos
            LoaderFragment.dismiss(mView);
            // Runs after the first display so the hole appears without waiting on the download
            // queue.
            downloadAllVideos();
        }

    }

    public void courseRetrieveFailed(String errorMessage)
    {
        // Same check as courseRetrieved: the user may have left before the reply.
        if(!mView.isDetached() && !mView.isRemoving() && mView.isAdded())
        {
            LoaderFragment.dismiss(mView);
            AlertDialogHelper.show(mView, mView.getString(R.string.error), errorMessage);
        }
    }

    private float convertMetersInYards(float distanceInMeters)
    {
        // 1 m = 1.09361 yd; for example, 200 m gives 218.72 yd.
        return (float) (distanceInMeters * 1.09361);
    }


    private void updateCourse(boolean newHole)
    {

        // mCurrentHoleIndex must be inside the list; for example, an argument index of 18 with 18
        // holes throws here.
        Course course = mCourseList.get(mCurrentHoleIndex);

        int par;
        // Par depends on the session user: male values when isMale is true, female values
        // otherwise.
        if(UserSession.getSession().isMale())
        {
            par = course.getPar().getMale();
        }
        else
        {
            par = course.getPar().getFemale();
        }
        // Converts to 1-based for display, so index 0 is shown as hole 1.
        mView.updateHoleInfos(mCurrentHoleIndex + 1, par);
        mView.updateView(course, mCurrentCourseMarkerIndex,newHole);

        // Handle the arrows
        if(mCurrentHoleIndex == 0)
        {
            mView.setLeftArrowEnabled(false);
            // With one hole, both arrows end up disabled; with 18 holes at index 0, only right is
            // enabled.
            mView.setRightArrowEnabled(mCourseList.size() > 1);

        }
        else if(mCurrentHoleIndex == mCourseList.size() - 1)
        {
            // For example, 18 holes at index 17: left enabled, right disabled. A single-hole list
            // never reaches this branch because the first branch matches first.
            mView.setLeftArrowEnabled(true);
            mView.setRightArrowEnabled(false);
        }
        else
        {
            mView.setLeftArrowEnabled(true);
            mView.setRightArrowEnabled(true);
        }
    }

    private void downloadAllVideos()
    {
        for(int i = 0; i < mCourseList.size(); i++)
        {
            downloadVideo(mView.getContext(), mCourseList.get(i).getVideoURL());
        }
    }

    private void downloadVideo(Context ctx, final String url)
    {
        // Holes whose video URL StringUtils.isNull flags are skipped, and the flyover button
        // reports downloading for them.
        if(!StringUtils.isNull(url))
        {
            String filename = URLUtil.guessFileName(url, null, null);
            final String filePath = ctx.getExternalCacheDir().toString() + "/" + filename;
            File file = new File(filePath);
            // A finished file is not fetched again, so repeated course loads queue only the videos
            // still missing.
            if(!file.exists())
            {
                // Writing to the temp name keeps a partial file out of the path
                // flyoverButtonClicked checks.
                Uri destinationUri = Uri.parse(filePath + TEMP_SUFFIX);
                Uri downloadUri = Uri.parse(url);
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .setRetryPolicy(new DefaultRetryPolicy())
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.HIGH)
                        .setDownloadContext(ctx)
                        .setStatusListener(new DownloadStatusListenerV1()
                        {
                            @Override public void onDownloadComplete(DownloadRequest downloadRequest)
                            {
                                Log.e("aa", "VIDEO downloaded");
                                File file = new File(filePath + TEMP_SUFFIX);
                                if(file.exists())
                                {
                                    // The rename turns a complete temp file into the final name
                                    // that the flyover button looks for.
                                    file.renameTo(new File(filePath));
                                    Log.e("aa", "VIDEO renamed");

                                }
                            }

                            @Override public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage)
                            {
                                // Deleting the partial temp file means a later download starts
                                // from nothing.
                                File file = new File(filePath + TEMP_SUFFIX);
                                if(file.exists())
                                {
                                    file.delete();
                                }
                            }

                            @Override public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress)
                            {

                            }
                        });

                // Queues the request on the shared manager, which performs it asynchronously; this
                // method returns before the download finishes.
                mFileDlMng.add(downloadRequest);
            }
        }

    }

}
