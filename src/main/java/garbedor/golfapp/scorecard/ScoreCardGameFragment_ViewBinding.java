/*
 * Binds ScoreCardGameFragment's ten view fields to the views with matching ids inside source. Nine
 * lookups also check the view's type, while the separator is fetched as a plain View, so any view
 * class works for it. Each lookup fails with the quoted field description when the id is absent.
 * unbind clears all ten fields and then the target, so a second call throws IllegalStateException.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreCardGameFragment_ViewBinding<T extends ScoreCardGameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreCardGameFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMatchTypeTextView = Utils.findRequiredViewAsType(source, R.id.match_type_txt, "field 'mMatchTypeTextView'", TextView.class);
    target.mHoleAndParCountTextView = Utils.findRequiredViewAsType(source, R.id.hole_and_par_count, "field 'mHoleAndParCountTextView'", TextView.class);
    target.mHoleNumberTextView = Utils.findRequiredViewAsType(source, R.id.hole_number, "field 'mHoleNumberTextView'", TextView.class);
    target.mParCountTextView = Utils.findRequiredViewAsType(source, R.id.par_count, "field 'mParCountTextView'", TextView.class);
    target.mLeftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'mLeftArrow'", ImageButton.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'mRightArrow'", ImageButton.class);
    // The pager must be a ViewPager because the fragment sets its adapter and page listener right
    // after binding.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mCourseGuideBtn = Utils.findRequiredViewAsType(source, R.id.course_guide_btn, "field 'mCourseGuideBtn'", Button.class);
    target.mFlyoverBtn = Utils.findRequiredViewAsType(source, R.id.flyover_btn, "field 'mFlyoverBtn'", Button.class);
    target.mButtonSeparatorView = Utils.findRequiredView(source, R.id.button_separator, "field 'mButtonSeparatorView'");
  }

  /**
   * Subclasses that override unbind must call this version so these fields are released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMatchTypeTextView = null;
    target.mHoleAndParCountTextView = null;
    target.mHoleNumberTextView = null;
    target.mParCountTextView = null;
    target.mLeftArrow = null;
    target.mRightArrow = null;
    target.mPager = null;
    target.mCourseGuideBtn = null;
    target.mFlyoverBtn = null;
    target.mButtonSeparatorView = null;

    this.target = null;
  }
}
