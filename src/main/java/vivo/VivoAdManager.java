/*
 * Provides the vivo partner's BaseAdManager as a lazily created singleton. Every ad request method
 * here answers its callback with an error at once and loads nothing, and draw ads and preloads
 * fall back to the base class failures. The lifecycle methods look up the configs cached under an
 * ad code and match each config's partnerPosId to an AdLoader in adViews. They then destroy, pause
 * or resume that loader, and destroy also removes it from the map.
 */
package vivo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import admanager.BaseAdManager;

import logging.AdLog;
import cache.AdCacheManager;
import report.AdReporter;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * vivo广告sdk
 */
public class VivoAdManager extends BaseAdManager{
    /**
     * Volatile for double-checked locking. peekInstance reads it directly, so it is null until
     * getInstance has run once.
     */
    private static volatile VivoAdManager instance;


    /**
     * Keyed by partner position id. WeakHashMap holds its keys weakly, so an entry can disappear
     * once its key string is no longer referenced elsewhere.
     */
    private Map<String, com.smart.system.advertisement.AdLoader> adViews;
    private boolean isTtSdkSupported = false;

    private VivoAdManager() {
        isTtSdkSupported = checkTtSupport();

        AdLog.e("VivoAdManager","mIsSupportTTSdk = " + isTtSdkSupported);
        adViews = new WeakHashMap<>();

    }

    public static VivoAdManager getInstance() {
        if (instance == null) {
            synchronized (VivoAdManager.class) {
                if (instance == null) {
                    // Assigns and returns in one step inside the lock; a thread that loses the
                    // race falls through to the final return.
                    return instance = new VivoAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never creates the manager. AdManagerFactory.obtainManager calls this, so it yields null for
     * vivo before any getManager call.
     */
    public static VivoAdManager peekInstance() {
        return instance;
    }

    /**
     * @return true：sdk可用，false：sdk不可用
     */
    private boolean checkTtSupport() {
        boolean result = false;
        return result;
    }

    private synchronized void initSdk(Context context, String appId) {


    }

    @Override
    public void init(Context context, AdConfigData adConfigData) {
        // adConfigData must be non-null, because its partnerAppId is read directly.
        initSdk(context, adConfigData.partnerAppId);
    }

    @Override
    public void getFeedAdView(Context context, String adCode, AdConfigData adConfig, int count, boolean useAdLoad, JJAdManager.FeedAdEventListener callback, AdPosition adPosition) {
        AdLog.e("VivoAdManager", "getFeedAdView -> TT");
        // Feed is the only request here that also reports a failed request result, with code 0,
        // message "config error" and zero elapsed time.
        notifyFeedError(callback, "e102", adConfig);
        AdReporter.reportRequestResult(context, adConfig, adCode, false, 0, "config error", 0L);
    }

    @Override
    public void showSplashAd(Activity activity, String adCode, ViewGroup adRootView, AdConfigData adConfig, JJAdManager.LoadSplashListener callback, boolean mute, AdPosition adPosition) {
        notifySplashError(activity, callback, "e102");
    }

    @Override
    public void showSplashEyeView(Activity activity, AdConfigData aConfig) {
        AdLog.e("VivoAdManager", "showSplashEyeView.." + aConfig);
    }

    @Override
    public void showRewardAd(Context context, String mAdCode, AdConfigData adConfig, JJAdManager.RewardAdEventListener callback, boolean mute) {
        AdLog.e("VivoAdManager", "showRewardAd -> TT");
        notifyRewardError(callback, "e102", adConfig);
    }



    @Override
    public void getBannerAdView(Context context, String adCode, AdConfigData adConfig, JJAdManager.AdViewEventListener callback, AdPosition adPosition) {
        AdLog.e("VivoAdManager", "getBannerAdView -> TT");
        // Banner failures use "e100", while the other requests here use "e102".
        notifyBannerError(callback, "e100", adConfig);
    }

    @Override
    public void getInterstitialAdView(Context context, String adCode, AdConfigData adConfig, JJAdManager.AdViewEventListener callback, AdPosition adPosition) {
        AdLog.e("VivoAdManager", "getInterstitialAdView -> TT");
        notifyInterstitialError(callback, "e102", adConfig);

    }

    @Override
    public void onDestroy(String adCode) {
        AdLog.e("VivoAdManager", "onDestroy adId= " + adCode);
        //调用销毁方法 并且在view不为空时移出map
        List<AdConfigData> adConfigDatas = AdCacheManager.getInstance().get(adCode);

        // The loop needs a non-null list from AdCacheManager; configs whose partnerPosId has no
        // loader are skipped.
        for (AdConfigData adConfigData : adConfigDatas) {
            com.smart.system.advertisement.AdLoader adLoader = adViews.get(adConfigData.partnerPosId);

            if (adLoader != null) {
                adLoader.onDestroy();
                // Removed right after its onDestroy, so a later pause or resume for the same
                // position finds nothing.
                adViews.remove(adConfigData.partnerPosId);
            }
        }


    }


    @Override
    public void onPause(String adCode) {
        AdLog.e("VivoAdManager", "onPause adId= " + adCode);
        //调用暂停方法
        List<AdConfigData> adConfigDatas = AdCacheManager.getInstance().get(adCode);

        for (AdConfigData adConfigData : adConfigDatas) {
            com.smart.system.advertisement.AdLoader adLoader = adViews.get(adConfigData.partnerPosId);

            if (adLoader != null) {
                // Pause and resume keep the entry, unlike onDestroy.
                adLoader.onPause();
            }
        }

    }

    @Override
    public void onResume(String adCode) {
        AdLog.e("VivoAdManager", "onResume adId= " + adCode);

        //调用继续播放方法
        List<AdConfigData> adConfigDatas = AdCacheManager.getInstance().get(adCode);

        for (AdConfigData adConfigData : adConfigDatas) {
            com.smart.system.advertisement.AdLoader adLoader = adViews.get(adConfigData.partnerPosId);

            if (adLoader != null) {
                adLoader.onResume();
            }
        }
    }


}
