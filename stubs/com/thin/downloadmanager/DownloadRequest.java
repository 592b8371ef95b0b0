// Stand-in for com.thin.downloadmanager.DownloadRequest (ThinDownloadManager): what to download and
// where to write it.
package com.thin.downloadmanager;

import android.content.Context;
import android.net.Uri;

public class DownloadRequest {

    /** Downloads are not queued in the stand-in, so the priority changes nothing. */
    public enum Priority {
        HIGH
    }

    final Uri mUri;
    Uri mDestinationUri;
    DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    DownloadStatusListenerV1 mStatusListener;

    public DownloadRequest(Uri uri) {
        mUri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        mDestinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        return this;
    }

    public DownloadRequest setDownloadContext(Context context) {
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 listener) {
        mStatusListener = listener;
        return this;
    }
}
