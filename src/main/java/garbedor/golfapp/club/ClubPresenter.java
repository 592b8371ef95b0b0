/*
 * Mediates between ClubFragment and ClubModel: a button tap shows a loader and starts the fetch,
 * and the model's callbacks then either open the info dialog or show an error alert. Each callback
 * first checks that the fragment is still added and neither detached nor being removed, since the
 * reply can arrive after the user has left the screen.
 */
package garbedor.golfapp.club;

import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

/**
 *
 * Club Profile Page
 */

public class ClubPresenter {

    private ClubFragment mView;
    private ClubModel mModel;

    public ClubPresenter(ClubFragment clubFragment){
        mView = clubFragment;
        mModel = new ClubModel(this);
    }

    public void infoButtonClicked(){
        // The loader is dismissed when the reply, or the failure, arrives while the fragment is
        // still attached.
        LoaderFragment.show(mView);
        mModel.getClubInfos();
    }

    public void clubInfosRetrieved(ClubInfo infos){
        if(!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            // On success the loader is dismissed after the dialog is requested, whereas the
            // failure path dismisses it before showing the alert.
            showInfoFragment(infos.realmGet$info());
            LoaderFragment.dismiss(mView);
        }
    }

    public void clubInfosRetrieveFailed(String errorMessage){
        if(!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            LoaderFragment.dismiss(mView);
            AlertDialogHelper.show(mView, mView.getString(R.string.error), errorMessage);
        }
    }

    private void showInfoFragment(String infos){
        mView.showInfoFragment(infos);
    }



}
