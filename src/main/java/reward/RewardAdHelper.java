/*
 * Loads and shows a reward video through the ad manager singleton and forwards its three outcomes
 * unchanged to the caller's callback.
 */
package reward;

import android.app.Activity;

import com.smart.system.advertisement.JJAdManager;

/**
 * Shows a reward video through the ad SDK and reports how it ended.
 */
public class RewardAdHelper {

    /**
     * The scene and ad id pass straight to the SDK. The callback must be non-null, because each
     * event calls it without a check.
     */
    public static void show(String scene, Activity activity, String adId, RewardAdCallback callback) {
        JJAdManager.getInstance().loadRewardVideoAd(activity, adId, scene, new JJAdManager.RewardVideoListener() {
            @Override
            public void onRewarded() {
                callback.onRewarded();
            }

            @Override
            public void onClosed(boolean isReward) {
                callback.onClosed(isReward);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public interface RewardAdCallback {
        void onClosed(boolean isReward);

        void onRewarded();

        void onError(String errorMessage);
    }
}
