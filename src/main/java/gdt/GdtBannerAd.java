/*
 * Loads one banner for an Activity and relays its events to the caller's listener and to
 * AdReporter. loadAd rejects destroyed or non-Activity contexts, resets state and reports the
 * request. It then has createBannerView destroy any previous banner, build a new UnifiedBannerView
 * with a listener bound to this request, wrap it in a BannerAdContainer and start loading. When
 * the ad arrives, the load result is reported and handleAdLoaded receives a request built from the
 * same config together with the container. Exposure, close, click and no-ad events are reported
 * and then forwarded. Only the latest banner and container are kept, and onDestroy destroys that
 * banner.
 */
package gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import banner.BannerAdContainer;
import logging.AdLog;
import report.AdReporter;

import java.util.HashMap;
import java.util.Map;

public class GdtBannerAd extends AdLoader {
    private static final String TAG = "GdtBannerAd";

    /**
     * Holds only the latest banner; createBannerView destroys the previous one before it is
     * replaced.
     */
    private UnifiedBannerView bannerView;
    /**
     * Rebuilt for each banner and read from the field when onADReceive runs, so it refers to the
     * container made by the latest createBannerView call.
     */
    private BannerAdContainer bannerContainer;

    @Override
    public void onDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onPause() {
        AdLog.e(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLog.e(TAG, "onResume ->");
    }
    /**
     * A destroyed Activity reports onError(data, "0", "isDestory") and stops. A non-Activity
     * context reports onError(data, "0", "notActivity") and stops, since the banner view needs an
     * Activity.
     */
    public void loadAd(Context context, String appId, AdConfigData data, JJAdManager.AdEventListener bannerAdListener,
                    AdPosition adPosition, boolean isBiddingMode) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
            if (JJAdManager.isDestroy(activity)) {
                if (bannerAdListener != null) {
                    bannerAdListener.onError(data, "0", "isDestory");
                }
                return;
            }
        } else {
            if (bannerAdListener != null) {
                bannerAdListener.onError(data, "0", "notActivity");
            }
            return;
        }

        resetState();
        // The request is reported before the banner view is built.
        AdReporter.reportRequest(context, data, appId, 3);
        createBannerView(activity, appId, data, bannerAdListener).loadAD();
    }

    private UnifiedBannerView createBannerView(final Activity activity, final String appId, final AdConfigData fpConfigData, final JJAdManager.AdEventListener bannerAdListener) {
        if (bannerView != null) {
            bannerView.destroy();
        }

        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("tag_b1", "value_b1");
        extraMap.put("tag_b2", "value_b2");

        bannerView = new UnifiedBannerView(activity, fpConfigData.partnerPosId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                AdLog.e(TAG, "onADReceive");

                AdReporter.reportLoadResult(activity, fpConfigData, appId, true, "0", "success", getLoadStartTime());
                // The request handed to handleAdLoaded carries the config, the app id and the
                // caller's listener, with a null AdPosition.
                final AdRequest adRequest = new AdRequest.Builder().setConfigData(fpConfigData).setAppId(appId).setAdPosition((AdPosition) null).setAdEventListener(bannerAdListener).build();

                handleAdLoaded(activity, adRequest, false, bannerContainer, null, false, false);
            }

            @Override
            public void onADExposure() {
                AdLog.e(TAG, "onADExposure");
                AdReporter.reportExposure(activity, fpConfigData, appId);

                // Reporting happens whether or not a listener was given; only the forward to the
                // listener is skipped when it is null. The same holds for close, click and no-ad.
                if (bannerAdListener != null) {
                    bannerAdListener.onADExposure();
                }
            }

            @Override
            public void onADClosed() {
                AdLog.e(TAG, "onADClosed");
                AdReporter.reportClose(activity, fpConfigData, appId);

                if (bannerAdListener != null) {
                    bannerAdListener.onAdClose();
                }
            }

            @Override
            public void onADClicked() {
                AdLog.e(TAG, "onADClicked : ");
                AdReporter.reportClick(activity, fpConfigData, appId);

                if (bannerAdListener != null) {
                    bannerAdListener.onAdClick();
                }
            }

            // Leaving the application is only logged; it is neither reported nor forwarded.
            @Override
            public void onADLeftApplication() {
                AdLog.e(TAG, "onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError error) {
                // The SDK's numeric error code is logged, reported and forwarded as a decimal
                // string together with its message.
                AdLog.e(TAG, String.format("onNoAD, code: %d, msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));

                AdReporter.reportLoadResult(activity, fpConfigData, appId, false, String.valueOf(error.getErrorCode()), error.getErrorMsg(), getLoadStartTime());

                if (bannerAdListener != null) {
                    bannerAdListener.onError(fpConfigData, String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
            }
        }, extraMap);

        // The container is created after the view, so setBannerView receives the banner that was
        // just built.
        bannerContainer = new BannerAdContainer(activity, fpConfigData, appId);
        bannerContainer.setBannerView(bannerView);
        bannerContainer.setVisibility(View.VISIBLE);

        return bannerView;
    }
    
}
