/*
 * Attaches ClubFragment's mInfosButton to the R.id.club_infos_button view of a layout and later
 * detaches it. unbind nulls the field and then the stored target, so a binding can be unbound
 * once.
 */
package garbedor.golfapp.club;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the info button of ClubFragment and clears it on unbind.
 */
public class ClubFragment_ViewBinding<T extends ClubFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClubFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no club_infos_button view; the string names the field in that
    // error.
    target.mInfosButton = Utils.findRequiredViewAsType(source, R.id.club_infos_button, "field 'mInfosButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfosButton = null;

    this.target = null;
  }
}
