/*
 * Uploads tournament scores through CMSService and keeps one unsent score in private preferences
 * until it can be delivered. updateScore posts at once when the last known state is connected, and
 * stores the JSON text when offline or when the upload fails. A stored score is retried at
 * construction and on each ConnectivityChangedEvent that reports a connection, received through
 * the Otto bus the constructor registers with. Only one entry is kept, so storing a new score
 * replaces any earlier unsent one.
 */
package garbedor.golfapp;

import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.TournamentTeamList;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class TournamentScoreAsyncUploader {

    private static final String ASYNC_UPLOADER_SHARED_PREFS = "ASYNC_UPLOADER_SHARED_PREFS";
    private static final String TOURNAMENT_SCORE = "TOURNAMENT_SCORE";
    public Bus bus;
    CMSService service;
    private SharedPreferences mPrefs;
    /**
     * Last known connectivity state, set in the constructor and updated by connectivityChanged;
     * updateScore relies on it instead of checking the network itself.
     */
    private boolean mIsConnected;

    public TournamentScoreAsyncUploader(Context ctx, Bus bus, CMSService service) {
        this.bus = bus;
        this.service = service;
        bus.register(this);
        mPrefs = ctx.getSharedPreferences(ASYNC_UPLOADER_SHARED_PREFS, Context.MODE_PRIVATE);
        mIsConnected = Utils.isInternetConnected(ctx);
        // Tries to deliver a score stored by an earlier run as soon as the object is built,
        // whatever mIsConnected says.
        sendDataIfNeeded();
    }


    /**
     * When the upload fails or cannot be made, the JSON text is stored, overwriting any earlier
     * unsent score.
     */
    public void updateScore(final JSONObject JSONScoreObject) {
        if (mIsConnected) {
            postScore(JSONScoreObject, new CMSService.APIResponse<TournamentTeamList>() {
                @Override
                public void onSuccess(TournamentTeamList response) {
                    Log.e("tournament", "uploadScores SUCCEED");
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    Log.e("tournament", "uploadScores FAILED");
                    saveUnsentData(JSONScoreObject.toString());
                }
            });
        } else {
            saveUnsentData(JSONScoreObject.toString());
        }
    }

    private void postScore(JSONObject JSONScoreObject, CMSService.APIResponse<TournamentTeamList> callback) {
        service.uploadScores(JSONScoreObject, callback);
    }

    @Subscribe
    public void connectivityChanged(ConnectivityChangedEvent event) {
        mIsConnected = event.isConnected;
        if (mIsConnected) {
            sendDataIfNeeded();
        }
    }

    /**
     * If the stored text is not valid JSON, the exception is printed and the entry is left in
     * place.
     */
    private void sendDataIfNeeded() {
        String savedData = getUnsentData();
        if (savedData != null) {
            try {
                JSONObject dataJSON = new JSONObject(savedData);
                postScore(dataJSON, new CMSService.APIResponse<TournamentTeamList>() {
                    @Override
                    public void onSuccess(TournamentTeamList response) {
                        Log.e("tournament", "uploadScores SUCCEED");
                        // The stored score is removed only after a successful upload, and only if
                        // no newer score replaced it meanwhile; on failure it stays for the next
                        // reconnect.
                        if (savedData.equals(getUnsentData())) deleteData();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        Log.e("tournament", "uploadScores FAILED");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    private String getUnsentData() {
        return mPrefs.getString(TOURNAMENT_SCORE, null);
    }

    private boolean saveUnsentData(String data) {
        return mPrefs.edit().putString(TOURNAMENT_SCORE, data).commit();
    }

    private boolean deleteData() {
        return mPrefs.edit().remove(TOURNAMENT_SCORE).commit();
    }

}
