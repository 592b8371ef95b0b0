// Stand-in for com.onesignal.OSNotificationPayload (OneSignal push SDK): the custom key/value data
// sent with a notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public JSONObject additionalData;
}
