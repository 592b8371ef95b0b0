/*
 * Connects the photos fragment to its model. retrievePhotos shows a loader and starts the fetch,
 * and the model answers with photosRetrieved or photosRetrieveFailed. A click opens the stored
 * list full screen at the tapped index.
 */
package garbedor.golfapp.photos;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.GalleryPicture;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PhotosPresenter {
    private PhotosFragment mView;
    private PhotosModel mModel;
    private List<GalleryPicture> mPictureList;

    public PhotosPresenter(PhotosFragment view) {
        this.mView = view;
        this.mModel = new PhotosModel(this);
    }

    public void retrievePhotos() {
        LoaderFragment.show(mView);
        mModel.retrievePhotos();
    }

    /**
     * Uses the list stored by the last successful retrieval, so clicks are expected only once
     * photos are displayed.
     */
    public void photoClicked(int index) {
        launchFullScreenPhoto(mPictureList, index);
    }

    public void photosRetrieved(List<GalleryPicture> pictureList) {
        // The result may arrive after the fragment has left its activity. In that case nothing is
        // stored or shown, and the loader is left untouched.
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            mPictureList = pictureList;
            mView.displayPhotos(mPictureList);
            LoaderFragment.dismiss(mView);
        }
    }

    public void photosRetrieveFailed(String errorMessage) {
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            // The loader is dismissed before the error dialog is shown.
            LoaderFragment.dismiss(mView);
            AlertDialogHelper.show(mView, mView.getString(R.string.error), errorMessage);
        }
    }

    private void launchFullScreenPhoto(List<GalleryPicture> pictureList, int index) {
        Intent photoFullScreenIntent = new Intent(mView.getActivity(), PhotoFullScreen.class);
        // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
        photoFullScreenIntent.putParcelableArrayListExtra(Constant.PIC_LIST, new ArrayList<>(pictureList));
        photoFullScreenIntent.putExtra(Constant.INDEX, index);
        mView.startActivity(photoFullScreenIntent);
    }
}
