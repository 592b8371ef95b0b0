/*
 * Drives the food screen. It asks the model for header text and menu categories and passes the
 * results to the fragment only while the fragment is attached. On a category click it opens
 * FoodCategoryDetailActivity with that category. The loader shown by retrieveMenu is dismissed by
 * either menu callback only if the fragment is still attached.
 */
package garbedor.golfapp.food;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.FoodCategory;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.Intent;

import java.util.List;

public class FoodPresenter {

    private FoodFragment mView;
    private FoodModel mModel;

    public FoodPresenter(FoodFragment foodFragment) {
        mView = foodFragment;
        mModel = new FoodModel(this);
    }

    public void retrieveHeaderText() {
        // No loader is shown here because the model answers synchronously from local data.
        mModel.retrieveHeaderText();
    }

    public void retrieveMenu() {
        LoaderFragment.show(mView);
        mModel.retrieveMenu();
    }

    public void foodCategoryClicked(FoodCategory foodCategory) {
        launchFoodMenuActivity(foodCategory);
    }

    public void headerTextRetrieved(String text) {
        //Ensure fragment is in correct state to update view
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            mView.setListViewHeader(text);
        }
    }

    public void menuRetrieved(List<FoodCategory> foodList) {
        //Ensure fragment is in correct state to update view
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            mView.populateFoodCategoryListView(foodList);
            // The loader goes only after the list is populated, so the list is already in place
            // when it disappears.
            LoaderFragment.dismiss(mView);
        }
    }


    public void menuRetrieveFailed(String errorMessage) {
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            LoaderFragment.dismiss(mView);
            AlertDialogHelper.show(mView, mView.getString(R.string.error), errorMessage);
        }
    }

    private void launchFoodMenuActivity(FoodCategory foodCategory) {
        Intent menuIntent = new Intent(mView.getContext(), FoodCategoryDetailActivity.class);
        // The detail activity reads the category back under this same key with getParcelableExtra,
        // so the key and the Parcelable type must match on both sides.
        menuIntent.putExtra(Constant.FOOD_MENU, foodCategory);
        mView.startActivity(menuIntent);
    }
}
