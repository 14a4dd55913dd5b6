/*
 * Provides a shimmer-capable base view for native ad cells that routes ad SDK events to its
 * subclasses and to a host listener. Subclasses override the hooks for the view spec, download
 * progress and loading state; the defaults do nothing or return null. fillAdData registers one
 * shared action listener on the ad data, which forwards clicks and removal requests to the
 * optional AdViewEventListener and sends download status to updateDownloadProgress. fillAdView
 * instead shows a ready-made SDK view in place of the cell's own content. pickTitle chooses
 * between an ad's title and its description.
 */
package com.smart.app.jijia.weather.ad.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class AbsNativeAdView extends ShimmerFrameLayout {
    /**
     * Uses the runtime subclass's simple name, so log lines name the concrete view type.
     */
    protected final String logTag = getClass().getSimpleName();
    /**
     * Set only by fillAdView.
     */
    protected AdBaseView adView;

    /**
     * Each shorter constructor delegates with null attributes and zero style values down to the
     * four-argument form.
     */
    public AbsNativeAdView(@NonNull Context context) {
        this(context, null);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns null by default. Subclasses return a spec that lists their own title, image, logo
     * and action views.
     */
    protected AdViewSpec getNativeAdViewBinder() {
        return null;
    }

    /**
     * Hook called from onStatusChanged. The base implementation ignores it.
     */
    protected void updateDownloadProgress(AppDownStatus downStatus, int progress) {

    }

    /**
     * Hook for switching skeleton placeholders on or off. The base implementation does nothing.
     */
    protected void setLoading(boolean loading) {

    }

    /**
     * Optional host callback. When it is null, clicks and removal requests are dropped.
     */
    protected AdViewEventListener eventListener;
    /**
     * A single instance per view is reused for every ad passed to fillAdData.
     */
    protected final AdSdkNativeAd.AdActionListener adInteractionListener = new AdSdkNativeAd.AdActionListener() {
        @Override
        public void onAdClick(@NonNull AdSdkNativeAd adSdkNativeAd) {
            DebugLogUtil.d(logTag, "onAdClick " + adSdkNativeAd);

            // The field is read once into a local, so the null check and the call see the same
            // listener.
            AdViewEventListener eventListener = AbsNativeAdView.this.eventListener;
            if (eventListener != null) {
                eventListener.onAdClick();
            }
        }

        @Override
        public void onStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd,
                                    @Nullable String packageName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(logTag, "onAppDownloadStatusChanged " + packageName
                    + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadProgress(downStatus, progress);
        }

        @Override
        public void onRemoveView() {
            DebugLogUtil.d(logTag, "onClickRemoved");
            AdViewEventListener eventListener = AbsNativeAdView.this.eventListener;
            if (eventListener != null) {
                eventListener.onClickRemoved();
            }
        }
    };

    /**
     * 填充广告数据
     * @param adData 广告数据
     */
    public void fillAdData(AdSdkNativeAd adData) {
        // The base class only hooks up events. Rendering the ad's content is left to subclasses.
        DebugLogUtil.d(logTag, "fillAdData %s", adData);
        adData.setActionListener(adInteractionListener);
    }

    /**
     * 用 View 展示广告
     * @param adView 广告 View
     */
    public void fillAdView(AdBaseView adView) {
        // Removes any inflated children and zeroes the padding, so the SDK view alone fills the
        // cell. setLoading(false) drops the skeleton first.
        this.adView = adView;
        setLoading(false);
        removeAllViews();
        setPadding(0, 0, 0, 0);
        addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 填充资讯数据
     * @param baseNews 资讯数据
     */
    public void fillNewsData(IBaseNews baseNews) {
        DebugLogUtil.d(logTag, "fillNewsData %s", baseNews);

    }

    /**
     * 挑选更适合的广告标题
     * @param adData 广告数据
     * @return 标题
     */
    public String pickTitle(AdSdkNativeAd adData) {
        // Uses the description when the title is at most 5 long and the description is longer. A
        // title of length 2 with a description of length 20 returns the description. A title of
        // length 6 is always kept. When both are length 0, 0 > 0 fails and the title is returned.
        String title = adData.getTitle();
        String body = adData.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int bodyLen = CommonUtils.getTextLength(body);
        // 标题内容较少，展示内容更合适
        if (titleLen <= 5 && bodyLen > titleLen) {
            return body;
        }
        return title;
    }

    /**
     * 设置回调接口
     * @param eventListener 回调接口
     */
    public final void setAdViewEventListener(AdViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Two host callbacks: a click on the cell, and a request to remove it.
     */
    public interface AdViewEventListener {
        void onAdClick();

        void onClickRemoved();
    }
}
