/*
 * Routes ad requests for one SDK, GDTAdSdk, to per-position loaders and forwards lifecycle calls
 * to them. Each load method first calls initGdtSdk, which initializes the SDK once, then checks
 * the config's ad kind and partner type. It then either reuses the loader cached under
 * partnerPosId or creates and caches a new one. Failed checks go to the listener with a code: e103
 * when the SDK is not initialized, e102 for an unfit ad kind or type, and e100 when the SDK is
 * unsupported. onPause, onResume and onDestroy look up the configs listed for an ad id in
 * AdCacheManager and reach the cached loaders by their position ids. Draw, reward video and
 * interstitial requests fail at once without touching the SDK.
 */
package gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import adcache.AdCacheManager;
import admanager.BaseAdManager;
import logging.AdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class GdtAdManager extends BaseAdManager {
    private static final String TAG = "GdtAdManager";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile GdtAdManager instance = null;

    private boolean sdkInitialized;
    private boolean sdkSupported;

    /**
     * One position id holds one loader of whichever kind was created last for it; a request of
     * another kind creates a new loader and replaces the entry.
     */
    private Map<String, AdLoader> adsByPosId;
    private Map<AdLoader, String> posIdByAd;

    public static GdtAdManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GdtAdManager.class) {
                if (instance == null) {
                    instance = new GdtAdManager();
                }
            }
        }

        return instance;
    }

    /**
     * 返回已创建的实例，不会创建新实例，可能为 null
     */
    public static GdtAdManager getExistingInstance() {
        return instance;
    }

    private GdtAdManager() {
        this.sdkSupported = isGdtSupported();
        // Keyed by the position-id's value, so a refreshed config still finds its loader;
        // onDestroy removes the entry.
        this.adsByPosId = new HashMap<>();
        this.posIdByAd = new WeakHashMap<>();
        AdLog.e(TAG, "mIsSupportGDTSdk = " + sdkSupported);
    }

    private boolean isGdtSupported() {
        return true;
    }

    @Override
    public void initSdk(Context context, AdConfigData fpConfigData) {
        String partnerAppId = fpConfigData.partnerAppId;
        initGdtSdk(context, partnerAppId);
    }

    /**
     * synchronized together with sdkInitialized makes GDTAdSdk.init run at most once for this
     * singleton, even when loads start on several threads; later calls with another partnerAppId
     * do not initialize again. When sdkSupported is false, sdkInitialized stays false, so every
     * caller hits its not-initialized failure first.
     */
    public synchronized void initGdtSdk(Context context, String partnerAppId) {
        if (sdkSupported) {
            if (!sdkInitialized) {
                GDTAdSdk.init(context, partnerAppId);
                sdkInitialized = true;
                AdLog.e(TAG, "init gdt sdk, verson= ");
            }
        } else {
            AdLog.e(TAG, "gdt init unsupported");
        }
    }

    @Override
    public void preLoadFeedAdView(Context context, AdRequest adRequest, int width) {
        // When a preload listener is set, every rejection reports preLoadedAd(false, config, "0",
        // "illegal data"); only partner type 2 reaches a preload.
        AdLog.e(TAG, "preLoadFeedAdView -> TT");
        // 检查SDK初始化
        initGdtSdk(context, adRequest.getConfigData().partnerAppId);
        if (!sdkInitialized) {
            if (adRequest.getPreloadListener() != null) {
                adRequest.getPreloadListener().preLoadedAd(false, adRequest.getConfigData(), "0", "illegal data");
            }
            return;
        }

        // 检查适配范围
        if (!isFeedAd(adRequest.getConfigData())) {
            if (adRequest.getPreloadListener() != null) {
                adRequest.getPreloadListener().preLoadedAd(false, adRequest.getConfigData(), "0", "illegal data");
            }
            return;
        }

        if (sdkSupported) {
            if (adRequest.getConfigData().getPartnerType() == 2) {
                GdtFeedAd fpFeedAd;
                // Reuses the cached GdtFeedAd, so a preload and a later getFeedAdView for the same
                // partnerPosId go to the same loader object.
                AdLoader adAgent = adsByPosId.get(adRequest.getConfigData().partnerPosId);
                if (adAgent instanceof GdtFeedAd) {
                    fpFeedAd = (GdtFeedAd) adAgent;
                } else {
                    fpFeedAd = new GdtFeedAd();
                    adsByPosId.put(adRequest.getConfigData().partnerPosId, fpFeedAd);
                }
                fpFeedAd.preload(context, adRequest);
            } else {
                if (adRequest.getPreloadListener() != null) {
                    adRequest.getPreloadListener().preLoadedAd(false, adRequest.getConfigData(), "0", "illegal data");
                }
            }
        } else {
            if (adRequest.getPreloadListener() != null) {
                adRequest.getPreloadListener().preLoadedAd(false, adRequest.getConfigData(), "0", "illegal data");
            }
        }
    }

    @Override
    public void onPause(String adId) {
        AdLog.e(TAG, "onPause adId= " + adId);
        // The config list for adId comes from AdCacheManager's map; each listed position id that
        // has a cached loader is paused, and ids without one are skipped.
        List<AdConfigData> configDataList = AdCacheManager.getAdConfigMap().get(adId);
        for (AdConfigData data : configDataList) {
            AdLoader loader = adsByPosId.get(data.partnerPosId);
            if (loader != null) {
                loader.onPause();
            }
        }
    }

    @Override
    public void onResume(String adId) {
        AdLog.e(TAG, "onResume adId= " + adId);
        List<AdConfigData> configDataList = AdCacheManager.getAdConfigMap().get(adId);
        // Same lookup as onPause; only position ids that have a cached loader are resumed.
        for (AdConfigData data : configDataList) {
            AdLoader loader = adsByPosId.get(data.partnerPosId);
            if (loader != null) {
                loader.onResume();
            }
        }
    }

    @Override
    public void onDestroy(String adId) {
        AdLog.e(TAG, "onDestroy adId= " + adId);
        List<AdConfigData> configDataList = AdCacheManager.getAdConfigMap().get(adId);
        for (AdConfigData data : configDataList) {
            AdLoader loader = adsByPosId.get(data.partnerPosId);
            if (loader != null) {
                // The loader is destroyed before its entry is removed, so a later request for this
                // position id builds a fresh loader.
                loader.onDestroy();
                adsByPosId.remove(data.partnerPosId);
            }
        }
    }


    @Override
    public void loadSplashAd(Activity activity, String appId, ViewGroup container, AdConfigData data, JJAdManager.LoadSplashListener splashListener, boolean isSupportSkip, AdPosition adPosition) {
        // 检查SDK初始化
        initGdtSdk(activity, data.partnerAppId);
        // Splash failures are reported through notifySplashError together with the activity, using
        // the same code order as the feed path: e103, then e102, then e100.
        if (!sdkInitialized) {
            notifySplashError(activity, splashListener, "e103");
            return;
        }

        // 检查适配范围
        if (!isSplashAd(data)) {
            notifySplashError(activity, splashListener, "e102");
            return;
        }

        if (sdkSupported) {
            GdtSplashAd adAgent;
            // Same reuse-or-replace rule as the feed loaders, keyed by partnerPosId.
            AdLoader cachedLoader = adsByPosId.get(data.partnerPosId);
            if (cachedLoader instanceof GdtSplashAd) {
                adAgent = (GdtSplashAd) cachedLoader;
            } else {
                adAgent = new GdtSplashAd();
                adsByPosId.put(data.partnerPosId, adAgent);
            }
            adAgent.loadSplash(activity, appId, container, data, splashListener, isSupportSkip);

        } else {
            notifySplashError(activity, splashListener, "e100");
        }
    }

    @Override
    public void getDrawAdView(Context context, String appId, AdConfigData data, int adContainerWidthDp, JJAdManager.DrawAdEventListener listener, AdPosition adPosition) {
        // Draw ads always report e102 at once.
        notifyDrawError(listener, "e102", data);
    }

    @Override
    public void loadRewardVideoAd(Context context, String appId, AdConfigData data, JJAdManager.RewardVideoListener listener, boolean isBidding) {
        // Reward video ads always report e100 at once.
        notifyRewardError(listener, "e100", data);
    }

    @Override
    public void getFeedAdView(Context context, String appId, AdConfigData data, int adContainerWidthDp, boolean isBidding, JJAdManager.FeedAdEventListener feedAdListener, AdPosition adPosition) {
        AdLog.e(TAG, "getFeedAdView -> TC");
        // init gdt
        initGdtSdk(context, data.partnerAppId);
        if (!sdkInitialized) {
            notifyFeedError(feedAdListener, "e103", data);
            return;
        }

        // 检查适配范围
        if (!isFeedAd(data)) {
            notifyFeedError(feedAdListener, "e102", data);
            return;
        }

        if (sdkSupported) {
            // Partner type 3 picks the express feed loader and type 2 the plain feed loader; any
            // other type fails with e102 even after isFeedAd has accepted the config.
            if (data.getPartnerType() == 3) {
                loadExpressFeedAd(appId, data.adId, adContainerWidthDp, isBidding, feedAdListener, context, data, adPosition);
            } else if (data.getPartnerType() == 2) {
                loadFeedAd(appId, data.adId, adContainerWidthDp, isBidding, feedAdListener, context, data, adPosition);
            } else {
                notifyFeedError(feedAdListener, "e102", data);
            }
        } else {
            notifyFeedError(feedAdListener, "e100", data);
        }

    }

    private void loadFeedAd(String appId, String partnerAdId, int adContainerWidthDp, boolean isBidding, JJAdManager.FeedAdEventListener feedAdListener, Context context, AdConfigData data, AdPosition adPosition) {
        GdtFeedAd gdtFeedAdLoader;
        AdLoader adAgent = adsByPosId.get(data.partnerPosId);
        if (adAgent instanceof GdtFeedAd) {
            gdtFeedAdLoader = (GdtFeedAd) adAgent;
        } else {
            gdtFeedAdLoader = new GdtFeedAd();
            adsByPosId.put(data.partnerPosId, gdtFeedAdLoader);
        }

        gdtFeedAdLoader.loadAd(context, appId, adContainerWidthDp, data, isBidding, feedAdListener, adPosition);
    }

    private void loadExpressFeedAd(String appId, String partnerAdId, int adContainerWidthDp, boolean isBidding, JJAdManager.FeedAdEventListener feedAdListener, Context context, AdConfigData data, AdPosition adPosition) {
        GdtExpressFeedAd gdtFeedAdLoader;
        AdLoader adAgent = adsByPosId.get(data.partnerPosId);
        // GdtExpressFeedAd and GdtFeedAd are separate classes, so when a position id moves between
        // types 2 and 3, the cached entry is replaced by a new loader of the other kind.
        if (adAgent instanceof GdtExpressFeedAd) {
            gdtFeedAdLoader = (GdtExpressFeedAd) adAgent;
        } else {
            gdtFeedAdLoader = new GdtExpressFeedAd();
            adsByPosId.put(data.partnerPosId, gdtFeedAdLoader);
        }

        gdtFeedAdLoader.loadAd(context, appId, adContainerWidthDp, data, isBidding, feedAdListener, adPosition);
    }

    @Override
    public void getInterstitialAd(Context context, String appId, AdConfigData data, JJAdManager.AdEventListener feedAdListener, AdPosition adPosition) {
        // Interstitial ads always report e103 at once.
        notifyInterstitialError(feedAdListener, "e103", data);
    }

    @Override
    public void getBannerAdView(Context context, String appId, AdConfigData data, JJAdManager.AdEventListener feedAdListener, AdPosition adPosition) {
        AdLog.e(TAG, "getBannerAdView -> TC");
        // The Activity check comes before SDK initialization, so a non-Activity context reports
        // e101 and never triggers init.
        if (!(context instanceof Activity)) {
            notifyBannerError(feedAdListener, "e101", data);
            return;
        }

        Activity activity = (Activity) context;

        // 检查SDK初始化
        initGdtSdk(activity, data.partnerAppId);
        if (!sdkInitialized) {
            notifyBannerError(feedAdListener, "e103", data);
            return;
        }

        // 检查适配范围
        if (!isBannerAd(data)) {
            notifyBannerError(feedAdListener, "e102", data);
            return;
        }

        if (sdkSupported) {
            // Only partner type 4 loads a banner; any other type reports e102.
            if (data.getPartnerType() == 4) {
                loadBannerAd(activity, appId, data, feedAdListener);
            } else {
                notifyBannerError(feedAdListener, "e102", data);
            }
        } else {
            notifyBannerError(feedAdListener, "e100", data);
        }

    }

    private void loadBannerAd(Activity activity, String appId, AdConfigData data, JJAdManager.AdEventListener feedAdListener) {
        GdtBannerAd gdtBannerAdLoader;
        AdLoader adAgent = adsByPosId.get(data.partnerPosId);
        if (adAgent instanceof GdtBannerAd) {
            gdtBannerAdLoader = (GdtBannerAd) adAgent;
        } else {
            gdtBannerAdLoader = new GdtBannerAd();
            adsByPosId.put(data.partnerPosId, gdtBannerAdLoader);
        }

        // The banner load gets a null AdPosition and bidding mode off.
        gdtBannerAdLoader.loadAd(activity, appId, data, feedAdListener, null, false);
    }
}
