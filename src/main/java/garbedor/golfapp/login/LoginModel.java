/*
 * Forwards login and password-reset requests to the injected service and reports each outcome back
 * to the presenter through anonymous callbacks. These callbacks are the only way results reach the
 * presenter; nothing is returned directly from either method.
 */
package garbedor.golfapp.login;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.StringResponse;
import garbedor.golfapp.api.beans.UserResponse;

import javax.inject.Inject;

public class LoginModel {

    private LoginPresenter mPresenter;
    @Inject
    CMSService service;

    public LoginModel(LoginPresenter loginPresenter) {
        this.mPresenter = loginPresenter;
        // service stays null until this injection runs, so it has to happen in the constructor,
        // before login or resetPassword can be called.
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void login(String email, String password) {
        service.login(email, password, new CMSService.APIResponse<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                // Only the user inside the response is handed on, not the whole response.
                mPresenter.loginSucceed(response.result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mPresenter.loginFailed(errorCode, errorMessage);
            }
        });
    }

    public void resetPassword(String email){
        service.resetPassword(email, new CMSService.APIResponse<StringResponse>() {
            @Override
            public void onSuccess(StringResponse response) {
                // A successful response with no message is reported to the presenter the same way
                // as a failed call.
                if(response.message != null) mPresenter.passwordReset(response.message);
                else mPresenter.passwordResetFailed();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mPresenter.passwordResetFailed();
            }
        });
    }
}
