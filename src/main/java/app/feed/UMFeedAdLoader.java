/*
 * Loads feed ads from the UM union SDK and either turns them into UMFeedAdView instances for a
 * feed listener or puts them in the shared AdCache. loadListAd builds an AdRequest and tries the
 * inherited cache lookup. Only on a miss does it call loadAdFromPartner, whose success callback
 * posts to a main-looper handler so that handleLoadedAds runs on the UI thread. The loader keeps
 * the latest request, a destroyed flag and weak references to each view it creates, and onDestroy
 * uses all three to detach listeners and tear the views down.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.umeng.union.api.UMUnionApi;

import log.AdLog;
import report.AdReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class UMFeedAdLoader extends AdLoader<UMNativeAD> {
    private static final String TAG = "UMFeedAdLoader";

    private AdRequest request;
    /**
     * Synchronized because handleLoadedAds adds entries while onDestroy iterates over and clears
     * them. The weak references let the hosting feed drop its views without this list keeping them
     * alive.
     */
    List<WeakReference<AdBaseView>> views;
    /**
     * While set, handleLoadedAds sends every arriving ad to the cache instead of building views;
     * loadListAd resets it to false.
     */
    private boolean destroyed = false;

    /**
     * Serves only as a way to post work onto the main looper; posted messages are not handled.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    };

    public UMFeedAdLoader(Context context) {
        views = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
        AdLog.e(TAG, "MyTTFeedAd");
        destroyed = false;
    }

    @Override
    public void onDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        // Set first so that a load callback landing after this point caches its ads rather than
        // rendering them.
        destroyed = true;
        if (request != null) {
            // Dropping both listeners means a partner callback still in flight cannot reach the
            // caller after destruction.
            request.setAdEventListener((JJAdManager.AdEventListener) null);
            request.setAdListener((JJAdManager.FeedAdListener) null);
        }

        if (!this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                WeakReference<AdBaseView> baseViewWeakReference = (WeakReference) iterator.next();
                if (baseViewWeakReference != null) {
                    AdLog.e(TAG, "onDestroy1111");
                    AdBaseView fbAdBaseView = (AdBaseView) baseViewWeakReference.get();
                    if (fbAdBaseView != null) {
                        fbAdBaseView.onDestroy();
                    }
                    // Each reference is cleared after its view is destroyed, and then the list is
                    // emptied, so a second onDestroy finds nothing to tear down.
                    baseViewWeakReference.clear();
                }
            }
            this.views.clear();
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

    public void loadListAd(Context context, String fromId, int adCount, final AdConfigData adConfigData,
                           boolean needAutoPreload, final JJAdManager.FeedAdListener adLoadListener) {
        AdLog.e(TAG, "loadListAd ->");
        // A loader that was destroyed becomes usable again for each new list request.
        destroyed = false;
        // A destroyed Activity ends the call with an onError carrying a null view and code "0"; no
        // request is built and nothing is reported.
        if (context != null && context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (adLoadListener != null) {
                adLoadListener.onError(null, adConfigData, "0", "isDestory");
            }
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().setAdConfigData(adConfigData).setFromId(fromId).setAdListener(adLoadListener).build();
        this.request = adRequest;
        // When the inherited cache lookup serves the ads, the partner SDK is not contacted at all.
        boolean inCache = loadFromCache(context, adCount, adConfigData, request);
        if (inCache) {
            return;
        }

        AdLog.e(TAG, "缓存没广告，从UM拿广告 ");
        this.loadAdFromPartner(adRequest, context, adCount, false, false);
    }

    @Override
    public void putCached(AdConfigData configData, UMNativeAD nativeAd) {
        AdLog.e(TAG, "putCached..，放入缓存");
        // The entry is keyed by the config's partner position id and lives for getCacheTimeout().
        // On expiry the native ad is destroyed, so its SDK resources are released rather than only
        // dropped.
        AdCache.put(new AdCache.CacheEntry<UMNativeAD>(nativeAd, configData.partnerPosId, getCacheTimeout()) {
            @Override
            public void onExpired() {
                UMNativeAD expiredAd = getAd();
                AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                if (expiredAd != null && expiredAd instanceof UMNativeAD) {
                    AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                    expiredAd.destroy();
                }
            }
        }, configData);
    }


    @Override
    public void loadAdFromPartner(AdRequest adRequest, Context context, int adCount, boolean isPreload, boolean lowPlatform) {
        AdLog.e(TAG, "loadAdFromParterner " + lowPlatform);
        // Preload and low-platform loads both set the inherited preloading flag; ordinary loads
        // leave it as it was.
        if (isPreload || lowPlatform) {
            preloading = true;
        }
        // The callbacks capture the application context, so a slow SDK response does not hold on
        // to the caller's Activity.
        final Context appContext = context.getApplicationContext();
        this.request = adRequest;
        onStartLoad();
        // The last argument of the request report separates the load kinds: 1 for preload, 2 for
        // low-platform, 3 for ordinary. The checks run in that order, so a preload that is also
        // low-platform reports 1.
        if (isPreload) {
            AdReporter.reportRequest(context, adRequest.getAdConfigData(), adRequest.getFromId(), 1);
        } else if (lowPlatform) {
            AdReporter.reportRequest(context, adRequest.getAdConfigData(), adRequest.getFromId(), 2);
        } else {
            AdReporter.reportRequest(context, adRequest.getAdConfigData(), adRequest.getFromId(), 3);

        }
        AdLog.e(TAG, "loadAdFromParterner ");
        UMUnionSdk.loadFeedAd(new UMUnionApi.AdLoadListener<UMNativeAD>() {


            @Override
            public void onError(int errorCode, String message) {
                AdLog.e(TAG, "onFeedAdLoad fail" + message);
                // Failures go straight to the inherited error handler with the numeric code turned
                // into a string; unlike successes, they are not posted to the handler.
                onHandlerError("" + errorCode, message, isPreload, adRequest, appContext);
            }

            @Override
            public void onDataLoaded(List<UMNativeAD> adList) {
                AdLog.e(TAG, "onDataLoaded success");
                // Posting to the main-looper handler puts view creation and rendering on the UI
                // thread, whatever thread the SDK calls back on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UMFeedAdLoader.this.handleLoadedAds(adList, appContext, adRequest, false, lowPlatform, isPreload);
                    }
                });


            }
        });

    }

    @Override
    public void handleLoadedAds(List<UMNativeAD> ads, Context context, AdRequest adRequest, boolean needCache, boolean lowPlatform, boolean isPreload) {
        // Only ads that become views are collected here and cached ones are skipped, so the list
        // can be empty: three ads on a preload give zero views.
        List<AdBaseView> adBaseList = new ArrayList();
        for (UMNativeAD ad : ads) {
            // ads that are not shown right away go to the cache
            if (destroyed||lowPlatform || isPreload) {
                this.putCached(adRequest.getAdConfigData(), ad);
                continue;
            }
            AdLog.e(TAG, "loadAdView");
            final UMFeedAdView feedView = new UMFeedAdView(context.getApplicationContext(), adRequest.getAdConfigData(), adRequest.getFromId(), false);
            int imageMode = 1;
            if (adRequest.getAdConfigData() != null) {
                imageMode = adRequest.getAdConfigData().adType;
            }
            feedView.render(ad, adRequest.getAdListener());
            AdLog.e(TAG, "onFeedAdLoad success");
            // A needCache of true marks the view as not using the cache, and false as using it;
            // this loader's success callback always passes false.
            if (needCache) {
                feedView.setUseCache(false);
            } else {
                feedView.setUseCache(true);
            }
            feedView.setPartnerAd(ad);
            adBaseList.add(feedView);
            // Tracked weakly so that onDestroy can destroy the view later.
            this.views.add(new WeakReference(feedView));
            AdLog.e(TAG, "onFeedAdLoad successend");
        }
        // Hands the possibly empty view list to the inherited handler along with the current
        // destroyed flag.
        onAdViewsLoaded(context, adRequest, lowPlatform, adBaseList, null, isPreload, destroyed);
    }
}
