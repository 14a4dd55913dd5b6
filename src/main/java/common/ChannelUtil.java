package common;

import android.content.Context;

import com.smart.app.jijia.weather.WeatherApplication;

/**
 * Settings that differ by publishing channel. A channel's server address is the string
 * resource named by the channel key.
 */
public class ChannelUtil {

    public static String getBaseUrl(String channelKey) {
        Context context = WeatherApplication.getAppContext();
        int id = context.getResources().getIdentifier(channelKey, "string", context.getPackageName());
        return context.getString(id);
    }
}
