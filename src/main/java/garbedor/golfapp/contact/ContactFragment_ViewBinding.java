/*
 * Binds the eight view fields of a ContactFragment to views looked up by id under a source view,
 * and clears them again on unbind. The constructor fills the fields; unbind sets each one back to
 * null and then drops the target reference, so a second unbind call fails.
 */
package garbedor.golfapp.contact;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source; the quoted text names the
    // field in the error raised when the view is absent.
    target.mNameField = Utils.findRequiredViewAsType(source, R.id.name_field, "field 'mNameField'", EditText.class);
    target.mEmailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'mEmailField'", EditText.class);
    target.mPhoneField = Utils.findRequiredViewAsType(source, R.id.phone_field, "field 'mPhoneField'", EditText.class);
    target.mMessageField = Utils.findRequiredViewAsType(source, R.id.message_field, "field 'mMessageField'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", Button.class);
    target.mPhoneButton = Utils.findRequiredViewAsType(source, R.id.phone_button, "field 'mPhoneButton'", ImageButton.class);
    target.mWebButton = Utils.findRequiredViewAsType(source, R.id.web_button, "field 'mWebButton'", ImageButton.class);
    target.mMapButton = Utils.findRequiredViewAsType(source, R.id.map_button, "field 'mMapButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameField = null;
    target.mEmailField = null;
    target.mPhoneField = null;
    target.mMessageField = null;
    target.mSubmitButton = null;
    target.mPhoneButton = null;
    target.mWebButton = null;
    target.mMapButton = null;

    // Dropping the reference lets the fragment be collected and marks this binding as used.
    this.target = null;
  }
}
