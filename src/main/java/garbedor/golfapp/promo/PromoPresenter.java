/*
 * Connects PromoFragment and PromoModel. It shows a loader while the model fetches promotions,
 * then hands the list or the error back to the fragment. It also starts PromoDetailActivity for a
 * clicked promotion.
 */
package garbedor.golfapp.promo;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.Promotion;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.Intent;

import java.util.List;

public class PromoPresenter {

    private PromoFragment mView;
    private PromoModel mModel;

    public PromoPresenter(PromoFragment promoFragment) {
        mView = promoFragment;
        mModel = new PromoModel(this);
    }

    public void promoClicked(Promotion promo) {
        launchPromoDetailActivity(promo);
    }

    public void retrievePromos() {
        LoaderFragment.show(mView);
        mModel.retrievePromos();
    }

    public void promosRetrieved(List<Promotion> promoList) {
        // The result can arrive after the fragment has left its activity; updating views or
        // reading strings then would fail, so the result is dropped and the loader is not
        // dismissed.
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            mView.populatePromos(promoList);
            LoaderFragment.dismiss(mView);
        }
    }

    public void promosRetrieveFailed(String errorMessage) {
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            LoaderFragment.dismiss(mView);
            AlertDialogHelper.show(mView, mView.getString(R.string.error), errorMessage);
        }
    }

    private void launchPromoDetailActivity(Promotion promo) {
        Intent promoDetailIntent = new Intent(mView.getContext(), PromoDetailActivity.class);
        // Stored under the same key that PromoDetailActivity reads in onCreate.
        promoDetailIntent.putExtra(Constant.PROMO, promo);
        mView.startActivity(promoDetailIntent);
    }

}
