/*
 * Decides whether to show the home-screen interstitial ad and drives its load.
 * tryShowHomeInterstitialAd stores the activity and checks the time since the last show against
 * the configured interval. It then either starts a load or falls back to a preload that runs at
 * most once. Two flags track whether an ad is loading or on screen, so overlapping requests are
 * turned away. The last show time is stored in PreferenceStore under a fixed key, and the single
 * instance holds the activity until release.
 */
package com.smart.app.jijia.weather.ad;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.activity.BaseActivity;
import com.smart.sdk.weather.ad.SDKInterstitialAdWrapper;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.List;

import ads.InterstitialAdLoader;
import common.PreferenceStore;
import weather.data.CommonConfigBean;
import app.weather.model.WeatherConfigModel;
import preload.AdPreloader;

public class InterstitialAdManager {
    private static final String TAG = "InterstitialAdManager";

    private static final InterstitialAdManager instance = new InterstitialAdManager();
    private InterstitialAdManager(){

    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }


    private BaseActivity currentActivity;
    /**
     * Set on exposure and cleared on close or error; together with the loading flag it blocks a
     * second load.
     */
    private boolean interstitialAdShowing = false;
    /**
     * Set when a load starts and cleared on load, exposure, close or error.
     */
    private boolean interstitialAdLoading = false;
    /**
     * Nothing in this class sets it back to true, so this instance starts at most one preload.
     */
    private boolean canPreload = true;

    private void preloadAd(){
        if(!canPreload){
            return;
        }
        // Returning here leaves canPreload set, so a later call can still preload once the
        // preloader is enabled.
        if (!AdPreloader.isEnabled()) {
            return;
        }
        canPreload = false;
        AdPreloader.preload(currentActivity, new AdPreloader.PreloadListener() {
            @Override
            public void onResult(int code) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * With no config the ad id stays empty and the type stays 0; only inAdType 1 selects type 1.
     */
    private boolean showAd(CommonConfigBean configBean) {
        String adId = "";
        int type = 0;
        if (configBean != null) {
            adId = configBean.homeInterAdId;
            if (configBean.inAdType == 1) {
                type = 1;
            }
        }

        DebugLogUtil.debug(TAG, "showHomeInterstitialAd interstitialAdShowing=" + interstitialAdShowing + "interstitialAdLoading=" + interstitialAdLoading);
        // Only one interstitial at a time: a new load starts only when none is loading or showing.
        if (!interstitialAdShowing && !interstitialAdLoading) {
            interstitialAdLoading = true;
            DebugLogUtil.debug(TAG, "showHomeInterstitialAd adId=" + adId);

            InterstitialAdLoader.load(currentActivity, "home_inter_ad", adId, type
                    , new SDKInterstitialAdWrapper.InterstitialAdListenerAdapter() {

                        @Override
                        public void onADExposure() {
                            DebugLogUtil.debug(TAG, "showHomeInterstitialAd.onADExposure");
                            // Exposure counts as the moment of showing, so the next interval check
                            // is measured from here.
                            interstitialAdShowing = true;
                            interstitialAdLoading = false;
                            PreferenceStore.putLong("last_show_home_inter_ad_time", System.currentTimeMillis());
                        }


                        @Override
                        public void onAdLoaded(AdBaseView adSdkNativeAdView) {
                            DebugLogUtil.debug(TAG, "showHomeInterstitialAd.onAdLoaded");
                            interstitialAdLoading = false;
                        }

                        @Override
                        public void onAdClose() {
                            super.onAdClose();

                            DebugLogUtil.debug(TAG, "showHomeInterstitialAd.onAdClose");
                            interstitialAdShowing = false;
                            interstitialAdLoading = false;
                        }

                        @Override
                        public void onError() {
                            super.onError();
                            // After a failure a preload is attempted, subject to the one-time
                            // canPreload flag.
                            showToast(currentActivity, "不展示广告：广告加载失败");

                            DebugLogUtil.debug(TAG, "showHomeInterstitialAd.onError");
                            interstitialAdShowing = false;
                            interstitialAdLoading = false;
                            preloadAd();
                        }
                    });

            return true;
        } else {
            DebugLogUtil.debug(TAG, "showHomeInterstitialAd...interstitialAdShowing or interstitialAdLoading");
            // A call turned away while busy still records the current time, so the next interval
            // check counts from this attempt.
            PreferenceStore.putLong("last_show_home_inter_ad_time", System.currentTimeMillis());
        }

        return true;
    }

    private void showToast(Context context, String msg) {
        // Toasts appear only when debug logging is enabled.
        if (DebugLogUtil.isEnabled())
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 首页显示插屏广告
     *
     * @param activity 当前Activity
     * @return true: 插屏广告是否正常发起加载
     */
    public boolean tryShowHomeInterstitialAd(BaseActivity activity) {
        this.currentActivity = activity;
        // 获取上次插屏与当前间隔
        long lastTime = PreferenceStore.getLong("last_show_home_inter_ad_time", 0L);
        long curTime = System.currentTimeMillis();
        // The absolute value keeps the gap positive even if the clock has moved back since the
        // last show.
        long diffTime = Math.abs(lastTime - curTime);

        boolean canLoad = true;

        CommonConfigBean configBean = WeatherConfigModel.getInstance().getConfigBean();
        // When the config is missing the interval check is skipped and loading is allowed.
        if (configBean != null) {
            // 获取配置的插屏广告启动时长
            long showInterval = configBean.getHomeInterAdShowInterval();
            // A negative interval turns the ad off, and a stored time of 0 means it has never
            // shown, so the first call may load. Example: with an interval of 60000, a last show
            // at 100000 and now at 130000, the gap is 30000, which is at most 60000, so no load
            // starts.
            if (showInterval < 0 ||
                    (lastTime != 0 && diffTime <= showInterval)) {
                canLoad = false;
            }

            DebugLogUtil.debugFormat(TAG, "showHomeInterstitialAd canLoad[%s], lastShowTime[%d]-curTime[%d]=[%d], interval[%d]"
                    , canLoad, lastTime, curTime, diffTime, showInterval);

        }

        DebugLogUtil.debug(TAG, "showHomeInterstitialAd canLoad=" + canLoad);

        if (canLoad) {
            return showAd(configBean);
        } else {
            showToast(activity, "不请求广告：距离上次的间隔小于指定值");
            preloadAd();
            return false;
        }
    }


    /**
     * Asks JJAdManager to destroy the configured interstitial id (or an empty list when none is
     * set), then drops the activity reference.
     */
    public void release() {
        CommonConfigBean commonConfigBean = WeatherConfigModel.getInstance().getConfigBean();
        List<String> adIds = new ArrayList<>();
        if (commonConfigBean != null && !TextUtils.isEmpty(commonConfigBean.homeInterAdId)) {
            adIds.add(commonConfigBean.homeInterAdId);
        }
        JJAdManager.getInstance().onDestroy(adIds);
        this.currentActivity = null;
    }
}
