/*
 * Gets device positions from the Google Play services fused location provider and forwards them to
 * one LocationUpdateListener. getLocation first checks the fine-location permission. Without it,
 * getLocation asks for the permission when the context is an Activity and returns false. With it,
 * getLocation stores the listener and builds the GoogleApiClient once. It then either reads the
 * last fix and starts updates at once, or connects and leaves onConnected to do the same. Finally
 * it checks the GPS provider; if GPS is off, it disconnects the client and shows a dialog offering
 * the location settings.
 */
package garbedor.golfapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationService implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;
    private LocationUpdateListener mListener;

    /**
     * Returns true only when permission is held and the GPS provider reports enabled, so false can
     * mean either a missing permission or GPS being off. Each call replaces the stored listener.
     */
    public boolean getLocation(final Context ctx, LocationUpdateListener listener) {
        boolean ifGpsEnabled = false;

        int result = ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if(result != PackageManager.PERMISSION_GRANTED)
        {
            if ( ctx instanceof Activity )
            {
                ActivityCompat.requestPermissions((Activity) ctx, new String[]
                        {
                                android.Manifest.permission.ACCESS_FINE_LOCATION
                        }, 745);
            }
        }else
        {
            // Stored before any connect or update request, so both the direct path below and
            // onConnected deliver to the latest listener.
            mListener = listener;

            if(mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(ctx)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
            }

            // An already connected client gets no new onConnected call, so the last fix and the
            // update request are issued here directly.
            if (mGoogleApiClient.isConnected()) {

                Location lastLoc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                // A cached fix is passed on only if it is under 15 seconds old; otherwise the
                // listener waits for the first periodic update.
                if (lastLoc != null && isLastLocationRecent(lastLoc)) {
                    mListener.locationUpdated(lastLoc);
                }

                requestLocationUpdate();

            }else {
                mGoogleApiClient.connect();
            }

            // Runs after connect was requested; if GPS is off, checkLocationEnabled disconnects
            // the client again.
            ifGpsEnabled = checkLocationEnabled(ctx);
        }
        return ifGpsEnabled;
    }

    private boolean checkLocationEnabled(final Context ctx){
        // check if enabled and if not offer the user to open the GPS settings
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;

        // Any exception from the provider query leaves gps_enabled false, which leads to the
        // dialog.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}

        if(!gps_enabled) {

            // Updates stop before the prompt, and nothing here reconnects them, so getLocation
            // must be called again once GPS is on.
            stopLocationUpdates();

            AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.AlertDialog));
            dialog.setMessage(ctx.getResources().getString(R.string.gps_network_not_enabled));
            dialog.setPositiveButton(ctx.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                			ctx.startActivity(myIntent);
						}
					});
            // Cancel only dismisses the dialog.
            dialog.setNegativeButton(ctx.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
            dialog.show();
        }

        return gps_enabled;
    }

    public void stopLocationUpdates()
    {
        // Stays null if getLocation never got past the permission check.
        if( mGoogleApiClient != null ) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        Location lastLoc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (lastLoc != null && isLastLocationRecent(lastLoc)) {
            mListener.locationUpdated(lastLoc);
        }

        requestLocationUpdate();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Each call registers a new listener that forwards every fix to mListener. Fixes come about
     * every 3000 ms at high accuracy, and the request expires after 1000*60*60 ms, which is one
     * hour.
     */
    private void  requestLocationUpdate(){

        LocationRequest locRequest = new LocationRequest();
        locRequest.setInterval(3000);
        locRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locRequest.setExpirationDuration(1000 * 60 * 60);

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locRequest, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                mListener.locationUpdated(location);
            }
        });
    }

    /**
     * Age is the wall-clock difference from the fix's timestamp. For example, a fix taken 10000 ms
     * ago counts as recent, while one from 20000 ms ago does not.
     */
    private boolean isLastLocationRecent(Location location){

        long now = System.currentTimeMillis();
        long lastLocationAge =  now - location.getTime();

        return ( lastLocationAge < 15000 );
    }

    public interface LocationUpdateListener
    {
        void locationUpdated(Location location);
    }
}
