/*
 * Posts and removes one ongoing notification under a fixed id. updateRegion ensures the
 * low-importance channel exists, reads the current weather from the region's stored JSON, and
 * shows the region name with that weather; cancelNotification removes it. Because the id never
 * changes, each update replaces the previous notification.
 */
package com.smart.app.jijia.weather.notification.launch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.smart.app.jijia.weather.activity.MainActivity;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * The resident "launch" notification: the city's current weather; a tap opens the app.
 */
public class AppLaunchNotificationHelper {
    private static final String CHANNEL = "launch";
    private static final int ID = 1001;
    private final Context context;

    public AppLaunchNotificationHelper(Context context) {
        // The application context is kept so that the helper never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public void updateRegion(AddedRegion region) {
        // Channels exist only from API 26. Creating a channel that already exists does not
        // duplicate it, so this runs on every update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, context.getString(R.string.mine_launch_notification), NotificationManager.IMPORTANCE_LOW));
        }
        // A null result, or one without a current block, gives an empty content text instead of
        // failing.
        NowWeather weather = new Gson().fromJson(region.nowWeatherJson, NowWeather.class);
        String text = weather == null || weather.getCurrent() == null ? ""
                : weather.getCurrent().getWeather() + "  " + weather.getCurrent().getTemperature() + "°";
        // FLAG_IMMUTABLE is required for PendingIntents from API 31. The fixed request code 0
        // means every update reuses the same intent to MainActivity.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat.from(context).notify(ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_weather_sunny)
                .setContentTitle(region.displayName)
                .setContentText(text)
                .setContentIntent(open)
                .setOngoing(true)
                .build());
    }

    /**
     * Uses the same id, so it removes whatever updateRegion last posted.
     */
    public void cancelNotification() {
        NotificationManagerCompat.from(context).cancel(ID);
    }
}
