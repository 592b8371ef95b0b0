// Stand-in for com.onesignal.OneSignal (OneSignal push SDK). No push service runs here; an opened
// notification is handed in through handleNotificationOpen.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    private static NotificationOpenedHandler sOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * Entry of the (absent) push service: passes an opened notification's additional data to the
     * handler registered by init().
     */
    public static void handleNotificationOpen(JSONObject additionalData) {
        if (sOpenedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = new OSNotification();
            result.notification.payload = new OSNotificationPayload();
            result.notification.payload.additionalData = additionalData;
            sOpenedHandler.notificationOpened(result);
        }
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {

        private NotificationOpenedHandler mOpenedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mOpenedHandler = handler;
            return this;
        }

        public void init() {
            sOpenedHandler = mOpenedHandler;
        }
    }
}
