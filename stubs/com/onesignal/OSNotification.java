// Stand-in for com.onesignal.OSNotification (OneSignal push SDK).
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;
}
