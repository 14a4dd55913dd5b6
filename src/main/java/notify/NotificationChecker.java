package notify;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import settings.SettingsHelper;

/**
 * Whether the app may post notifications, and where the user allows it.
 */
public class NotificationChecker {

    public boolean isNotificationAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void requestNotificationPermission(Context context) {
        SettingsHelper.openNotificationSettings(context);
    }
}
