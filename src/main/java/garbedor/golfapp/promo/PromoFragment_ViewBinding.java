/*
 * Finds the GridView with id promo_listView under source and stores it in the fragment's
 * mGridListView. unbind nulls that field and then drops the target, so a binding can be unbound
 * once only.
 */
package garbedor.golfapp.promo;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the category grid of PromoFragment and clears it on unbind.
 */
public class PromoFragment_ViewBinding<T extends PromoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PromoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mGridListView = Utils.findRequiredViewAsType(source, R.id.promo_listView, "field 'mGridListView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridListView = null;

    this.target = null;
  }
}
