// Stand-in for com.thin.downloadmanager.ThinDownloadManager (ThinDownloadManager): each request is
// downloaded with HttpURLConnection on its own thread, and the listener hears complete or failed on
// the main thread. Progress is not reported.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThinDownloadManager {

    private int mNextId = 1;

    public ThinDownloadManager() {
    }

    /** Starts the download at once and returns its id. */
    public int add(final DownloadRequest request) {
        // Each request gets a new thread with no queue, unlike the library's pool of dispatcher
        // threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(request);
            }
        }).start();
        return mNextId++;
    }

    private static void download(final DownloadRequest request) {
        int errorCode = 0;
        String errorMessage = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.mUri.toString()).openConnection();
            connection.setConnectTimeout(request.mRetryPolicy.mTimeoutMs);
            connection.setReadTimeout(request.mRetryPolicy.mTimeoutMs);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                errorCode = status;
                errorMessage = "HTTP " + status;
            } else {
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(request.mDestinationUri.getPath())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            errorCode = -1;
            errorMessage = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        final int code = errorCode;
        final String message = errorMessage;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message == null) {
                    request.mStatusListener.onDownloadComplete(request);
                } else {
                    request.mStatusListener.onDownloadFailed(request, code, message);
                }
            }
        });
    }
}
