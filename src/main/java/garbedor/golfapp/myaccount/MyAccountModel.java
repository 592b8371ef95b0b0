/*
 * Supplies the account screen with the current session user and sends profile updates through the
 * injected service. Results are reported back to the presenter.
 */
package garbedor.golfapp.myaccount;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.api.beans.UserResponse;

import javax.inject.Inject;

public class MyAccountModel {

    private MyAccountPresenter mPresenter;
    @Inject
    CMSService service;

    public MyAccountModel(MyAccountPresenter myAccountPresenter) {
        mPresenter = myAccountPresenter;
        // service is null until this injection runs, so it has to come before any updateInfos
        // call.
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void retrieveUser(){
        User user = UserSession.getSession();
        // The result is delivered synchronously, before retrieveUser returns to its caller.
        mPresenter.userRetrieved(user);
    }

    public void updateInfos(String email, String password, String passwordConfirmation, String name, String sex, String type, String age, String handicap) {
        service.updateInfos(email, password, passwordConfirmation, name, sex, type, age, handicap, new CMSService.APIResponse<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                // The user returned by the server, not the submitted values, is passed to the
                // presenter.
                mPresenter.infosUpdated(response.result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mPresenter.infosUpdateFailed();
            }
        });
    }
}
