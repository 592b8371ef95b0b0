/*
 * Coordinates the account screen: viewCreated loads the session user into the form,
 * updateButtonPressed validates the form and sends an update, and logoutButtonPressed clears the
 * session and the stored users before returning to login. The model answers through userRetrieved,
 * infosUpdated and infosUpdateFailed. These dismiss the loader that was shown when the request
 * started.
 */
package garbedor.golfapp.myaccount;

import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.login.LoginActivity;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.Intent;
import android.util.Patterns;

import java.util.regex.Pattern;

public class MyAccountPresenter {

    private MyAccountModel mModel;
    private MyAccountFragment mView;

    public MyAccountPresenter(MyAccountFragment myAccountFragment) {
        mView = myAccountFragment;
        mModel = new MyAccountModel(this);
    }

    /**
     * Retrieve informations about user
     */
    public void viewCreated(){
        LoaderFragment.show(mView);
        // retrieveUser calls userRetrieved before it returns, so while the fragment is attached
        // the loader shown above is dismissed within this same call.
        mModel.retrieveUser();
    }


    //Some methods to deal with user input
    /**
     * Send api call to update informations
     */
    public void updateButtonPressed() {
        String type, age, name, password, passwordconfirmation, email;

        // Defaults to "Visitor" and becomes "Member" only when the member button is checked.
        type = "Visitor";
        if (mView.isMember()) {
            type = "Member";
        }

        age = mView.getAge();
        name = mView.getName();
        email = mView.getEmail();
        password = mView.getPassword();
        passwordconfirmation = mView.getPasswordConfirmation();

        // The checks run in order and only the first failure is shown, e.g. a blank name together
        // with a bad email reports only the missing name.
        if (StringUtils.isNull(name)) {
            showAlertDialog(R.string.register_error_no_username);
        } else if (StringUtils.isNull(email)) {
            showAlertDialog(R.string.register_error_no_email);
        } else if (!checkEmailFormat(email)) {
            showAlertDialog(R.string.register_error_invalid_email);
        } else if ((StringUtils.isSet(password) || StringUtils.isSet(passwordconfirmation)) && !checkPasswordMatch(password, passwordconfirmation)) {
            showAlertDialog(R.string.register_error_password_mismatch);
        } else {
            LoaderFragment.show(mView);
            // The arguments follow the model's order: email, password, confirmation, name, sex,
            // type, age, handicap.
            mModel.updateInfos(mView.getEmail(), mView.getPassword(), mView.getPasswordConfirmation(), mView.getName(), mView.getSex(), type, age, mView.getHandicap());
        }
    }

    /**
     * Logout user
     */
    public void logoutButtonPressed() {
        //remove the user currently login
        UserSession.setSessionUser(null);

        //delete all user data from db
        RealmHelper.deleteAll(User.class);

        //launch the login activity again
        Intent loginIntent = new Intent(mView.getContext(), LoginActivity.class);
        // The login screen is started with the fragment's context, and after that the hosting
        // activity is finished.
        mView.getContext().startActivity(loginIntent);

        //close the main activity
        mView.getActivity().finish();
    }

    //Some methods to react on what the model is doing.
    /**
     * Display user informations on the view
     */
    public void userRetrieved(User user){
        // The form is written only while the fragment is attached and not being removed; otherwise
        // nothing happens here, including the loader dismissal.
        if(!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            mView.setName(user.realmGet$name());
            mView.setEmail(user.realmGet$email());
            mView.setSex(user.realmGet$gender());
            // Concatenating with an empty string turns the age into text, e.g. 42 becomes "42".
            mView.setAge(user.realmGet$age() + "");
            mView.setHandicap(user.realmGet$handicap());
            // The type is lowercased before the comparison, so "Member" or "MEMBER" checks the
            // member button and any other value checks the visitor button.
            mView.setMember(user.realmGet$type().toLowerCase().equals("member"));
            LoaderFragment.dismiss(mView);
        }
    }

    /**
     * When information are updated we need to store the new user informations
     */
    public void infosUpdated(User user) {
        // The user returned by the server replaces the session user, so later loads show the
        // updated values.
        UserSession.setSessionUser(user);
        LoaderFragment.dismiss(mView);
    }

    public void infosUpdateFailed() {
        LoaderFragment.dismiss(mView);
    }


    private boolean checkEmailFormat(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }

    private boolean checkPasswordMatch(String password, String passwordConfirmation) {
        // An exact, case-sensitive comparison.
        return password.equals(passwordConfirmation);
    }

    private void showAlertDialog(int messageResId) {
        // Shown through the fragment's child fragment manager, with an empty title and an empty
        // tag.
        AlertDialogHelper.getInstance("", mView.getString(messageResId)).show(mView.getChildFragmentManager(), "");
    }
}
