// Stand-in for com.thin.downloadmanager.DefaultRetryPolicy (ThinDownloadManager): gives the
// connection timeout; the stand-in does not retry.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {

    final int mTimeoutMs = 5000;

    public DefaultRetryPolicy() {
    }
}
