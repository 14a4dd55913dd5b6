/*
 * Wraps one ad record from the ad SDK and exposes its fields in the forms the feed views use: a
 * combined image URL list, a download state and a 0–100 progress read from the same status
 * integer, and compliance texts that fall back to null. Views read these getters to fill
 * themselves, then call registerInteraction to hand their views to the SDK. After that, SDK
 * callbacks for clicks, download status changes and view removal go to whatever AdActionListener
 * is set when they fire. No listener is required.
 */
package com.smart.app.jijia.weather.ad.nativeAd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AppDownStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告实体类
 */
public class AdSdkNativeAd {
    // 广告实体类
    @NonNull
    private final AdBaseData adData;
    /**
     * One instance exists per wrapper and is passed to the SDK on each registerInteraction. It
     * reads actionListener only when a callback fires, so a listener set or replaced after
     * registration still gets the events.
     */
    private final AdBaseData.AdInteractionListener interactionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onAdClick() {
            if (actionListener != null) {
                actionListener.onAdClick(AdSdkNativeAd.this);
            }
        }

        @Override
        public void onADStatusChanged() {
            if (actionListener != null) {
                // The type argument is always null here, and status and progress are read fresh
                // from the SDK at the moment of the change.
                actionListener.onStatusChanged(AdSdkNativeAd.this, null, getDownloadStatus(), getDownloadProgress());
            }
        }
    };

    private AdActionListener actionListener;

    // 广告图片的URL
    private List<String> imageUrls;

    public AdSdkNativeAd(@NonNull AdBaseData adData) {
        this.adData = adData;
    }

    /** 广告平台的LOGO*/
    @Nullable
    public Bitmap getAdLogBitmap() {
        return adData.getAdLog();
    }

    /** 广告平台的LOGO的URL*/
    @Nullable
    public String getLogoUrl() {
        return adData.getAdLogoUrl();
    }

    /** 信息流样式参数，1为组图样式 */
    public int getStyleType() {
        return adData.getAdStyleType();
    }

    /** 应用下载进度0~100*/
    public int getDownloadProgress() {
        // The SDK reports progress and state in one integer: 0–100 is a running download's
        // percent, and higher codes are states. Any value outside 0–100 gives 0, so 57 returns 57
        // while 101 returns 0.
        int downloadProgress = adData.getDownloadStatus();
        if (downloadProgress < 0 || downloadProgress > 100) {
            downloadProgress = 0;
        }
        return downloadProgress;
    }

    /** 应用下载状态*/
    public AppDownStatus getDownloadStatus() {
        int downloadStatus = adData.getDownloadStatus();
        AppDownStatus downStatus;
        // Decodes the same integer that getDownloadProgress reads: 0–100 gives Running, 101
        // DownSuccessful, 102 DownPaused, 103 InstallSuccessful and 104 DownFailed. Any other
        // value, including negatives, gives Normal.
        if (downloadStatus >= 0 && downloadStatus <= 100) {
            downStatus = AppDownStatus.Running;
        } else if (downloadStatus == 101) {
            downStatus = AppDownStatus.DownSuccessful;
        } else if (downloadStatus == 102) {
            downStatus = AppDownStatus.DownPaused;
        } else if (downloadStatus == 103) {
            downStatus = AppDownStatus.InstallSuccessful;
        } else if (downloadStatus == 104) {
            downStatus = AppDownStatus.DownFailed;
        } else {
            downStatus = AppDownStatus.Normal;
        }

        return downStatus;
    }

    /** 产品功能*/
    public String getProductFunctionUrl() {
        // Returns null when the ad carries no compliance info. The other compliance getters below
        // follow the same rule.
        JJComplianceInfo complianceInfo = adData.getComplianceInfo();

        return complianceInfo != null ? complianceInfo.getFunctionDescUrl() : null;
    }

    /** 产品品牌名称*/
    public String getBrandName() {
        return adData.getBrandName();
    }

    public String getPermissionUrl() {
        JJComplianceInfo complianceInfo = adData.getComplianceInfo();

        return complianceInfo != null ? complianceInfo.getPermissionUrl() : null;
    }

    public String getPrivacyPolicyUrl() {
        JJComplianceInfo complianceInfo = adData.getComplianceInfo();

        return complianceInfo != null ? complianceInfo.getPrivacyUr() : null;
    }

    /** 开发者名称*/
    public String getDeveloperName() {
        JJComplianceInfo complianceInfo = adData.getComplianceInfo();

        return complianceInfo != null ? complianceInfo.getDeveloperName() : null;
    }

    /** APP版本号*/
    public String getAppVersion() {
        JJComplianceInfo complianceInfo = adData.getComplianceInfo();

        return complianceInfo != null ? complianceInfo.getAppVersion() : null;
    }

    /** 描述*/
    public String getDesc() {
        return adData.getDesc();
    }

    /** 广告主图标*/
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    /** 主要图片URL*/
    public List<String> getImageUrls() {
        // The list is built on the first call and cached in imageUrls, and later calls return that
        // same instance. Any change a caller makes to it is therefore seen by every later caller.
        if (imageUrls != null) {
            return imageUrls;
        }

        int styleAdType = adData.getAdStyleType();
        String singleImgUrl = adData.getAdImageUrl();
        List<String> multiImgUrls = adData.getMultiPicUrls();
        // Merges both sources, skipping empty ones, in an order set by style. With multi-picture
        // URLs [a, b] and single image c, style 1 gives [a, b, c] and any other style gives [c, a,
        // b]. If both are missing, the list is empty, not null.
        if (styleAdType == 1) { // 组图样式，组图放在前面
            imageUrls = new ArrayList<>();
            if (!CommonUtils.isEmpty(multiImgUrls)) {
                imageUrls.addAll(multiImgUrls);
            }
            if (!TextUtils.isEmpty(singleImgUrl)) {
                imageUrls.add(singleImgUrl);
            }
        } else {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(singleImgUrl)) {
                imageUrls.add(singleImgUrl);
            }

            if (!CommonUtils.isEmpty(multiImgUrls)) {
                imageUrls.addAll(multiImgUrls);
            }
        }

        return imageUrls;
    }

    public String getTitle() {
        return adData.getTitle();
    }

    /** true，表示下载类广告*/
    public boolean isDownloadRequired() {
        return adData.isNeedDownloadApp();
    }

    /** 信息流广告交互*/
    public void registerInteraction(Activity context, View containerView, List<View> clickViews, List<View> creativeViews, JJAdNativeBaseViewBinder viewBinder) {
        // Hands the views and binder to the SDK together with the shared interactionListener, so
        // clicks and download changes on these views reach actionListener.
        adData.registerViewForInteraction(context, containerView, clickViews, creativeViews, interactionListener, viewBinder);

        // Each call installs a new remove-view listener. It forwards to actionListener only if one
        // is set when the SDK removes the view.
        adData.setmFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onRemoveView() {
                if (actionListener != null) {
                    actionListener.onRemoveView();
                }
            }
        });
    }

    /**
     * May be null to stop forwarding, since every callback path null-checks it.
     */
    public void setActionListener(AdActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public String toString() {
        return "AdSdkNativeAd{" +
                "baseAdData=" + adData +
                ", getAdStyleType=" + getStyleType() +
                '}';
    }

    /** 广告交互的回调*/
    public static class AdActionListener {
        /** 广告点击了*/
        public void onAdClick(@NonNull AdSdkNativeAd ad) {
            throw null;
        }

        /** 广告被移除了*/
        public void onRemoveView() {
            throw null;
        }

        /** 应用下载类广告的状态变化了*/
        public void onStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String type, AppDownStatus downStatus, int progress) {
            throw null;
        }
    }
}
