/*
 * Passes an interstitial ad request straight to SDKInterstitialAdWrapper.load, reordering scene
 * and adId into the order that call takes.
 */
package ads;

import android.app.Activity;

import com.smart.sdk.weather.ad.SDKInterstitialAdWrapper;

/**
 * Loads an interstitial ad through the ad SDK.
 */
public class InterstitialAdLoader {

    public static void load(Activity activity, String scene, String adId, int type,
                            SDKInterstitialAdWrapper.InterstitialAdListenerAdapter listener) {
        SDKInterstitialAdWrapper.load(activity, adId, scene, type, listener);
    }
}
