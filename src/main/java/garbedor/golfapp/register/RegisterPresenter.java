/*
 * Validates the registration form read from RegisterActivity and runs sign-up through
 * RegisterModel. registerButtonClicked checks the fields in a fixed order and shows one alert for
 * the first failure. When every check passes, it shows a loader and calls the model. The model
 * then calls back registerSucceed or registerFailed, which dismiss the loader, either once the
 * cache is ready or right away.
 */
package garbedor.golfapp.register;

import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.api.CacheInitializer;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.Intent;
import android.util.Patterns;

import java.util.regex.Pattern;

public class RegisterPresenter
{
    private RegisterActivity mView;
    private RegisterModel mModel;

    public RegisterPresenter(RegisterActivity activity)
    {
        mView = activity;
        mModel = new RegisterModel(this);
    }

    public void TCLinkClicked()
    {
        Intent tcIntent = new Intent(mView, TCActivity.class);
        mView.startActivity(tcIntent);
    }

    public void registerButtonClicked()
    {
        String name = mView.getName();
        String email = mView.getEmail();
        String password = mView.getPassword();
        String passwordconfirmation = mView.getPasswordConfirmation();
        boolean isMember = mView.isMember();
        // The account type is sent as one of these two literal strings, picked by the member radio
        // button.
        String type = isMember ? "Member" : "Visitor";

        // The else-if chain stops at the first failing check, so each tap shows a single message.
        // For example, an empty email together with mismatched passwords reports only the missing
        // email.
        if (StringUtils.isNull(name))
        {
            showAlertDialog(R.string.register_error_no_username);
        }
        else if (StringUtils.isNull(email))
        {
            showAlertDialog(R.string.register_error_no_email);
        }
        else if (!checkEmailFormat(email))
        {
            showAlertDialog(R.string.register_error_invalid_email);
        }
        else if (StringUtils.isNull(password))
        {
            showAlertDialog(R.string.register_error_no_password);
        }
        else if (StringUtils.isNull(passwordconfirmation))
        {
            showAlertDialog(R.string.register_error_no_confirm_password);
        }
        else if (!checkPasswordMatch(password, passwordconfirmation))
        {
            showAlertDialog(R.string.register_error_password_mismatch);
        }
        else if (!mView.isTCAccepted())
        {
            showAlertDialog(R.string.register_error_tc_not_accepted);
        }
        else
        {
            // The loader stays up until registerSucceed's cache callback or registerFailed
            // dismisses it.
            LoaderFragment.show(mView);
            mModel.register(name, email, password, type);
        }
    }

    /**
     * The returned user becomes the session user first, then the cache is loaded. The loader is
     * removed and MainActivity started only in cacheComplete. Finishing this activity means back
     * does not return to the form.
     */
    public void registerSucceed(User user)
    {
        UserSession.setSessionUser(user);

        new CacheInitializer().initCache(mView.getApplication(), new CacheInitializer.CacheInitializerListener()
        {
            @Override
            public void cacheComplete()
            {
                LoaderFragment.dismiss(mView);
                launchMainActivity();
                mView.finish();
            }
        });
    }

    public void registerFailed(int errorCode, String errorMessage)
    {
        LoaderFragment.dismiss(mView);
        // The dialog shows the message passed in by the model's failure callback under a generic
        // error title; errorCode is not used.
        AlertDialogHelper.show(mView, mView.getString(R.string.error), errorMessage);
    }

    private boolean checkEmailFormat(String email)
    {

        Pattern pattern = Patterns.EMAIL_ADDRESS;
        // matches() requires the whole string to fit Patterns.EMAIL_ADDRESS, so extra text after a
        // valid address still fails.
        return pattern.matcher(email).matches();
    }

    private boolean checkPasswordMatch(String password1, String password2)
    {

        // This is an exact, case-sensitive comparison; for example, "Secret" and "secret" do not
        // match.
        return password1.equals(password2);
    }

    private void launchMainActivity()
    {

        Intent mainIntent = new Intent(mView.getApplicationContext(), MainActivity.class);
        mView.startActivity(mainIntent);
    }

    private void showAlertDialog(int messageResId)
    {
        // Validation alerts have an empty title and show only the message.
        AlertDialogHelper.show(mView, "", mView.getString(messageResId));
    }
}
