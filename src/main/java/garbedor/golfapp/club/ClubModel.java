/*
 * Fetches club information from the injected CMSService and reports the result to its
 * ClubPresenter: the reply's infos on success, or the error message on failure.
 */
package garbedor.golfapp.club;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.ContentResponse;

import javax.inject.Inject;

/**
 *
 * Club Profile Model
 */

public class ClubModel {

    @Inject
    CMSService service;

    private ClubPresenter mPresenter;

    public ClubModel(ClubPresenter clubPresenter) {
        this.mPresenter = clubPresenter;
        // Injection runs in the constructor, so service is set before getClubInfos can be called.
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void getClubInfos(){
        service.getContent(new CMSService.APIResponse<ContentResponse>() {
            @Override
            public void onSuccess(ContentResponse response) {
                mPresenter.clubInfosRetrieved(response.infos);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                mPresenter.clubInfosRetrieveFailed(message);
            }
        });
    }
}
