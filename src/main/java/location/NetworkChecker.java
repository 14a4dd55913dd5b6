/*
 * Reports whether the device is online, asking the app's network utility with the application
 * context instead of a caller's context.
 */
package location;

import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.utils.NetworkUtils;

/**
 * Whether the device is online.
 */
public class NetworkChecker {

    public boolean isConnected() {
        return NetworkUtils.isNetworkConnected(WeatherApplication.getAppContext());
    }
}
