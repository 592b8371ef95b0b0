/*
 * Connects TeeBookingFragment's mWebView to the R.id.webview view of a layout and detaches it
 * again. The constructor looks the view up and assigns it, and unbind nulls the field and drops
 * the target, so each binding can be unbound only once.
 */
package garbedor.golfapp.booking;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.delight.android.webview.AdvancedWebView;

/**
 * Binds the booking web view of TeeBookingFragment and clears it on unbind.
 */
public class TeeBookingFragment_ViewBinding<T extends TeeBookingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeeBookingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", AdvancedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
