/*
 * Builds native ad slots for feed lists. newAdView creates a view for the chosen layout, wraps it
 * in a NativeAdHolder that is returned right away, and starts a feed ad request. The request's
 * result later fills that same view with an ad view, ad data or a news item. The holder listens to
 * the view's click and remove events and passes them to the NativeAdListener and, when set, to a
 * NativeAdItemListener.
 */
package com.smart.app.jijia.weather.ad;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.ad.nativeAd.AbsNativeAdView;
import com.smart.app.jijia.weather.ad.nativeAd.AdSdkNativeAd;
import com.smart.app.jijia.weather.ad.nativeAd.BigImgAdView;
import com.smart.app.jijia.weather.ad.nativeAd.BigImgInternalTitleAdView;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.entity.IBaseNews;

/**
 * 信息流广告封装
 */
public class NativeAdWrapper {

    /**
     * The returned item's view exists immediately but stays empty until the callback binds
     * content; the listener learns of success or failure later.
     */
    public static NativeAdItem newAdView(Context context, String adId, String scene, int adWidth, int adHeight, int viewType, NativeAdListener listener) {
        DebugLogUtil.debug("NativeAdWrapper", "newAdView <START>");
        NativeAdHolder nativeAdHolder = new NativeAdHolder(createAdView(context, viewType), listener);
        FeedAdWrapper.fetchFeedAd(context, adId, adWidth, adHeight, scene, new NativeAdCallback(nativeAdHolder, listener));
        return nativeAdHolder;
    }


    // 1: 大图，2: 大图内嵌标题，3: 大图无底栏，其余按大图处理
    private static AbsNativeAdView createAdView(Context context, int viewType) {
        if (viewType == 1) {
            return new BigImgAdView(context);
        } else if (viewType == 2) {
            return new BigImgInternalTitleAdView(context);
        } else if (viewType == 3) {
            return new BigImgAdView(context).setShowBottomBar(false);
        }
        return new BigImgAdView(context);
    }


    /**
     * Base class for listeners with empty loaded, clicked and removed handlers, so a subclass only
     * has to supply onAdFailed.
     */
    public static abstract class NativeAdListenerAdapter implements NativeAdListener {

        @Deprecated
        @Override
        public void onAdClicked(@NonNull NativeAdItem adItem) {

        }

        @Deprecated
        @Override
        public void onAdRemoved(@NonNull NativeAdItem adItem) {

        }

        @Override
        public void onAdLoaded(@NonNull NativeAdItem adItem) {

        }
    }

    public interface NativeAdListener {
        /**
         * 加载失败
         */
        void onAdFailed(@NonNull NativeAdItem adItem);

        void onAdLoaded(@NonNull NativeAdItem adItem);

        @Deprecated
        void onAdRemoved(@NonNull NativeAdItem adItem);

        @Deprecated
        void onAdClicked(@NonNull NativeAdItem adItem);
    }

    public interface NativeAdItem {
        @NonNull
        View getView();
    }

    public interface NativeAdItemListener {
        void onClick(@NonNull NativeAdItem adItem);

        void onRemoved(@NonNull NativeAdItem adItem);
    }

    static class NativeAdHolder implements NativeAdItem, AbsNativeAdView.AdViewEventListener {
        /**
         * The same view is refilled by whichever bind method the load result reaches.
         */
        private final AbsNativeAdView adView;
        private final NativeAdListener adListener;
        @Nullable
        private NativeAdItemListener listener;

        public NativeAdHolder(@NonNull AbsNativeAdView adView, @NonNull NativeAdListener listener) {
            this.adView = adView;
            this.adListener = listener;
            // Registers the holder so that the view's click and remove-click events come back
            // here.
            adView.setAdViewEventListener(this);
        }

        public void bindNativeAd(AdSdkNativeAd nativeAd) {
            adView.fillAdData(nativeAd);
        }

        public void bindAdView(AdBaseView adBaseView) {
            adView.fillAdView(adBaseView);
            // A removal from the SDK side goes through notifyRemoved, the same path as a user's
            // remove click.
            adBaseView.setFeedViewOperateListener(() -> notifyRemoved());
        }

        public void bindNews(IBaseNews news) {
            adView.fillNewsData(news);
        }

        @Override
        public View getView() {
            return adView;
        }

        @Override
        public void onAdClick() {
            adListener.onAdClicked(this);
            if (listener != null) {
                listener.onClick(this);
            }
        }

        @Override
        public void onClickRemoved() {
            notifyRemoved();
        }

        /**
         * Same order as for clicks: adListener first, then the item listener if one is set.
         */
        private void notifyRemoved() {
            adListener.onAdRemoved(this);
            if (listener != null) {
                listener.onRemoved(this);
            }
        }
    }
}
