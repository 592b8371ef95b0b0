/*
 * Connects CourseFragment's annotated fields to the inflated layout and releases them again.
 * ButterKnife.bind in onCreateView constructs this class with the fragment and its root view. The
 * constructor fills every field by resource id, and unbind clears the same fields. The fields it
 * writes are package-private in CourseFragment so that this class, in the same package, can assign
 * them.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed. The quoted field name is what a failure reports if an id is
   * missing from the layout or the view has another class, so the layout and the annotations must
   * agree.
   */
  @UiThread
  public CourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHoleNumberTextView = Utils.findRequiredViewAsType(source, R.id.hole_number, "field 'mHoleNumberTextView'", TextView.class);
    target.mParCountTextView = Utils.findRequiredViewAsType(source, R.id.par_count, "field 'mParCountTextView'", TextView.class);
    target.mLeftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'mLeftArrow'", ImageButton.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'mRightArrow'", ImageButton.class);
    target.mCourseMarkerGroup = Utils.findRequiredViewAsType(source, R.id.coursemarker_container, "field 'mCourseMarkerGroup'", RadioGroup.class);
    target.mCourseMarker1Btn = Utils.findRequiredViewAsType(source, R.id.coursemarker1_btn, "field 'mCourseMarker1Btn'", RadioButton.class);
    target.mCourseMarker2Btn = Utils.findRequiredViewAsType(source, R.id.coursemarker2_btn, "field 'mCourseMarker2Btn'", RadioButton.class);
    target.mCourseMarker3Btn = Utils.findRequiredViewAsType(source, R.id.coursemarker3_btn, "field 'mCourseMarker3Btn'", RadioButton.class);
    target.mCourseMarker4Btn = Utils.findRequiredViewAsType(source, R.id.coursemarker4_btn, "field 'mCourseMarker4Btn'", RadioButton.class);
    target.mCourseImgView = Utils.findRequiredViewAsType(source, R.id.course_picture, "field 'mCourseImgView'", ImageView.class);
    target.mProTipsButton = Utils.findRequiredViewAsType(source, R.id.pro_tips_btn, "field 'mProTipsButton'", Button.class);
    target.mFlyoversButton = Utils.findRequiredViewAsType(source, R.id.flyover_btn, "field 'mFlyoversButton'", Button.class);
    target.mHoleLocButton = Utils.findRequiredViewAsType(source, R.id.hole_location_btn, "field 'mHoleLocButton'", Button.class);
    target.mDistanceToHoleView = Utils.findRequiredViewAsType(source, R.id.distance_to_hole_container, "field 'mDistanceToHoleView'", DistanceToHoleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be released while the fragment object lives on. Any
    // fragment code that runs after this must not touch these fields.
    target.mHoleNumberTextView = null;
    target.mParCountTextView = null;
    target.mLeftArrow = null;
    target.mRightArrow = null;
    target.mCourseMarkerGroup = null;
    target.mCourseMarker1Btn = null;
    target.mCourseMarker2Btn = null;
    target.mCourseMarker3Btn = null;
    target.mCourseMarker4Btn = null;
    target.mCourseImgView = null;
    target.mProTipsButton = null;
    target.mFlyoversButton = null;
    target.mHoleLocButton = null;
    target.mDistanceToHoleView = null;

    this.target = null;
  }
}
