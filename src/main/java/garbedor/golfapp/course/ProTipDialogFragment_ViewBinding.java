/*
 * Connects ProTipDialogFragment's two fields to views found in an inflated layout, and unbind
 * clears them again. Lookups use the required-view helpers, which throw if an id is missing. For
 * the text field they also throw if the view found is not a TextView.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProTipDialogFragment_ViewBinding<T extends ProTipDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProTipDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCloseButton = Utils.findRequiredView(source, R.id.close_button, "field 'mCloseButton'");
    target.mProtipsTextView = Utils.findRequiredViewAsType(source, R.id.protips, "field 'mProtipsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseButton = null;
    target.mProtipsTextView = null;

    this.target = null;
  }
}
