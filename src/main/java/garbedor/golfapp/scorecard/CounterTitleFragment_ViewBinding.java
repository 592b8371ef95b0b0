/*
 * Looks up the Counter at R.id.counter and the TextView at R.id.title under source, and assigns
 * them to the fragment's mCounter and mTitle. unbind clears both and then the target, after which
 * it cannot run again.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.R;
import garbedor.golfapp.widget.Counter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the counter and the player name of CounterTitleFragment and clears them on unbind.
 */
public class CounterTitleFragment_ViewBinding<T extends CounterTitleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CounterTitleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not of the named class. The quoted
    // field name is only used in that error.
    target.mCounter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'mCounter'", Counter.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCounter = null;
    target.mTitle = null;

    this.target = null;
  }
}
