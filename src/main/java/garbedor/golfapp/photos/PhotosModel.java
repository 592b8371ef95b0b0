/*
 * Fetches the photo gallery through the injected CMS service and reports the outcome to the
 * presenter that created it.
 */
package garbedor.golfapp.photos;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.GalleryResponse;

import javax.inject.Inject;

public class PhotosModel {
    @Inject
    CMSService service;
    private PhotosPresenter mPresenter;

    public PhotosModel(PhotosPresenter presenter) {
        this.mPresenter = presenter;
        // Injection fills service, which must happen here before retrievePhotos can use it.
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void retrievePhotos() {
        // On success only the picture list is handed over; on failure the message is passed and
        // errorCode is dropped.
        service.getGallery(new CMSService.APIResponse<GalleryResponse>() {
            @Override
            public void onSuccess(GalleryResponse response) {
                mPresenter.photosRetrieved(response.pictureList);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                mPresenter.photosRetrieveFailed(message);
            }
        });
    }

}
