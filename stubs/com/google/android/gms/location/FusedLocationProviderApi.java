// Stand-in for com.google.android.gms.location.FusedLocationProviderApi (Google Play services):
// serves fixes from android.location.LocationManager's GPS provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        // Only the GPS provider's last fix is read, so this gives null whenever GPS has none, even
        // where a fused fix from other sources would exist.
        return locationManager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    /** Updates come on the main looper until the request expires or the client disconnects. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        final LocationManager lm = locationManager(client);
        final long expireAt = request.mExpireAt;
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Expiry is checked only when a fix arrives, so the request lasts until the first
                // fix after expiry rather than ending at expiry.
                if (SystemClock.elapsedRealtime() > expireAt) {
                    lm.removeUpdates(this);
                    return;
                }
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.mInterval, 0f, forward, Looper.getMainLooper());
        client.addProviderListener(forward);
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
