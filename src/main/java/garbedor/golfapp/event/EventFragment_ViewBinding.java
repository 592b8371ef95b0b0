/*
 * Attaches EventFragment's mEventListView to the R.id.event_list view of a layout and later clears
 * it. unbind nulls the field and the stored target, so a binding can be unbound only once.
 */
package garbedor.golfapp.event;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the event list of EventFragment and clears it on unbind.
 */
public class EventFragment_ViewBinding<T extends EventFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EventFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEventListView = Utils.findRequiredViewAsType(source, R.id.event_list, "field 'mEventListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEventListView = null;

    this.target = null;
  }
}
