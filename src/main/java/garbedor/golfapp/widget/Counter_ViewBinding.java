/*
 * Binds Counter's three package-private view fields by id from a source view, failing with the
 * given field name when a required view is missing. unbind sets the fields back to null.
 */
package garbedor.golfapp.widget;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Counter_ViewBinding<T extends Counter> implements Unbinder {
  protected T target;

  @UiThread
  public Counter_ViewBinding(T target, View source) {
    this.target = target;

    target.mMinusBtn = Utils.findRequiredView(source, R.id.minus_btn, "field 'mMinusBtn'");
    target.mPlusBtn = Utils.findRequiredView(source, R.id.plus_btn, "field 'mPlusBtn'");
    target.mUserCount = Utils.findRequiredViewAsType(source, R.id.user_count, "field 'mUserCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target makes the binding single use: a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMinusBtn = null;
    target.mPlusBtn = null;
    target.mUserCount = null;

    this.target = null;
  }
}
