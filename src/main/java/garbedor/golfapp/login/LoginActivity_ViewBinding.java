/*
 * Fills the login screen's view fields from a root view and later clears them. The constructor
 * looks up each view by id and stores it in the activity, and unbind sets the same fields back to
 * null so the activity no longer holds those views.
 */
package garbedor.golfapp.login;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same activity, and its null state records whether the bindings
    // are still live.
    this.target = target;

    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'mEmailEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'mPasswordEditText'", EditText.class);
    target.mForgotPasswordLink = Utils.findRequiredViewAsType(source, R.id.forgot_password_link, "field 'mForgotPasswordLink'", TextView.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", Button.class);
    target.mRegisterButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'mRegisterButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mForgotPasswordLink = null;
    target.mLoginButton = null;
    target.mRegisterButton = null;

    // Clearing this reference is what makes any later unbind call fail.
    this.target = null;
  }
}
