/*
 * Supplies data to ContactPresenter: club info read from local storage through RealmHelper, the
 * current user from UserSession, and message sending through the injected CMSService. The two
 * retrieve methods hand their results to the presenter directly within the call, while sendMessage
 * reports through the success or failure callback.
 */
package garbedor.golfapp.contact;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.api.beans.StringResponse;
import garbedor.golfapp.api.beans.User;

import javax.inject.Inject;

/**
 *
 * Club Contact Model
 */

public class ContactModel {

    @Inject
    CMSService service;

    private ContactPresenter mPresenter;

    public ContactModel(ContactPresenter contactPresenter) {
        this.mPresenter = contactPresenter;
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void retrieveAddressAndPhone() {
        ClubInfo infos = RealmHelper.loadElement(ClubInfo.class);
        mPresenter.infosRetrieved(infos);
    }

    public void retrieveUserInfos() {
        User user = UserSession.getSession();
        mPresenter.userInfosRetrieved(user);
    }

    public void sendMessage(String name, String email, String telephone, String message){
        service.contact(name, email, telephone, message, new CMSService.APIResponse<StringResponse>() {
            @Override
            public void onSuccess(StringResponse response) {
                // Only the reply's message text is passed on to the presenter.
                mPresenter.messageSent(response.message);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // On failure the error code is dropped and only the message reaches the presenter.
                mPresenter.messageNotSent(message);
            }
        });
    }
}
