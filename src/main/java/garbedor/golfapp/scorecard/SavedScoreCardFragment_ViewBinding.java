/*
 * Binds the ExpandableListView with id score_list under source to the fragment's mScoreList.
 * unbind sets it and the target back to null, so a second unbind throws.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the saved game list of SavedScoreCardFragment and clears it on unbind.
 */
public class SavedScoreCardFragment_ViewBinding<T extends SavedScoreCardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SavedScoreCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // SavedScoreCardDetailActivity binds the same id as a plain ListView. The class given here
    // must match this fragment's own layout.
    target.mScoreList = Utils.findRequiredViewAsType(source, R.id.score_list, "field 'mScoreList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScoreList = null;

    this.target = null;
  }
}
