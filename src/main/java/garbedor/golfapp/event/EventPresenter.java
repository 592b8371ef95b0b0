/*
 * Mediates between the event fragment and the model. retrieveEvents shows a loader and starts the
 * fetch, and each callback removes the loader and then either fills the list or shows an error
 * dialog. Callbacks do nothing when the fragment is no longer attached, so in that case they do
 * not dismiss the loader.
 */
package garbedor.golfapp.event;

import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.Event;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

import java.util.List;

public class EventPresenter {

    private EventFragment mView;
    private EventModel mModel;

    public EventPresenter(EventFragment eventFragment) {
        mView = eventFragment;
        mModel = new EventModel(this);
    }

    public void retrieveEvents() {
        LoaderFragment.show(mView);
        mModel.retrieveEvents();
    }

    public void eventsRetrieved(List<Event> eventList) {
        //Ensure fragment is in correct state to update view
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            mView.populateEvents(eventList);
            LoaderFragment.dismiss(mView);
        }
    }

    public void eventsRetrieveFailed(String errorMessage) {
        // Same attachment check as on success, so no dialog is shown for a fragment that has gone.
        if (!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            LoaderFragment.dismiss(mView);
            AlertDialogHelper.show(mView, mView.getString(R.string.error), errorMessage);
        }
    }
}
