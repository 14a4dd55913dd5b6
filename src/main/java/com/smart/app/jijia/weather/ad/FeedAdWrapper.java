/*
 * Thin wrappers over JJAdManager for feed ads. One requests a single feed ad and forwards its
 * results to a FeedAdListener; the other preloads one and passes the success flag to a
 * ResultCallback. Sizes are given in dp and are converted to pixels through DensityUtils with the
 * application context before being put into the AdPosition.
 */
package com.smart.app.jijia.weather.ad;

import android.app.Activity;
import android.content.Context;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.utils.DensityUtils;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.List;

import common.ResultCallback;

/**
 * FeedAd 封装
 */
public class FeedAdWrapper {

    public static void fetchFeedAd(Context context, String adId, int adWidth, int adHeight, String scene,
                                   FeedAdListener listener) {
        DebugLogUtil.debug("FeedAdWrapper", "getFeedAd start");
        // Requests one ad for the given scene; both width and height go through dp2px before the
        // request.
        JJAdManager.getInstance().getFeedAdView(context, adId, scene, 1, false
                , new JJAdManager.ADNativeUnifiedListener() {

                    @Override
                    public void loadAdSuccess(List<AdBaseData> nativeAdList, List<AdBaseView> adViewList) {
                        DebugLogUtil.debugFormat("FeedAdWrapper", "getFeedAd loadAdSuccess %s %s", nativeAdList, adViewList);
                        if (listener != null) {
                            listener.onAdLoaded(adViewList, nativeAdList);
                        }
                    }

                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViewList) {
                        DebugLogUtil.debugFormat("FeedAdWrapper", "getFeedAd loadAdSuccess %s", adViewList);
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {

                        if (listener != null) {
                            listener.onViewRemoved(adBaseView);
                        }
                    }
                }, new AdPosition.Builder().setWidth(DensityUtils.dp2px(WeatherApplication.getAppContext(), adWidth)).setHeight(DensityUtils.dp2px(WeatherApplication.getAppContext(), adHeight)).build());
    }

    /**
     * 返回预加载是否成功
     */
    public static void preloadFeedAd(Activity activity, String adPosition, int width, String sceneId, ResultCallback<Boolean> callback) {
        DebugLogUtil.info("FeedAdWrapper", "preload ad : " + adPosition);
        // Preloads one ad with the width converted to pixels and a height of 0; the boolean result
        // goes to callback through ResultCallback.dispatch.
        JJAdManager.getInstance().preLoadFeedAd(activity, adPosition, sceneId, 1, new JJAdManager.PreLoadAdEventListener() {
            @Override
            public void preLoadedAd(boolean isLoadSuc) {
                ResultCallback.dispatch(callback, isLoadSuc);
            }
        }, new AdPosition.Builder().setWidth(DensityUtils.dp2px(WeatherApplication.getAppContext(), width)).setHeight(0).build());
    }

    public static class FeedAdListener {

        /**
         * 广告加载成功，需由子类重写
         *
         * @param adViewList AdView 列表
         * @param nativeAds  NativeAd 列表
         */
        public void onAdLoaded(List<AdBaseView> adViewList, List<AdBaseData> nativeAds) {
            throw null;
        }

        /**
         * Does nothing by default; override it to react when the SDK removes a view.
         */
        public void onViewRemoved(AdBaseView adView) {
        }
    }

}
