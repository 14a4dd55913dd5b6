// Stand-in for the ad SDK's preloading (an ad service, not rebuilt here): preloading is off, as
// there is no ad to preload.
package preload;

import android.app.Activity;

public class AdPreloader {

    public static boolean isEnabled() {
        return false;
    }

    public static void preload(Activity activity, PreloadListener listener) {
    }

    public interface PreloadListener {
        void onResult(int code);

        void onFinish();
    }
}
