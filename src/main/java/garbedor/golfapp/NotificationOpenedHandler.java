package garbedor.golfapp;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Opens MainActivity on the section named in the push's additional data ("section", and
 * "sub_section" for a promotion category).
 */
public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Held for the handler's lifetime and used to start MainActivity long after construction.
     */
    private Context mContext;

    public NotificationOpenedHandler(Context context) {
        mContext = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;

        Intent intent = new Intent(mContext, MainActivity.class);
        // Started from the application context, outside any activity task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no additional data, or neither key in it, MainActivity opens with no section extra.
        if (data != null) {
            if (data.has("section")) {
                intent.putExtra(Constant.SECTION, data.optString("section"));
            }
            // Read independently of section, so sub_section can arrive on its own.
            if (data.has("sub_section")) {
                intent.putExtra(Constant.SUB_SECTION, data.optString("sub_section"));
            }
        }
        mContext.startActivity(intent);
    }
}
