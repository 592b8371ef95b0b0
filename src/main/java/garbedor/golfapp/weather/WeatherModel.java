/*
 * Bridges WeatherFragment and CMSService. The constructor keeps the fragment and has the Dagger
 * component fill cmsService, then retrieveWeather reads the stored ClubInfo, asks for the forecast
 * at its coordinates and forwards either the result or the failure to the fragment.
 */
package garbedor.golfapp.weather;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.api.beans.WeatherResponse;

import javax.inject.Inject;

/**
 * Fetches the forecast for the stored club's coordinates and hands it to WeatherFragment.
 */
public class WeatherModel {

    @Inject
    public CMSService cmsService;

    private WeatherFragment mView;

    public WeatherModel(WeatherFragment view) {
        mView = view;
        // Must run in the constructor, because retrieveWeather dereferences cmsService and nothing
        // else here sets it.
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void retrieveWeather() {
        ClubInfo clubInfo = RealmHelper.loadElement(ClubInfo.class);
        // The weather query is "lat,lng", for example "51.5,-0.12".
        String latLng = clubInfo.realmGet$coords().realmGet$lat() + "," + clubInfo.realmGet$coords().realmGet$lng();
        cmsService.getWeather(latLng, new CMSService.APIResponse<WeatherResponse>() {
            @Override
            public void onSuccess(WeatherResponse response) {
                mView.weatherRetrieved(response.result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // The error code and message are dropped; the fragment only learns that the
                // request failed.
                mView.weatherFailed();
            }
        });
    }
}
