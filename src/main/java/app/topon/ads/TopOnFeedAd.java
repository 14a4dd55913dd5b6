/*
 * Loads TopOn native feed ads and turns each result into TopOnNativeAdView instances or cache
 * entries. loadAd first tries loadFromCache, then loadAdFromPartner pushes the request and its
 * internal-preload flag onto two parallel lists. It either uses an ad the shared ATNative already
 * holds or makes a network request whose callbacks pop those lists. Results pass through
 * loadAdView, which caches the ad or builds views and hands them to deliverAdViews; failures pass
 * through reportLoadFail. Created views are tracked weakly so onPause, onResume and onDestroy can
 * reach them, and onDestroy detaches listeners and empties the pending lists.
 */
package app.topon.ads;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import adview.TopOnNativeAdView;
import device.DeviceInfo;
import logging.AdLog;
import reflection.ClassUtils;
import report.AdReporter;
import utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * TopOn 原生信息流广告加载
 */
public class TopOnFeedAd extends AdLoader<NativeAd> {


    private static final String logTag = "TopOnFeedAd";


    /**
     * Single shared ATNative, created lazily by the first loadAdFromPartner call; its listener
     * captures that first call's request and context, so later calls reuse it and differ only
     * through the pending lists.
     */
    private ATNative nativeAdLoader;

    /**
     * Weak references to every view built by loadAdView, so lifecycle calls reach views that are
     * still alive without this loader keeping them in memory.
     */
    List<WeakReference<AdBaseView>> viewRefs = Collections.synchronizedList(new LinkedList<>());

    //等待回调的请求，与 preLoadFlags 按位置对应
    List<AdRequest> adConfigs = new ArrayList<>();

    /**
     * Internal-preload flag of each pending request, pushed together with it in loadAdFromPartner.
     * Both lists are used as stacks, so a callback pops the most recently added pair; e.g. with
     * requests A then B pending, the next callback is matched to B. A callback needs at least one
     * pushed flag, since remove(size - 1) on an empty list throws.
     */
    List<Boolean> preLoadFlags = new ArrayList<>();


    /**
     * Application context used for the success reports in the ATNative callbacks; set from
     * whatever context the constructor or loadAd last received.
     */
    private Context appContext;

    //添加 广告结束 标记
    private boolean destroyed = false;

    //是否是预加载的广告
    private boolean preLoaded = false;

    /**
     * Keeps only the application context, so the loader does not hold on to an Activity passed in.
     */
    public TopOnFeedAd(Context context) {
        AdLog.e(logTag,  "MyTTExpressFeedAd");
        destroyed = false;
        appContext = context.getApplicationContext();
    }

    /**
     * Reports a failed load and notifies the request's listener. The report action is chosen in
     * priority order: 3 when destroyed, 2 for an internal preload, 1 for an app preload, otherwise
     * a plain load result; e.g. destroyed with internalPreload true still reports 3. App preloads
     * get preLoadedAd(false, ...), plain loads get onLoadResult(null, ...) plus handleLoadFail
     * unless destroyed, and internal preloads notify no listener.
     */
    private void reportLoadFail(String errCode, String msg, Context context, AdRequest adConfig,
                                boolean isPreLoad, boolean internalPreload) {
        //增加action，区分预加载埋点，请求预加载埋点，展示埋点
        if (destroyed) {
            AdReporter.reportLoadResultWithAction(context, adConfig.getAdConfig(), adConfig.getPosId(), false,
                    String.valueOf(errCode), msg, getLoadCost(), true, 3);
        } else if (internalPreload) {
            //内部预加载失败，上报预加载埋点失败上报
            AdReporter.reportLoadResultWithAction(context, adConfig.getAdConfig(), adConfig.getPosId(), false,
                    String.valueOf(errCode), msg, getLoadCost(), true, 2);
        } else if (isPreLoad) {
            AdReporter.reportLoadResultWithAction(context, adConfig.getAdConfig(), adConfig.getPosId(), false,
                    String.valueOf(errCode), msg, getLoadCost(), true, 1);
        } else {
            AdReporter.reportLoadResult(context, adConfig.getAdConfig(), adConfig.getPosId(), false,
                    String.valueOf(errCode), msg, getLoadCost());
        }
        // Only preload requests set preloading in loadAdFromPartner, so only they clear it here; a
        // plain failure leaves it as an earlier call set it.
        if (isPreLoad || internalPreload) {
            preloading = false;
        }

        if (isPreLoad) {
            if (adConfig.getLoadListener() != null) {
                adConfig.getLoadListener().preLoadedAd(false, adConfig.getAdConfig(), String.valueOf(errCode), msg);
            }
        } else {
            if (!internalPreload) {
                //加载失败
                if (adConfig.getLoadListener() != null) {
                    adConfig.getLoadListener().onLoadResult(null, adConfig.getAdConfig(), String.valueOf(errCode), msg);
                }
                if (!destroyed) {
                    // Passes the current preloading state, which this plain-failure path does not
                    // change.
                    handleLoadFail(context, adConfig, preloading);
                }
            }
        }
    }

    /**
     * Uses the shorter screen side as the default ad width so the result does not depend on
     * orientation; e.g. 1080 x 2340 and 2340 x 1080 both give 1080.
     */
    private int getMinScreenWidth(Context context) {
        int screenWidth = DeviceInfo.getScreenWidth(context);
        int screenHeight = DeviceInfo.getScreenHeight(context);
        int minWidth = Math.min(screenWidth, screenHeight);
        AdLog.e(logTag, "min width = " + minWidth);
        return minWidth;


    }

    /**
     * Marks the loader destroyed so later results are cached instead of shown and reported with
     * action 3, detaches and drops the ATNative, destroys each view still reachable, and strips
     * the load listener from pending requests before emptying both pending lists together so they
     * stay paired.
     */
    @Override
    public void onDestroy() {
        AdLog.e(logTag, "onDestroy ->");
        destroyed = true;
        if (nativeAdLoader != null) {
            nativeAdLoader.setAdListener(null);
            nativeAdLoader.setAdSourceStatusListener(null);
            nativeAdLoader = null;
        }
        //AdView销毁
        if (!viewRefs.isEmpty()) {
            Iterator iterator = this.viewRefs.iterator();
            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                if (reference != null) {
                    AdLog.e(logTag, "onDestroy call");
                    AdBaseView view = (AdBaseView)reference.get();
                    if (view != null) {
                        view.onDestroy();
                    }

                    // Clears the reference even when the view was already collected, before the
                    // whole list is emptied below.
                    reference.clear();
                }
            }
            viewRefs.clear();
        }

        if (!adConfigs.isEmpty()) {
            for (AdRequest adRequest:adConfigs){
                // With the listener removed, a pending request can no longer report back to its
                // caller after destruction.
                adRequest.setLoadListener((JJAdManager.LoadListener) null);
            }

            adConfigs.clear();
        }

        preLoadFlags.clear();

    }

    /**
     * Forwards pause to each tracked view that has not been collected; null references and
     * collected views are skipped.
     */
    @Override
    public void onPause() {
        AdLog.e(logTag, "onPause ->");
        if (!viewRefs.isEmpty()) {
            Iterator iterator = this.viewRefs.iterator();
            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                if (reference != null) {
                    AdLog.e(logTag, "onDestroy call");
                    AdBaseView view = (AdBaseView)reference.get();
                    if (view != null) {
                        view.onPause();
                    }
                }
            }
        }
    }

    /**
     * Mirrors onPause, forwarding resume to each live tracked view.
     */
    @Override
    public void onResume() {
        AdLog.e(logTag, "onResume ->");
        if (!viewRefs.isEmpty()) {
            Iterator iterator = this.viewRefs.iterator();
            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                if (reference != null) {
                    AdLog.e(logTag, "onDestroy call");
                    AdBaseView view = (AdBaseView)reference.get();
                    if (view != null) {
                        view.onResume();
                    }
                }
            }
        }
    }

    //创建广告View
    public TopOnNativeAdView createAdView(Context context, AdRequest request,NativeAd data){
        // Returns null for a null context, which loadAdView treats as a skipped ad. Otherwise the
        // view is built from the request's config and position id, and the value returned by
        // setAdData, after binding the ad, request and position, is what the caller receives.
        if (context == null) {
            AdLog.e(logTag, "context is null");
            return null;
        } else {
            TopOnNativeAdView adView = (new TopOnNativeAdView(context, request.getAdConfig(), request.getPosId())).setAdData(data, request, request.getAdPosition());
            return adView;
        }
    }

    /**
     * Stores the ad in AdCache with the partner position id and getCacheExpireTime as its
     * lifetime; when the entry times out, sendCacheTimeoutInfo destroys the NativeAd so an expired
     * ad's resources are released.
     */
    @Override
    public void putCached(AdConfigData adConfigData, NativeAd data) {
        AdLog.e(logTag, "putCached..，放入缓存");
        AdCache.put(new AdCache.CacheData<NativeAd>(data, adConfigData.partnerPosId,
                getCacheExpireTime()) {
            @Override
            public void sendCacheTimeoutInfo() {
                AdLog.e(TopOnFeedAd.logTag, "缓存超时，清楚一个缓存数据");
                if (getData() != null && getData() instanceof NativeAd) {
                    AdLog.e(TopOnFeedAd.logTag, "缓存超时，清楚一个缓存穿山甲数据");
                    getData().destory();
                }
            }
        }, adConfigData);
    }

    /**
     * Entry point for a caller-driven load. It revives a destroyed loader, fails at once with code
     * "0" when the Activity is already destroyed, builds the AdRequest, and goes to TopOn only
     * when loadFromCache reports nothing was served, always as a non-preload request.
     */
    public void loadAd(Context context, String scenes, int partnerConfigLevel, AdConfigData adConfigData,
                      boolean canUseCache, JJAdManager.LoadListener listener, AdPosition adPosition) {
        //创建广告  结束标记为false
        AdLog.e(logTag, "loadExpressListAd ->"+context);
        // Reset here so a loader reused after onDestroy shows results again rather than caching
        // them.
        destroyed = false;
        appContext = context.getApplicationContext();


        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onLoadResult(null, adConfigData, "0", "isDestory");
            }
            return;
        }
        // A plain load is never a preload; the ATNative callbacks read this field later and see
        // the most recent setting.
        preLoaded = false;
        AdRequest adConfig = new AdRequest.Builder()
                .setAdConfig(adConfigData)
                .setPosId(scenes)
                .setAdPosition(adPosition)
                .setLoadListener(listener)
                .build();
        //有广告就返回
       if (loadFromCache(context,partnerConfigLevel,adConfigData,adConfig)){
            return;
        }

        AdLog.e(logTag, "缓存没广告，从TopOn拿广告 ");
        loadAdFromPartner(adConfig, context, partnerConfigLevel,false, false);

    }



    /**
     * Starts one TopOn request. A zero width in the request's position falls back to the shorter
     * screen side, and the position is replaced by one built from that width and the given height.
     * The request is reported and pushed onto the pending lists; then either an ad already held by
     * the ATNative is used at once, or a network request is made and the ATNative callbacks finish
     * it.
     */
    @Override
    public void loadAdFromPartner(AdRequest adConfig, Context context, int partnerConfigLevel, boolean isPreLoad, boolean internalPreload) {

        int widthPx = 0;
        if (adConfig.getAdPosition().getWidth() != 0) {
            widthPx = adConfig.getAdPosition().getWidth();
        } else {
            widthPx = this.getMinScreenWidth(context);
        }
        int heightPx = adConfig.getAdPosition().getHeight();

        AdLog.e(logTag, "loadAdFromParterner TopOn..preLoadAd" + isPreLoad +"internalPreLoad="+internalPreload);

        // E.g. a position of width 0 and height 300 on a 1080 x 2340 screen becomes 1080 x 300.
        AdPosition adPosition = new AdPosition.Builder().setWidth(widthPx).setHeight(heightPx).build();
        adConfig.setAdPosition(adPosition);
        // Stored in a field because the shared ATNative callbacks read it later; a newer call may
        // overwrite it before an older request's callback arrives.
        preLoaded = isPreLoad;
        if (isPreLoad || internalPreload) {
            preloading = true;
        }
        // Starts the timer that getLoadCost reads in the result reports for this request.
        markLoadStart();

        //上报请求
        if (isPreLoad) {
            //app预加载埋点
            AdReporter.reportRequest(context, adConfig.getAdConfig(), adConfig.getPosId(), 1);
        } else {
            if (internalPreload) {
                AdReporter.reportRequest(context, adConfig.getAdConfig(), adConfig.getPosId(), 2);
            } else {
                AdReporter.reportRequest(context, adConfig.getAdConfig(), adConfig.getPosId(), 3);
            }
        }
        // The flag and request are pushed as a pair; each later pop removes one of each so the two
        // lists stay aligned.
        preLoadFlags.add(internalPreload);
        adConfigs.add(adConfig);
        if(nativeAdLoader!=null){
            NativeAd mTTAd = nativeAdLoader.getNativeAd();
            // An ad already held by the shared ATNative is used without a network request; it is
            // reported as a success and delivered as online.
            if (mTTAd != null) {
                AdLog.e(logTag, "topon NativeExpressAdLoad ->从TopOn获取大广告"+"internalPreLoad");

                //缓存，并一次性给模板回调广告
                boolean lastInternalPreload = preLoadFlags.remove(preLoadFlags.size() - 1);

                // Report action order matches reportLoadFail: destroyed 3, internal preload 2, app
                // preload 1, else a plain result.
                if (destroyed) {
                    //destroyed埋点
                    AdReporter.reportLoadResultWithAction(appContext, adConfig.getAdConfig(), adConfig.getPosId(), true,
                            "0", "success", getLoadCost(), true, 3);
                } else if (lastInternalPreload) {
                    //内部预加载返回成功，上报预加载埋点成功上报
                    AdReporter.reportLoadResultWithAction(appContext, adConfig.getAdConfig(), adConfig.getPosId(), true,
                            "0", "success", getLoadCost(), true, 2);
                } else if (isPreLoad) {
                    AdReporter.reportLoadResultWithAction(appContext, adConfig.getAdConfig(), adConfig.getPosId(), true,
                            "0", "success", getLoadCost(), true, 1);
                } else {
                    AdReporter.reportLoadResult(appContext, adConfig.getAdConfig(), adConfig.getPosId(), true, "0",
                            "success", getLoadCost());
                }

                List<NativeAd> cachedAds = new ArrayList<>();
                cachedAds.add(mTTAd);

                //这一步 加载缓存广告
                if (adConfigs != null && adConfigs.size() > 0) {
                    AdLog.e(logTag, "topon NativeExpressAdLoad ->从TopOn获取大广告adConfigWeakReferenceList=" + adConfigs.size());
                    // The last entry is the request pushed just above, so popping it keeps the
                    // pending lists paired.
                    AdRequest queuedRequest = adConfigs.remove(adConfigs.size() - 1);
                    loadAdView(cachedAds, context, queuedRequest, true, preLoaded, lastInternalPreload);
                } else {
                    loadAdView(cachedAds, context, adConfig, true, preLoaded, lastInternalPreload);
                }
                // Returning here skips makeAdRequest, so no network request is made when a ready
                // ad existed.
                return;
            }
        }




        // The listener is attached only when the ATNative is first created, so the adConfig and
        // context it captures are those of that first call; they are used only when no pending
        // request is left.
        if (nativeAdLoader == null) {
            Context finalContext = context;
            nativeAdLoader = new ATNative(context, adConfig.getAdConfig().getPartnerPosId(), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {

                    // Any result ends a preload, whichever request it belongs to.
                    preloading = false;
                    NativeAd mTTAd = nativeAdLoader.getNativeAd();
                    // Pairs this result with the most recently pushed flag and, below, request;
                    // with two requests outstanding the newest one is served first.
                    boolean internalPreload = preLoadFlags.remove(preLoadFlags.size() - 1);

                    if (adConfigs != null && adConfigs.size() > 0) {
                        AdLog.e(logTag, "topon NativeExpressAdLoad ->从TopOn获取大广告adConfigWeakReferenceList=" + adConfigs.size());
                        AdRequest queuedRequest = adConfigs.remove(adConfigs.size() - 1);
                        AdLog.e(logTag, "topon NativeExpressAdLoad ->从TopOn获取大广告internalPreLoad=" + internalPreload + "queuedRequest=" + queuedRequest);
                        // Only native express ads are accepted; a null or non-express ad fails
                        // with code "000".
                        if (mTTAd != null && mTTAd.isNativeExpress()) {
                            if (destroyed) {
                                //destroyed埋点
                                AdReporter.reportLoadResultWithAction(appContext, queuedRequest.getAdConfig(), queuedRequest.getPosId(),
                                        true, "0", "success",
                                        getLoadCost(), true, 3);
                            } else if (internalPreload) {
                                //内部预加载返回成功，上报预加载埋点成功上报
                                AdReporter.reportLoadResultWithAction(appContext, queuedRequest.getAdConfig(), queuedRequest.getPosId(),
                                        true, "0", "success",
                                        getLoadCost(), true, 2);
                            } else if (preLoaded) {
                                AdReporter.reportLoadResultWithAction(appContext, queuedRequest.getAdConfig(), queuedRequest.getPosId(),
                                        true, "0", "success",
                                        getLoadCost(), true, 1);
                            } else {
                                AdReporter.reportLoadResult(appContext, queuedRequest.getAdConfig(), queuedRequest.getPosId(),
                                        true, "0", "success", getLoadCost());
                            }
                            List<NativeAd> adList = new ArrayList<>();
                            adList.add(mTTAd);
                            // Delivered as online, with the preload state taken from the field at
                            // callback time.
                            loadAdView(adList, finalContext, queuedRequest, true, preLoaded, internalPreload);
                        } else {
                            AdLog.e(logTag, "onNativeExpressAdLoad --> empty datas");
                            reportLoadFail("000", "onNativeExpressAdLoad --> empty datas", context, queuedRequest, preLoaded, internalPreload);
                        }
                    } else {
                        AdLog.e(logTag, "onNativeExpressAdLoad --> empty datas");
                        // No pending request remains, so the failure is charged to the request
                        // captured when the loader was created, with code "0000".
                        reportLoadFail("0000", "onNativeExpressAdLoad --> adConfig empty datas", context, adConfig, preLoaded, internalPreload);
                    }

                }

                //加载失败
                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    AdLog.e(logTag, "topnon onError -> code= " + adError.getCode() + ", msg= " + adError.getFullErrorInfo());


                    // Pops the newest pending pair just like a success and passes the SDK's error
                    // code and full error info to reportLoadFail.
                    boolean internalPreload = preLoadFlags.remove(preLoadFlags.size() - 1);
                    if (adConfigs != null && adConfigs.size() > 0) {
                        AdRequest queuedRequest = adConfigs.remove(adConfigs.size() - 1);
                        reportLoadFail(adError.getCode(), adError.getFullErrorInfo(), appContext, queuedRequest, preLoaded, internalPreload);
                    } else {
                        reportLoadFail(adError.getCode(), adError.getFullErrorInfo(), appContext, adConfig, preLoaded, internalPreload);
                    }

                }

            });
        }
        // Sizes are passed to TopOn in dp, converted from the pixel width and height computed
        // above.
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", DensityUtils.px2dp(context, widthPx));
        localParams.put("key_height", DensityUtils.px2dp(context, heightPx));

        // These extra keys are added only when the matching network adapter class is present at
        // runtime, checked by name through ClassUtils.
        if (ClassUtils.hasClass("com.anythink.network.toutiao.TTATConst")) {
            // 集成了头条适配器时设置图片高度
            localParams.put("tt_image_height", 0);
        }

        if (ClassUtils.hasClass("com.qq.e.ads.nativ.ADSize")) {
            // 集成了广点通时设置高度
            localParams.put("gdtad_height", -2);
        }

       // 拉取广告所需参数信息
        AdLog.e(logTag, "LoadexpressfromTop ....." +DensityUtils.px2dp(context, widthPx)+"h="+DensityUtils.px2dp(context, heightPx));
        // Extras are set before each makeAdRequest, so each call sends its own size even though
        // the ATNative is shared.
        nativeAdLoader.setLocalExtra(localParams);
        nativeAdLoader.makeAdRequest();
    }

    /**
     * Turns loaded ads into views or cache entries. When destroyed, or for either kind of preload,
     * each ad is cached and no view is built; otherwise each ad gets a view marked as not from
     * cache when isOnline is true. deliverAdViews is called once at the end, even with an empty
     * list, along with the preload and destroyed flags.
     */
    @Override
    public void loadAdView(List<NativeAd> listData, Context ctx, AdRequest adConfig, boolean isOnline,
                  boolean isPreLoad, boolean internalPreload) {
        List<AdBaseView> adBaseViews = new ArrayList();



        for(NativeAd nativeADData : listData) {
            if(destroyed||internalPreload||isPreLoad){
                //缓存部分+广告销毁部分退出
                putCached(adConfig.getAdConfig(), nativeADData);
                continue;
            }
            //显示部分
            AdBaseView adView = createAdView(ctx, adConfig, nativeADData);
            if (adView != null) {
                if (isOnline) {
                    adView.setUseCache(false);
                } else {
                    adView.setUseCache(true);
                }
                adBaseViews.add(adView);
                // Tracked weakly so lifecycle calls reach the view without this loader keeping it
                // alive.
                viewRefs.add(new WeakReference(adView));
                AdLog.e(logTag, "on ExpFeedAdLoaded: successend");
            }
        }
        AdLog.e(logTag, "topon loadAdView: successend");

        deliverAdViews(ctx, adConfig, isPreLoad, adBaseViews, null, internalPreload, destroyed);
    }

}
