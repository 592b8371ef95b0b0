/*
 * Binds UsersEntryActivity's four view fields by id from the given root view, and clears them
 * again on unbind.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.R;
import garbedor.golfapp.widget.Counter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UsersEntryActivity_ViewBinding<T extends UsersEntryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UsersEntryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.mMatchTypeTextView = Utils.findRequiredViewAsType(source, R.id.match_type_txt, "field 'mMatchTypeTextView'", TextView.class);
    target.mCounter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'mCounter'", Counter.class);
    target.mRowContainer = Utils.findRequiredViewAsType(source, R.id.user_rows_container, "field 'mRowContainer'", ViewGroup.class);
    target.mAddHandicapBtn = Utils.findRequiredViewAsType(source, R.id.add_handicap_btn, "field 'mAddHandicapBtn'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind works only once, and a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMatchTypeTextView = null;
    target.mCounter = null;
    target.mRowContainer = null;
    target.mAddHandicapBtn = null;

    // Clearing target is what makes a later unbind call fail.
    this.target = null;
  }
}
