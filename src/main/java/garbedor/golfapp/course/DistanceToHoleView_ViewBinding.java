/*
 * Attaches DistanceToHoleView's mDistanceTextView to the distance_textview inside it and detaches
 * it on unbind. unbind clears the field and then the stored target, so it can run once per
 * binding.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the distance text inside DistanceToHoleView; the view itself is the source.
 */
public class DistanceToHoleView_ViewBinding<T extends DistanceToHoleView> implements Unbinder {
  protected T target;

  @UiThread
  public DistanceToHoleView_ViewBinding(T target, View source) {
    this.target = target;

    // source is the custom view itself, so distance_textview must be a child of its own layout.
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.distance_textview, "field 'mDistanceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDistanceTextView = null;

    this.target = null;
  }
}
