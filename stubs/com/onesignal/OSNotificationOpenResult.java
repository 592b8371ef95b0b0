// Stand-in for com.onesignal.OSNotificationOpenResult (OneSignal push SDK): an opened notification.
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;
}
