// Stand-in for the maker's interstitial ad SDK (an ad service, not rebuilt here): it has nothing to
// show, and answers each load later on the main thread with onError.
package com.smart.sdk.weather.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.smart.system.advertisement.AdBaseView;

public class SDKInterstitialAdWrapper {

    public static void load(Activity activity, String adId, String scene, int type, InterstitialAdListenerAdapter listener) {
        Log.i("JJAdManager", "loadInterstitialAd adId=" + adId + " scene=" + scene);
        new Handler(Looper.getMainLooper()).post(listener::onError);
    }

    public static class InterstitialAdListenerAdapter {
        public void onADExposure() {
        }

        public void onAdLoaded(AdBaseView adView) {
        }

        public void onAdClose() {
        }

        public void onError() {
        }
    }
}
