/*
 * Connects the login screen to its model: clicks from the activity trigger validation, a loader
 * and a model call, and the model answers through loginSucceed, loginFailed, passwordReset or
 * passwordResetFailed. On success the user is stored in the session and the cache is filled before
 * the main screen opens. The presenter and model hold references to each other, and both are
 * created in the constructor.
 */
package garbedor.golfapp.login;

import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.api.CacheInitializer;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.register.RegisterActivity;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.InputDialog;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.Intent;

/**
 * This class is here to make the relation between the view and the model. It's the second layer of the MVP pattern
 */

public class LoginPresenter {

    private LoginModel mModel;
    private LoginActivity mView;

    public LoginPresenter(LoginActivity loginActivity) {
        mView = loginActivity;
        // The model receives this presenter so its service callbacks can report back here.
        mModel = new LoginModel(this);
    }

    public void forgotPasswordLinkClicked(){
        InputDialog.getInstance(mView.getString(R.string.forgot_password), mView.getString(R.string.forgot_password_message), new InputDialog.InputTypedListener() {
            @Override
            public void inputTyped(String input) {
                // The loader stays up until passwordReset or passwordResetFailed dismisses it.
                LoaderFragment.show(mView);
                mModel.resetPassword(input);
            }
        }).show(mView.getSupportFragmentManager(), "");
    }

    public void loginButtonClicked() {
        String email, password;

        email = mView.getEmail();
        password = mView.getPassword();

        //check whether the email and the password were provided
        if (StringUtils.isNull(email) || StringUtils.isNull(password)) {
            // Shown with an empty title, and no request is sent while either field is blank.
            AlertDialogHelper.show(mView, "", mView.getString(R.string.login_empty_field_error));
        } else {
            LoaderFragment.show(mView);
            mModel.login(email, password);
        }
    }

    public void registerButtonClicked() {
        launchRegisterActivity();
    }

    /**
     * when we login successfully we need to initialize our cache before opening the main activity
     */
    public void loginSucceed(User user) {
        // The session user is stored before the cache is built.
        UserSession.setSessionUser(user);
        new CacheInitializer().initCache(mView.getApplication(), new CacheInitializer.CacheInitializerListener() {
            @Override
            public void cacheComplete() {
                launchMainActivity();
                // The login activity is finished after the main one is started, so it is removed
                // from the back stack and Back does not return to login.
                mView.finish();
            }
        });
    }

    /**
     * we need to inform the user when the login is failing
     */
    public void loginFailed(int errorCode, String errorMessage) {
        LoaderFragment.dismiss(mView);
        // The server's message is shown as the dialog body under a generic error title.
        AlertDialogHelper.show(mView, mView.getString(R.string.error), errorMessage);
    }

    public void passwordReset(String message){
        LoaderFragment.dismiss(mView);
        AlertDialogHelper.show(mView, mView.getString(R.string.forgot_password), message);
    }

    public void passwordResetFailed(){
        LoaderFragment.dismiss(mView);
    }

    private void launchMainActivity() {
        // The application context is only used to build the intent; the activity itself starts it.
        Intent mainIntent = new Intent(mView.getApplicationContext(), MainActivity.class);
        mView.startActivity(mainIntent);
    }

    private void launchRegisterActivity() {
        Intent registerIntent = new Intent(mView.getApplicationContext(), RegisterActivity.class);
        mView.startActivity(registerIntent);
    }
}
