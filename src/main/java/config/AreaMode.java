package config;

import common.PreferenceStore;

/**
 * "No area" mode: the user has no city yet, so the app cannot go back to a city's weather.
 */
public class AreaMode {

    public static boolean isNoArea() {
        return PreferenceStore.getBoolean("interested_region_list_is_empty", true);
    }
}
