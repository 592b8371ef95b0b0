// Stand-in for com.google.android.gms.location.LocationRequest (Google Play services): interval and
// expiry of the updates FusedLocationApi requests from the GPS provider.
package com.google.android.gms.location;

import android.os.SystemClock;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long mInterval = 3600000;
    /** SystemClock.elapsedRealtime() after which updates stop. */
    long mExpireAt = Long.MAX_VALUE;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    /** Only the GPS provider is used, whatever the priority. */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setExpirationDuration(long millis) {
        // A huge duration overflows here; Play services caps it at Long.MAX_VALUE.
        mExpireAt = SystemClock.elapsedRealtime() + millis;
        return this;
    }
}
