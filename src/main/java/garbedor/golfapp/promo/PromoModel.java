/*
 * Fetches the promotions from the injected CMSService and reports the outcome to the presenter.
 * Injection runs in the constructor, so the service is set before retrievePromos can be called.
 */
package garbedor.golfapp.promo;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.PromotionResponse;

import javax.inject.Inject;

public class PromoModel {

    @Inject
    CMSService service;


    private PromoPresenter mPresenter;

    public PromoModel(PromoPresenter promoPresenter) {
        mPresenter = promoPresenter;
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void retrievePromos() {
        service.getPromotions(new CMSService.APIResponse<PromotionResponse>() {
            @Override
            public void onSuccess(PromotionResponse response) {
                mPresenter.promosRetrieved(response.promotionList);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // Only the message is passed on; the error code is dropped.
                mPresenter.promosRetrieveFailed(errorMessage);
            }
        });
    }
}
