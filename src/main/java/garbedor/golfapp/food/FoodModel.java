/*
 * Supplies food data to the presenter. Menu categories come back asynchronously from the injected
 * CMS service. The header text is read synchronously from a locally loaded ClubInfo element and
 * handed back at once.
 */
package garbedor.golfapp.food;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.api.beans.FoodResponse;

import javax.inject.Inject;

public class FoodModel {

    @Inject
    CMSService service;

    private FoodPresenter mPresenter;

    public FoodModel(FoodPresenter foodPresenter) {
        mPresenter = foodPresenter;
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void retrieveMenu() {
        service.getFood(new CMSService.APIResponse<FoodResponse>() {
            @Override
            public void onSuccess(FoodResponse response) {
                mPresenter.menuRetrieved(response.categoryList);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mPresenter.menuRetrieveFailed(errorMessage);
            }
        });
    }

    public void retrieveHeaderText() {
        // Unlike retrieveMenu, this runs on the caller's thread and calls headerTextRetrieved
        // before returning.
        ClubInfo clubInfo = RealmHelper.loadElement(ClubInfo.class);
        String headerText = clubInfo.realmGet$food_beverages();
        mPresenter.headerTextRetrieved(headerText);
    }
}
