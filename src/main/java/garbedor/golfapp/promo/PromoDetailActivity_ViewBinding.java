/*
 * Fills and clears the seven @BindView fields of a PromoDetailActivity. The constructor looks up
 * each view by id under the given root view and stores it in the matching field. unbind sets every
 * field and the held target back to null.
 */
package garbedor.golfapp.promo;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PromoDetailActivity_ViewBinding<T extends PromoDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PromoDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // not of the given class, so the layout must contain all seven ids with these types.
    target.mPromoTitleTextView = Utils.findRequiredViewAsType(source, R.id.promo_title, "field 'mPromoTitleTextView'", TextView.class);
    target.mPromoSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.promo_subtitle, "field 'mPromoSubTitleTextView'", TextView.class);
    target.mPromoPicImageView = Utils.findRequiredViewAsType(source, R.id.promo_pic, "field 'mPromoPicImageView'", ImageView.class);
    target.mPromoDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.promo_description, "field 'mPromoDescriptionTextView'", TextView.class);
    target.mCallButton = Utils.findRequiredViewAsType(source, R.id.call_icon, "field 'mCallButton'", ImageView.class);
    target.mEmailButton = Utils.findRequiredViewAsType(source, R.id.email_icon, "field 'mEmailButton'", ImageView.class);
    target.mShareButton = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'mShareButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPromoTitleTextView = null;
    target.mPromoSubTitleTextView = null;
    target.mPromoPicImageView = null;
    target.mPromoDescriptionTextView = null;
    target.mCallButton = null;
    target.mEmailButton = null;
    target.mShareButton = null;

    this.target = null;
  }
}
