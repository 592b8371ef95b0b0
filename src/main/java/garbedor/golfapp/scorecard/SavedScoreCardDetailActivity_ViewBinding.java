/*
 * Finds the hole list and the hole/par TextView under source and writes them into the activity's
 * mListView and mHoleParTxtView. unbind clears both fields and the target, so it may run only once
 * per binding.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the hole list and the hole/par line of SavedScoreCardDetailActivity and clears them on
 * unbind.
 */
public class SavedScoreCardDetailActivity_ViewBinding<T extends SavedScoreCardDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SavedScoreCardDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The same score_list id is bound as an ExpandableListView in SavedScoreCardFragment. Each
    // layout decides the widget type behind it, and a mismatch makes this lookup throw.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.score_list, "field 'mListView'", ListView.class);
    target.mHoleParTxtView = Utils.findRequiredViewAsType(source, R.id.hole_and_par_count, "field 'mHoleParTxtView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mHoleParTxtView = null;

    this.target = null;
  }
}
