/*
 * Fetches events from the injected CMS service and forwards either the result list or the error
 * message to the presenter that created it; the error code is not passed on.
 */
package garbedor.golfapp.event;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.EventResponse;

import javax.inject.Inject;

public class EventModel {

    @Inject
    CMSService service;

    private EventPresenter mPresenter;

    public EventModel(EventPresenter eventPresenter) {
        this.mPresenter = eventPresenter;
        // Injection runs in the constructor, so service is set before retrieveEvents can be
        // called.
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void retrieveEvents() {
        service.getEvents(new CMSService.APIResponse<EventResponse>() {
            @Override
            public void onSuccess(EventResponse response) {
                mPresenter.eventsRetrieved(response.result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mPresenter.eventsRetrieveFailed(errorMessage);
            }
        });
    }
}
