package experience;

import common.PreferenceStore;

/**
 * Experience mode (is_experience_mode): the app is tried without its full functions.
 */
public class ExperienceModeHelper {

    public static void exit() {
        PreferenceStore.putBoolean("is_experience_mode", false);
    }
}
