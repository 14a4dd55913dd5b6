/*
 * A singleton ad manager that serves banner and feed requests through the Umeng union SDK. It
 * answers splash, interstitial, reward and draw requests with an immediate error. Banner and feed
 * requests first initialise the SDK lazily, then check that the context is an Activity, that the
 * config is valid and that the SDK class is present. After that they pick a loader by the config's
 * partner type. Loaders are cached per partner position id, reused when the cached one has the
 * right class, and driven through resume, pause and destroy by looking up the cached configs for
 * an ad id.
 */
package app.ads.impl;

import admanager.BaseAdManager;
import app.feed.UMFeedAdLoader;
import app.feed.UmengBannerFeedLoader;
import app.feed.UmengFeedAdLoader;
import app.feed.UmengLargeBannerFeedLoader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cache.AdCacheManager;
import log.AdLog;

import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.umeng.union.UMUnionSdk;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * des: 广告
 */
public class UmAdManager extends BaseAdManager {

    /**
     * Volatile so the double-checked locking in getOrCreateInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile UmAdManager instance = null;
    /**
     * Guards initSdk so UMUnionSdk.init is called at most once for this instance once the SDK is
     * detected.
     */
    private boolean initialized;
    /**
     * Evaluated once, when the instance is created, by a reflective class lookup; every later
     * branch reads this cached result.
     */
    private boolean unionSdkSupported = isUnionSdkAvailable();
    /**
     * Keyed by partner position id and shared by the banner, feed and preload paths. A WeakHashMap
     * holds its keys weakly, so an entry can disappear once nothing else references that id
     * string, and the next request then builds a new loader.
     */
    private Map<String, AdLoader> partnerAdViews = new WeakHashMap<>();

    private UmAdManager() {
        AdLog.e("UMAdManager", "mIsSupportTTSdk = " + unionSdkSupported);
    }

    /**
     * The first null check avoids locking after creation. The second, inside the lock, stops two
     * threads that both saw null from each creating an instance.
     */
    public static UmAdManager getOrCreateInstance() {
        if (instance == null) {
            synchronized (UmAdManager.class) {
                if (instance == null) {
                    instance = new UmAdManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null until getOrCreateInstance has been called at least once.
     */
    public static UmAdManager getInstance() {
        return instance;
    }

    @Override
    public void loadSplashAd(Activity activity, String adId, ViewGroup viewGroup, AdConfigData adConfigData, JJAdManager.LoadSplashListener loadSplashListener, boolean isAllowBackground, AdPosition adPosition) {
        // Splash ads are not served by this manager; the listener gets e102 at once, the same code
        // used below for an unsupported partner type.
        notifySplashError(activity, loadSplashListener, "e102");
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        // When the SDK class is absent, init is skipped and initialized stays false.
        if (unionSdkSupported && !initialized) {
            UMUnionSdk.init(context);
            initialized = true;
        }
    }

    @Override
    public void getInterstitialAdView(Context context, String adId, AdConfigData config, JJAdManager.AdEventListener interstitialadListener, AdPosition adPosition) {
        AdLog.e("UMAdManager", "getInterstitialAdView -> TT");
        notifyInterstitialError(interstitialadListener, "e102", config);
    }

    @Override
    public void showRewardAd(Context context, String adId, AdConfigData config, JJAdManager.RewardAdEventListener rewardAdListener, boolean isAllowBackground) {
        AdLog.e("UMAdManager", "showRewardAd -> TT");
        notifyRewardError(rewardAdListener, "e102", config);
    }

    @Override
    public void onAdShown(Activity activity, AdConfigData config) {
    }

    @Override
    public void getBannerAdView(Context context, String adId, AdConfigData config, JJAdManager.AdEventListener bannerAdListener, AdPosition adPosition) {
        AdLog.e("UMAdManager", "getBannerAdView -> TT");
        initSdk(context, config);
        // The checks run in a fixed order. A non-Activity context gives e101, an invalid config
        // gives e102, a missing SDK gives e100, and any partner type other than 4 gives e102.
        if (!(context instanceof Activity)) {
            notifyBannerError(bannerAdListener, "e101", config);
        } else {
            Activity activity = (Activity) context;
            if (isBannerConfigValid(config)) {
                if (unionSdkSupported) {
                    // Only partner type 4 is served as a banner, through the express loader.
                    if (config.getPartnerType() == 4) {
                        loadExpressAd(bannerAdListener, adId, activity, config, adPosition);
                    } else {
                        notifyBannerError(bannerAdListener, "e102", config);
                    }
                } else {
                    notifyBannerError(bannerAdListener, "e100", config);
                }
            } else {
                notifyBannerError(bannerAdListener, "e102", config);
            }
        }
    }

    @Override
    public void getFeedAdView(Context context, String adId, AdConfigData adConfigData, int fetchDelta, boolean isAllowBackground, JJAdManager.FeedAdEventListener feedAdListener, AdPosition adPosition) {
        AdLog.e("UMAdManager", "getFeedAdView -> UM");
        initSdk(context, adConfigData);
        // Feed requests follow the same check order as banners, with e101, e102 and e100 keeping
        // the same meanings.
        if (!(context instanceof Activity)) {
            notifyFeedError(feedAdListener, "e101", adConfigData);
        } else {
            Activity activity = (Activity) context;
            if (isFeedConfigValid(adConfigData)) {
                if (unionSdkSupported) {
                    // Partner type 13 uses the large-banner feed loader, 14 the banner feed
                    // loader, and 18 or 19 the UM feed loader. Any other type is reported as e102.
                    if (adConfigData.getPartnerType() == 13) {
                        AdLog.e("UMAdManager", "EXPRESS ->");
                        loadFeedAd(activity, adConfigData, adId, adConfigData.adId, fetchDelta, isAllowBackground, feedAdListener);
                    } else if (adConfigData.getPartnerType() == 14) {
                        AdLog.e("UMAdManager", "NATIVE ->");
                        loadNativeAd(activity, adConfigData, adId, adConfigData.adId, fetchDelta, isAllowBackground, feedAdListener);
                    } else if (adConfigData.getPartnerType() == 18 || adConfigData.getPartnerType() == 19) {
                        AdLog.e("UMAdManager", "UM feed ad ->");
                        loadUmFeedAd(activity, adConfigData, adId, adConfigData.adId, fetchDelta, isAllowBackground, feedAdListener);
                    } else {
                        notifyFeedError(feedAdListener, "e102", adConfigData);
                    }
                } else {
                    notifyFeedError(feedAdListener, "e100", adConfigData);
                }
            } else {
                notifyFeedError(feedAdListener, "e102", adConfigData);
            }
        }
    }


    @Override
    public void getDrawAdView(Context context, String adId, AdConfigData adConfigData, int fetchDelta, JJAdManager.DrawAdEventListener drawAdEventListener, AdPosition adPosition) {
        notifyDrawError(drawAdEventListener, "e102", adConfigData);
    }

    @Override
    public void preLoadFeedAdView(Context context, AdRequest adRequest, int fetchDelta) {
        AdLog.e("UMAdManager", "preLoadFeedAdView -> ");
        AdConfigData config = adRequest.getAdConfigData();
        if (isFeedConfigValid(config)) {
            if (unionSdkSupported) {
                // Only partner types 18 and 19 can be preloaded. Every other outcome reports
                // failure through the preload listener, if one is set, with code "0".
                if (config.getPartnerType() == 18 || config.getPartnerType() == 19) {
                    AdLog.e("UMAdManager", "preLoadFeedAdView..EXPRESS ->");
                    // Uses the same map slot as loadUmFeedAd. A later feed request for the same
                    // position therefore reuses this preloaded loader, as long as its entry has
                    // not been removed.
                    AdLoader loader = partnerAdViews.get(config.partnerPosId);
                    UMFeedAdLoader umFeedAdViewLoader;
                    if (loader instanceof UMFeedAdLoader) {
                        umFeedAdViewLoader = (UMFeedAdLoader) loader;
                    } else {
                        umFeedAdViewLoader = new UMFeedAdLoader(context);
                        partnerAdViews.put(config.partnerPosId, umFeedAdViewLoader);
                    }

                    umFeedAdViewLoader.preLoadAd(context, adRequest);
                } else {
                    if (adRequest.getPreLoadListener() != null) {
                        adRequest.getPreLoadListener().preLoadedAd(false, config, "0", "illegal data");
                    }
                }
            } else {
                if (adRequest.getPreLoadListener() != null) {
                    adRequest.getPreLoadListener().preLoadedAd(false, config, "0", "illegal data");
                }
            }
        } else {
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, config, "0", "illegal data");
            }
        }
    }

    @Override
    public void onResume(String adId) {
        AdLog.e("UMAdManager", "onResume adId= " + adId);
        // Walks every cached config for this ad id and forwards the lifecycle call to the loader
        // stored under that config's partner position id. Positions with no cached loader are
        // skipped.
        List<AdConfigData> adConfigData = AdCacheManager.getInstance().get(adId);
        for (AdConfigData adconfigData : adConfigData) {
            AdLoader loader = partnerAdViews.get(adconfigData.partnerPosId);
            if (loader != null) {
                loader.onResume();
            }
        }
    }

    @Override
    public void onPause(String adId) {
        AdLog.e("UMAdManager", "onPause adId= " + adId);
        List<AdConfigData> adConfigData = AdCacheManager.getInstance().get(adId);
        for (AdConfigData adconfigData : adConfigData) {
            AdLoader loader = partnerAdViews.get(adconfigData.partnerPosId);
            if (loader != null) {
                loader.onPause();
            }
        }
    }

    @Override
    public void onDestroy(String adId) {
        AdLog.e("UMAdManager", "onDestroy adId= " + adId);
        List<AdConfigData> adConfigData = AdCacheManager.getInstance().get(adId);
        for (AdConfigData adconfigData : adConfigData) {
            // The entry is removed after destroy, so a later request for this position creates a
            // new loader instead of reusing a destroyed one.
            AdLoader loader = partnerAdViews.get(adconfigData.partnerPosId);
            if (loader != null) {
                loader.onDestroy();
                partnerAdViews.remove(adconfigData.partnerPosId);
            }
        }
    }

    /**
     * Each private loader helper follows the same pattern. It reuses the cached loader only if it
     * has the expected class, and otherwise puts a new one in the map under the same key,
     * replacing whatever was there.
     */
    private void loadExpressAd(JJAdManager.AdEventListener adListener, String adId, Activity activity, AdConfigData config, AdPosition adPosition) {
        AdLoader loader = partnerAdViews.get(config.partnerPosId);
        UmengFeedAdLoader umAdFeedAdViewLoader;
        if (loader instanceof UmengFeedAdLoader) {
            umAdFeedAdViewLoader = (UmengFeedAdLoader) loader;
        } else {
            umAdFeedAdViewLoader = new UmengFeedAdLoader(activity);
            partnerAdViews.put(config.partnerPosId, umAdFeedAdViewLoader);
        }
        umAdFeedAdViewLoader.loadAd(activity, adId, config, adListener, adPosition, true);
    }

    private void loadUmFeedAd(Activity activity, AdConfigData config, String adId, String posId, int fetchDelta, boolean isAllowBackground, JJAdManager.FeedAdEventListener newsAdListener) {
        AdLoader loader = partnerAdViews.get(config.partnerPosId);
        UMFeedAdLoader umFeedAdViewLoader;
        if (loader instanceof UMFeedAdLoader) {
            umFeedAdViewLoader = (UMFeedAdLoader) loader;
        } else {
            umFeedAdViewLoader = new UMFeedAdLoader(activity);
            partnerAdViews.put(config.partnerPosId, umFeedAdViewLoader);
        }
        // Unlike the banner path, feed loaders receive fetchDelta and the background flag but no
        // AdPosition.
        umFeedAdViewLoader.loadAd(activity, adId, fetchDelta, config, isAllowBackground, newsAdListener);
    }

    private void loadFeedAd(Activity activity, AdConfigData config, String adId, String posId, int fetchDelta, boolean isAllowBackground, JJAdManager.FeedAdEventListener newsAdListener) {
        AdLoader loader = partnerAdViews.get(config.partnerPosId);
        UmengLargeBannerFeedLoader umFeedBigAdViewLoader;
        if (loader instanceof UmengLargeBannerFeedLoader) {
            umFeedBigAdViewLoader = (UmengLargeBannerFeedLoader) loader;
        } else {
            umFeedBigAdViewLoader = new UmengLargeBannerFeedLoader(activity);
            partnerAdViews.put(config.partnerPosId, umFeedBigAdViewLoader);
        }
        umFeedBigAdViewLoader.loadAd(activity, adId, fetchDelta, config, isAllowBackground, newsAdListener);
    }

    private void loadNativeAd(Activity activity, AdConfigData config, String adId, String posId, int fetchDelta, boolean isAllowBackground, JJAdManager.FeedAdEventListener newsAdListener) {
        AdLoader loader = partnerAdViews.get(config.partnerPosId);
        UmengBannerFeedLoader umFeedNativeAdViewLoader;
        if (loader instanceof UmengBannerFeedLoader) {
            umFeedNativeAdViewLoader = (UmengBannerFeedLoader) loader;
        } else {
            umFeedNativeAdViewLoader = new UmengBannerFeedLoader(activity);
            partnerAdViews.put(config.partnerPosId, umFeedNativeAdViewLoader);
        }
        umFeedNativeAdViewLoader.loadAd(activity, adId, fetchDelta, config, isAllowBackground, newsAdListener);
    }

    /**
     * Looks the SDK entry class up by name, so the manager still loads when the Umeng library is
     * not on the classpath.
     */
    private boolean isUnionSdkAvailable() {
        try {
            Class.forName("com.umeng.union.UMUnionSdk");
        } catch (ClassNotFoundException e) {
            // A missing SDK is logged as a stack trace and reported as unavailable, not rethrown.
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
