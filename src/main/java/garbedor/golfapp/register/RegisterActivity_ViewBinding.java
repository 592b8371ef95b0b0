/*
 * Connects the RegisterActivity view fields to widgets found in a given root view, and clears them
 * again later. The constructor looks up each id in source and casts the result to the field's
 * type. unbind nulls the same fields and drops the target, so one instance binds once and can be
 * cleared once.
 */
package garbedor.golfapp.register;

import garbedor.golfapp.R;
import garbedor.golfapp.widget.TintableSwitch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_field, "field 'mNameEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'mEmailEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'mPasswordEditText'", EditText.class);
    target.mPasswordConfirmationEditText = Utils.findRequiredViewAsType(source, R.id.password_confirmation_field, "field 'mPasswordConfirmationEditText'", EditText.class);
    target.mMemberRadioButton = Utils.findRequiredViewAsType(source, R.id.member_button, "field 'mMemberRadioButton'", RadioButton.class);
    target.mVisitorRadioButton = Utils.findRequiredViewAsType(source, R.id.visitor_button, "field 'mVisitorRadioButton'", RadioButton.class);
    target.mTCSwitch = Utils.findRequiredViewAsType(source, R.id.tc_switch, "field 'mTCSwitch'", TintableSwitch.class);
    target.mTCLink = Utils.findRequiredViewAsType(source, R.id.tc_link, "field 'mTCLink'", TextView.class);
    target.mRegisterButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'mRegisterButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already cleared, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameEditText = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mPasswordConfirmationEditText = null;
    target.mMemberRadioButton = null;
    target.mVisitorRadioButton = null;
    target.mTCSwitch = null;
    target.mTCLink = null;
    target.mRegisterButton = null;

    // Dropping the target releases the activity reference and makes the check above catch any
    // later call.
    this.target = null;
  }
}
