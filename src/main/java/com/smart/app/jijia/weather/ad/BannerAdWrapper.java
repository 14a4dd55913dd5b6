/*
 * Requests feed ads through FeedAdWrapper and hands the first returned view to a BannerAdListener,
 * turning an empty result into onAdError and a removed view into onAdClose.
 */
package com.smart.app.jijia.weather.ad;

import android.content.Context;

import com.smart.app.jijia.weather.utils.DensityUtils;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils;

import java.util.List;

/**
 * Banner ad 封装: a feed ad view shown as a banner.
 */
public class BannerAdWrapper {

    public static void loadAd(Context context, String scene, String adId, int widthPx, BannerAdListener listener) {
        // The width arrives in pixels and is converted by DensityUtils.px2dp before the request.
        FeedAdWrapper.fetchFeedAd(context, adId, DensityUtils.px2dp(context, widthPx), 0, scene, new FeedAdWrapper.FeedAdListener() {
            @Override
            public void onAdLoaded(List<AdBaseView> adViewList, List<AdBaseData> nativeAds) {
                AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
                if (adView == null) {
                    listener.onAdError();
                } else {
                    listener.onAdViewLoaded(adView);
                }
            }

            @Override
            public void onViewRemoved(AdBaseView adView) {
                listener.onAdClose();
            }
        });
    }

    /**
     * Every callback is an empty default, so callers override only those they need.
     */
    public static class BannerAdListener {
        public void onAdError() {
        }

        public void onADDismissed() {
        }

        public void onAdViewLoaded(AdBaseView adView) {
        }

        public void onAdClick() {
        }

        public void onAdClose() {
        }
    }
}
