/*
 * Routes PLB ad requests to the WinLib SDK: feed and banner slots go to per-id loader objects, and
 * other formats are answered through the base class's error callbacks. One lazily created instance
 * probes for the WinLib class once. Feed, interstitial and banner requests each check for an
 * Activity and run the one-time SDK init before choosing a loader. onResume, onPause and onDestroy
 * find the loaders for an id through two weak maps, one keyed by id and one keyed by loader.
 */
package ad.plb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.pw.WinLib;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import adcache.AdCacheManager;
import adlog.AdLog;
import admanager.BaseAdManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PlbAdManager extends BaseAdManager {
    private static volatile PlbAdManager instance = null;
    /**
     * Maps ad id to loader. As a WeakHashMap, an entry can vanish once its id string is not
     * strongly reachable elsewhere, after which the next request for that id makes a new loader.
     */
    private Map<String, AdLoader> adsById = new WeakHashMap<>();
    /**
     * Reverse map from loader to ad id, filled only by feed loads; the lifecycle methods scan it
     * for entries whose id matches.
     */
    private Map<AdLoader, String> adIdsByAd = new WeakHashMap<>();
    /**
     * Set only inside the synchronized initSdk, after WinLib.init has run.
     */
    private boolean initialized;
    private boolean plbSupported;

    private PlbAdManager() {
        plbSupported = isPlbSdkPresent();
        AdLog.e("PlbAdManager","mIsSupportPlbSdk = " + plbSupported);
    }

    /**
     * Double-checked locking on the class; the volatile field makes the constructed instance
     * visible to threads that skip the lock.
     */
    public static PlbAdManager getInstance() {
        if (instance == null) {
            synchronized (PlbAdManager.class) {
                if (instance == null) {
                    instance = new PlbAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initChannel(Context context, AdConfigData adConfigData) {
        initSdk(context, adConfigData.partnerAppId);
    }

    /**
     * Synchronized so concurrent requests cannot run WinLib.init twice; after the first run the
     * flag short-circuits. When the SDK class is absent it only logs and leaves initialized false.
     */
    private synchronized void initSdk(Context context, String appId) {
        if (plbSupported) {
            if (!initialized) {
                Application application = (Application) context.getApplicationContext();
                WinLib.init(application, appId, "");
                initialized = true;
                AdLog.e("PlbAdManager","init plb sdk, verson= ");
            }
            AdLog.e("PlbAdManager","plb --> mInit = " + initialized);
        } else {
            AdLog.e("PlbAdManager","plb init unsupported");
        }
    }

    /**
     * 获取信息流广告view
     */
    @Override
    public void getFeedAdView(Context context, String posId, AdConfigData adConfigData, int sourceId, boolean groups, JJAdManager.LoadFeedListener listener, AdPosition adPosition) {
        AdLog.e("PlbAdManager","getFeedAdView -> PLB");
        // 判断是否与plbSDK交互
        if (!(context instanceof Activity)) {
            notifyError(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        // Init is attempted on every request, so the SDK still starts here even if initChannel was
        // never called.
        initSdk(activity, adConfigData.partnerAppId);
        if (!initialized) {
            notifyError(listener, "e103", adConfigData);//未成功初始化
            return;
        }
        // A feed slot also needs partner type 3; any other partner type, like a non-feed slot, is
        // reported as e102.
        if (isFeedAd(adConfigData)) {
            if (plbSupported) {
                if (adConfigData.getPartnerType() == 3) {
                    loadFeedAd(activity, posId, adConfigData, listener);
                } else {
                    notifyError(listener, "e102", adConfigData);//广告位不支持
                }
            } else {
                notifyError(listener, "e100", adConfigData);//无plb
            }
        } else {
            notifyError(listener, "e102", adConfigData);//广告位不支持
        }
    }

    /**
     * Reuses the loader stored under the ad id when it is a PlbFeedAd. Otherwise, for example when
     * the id held a banner loader or nothing, a new one replaces it in the forward map and is
     * added to the reverse map.
     */
    private void loadFeedAd(Activity activity, String posId,  AdConfigData adConfigData, JJAdManager.LoadFeedListener listener) {
        AdLoader adLoader = adsById.get(adConfigData.adId);
        PlbFeedAd plbFeedAd;
        if (adLoader instanceof PlbFeedAd) {
            plbFeedAd = (PlbFeedAd) adLoader;
        } else {
            plbFeedAd = new PlbFeedAd();
            adsById.put(adConfigData.adId, plbFeedAd);
            adIdsByAd.put(plbFeedAd,adConfigData.adId);
        }
        plbFeedAd.showFeedView(activity,posId, adConfigData, listener);
    }

    /**
     * 获取插屏广告view
     */
    @Override
    public void getInterstitialAdView(Context context, String posId, AdConfigData adConfigData, JJAdManager.LoadAdViewListener listener, AdPosition adPosition) {
        AdLog.e("PlbAdManager","getInterstitialAdView -> PLB");
        // 判断是否与plbSDK交互
        if (!(context instanceof Activity)) {
            notifyError(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        initSdk(activity, adConfigData.partnerAppId);
        if (!initialized) {
            notifyError(listener, "e103", adConfigData);//未成功初始化
            return;
        }
        if (isInterstitialAd(adConfigData)) {
            if (plbSupported) {
                if (adConfigData.getPartnerType() == 3) {
                    loadInterstitialAd(activity,posId, adConfigData, listener);
                } else {
                    notifyError(listener, "e102", adConfigData);//广告位不支持
                }
            } else {
                notifyError(listener, "e100", adConfigData);//无plb
            }
        } else {
            notifyError(listener, "e102", adConfigData);//广告位不支持
        }
    }

    /**
     * Makes no SDK call: every interstitial request that reaches this point gets e101 through the
     * interstitial error callback.
     */
    private void loadInterstitialAd(Activity activity, String s, AdConfigData adConfigData, JJAdManager.LoadAdViewListener listener) {
        notifyInterstitialError(listener, "e101", adConfigData);
    }

    /**
     * 获取激励视频view
     */
    @Override
    public void getRewardAdView(Context context, String posId, AdConfigData adConfigData, JJAdManager.LoadRewardListener listener, boolean groups) {
        // Rewarded video gets e101 straight away, before any Activity check or SDK init.
        notifyError(listener, "e101", adConfigData);
    }

    @Override
    public void getSplashAdView(Activity activity,String posId, ViewGroup expressContainer, AdConfigData adConfigData, JJAdManager.LoadSplashListener listener, boolean isCache, AdPosition position) {
        // Splash gets e102 through the Activity-based error overload, with no config passed.
        notifyError(activity, listener, "e102");//广告位不支持
    }

    /**
     * 获取banner广告
     */
    @Override
    public void getBannerAdView(Context context, String posId, AdConfigData adConfigData, JJAdManager.LoadAdViewListener listener, AdPosition position) {
        AdLog.e("PlbAdManager","getBannerAdView -> PLB");
        // 判断是否与plbSDK交互
        if (!(context instanceof Activity)) {
            notifyError(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        initSdk(activity, adConfigData.partnerAppId);
        if (!initialized) {
            notifyError(listener, "e103", adConfigData);//未成功初始化
            return;
        }
        if (isBannerAd(adConfigData)) {
            if (plbSupported) {
                // Banner slots need partner type 4, whereas feed slots need 3.
                if (adConfigData.getPartnerType() == 4) {
                    loadBannerAd(activity, posId, adConfigData, listener);
                } else {
                    notifyError(listener, "e102", adConfigData);//广告位不支持
                }
            } else {
                notifyError(listener, "e100", adConfigData);//无plb
            }
        } else {
            notifyError(listener, "e102", adConfigData);//广告位不支持
        }
    }

    /**
     * Follows the same reuse rule as loadFeedAd, but stores the banner loader only in the forward
     * map, so the lifecycle methods reach it only through the direct id lookup.
     */
    private void loadBannerAd(Activity activity, String posId, AdConfigData adConfigData, JJAdManager.LoadAdViewListener listener) {
        AdLoader adLoader = adsById.get(adConfigData.adId);
        PlbBannerAd plbBannerAd;
        if (adLoader instanceof PlbBannerAd) {
            plbBannerAd = (PlbBannerAd) adLoader;
        } else {
            plbBannerAd = new PlbBannerAd();
            adsById.put(adConfigData.adId, plbBannerAd);
        }
        plbBannerAd.showBannerView(activity,posId,adConfigData, listener);
    }

    @Override
    public void onResume(String posId) {
        AdLog.e("PlbAdManager","onResume adId= " + posId);
        // First forwards to the loader stored directly under this id, whether feed or banner.
        AdLoader adLoader = adsById.get(posId);
        if (adLoader != null) {
            adLoader.onResume();
        }
        // The reverse-map pass runs only when the cached configs for this id include a PLB feed
        // config; it then resumes each loader whose stored id equals posId.
        if (!adIdsByAd.isEmpty()) {
            if (hasPlbFeedAd(posId)) {
                for (Map.Entry<AdLoader, String> entry : adIdsByAd.entrySet()) {
                    String key = entry.getValue();
                    AdLoader feedLoader = entry.getKey();
                    AdLog.e("PlbAdManager","destroy ad id= " + key);
                    if (posId.equals(key) && feedLoader != null) {
                        feedLoader.onResume();
                    }
                }
            }
        }
    }

    @Override
    public void onPause(String posId) {
        AdLog.e("PlbAdManager","onPause adId= " + posId);
        AdLoader adLoader = adsById.get(posId);
        if (adLoader != null) {
            adLoader.onPause();
        }
        // Uses the same two-step lookup as onResume, forwarding pause instead.
        if (!adIdsByAd.isEmpty()) {
            if (hasPlbFeedAd(posId)) {
                for (Map.Entry<AdLoader, String> entry : adIdsByAd.entrySet()) {
                    String key = entry.getValue();
                    AdLoader feedLoader = entry.getKey();
                    AdLog.e("PlbAdManager","destroy ad id= " + key);
                    if (posId.equals(key) && feedLoader != null) {
                        feedLoader.onPause();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy(String posId) {
        AdLog.e("PlbAdManager","onDestroy adId= " + posId);
        AdLoader adLoader = adsById.get(posId);
        if (adLoader != null) {
            adLoader.onDestroy();
            // Removed after destroying, so a later request for this id creates a fresh loader.
            adsById.remove(posId);
        }
        if (!adIdsByAd.isEmpty()) {
            if (hasPlbFeedAd(posId)) {
                // Entries are dropped with iterator.remove, because removing through the map
                // itself during this loop would throw ConcurrentModificationException.
                Iterator<Map.Entry<AdLoader, String>> iterator = adIdsByAd.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<AdLoader, String> entry = iterator.next();
                    String key = entry.getValue();
                    AdLoader feedLoader = entry.getKey();
                    AdLog.e("PlbAdManager","destroy ad id= " + key);
                    if (posId.equals(key) && feedLoader != null) {
                        feedLoader.onDestroy();
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Looks up WinLib by name so the manager can load and report itself unsupported when the SDK
     * is not bundled; a missing class prints a stack trace and yields false.
     */
    private boolean isPlbSdkPresent() {
        try {
            Class.forName("com.pw.WinLib");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the singleton without creating it, so the result is null until getInstance has run.
     */
    public static PlbAdManager peekInstance() {
        return instance;
    }

    /**
     * Reads the cached config list for the ad id and returns true on the first entry whose partner
     * name is exactly PLB (case-sensitive) and which is a feed ad; a missing list gives false.
     */
    private boolean hasPlbFeedAd(String adId) {
        List<AdConfigData> list = (List<AdConfigData>) AdCacheManager.getAdConfigs().get(adId);
        if (list == null) {
            return false;
        }
        for (AdConfigData data : list) {
            if (data.getPartnerName().equals("PLB") && isFeedAd(data)) {
                AdLog.e("PlbAdManager","isPLBFeedAd = true");
                return true;
            }
        }
        AdLog.e("PlbAdManager","isPLBFeedAd = false");
        return false;
    }
}
