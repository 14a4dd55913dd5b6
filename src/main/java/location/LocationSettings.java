package location;

import common.PreferenceStore;

/**
 * Whether locating the user is still pending.
 */
public class LocationSettings {

    public static void setLocationPending(boolean pending) {
        PreferenceStore.putBoolean("location_pending", pending);
    }
}
