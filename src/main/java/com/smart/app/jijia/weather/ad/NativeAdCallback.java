/*
 * Handles the result of a native feed-ad request for one holder. A ready-made ad view is bound
 * first; failing that, raw ad data is wrapped as AdSdkNativeAd and bound. When neither exists, it
 * asks NewsProvider for a news item to fill the same slot, and NativeNewsCallback completes the
 * report.
 */
package com.smart.app.jijia.weather.ad;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.ad.nativeAd.AdSdkNativeAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.common.util.CommonUtils;

import java.util.List;

import ads.NewsProvider;

class NativeAdCallback extends FeedAdWrapper.FeedAdListener {
    final NativeAdWrapper.NativeAdHolder holder;
    final NativeAdWrapper.NativeAdListener listener;

    NativeAdCallback(NativeAdWrapper.NativeAdHolder holder, NativeAdWrapper.NativeAdListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(List<AdBaseView> adViewList, List<AdBaseData> nativeAdList) {
        DebugLogUtil.debugFormat("NativeAdWrapper", "newAdView.loadAdSuccess adViewList:%s, nativeAdList:%s", adViewList, nativeAdList);
        // Only the first entry of each list is used; when getListIndex yields null, the next
        // option is tried.
        AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
        AdBaseData nativeAd = CommonUtils.getListIndex(nativeAdList, 0);
        if (adView != null) {
            holder.bindAdView(adView);
            listener.onAdLoaded(holder);
        } else if (nativeAd != null) {
            AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(nativeAd);
            holder.bindNativeAd(adSdkNativeAd);
            listener.onAdLoaded(holder);
        } else {
            // 无广告时用信息流内容填充
            NewsProvider.getInstance().requestNews(new NativeNewsCallback(this));
        }

    }

}
