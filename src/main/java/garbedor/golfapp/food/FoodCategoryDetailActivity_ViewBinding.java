/*
 * Connects FoodCategoryDetailActivity's two view fields to views found by id in a source
 * hierarchy, and clears them again on unbind.
 */
package garbedor.golfapp.food;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FoodCategoryDetailActivity_ViewBinding<T extends FoodCategoryDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FoodCategoryDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used for reporting when the required view is not found or has the
    // wrong type.
    target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'mMenuTitle'", TextView.class);
    target.mFoodMenuListView = Utils.findRequiredViewAsType(source, R.id.food_menu_listView, "field 'mFoodMenuListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMenuTitle = null;
    target.mFoodMenuListView = null;

    // Dropping the reference ends the link to the activity after its fields are cleared.
    this.target = null;
  }
}
