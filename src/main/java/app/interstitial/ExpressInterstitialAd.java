/*
 * Loads an interstitial ad through the SDK's InterstitialAd and shows it as soon as the SDK
 * reports it ready. Each stage is reported through AdReporter, and load, dismiss and error events
 * go to the caller's listener. loadAd builds the ad object and attaches one anonymous listener,
 * and that listener's callbacks drive the rest of the flow. onDestroy sets the destroyed flag,
 * which the ready callback checks so that a late result is not shown. The interstitialAd field is
 * shared by loadAd and onDestroy.
 */
package app.interstitial;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import log.AdLog;
import report.AdReporter;

/**
 * 百度插屏广告，加载成功后立即展示
 */
public class ExpressInterstitialAd extends AdLoader {
        private static final String TAG = "ExpressInterstitialAd";
        boolean loaded = false;
        boolean showing = false;
        private boolean autoShow = true;
        /**
         * Set only by onDestroy and read in onAdReady; once true, a ready ad is neither reported
         * nor shown.
         */
        private boolean destroyed;
        /**
         * A new object is created on each loadAd call, and onDestroy destroys only the current
         * one; null before the first load.
         */
        private InterstitialAd interstitialAd;

        /**
         * Starts in the not-destroyed state; the ad object itself is created later by loadAd.
         */
        public ExpressInterstitialAd(Context appContext) {
            AdLog.debug(TAG, "TTExpressInterAd");
            this.destroyed = false;
        }

        /**
         * 销毁广告
         */
        @Override
        public void onDestroy() {
            AdLog.debug(TAG, "onDestroy ->");
            // The flag is set before the SDK object is destroyed, so a ready callback arriving
            // afterwards returns early.
            destroyed = true;
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        }

        /**
         * 暂停接口
         */
        @Override
        public void onPause() {
            AdLog.debug(TAG, "onPause ->");
        }

        /**
         * 重新开始接口
         */
        @Override
        public void onResume() {
            AdLog.debug(TAG, "onResume ->");
        }

        /**
         * 加载插屏广告，加载成功后立即展示，各阶段均上报
         */
        public void loadAd(final Activity activity, final String posId, final AdConfigData adConfig, final JJAdManager.AdListener listener, AdPosition adPosition) {
            // For an activity that JJAdManager.isDestroy reports as destroyed, the listener gets
            // onError with code "0" and nothing is reported or requested.
            if (activity instanceof Activity && JJAdManager.isDestroy(activity)) {
                if (listener != null) {
                    listener.onError(adConfig, "0", "isDestory");
                }
                return;
            }
            AdLog.debug(TAG, "loadExpressInterAd ->w=");
            markLoadStart();

            //上报开始请求广告
            AdReporter.reportRequest(activity, adConfig, posId, 3);

            // The partner position id and app id from the config pick the ad unit; both are set
            // before loadAd is called.
            interstitialAd = new InterstitialAd(activity, adConfig.partnerPosId);
            interstitialAd.setAppSid(adConfig.partnerAppId);
            interstitialAd.setListener(new InterstitialAdListener() {
                @Override
                public void onAdReady() {
                    AdLog.debug(TAG, "onAdReady");
                    // Either check ends the flow here: no loaded report, no show, and no
                    // onAdLoaded call.
                    if (destroyed || JJAdManager.isDestroy(activity)) {
                        return;
                    }
                    //上报
                    AdReporter.reportLoaded(activity, adConfig, posId, true, 0, "success", getRequestId());
                    // The ad is shown before the listener is told, and onAdLoaded receives null
                    // rather than an ad object.
                    interstitialAd.showAd(activity);
                if (listener != null) {
                    listener.onAdLoaded(null);
                }
                }

                @Override
                public void onAdPresent() {
                    AdLog.debug(TAG, "onAdPresent");
                   AdReporter.reportShow(activity, adConfig, posId);
                }

                @Override
                public void onAdClick(InterstitialAd arg0) {
                    AdLog.debug(TAG, "onAdClick");
                    AdReporter.reportClick(activity, adConfig, posId);
                }

                @Override
                public void onAdDismissed() {
                    AdLog.debug(TAG, "onAdDismissed");
                    if (listener != null) {
                        listener.onADDismissed();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    AdLog.debug(TAG, "onAdFailed -> s " + s);
                    // The failure is reported with success false and code "0", and the SDK's
                    // message goes unchanged to both the report and listener.onError; this path
                    // does not check the destroyed flag.
                    AdReporter.reportLoadFailed(activity, adConfig, posId, false, "0", s, getRequestId());
                    if (listener != null) {
                        listener.onError(adConfig, "0", s);
                        }
                    }
            });
            // Issued last, after the app sid and the listener have been set on the ad object.
            interstitialAd.loadAd();
        }

}
