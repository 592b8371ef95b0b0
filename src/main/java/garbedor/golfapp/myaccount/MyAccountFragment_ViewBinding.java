/*
 * Looks up each account form view in the given root by id, checks its type, and stores it in the
 * fragment's matching field; unbind later sets all those fields to null. The constructor runs on
 * the UI thread and must finish before any use of the fields, and unbind can succeed only once per
 * binding.
 */
package garbedor.golfapp.myaccount;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyAccountFragment_ViewBinding<T extends MyAccountFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyAccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or names a view of another
    // type, so a layout change shows up here rather than at first use.
    target.mNameField = Utils.findRequiredViewAsType(source, R.id.name_field, "field 'mNameField'", EditText.class);
    target.mEmailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'mEmailField'", EditText.class);
    target.mMemberRadioButton = Utils.findRequiredViewAsType(source, R.id.member_button, "field 'mMemberRadioButton'", RadioButton.class);
    target.mVisitorRadioButton = Utils.findRequiredViewAsType(source, R.id.visitor_button, "field 'mVisitorRadioButton'", RadioButton.class);
    target.mPasswordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'mPasswordField'", EditText.class);
    target.mPasswordConfirmationField = Utils.findRequiredViewAsType(source, R.id.password_confirmation_field, "field 'mPasswordConfirmationField'", EditText.class);
    target.mAgeField = Utils.findRequiredViewAsType(source, R.id.age_field, "field 'mAgeField'", EditText.class);
    target.mSexField = Utils.findRequiredViewAsType(source, R.id.sex_field, "field 'mSexField'", Spinner.class);
    target.mHandicapField = Utils.findRequiredViewAsType(source, R.id.handicap_field, "field 'mHandicapField'", EditText.class);
    target.mUpdateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'mUpdateButton'", Button.class);
    target.mLogoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'mLogoutButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameField = null;
    target.mEmailField = null;
    target.mMemberRadioButton = null;
    target.mVisitorRadioButton = null;
    target.mPasswordField = null;
    target.mPasswordConfirmationField = null;
    target.mAgeField = null;
    target.mSexField = null;
    target.mHandicapField = null;
    target.mUpdateButton = null;
    // Every field assigned in the constructor is cleared here, so a new bound field needs both a
    // lookup above and a null assignment here.
    target.mLogoutButton = null;

    this.target = null;
  }
}
