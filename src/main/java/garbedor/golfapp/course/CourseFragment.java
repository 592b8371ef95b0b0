/*
 * Shows one hole of a course: its number and par, a picture for the selected course marker, the
 * marker radio buttons, and the distance-to-hole panel. CourseFragment is the view half of a
 * view–presenter pair: it creates a CoursePresenter in onCreateView, forwards every click and
 * marker change to it, and the presenter calls back into updateHoleInfos, updateView, the arrow
 * setters and the distance methods. mCourse stays null until the presenter's first updateView
 * call, and both input handlers ignore events until then. Passing a hole index in the arguments
 * pins the fragment to that hole and freezes both arrows.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.CourseMarker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class CourseFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{

    private CoursePresenter mPresenter;

    @BindView(R.id.hole_number) TextView mHoleNumberTextView;
    @BindView(R.id.par_count) TextView mParCountTextView;
    @BindView(R.id.left_arrow) ImageButton mLeftArrow;
    @BindView(R.id.right_arrow) ImageButton mRightArrow;
    @BindView(R.id.coursemarker_container) RadioGroup mCourseMarkerGroup;
    @BindView(R.id.coursemarker1_btn) RadioButton mCourseMarker1Btn;
    @BindView(R.id.coursemarker2_btn) RadioButton mCourseMarker2Btn;
    @BindView(R.id.coursemarker3_btn) RadioButton mCourseMarker3Btn;
    @BindView(R.id.coursemarker4_btn) RadioButton mCourseMarker4Btn;

    @BindView(R.id.course_picture) ImageView mCourseImgView;
    @BindView(R.id.pro_tips_btn) Button mProTipsButton;
    @BindView(R.id.flyover_btn) Button mFlyoversButton;
    @BindView(R.id.hole_location_btn) Button mHoleLocButton;
    @BindView(R.id.distance_to_hole_container) DistanceToHoleView mDistanceToHoleView;
    /**
     * While true, the arrow setters pass their state through; once false, every later
     * setLeftArrowEnabled/setRightArrowEnabled call is ignored, so the arrows keep whatever state
     * they had at that moment.
     */
    private boolean mArrowsEnabled = true;


    /**
     * Course currently shown. It is null until the presenter has delivered holes, which is what
     * the click and radio guards test. It is also compared by id to detect a change of hole.
     */
    private Course mCourse;
    private CourseMarker mCourseMarker;

    public CourseFragment()
    {
        // Required empty public constructor
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.course_fragment, container, false);
        ButterKnife.bind(this, v);

        mPresenter = new CoursePresenter(this);

        mLeftArrow.setOnClickListener(this);
        mRightArrow.setOnClickListener(this);
        mProTipsButton.setOnClickListener(this);
        mFlyoversButton.setOnClickListener(this);
        mHoleLocButton.setOnClickListener(this);
        mCourseMarkerGroup.setOnCheckedChangeListener(this);

        // A hole index in the arguments makes the presenter start on that hole and allow cached
        // data instead of requiring the network.
        if(getArguments() != null && getArguments().containsKey(Constant.HOLE_INDEX))
        {
            int holeIndex = getArguments().getInt(Constant.HOLE_INDEX);
            mPresenter.setCurrentHoleIndex(holeIndex);
            // The disables must come before mArrowsEnabled is cleared. In the other order these
            // two calls would be ignored and the arrows would stay enabled, even though nothing
            // can re-enable them later.
            setLeftArrowEnabled(false);
            setRightArrowEnabled(false);
            mArrowsEnabled = false;
        }
        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the presenter already exists and any hole index from the
        // arguments is already set when the fetch starts.
        mPresenter.retrieveCourses();
    }

    /**
     * holeNumber is expected 1-based; the presenter passes index + 1, so index 0 shows as hole 1.
     */
    public void updateHoleInfos(int holeNumber, int parValue)
    {
        mHoleNumberTextView.setText(String.format(getString(R.string.hole_index), String.valueOf(holeNumber)));
        mParCountTextView.setText(String.format(getString(R.string.par_count), String.valueOf(parValue)));

    }

    public void updateView(Course course, int courseMarkerIndex, boolean picFade)
    {
        // Prefetching runs only when the course changes. For example, moving from hole 3 to 4
        // fetches hole 4's pictures once, and later marker taps on hole 4 skip this step.
        if(mCourse == null || mCourse.getId() != course.getId())
        {
            preloadPics(course);
        }

        mCourse = course;
        // courseMarkerIndex must be a valid position in the marker list, or get throws.
        mCourseMarker = mCourse.getMarkerList().get(courseMarkerIndex);
        updateMarkersLabelsAndBackground();
        // Runs after mCourse is set, so when setChecked changes the group, onCheckedChanged is not
        // blocked by its guard. It calls back into the presenter with the same index. On that
        // second pass the button is already checked, so the round trip stops there.
        updateMarkerSelection(courseMarkerIndex);

        // Retrieve image associated with course marker
        if(!StringUtils.isNull(mCourseMarker.getImageURL()))
        {
            // The presenter passes true on arrow moves, so a new hole's picture fades in. It
            // passes false for marker taps and the first display, so those show the picture
            // directly.
            if(picFade)
            {
                Picasso.with(mCourseImgView.getContext()).load(mCourseMarker.getImageURL()).into(mCourseImgView, new Callback()
                {
                    @Override public void onSuccess()
                    {
                        // Fades the new picture in over 100 ms.
                        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                        fadeIn.setInterpolator(new AccelerateInterpolator());
                        fadeIn.setDuration(100);
                        mCourseImgView.startAnimation(fadeIn);
                    }

                    @Override public void onError()
                    {

                    }
                });
            }
            else
            {
                Picasso.with(mCourseImgView.getContext()).load(mCourseMarker.getImageURL()).noFade().into(mCourseImgView);
            }

        }
    }

    public void setLeftArrowEnabled(boolean enabled)
    {
        // Kept separate from the right arrow because at the first or last hole the presenter
        // enables one arrow and disables the other.
        if(mArrowsEnabled)
        {
            mLeftArrow.setEnabled(enabled);
        }

    }

    public void setRightArrowEnabled(boolean enabled)
    {
        if(mArrowsEnabled)
        {
            mRightArrow.setEnabled(enabled);
        }
    }

    @Override public void onClick(View v)
    {
        // Until the holes have come (or when they could not be fetched), the buttons have nothing
        // to act on.
        if(mCourse == null)
        {
            return;
        }
        if(v.equals(mLeftArrow))
        {
            mPresenter.leftArrowClicked();
        }
        else if(v.equals(mRightArrow))
        {
            mPresenter.rightArrowClicked();
        }
        else if(v.equals(mProTipsButton))
        {
            mPresenter.proTipsButtonClicked();
        }
        else if(v.equals(mFlyoversButton))
        {
            mPresenter.flyoverButtonClicked();
        }
        else if(v.equals(mHoleLocButton))
        {
            mPresenter.holeLocButtonClicked();
        }
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Same guard as onClick. Marker changes that happen before any course is shown are not
        // sent to the presenter.
        if(mCourse == null)
        {
            return;
        }
        // Which one was selected??
        if(checkedId == R.id.coursemarker1_btn)
        {
            mPresenter.courseMarkerClicked(0);
        }
        else if(checkedId == R.id.coursemarker2_btn)
        {
            mPresenter.courseMarkerClicked(1);
        }
        else if(checkedId == R.id.coursemarker3_btn)
        {
            mPresenter.courseMarkerClicked(2);
        }
        else if(checkedId == R.id.coursemarker4_btn)
        {
            mPresenter.courseMarkerClicked(3);
        }
    }

    private void preloadPics(Course course)
    {
        Log.e("a", "preloadPics");
        // Starts at 1, so marker 0 is not prefetched. updateView loads the selected marker's
        // picture directly, and arrow moves always select marker 0.
        for(int i = 1; i < course.getMarkerList().size(); i++)
        {
            if(StringUtils.isSet(course.getMarkerList().get(i).getImageURL()))
            {
                Picasso.with(mCourseImgView.getContext()).load(course.getMarkerList().get(i).getImageURL()).fetch();
            }
        }
    }

    private void updateMarkersLabelsAndBackground()
    {

        // Requires at least three markers; a shorter marker list makes get throw here.
        mCourseMarker1Btn.setText(mCourse.getMarkerList().get(0).getLabel());
        mCourseMarker2Btn.setText(mCourse.getMarkerList().get(1).getLabel());
        mCourseMarker3Btn.setText(mCourse.getMarkerList().get(2).getLabel());


        mCourseMarker1Btn.setBackgroundResource(getBackgroundRes(mCourse.getMarkerList().get(0).getColorName()));
        mCourseMarker2Btn.setBackgroundResource(getBackgroundRes(mCourse.getMarkerList().get(1).getColorName()));
        mCourseMarker3Btn.setBackgroundResource(getBackgroundRes(mCourse.getMarkerList().get(2).getColorName()));

        // The fourth button exists only for courses with more than three markers. Markers past the
        // fourth have no button.
        if(mCourse.getMarkerList().size() > 3)
        {
            mCourseMarker4Btn.setVisibility(View.VISIBLE);
            mCourseMarker4Btn.setText(mCourse.getMarkerList().get(3).getLabel());
            mCourseMarker4Btn.setBackgroundResource(getBackgroundRes(mCourse.getMarkerList().get(3).getColorName()));

        }
        else
        {
            mCourseMarker4Btn.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a marker colour string to a radio-button background selector by exact match. Any string
     * that matches none of the four keeps the white selector. colorName must not be null, because
     * equals is called on it.
     */
    private int getBackgroundRes(String colorName)
    {
        int bgId = R.drawable.roundstroke_white_background_selector;

        if(colorName.equals("0000FF"))
        {
            bgId = R.drawable.roundstroke_blue_background_selector;
        }
        else if(colorName.equals("FFFFFF"))
        {
            bgId = R.drawable.roundstroke_white_background_selector;
        }
        else if(colorName.equals("FFFF00"))
        {
            bgId = R.drawable.roundstroke_yellow_background_selector;
        }
        else if(colorName.equals("FF0000"))
        {
            bgId = R.drawable.roundstroke_red_background_selector;
        }

        return bgId;
    }

    /**
     * Indexes outside 0–3 match no case and leave the radio selection unchanged.
     */
    private void updateMarkerSelection(int selection)
    {
        switch(selection)
        {
            case 0:
                mCourseMarker1Btn.setChecked(true);
                break;
            case 1:
                mCourseMarker2Btn.setChecked(true);
                break;
            case 2:
                mCourseMarker3Btn.setChecked(true);
                break;
            case 3:
                mCourseMarker4Btn.setChecked(true);
                break;
        }
    }

    public boolean isDistanceFromHoleVisible()
    {
        return mDistanceToHoleView.getVisibility() == View.VISIBLE;
    }

    public void showDistanceFromHole()
    {
        // Calling show only when the view reports it is not visible avoids re-showing a panel that
        // is already open when location updates continue.
        if(!mDistanceToHoleView.isVisible())
        {
            mDistanceToHoleView.show();
        }
    }

    public void updateDistanceFromHole(float distance)
    {
        mDistanceToHoleView.updateDistance(distance);
    }

    public void hideDistanceFromHole()
    {
        mDistanceToHoleView.hide();
    }
}
