/*
 * Loads ads for one slot by working through a group of partner configurations, passing each
 * partner's result to the caller and reporting every outcome. The base task drives it:
 * sortAdConfigs orders the configurations by a decayed weight, requestAd sends one partner request
 * through a BaseAdManager, and the results come back to the shared inner GroupListener. An empty
 * result calls onCurrentFailed. When no partner remains, onNoNextAd tells the caller with null
 * results and reports the group failure. Load callbacks that arrive off the main thread are posted
 * to the main looper before the caller's listener is called.
 */
package app.ad.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import admanager.BaseAdManager;
import log.AdLog;
import report.AdReporter;
import stats.AdRequestStats;

public class GroupAdLoader extends AdTaskBase {

    private static final String TAG = GroupAdLoader.class.getSimpleName();
    /**
     * Goes into every AdRequest and every loadAd call made by requestAd.
     */
    protected AdPosition position;
    private GroupListener listener;
    /**
     * Used only on the non-preload path, where it is passed to loadAd.
     */
    private boolean useCache;
    /**
     * Bound to the main looper. Its handleMessage is empty, so it is used only to post Runnables
     * onto the main thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

        }
    };
    /**
     * Number of ads asked for in each partner request, passed to both preloadAd and loadAd.
     */
    private int adCount;
    private Context context;
    private String slotId;
    private String sceneId;

    /**
     * 构建分组广告任务
     *
     * @param context           Context
     * @param slotId            广告位
     * @param adListener        提供一个接口来监听广告展示情况，展示错误、广告请求回调、广告展示成功
     *                          请仔细开发以上ADListener内的方法
     * @param position          广告信息展示位置
     */
    public GroupAdLoader(final Context context, String slotId, String sceneId, int adCount, boolean useCache, JJAdManager.ADUnifiedListener adListener, AdPosition position
            ) {
        // This constructor does not call setPreload, so the preload flag keeps whatever value the
        // base task gives it.
        super(context, slotId, sceneId);
        this.adCount = adCount;
        this.useCache = useCache;
        this.listener = new GroupListener(adListener);
        this.position = position;
        this.context = context;
        this.slotId = slotId;
        this.sceneId = sceneId;
    }

    /**
     * 构建分组广告任务
     *
     * @param context           Context
     * @param slotId            广告位
     * @param adRequestListener 提供一个接口来监听当前广告请求的情况
     * @param adPosition        广告信息展示位置
     * @param preload           是否为预加载
     */
    public GroupAdLoader(final Context context, String slotId, String sceneId, int adCount, boolean useCache, JJAdManager.PreLoadAdEventListener adRequestListener, AdPosition adPosition, boolean preload) {
        // The listener built here holds only the preload listener. Its unified listener stays
        // null, so loaded ads are not handed on; only success or failure is signalled. setPreload
        // decides which branch requestAd takes.
        super(context, slotId, sceneId);
        this.adCount = adCount;
        this.useCache = useCache;
        this.listener = new GroupListener(adRequestListener);
        this.position = adPosition;
        this.context = context;
        this.slotId = slotId;
        this.sceneId = sceneId;
        setPreload(preload);
    }

    @Override
    public boolean isGroupAd() {
        return true;
    }

    /**
     * Treats null the same as an empty list. Every get(0) on a data list below is guarded by this
     * check.
     */
    private boolean hasDataResult(List<AdBaseData> ads) {
        boolean hasAd = false;
        if (ads != null && !ads.isEmpty()) {
            AdLog.e(TAG, "checkDataResult ad size= " + ads.size());
            hasAd = true;
        }
        return hasAd;
    }

    /**
     * Same check for view lists. It returns true only for a non-null, non-empty list, so
     * baseAd.get(0) after it cannot fail on an empty list.
     */
    private boolean hasViewResult(List<AdBaseView> ads) {
        boolean hasAd = false;
        if (ads != null && !ads.isEmpty()) {
            AdLog.e(TAG, "checkResult ad size= " + ads.size());
            hasAd = true;
        }
        return hasAd;
    }


    /**
     * Each constructor sets exactly one of the two caller listeners and leaves the other null, so
     * every callback checks for null before using it.
     */
    private class GroupListener implements JJAdManager.AdLoadCallback {
        private JJAdManager.ADUnifiedListener adListener;
        private JJAdManager.PreLoadAdEventListener preLoadListener;
        private boolean groupFailed = false;

        public GroupListener(JJAdManager.ADUnifiedListener listener) {
            this.adListener = listener;
        }

        public GroupListener(JJAdManager.PreLoadAdEventListener listener) {
            this.preLoadListener = listener;
        }


        /**
         * The result is reported on the calling thread before any thread hop. Only the first
         * view's cache flag is reported, even when several views came back.
         */
        @Override
        public void onViewAdLoaded(List<AdBaseView> baseAd, AdConfigData adConfigData, String partnerName, String posId) {
            if (hasViewResult(baseAd)) {
                reportResult(adConfigData, slotId, true, partnerName, posId, baseAd.get(0).getUseCache());
            } else
                reportResult(adConfigData, slotId, false, partnerName, posId, false);

            // Comparing with the main looper's thread decides whether to deliver inline or post.
            // This way loadAdSuccess and onCurrentFailed always run on the main thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                AdLog.e(TAG, "请求一个广告返回，当前正在请求其他广告数");
                if (hasViewResult(baseAd)) {
                    AdLog.e(TAG, "请求一个广告成功");
                    if (adListener != null) {
                        AdLog.e(TAG, "展示请求成功的广告");
                        // Only the first ad's configuration is recorded, whatever the list size.
                        if (baseAd.get(0).getmAdConfigData() != null) {
                            recordAd(baseAd.get(0).getmAdConfigData());
                        }
                        adListener.loadAdSuccess(baseAd);
                    }
                } else {
                    AdLog.e(TAG, "请求一个广告失败");
                    // No second report is made here, because the failure was already reported
                    // above before the thread check.
                    onCurrentFailed("current ad failed");
                }

            } else
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.e(TAG, "请求一个广告返回，当前正在请求其他广告数");
                        if (hasViewResult(baseAd)) {
                            AdLog.e(TAG, "请求一个广告成功");
                            if (adListener != null) {
                                AdLog.e(TAG, "展示请求成功的广告");
                                if (baseAd.get(0).getmAdConfigData() != null) {
                                    recordAd(baseAd.get(0).getmAdConfigData());
                                }
                                adListener.loadAdSuccess(baseAd);
                            }
                        } else {
                            AdLog.e(TAG, "请求一个广告失败");
                            onCurrentFailed("current ad failed");
                        }
                    }
                });
        }

        @Override
        public void onNativeAdLoaded(List<AdBaseView> baseAds, List<AdBaseData> dataList, AdConfigData adConfigData, String partnerName, String posId) {
            // Uses the same thread hop as onViewAdLoaded, so handleLoadResult always runs on the
            // main thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                handleLoadResult(baseAds, dataList, adConfigData, partnerName, posId);
            } else
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleLoadResult(baseAds, dataList, adConfigData, partnerName, posId);
                    }
                });
        }

        /**
         * A result succeeds if either list is non-empty. For example, no views and two data items
         * is a success for a native listener. For a plain unified listener it falls into the
         * view-only branch, where it is reported as a failure.
         */
        private void handleLoadResult(List<AdBaseView> baseAds, List<AdBaseData> dataList, AdConfigData adConfigData, String partnerName, String posId) {
            AdLog.e(TAG, "请求一个广告返回");
            if (!hasViewResult(baseAds) && !hasDataResult(dataList)) {
                AdLog.e(TAG, "请求一个广告失败");
                reportResult(adConfigData, slotId, false, partnerName, posId, false);
                onCurrentFailed("current ad failed");
            } else {
                AdLog.e(TAG, "请求一个广告成功");
                //非预加载
                if (adListener != null) {
                    if (adListener instanceof JJAdManager.ADNativeUnifiedListener) {
                        JJAdManager.ADNativeUnifiedListener nativeUnifiedListener = (JJAdManager.ADNativeUnifiedListener) adListener;
                        // The data list is preferred over the view list for reporting and
                        // recording. If neither first item has a configuration, no success report
                        // is made, but the lists are still delivered.
                        if (hasDataResult(dataList) && dataList.get(0).getmAdConfigData() != null) {
                            reportResult(adConfigData, slotId, true, partnerName, posId, dataList.get(0).useCache);
                            recordAd(dataList.get(0).getmAdConfigData());
                        } else if (hasViewResult(baseAds) && baseAds.get(0).getmAdConfigData() != null) {
                            reportResult(adConfigData, slotId, true, partnerName, posId, baseAds.get(0).getUseCache());
                            recordAd(baseAds.get(0).getmAdConfigData());
                        }
                        AdLog.e(TAG, "展示请求成功的广告");
                        // Both lists are passed as received, so one of them may be null or empty.
                        nativeUnifiedListener.loadAdSuccess(dataList, baseAds);
                    } else {
                        if (hasViewResult(baseAds) && baseAds.get(0).getmAdConfigData() != null) {
                            reportResult(adConfigData, slotId, true, partnerName, posId, baseAds.get(0).getUseCache());
                            recordAd(baseAds.get(0).getmAdConfigData());
                        }
                        // A plain unified listener accepts only views. Data-only results end here
                        // as a failure, and onCurrentFailed moves on.
                        if (hasViewResult(baseAds)) {
                            AdLog.e(TAG, "展示请求成功的广告");
                            adListener.loadAdSuccess(baseAds);
                        } else {
                            AdLog.e(TAG, "请求一个广告失败");
                            reportResult(adConfigData, slotId, false, partnerName, posId, false);
                            onCurrentFailed("current ad failed");
                        }
                    }
                }
            }
        }

        @Override
        public void preLoadedAd(boolean success, AdConfigData adConfigData, String partnerName, String posId) {
            AdLog.e(TAG, "preLoadSuccess ->" + success);
            //预加载
            reportResult(adConfigData, slotId, success, partnerName, posId, false);
            if (success) {
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(success);
                }
                recordAd(adConfigData);
            } else {
                AdLog.e(TAG, "混存一家广告失败");
                onCurrentFailed("current ad failed");
            }
        }

        @Override
        public void removeView(AdBaseView view) {
            if (adListener != null) {
                adListener.removeView(view);
            }
            AdLog.e(TAG, "removeView end ->");
        }

        public void setGroupFailed(boolean groupFailed) {
            this.groupFailed = groupFailed;
        }

        /**
         * Group failure goes through the success callbacks with empty arguments: a native listener
         * gets (null, null), a plain listener gets null, and a preload listener gets false.
         * Callers must treat these null arguments as failure.
         */
        public void notifyGroupFailed() {
            AdLog.e(TAG, "整组广告请求结束，且失败");
            if (adListener != null) {
                if (adListener instanceof JJAdManager.ADNativeUnifiedListener) {
                    ((JJAdManager.ADNativeUnifiedListener) adListener).loadAdSuccess(null, null);
                } else {
                    adListener.loadAdSuccess(null);
                }
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }
    }

    @Override
    public void requestAd(final Context context, String slotId, AdConfigData adConfigData, BaseAdManager baseAdManager) {
        AdLog.e(TAG, "当前正在请求广告数量->" + adConfigData.partnerName);
        AdRequest adRequest = new AdRequest.Builder().setAdConfigData(adConfigData).setSlotId(slotId).setAdPosition(position).setListener(listener).build();
        if (isPreload()) {
            //预加载
            baseAdManager.preloadAd(context, adRequest, adCount);
        } else {
            //非预加载
            AdRequestStats.getInstance(context.getApplicationContext()).recordRequest(adConfigData.adId, adConfigData.partnerPosId);
            baseAdManager.loadAd(context, slotId, adConfigData, adCount, useCache, listener, position);
        }
    }

    @Override
    public void onGroupFailed(String reason) {
        AdLog.e(TAG, "整个分组广告请求结束，失败->");
        if (listener != null) {
            listener.setGroupFailed(true);
            // The flag is set before notifying.
            listener.notifyGroupFailed();
        }
    }

    @Override
    public void onNoNextAd(String partner) {
        AdLog.e(TAG, "没有下一个广告可请求 onError ->");
        onGroupFailed(partner);
        // Milliseconds elapsed since the base task's recorded start time.
        long spendTime =  System.currentTimeMillis() - getStartTime();
        AdReporter.reportRequestResult(context, sceneId, getAdType(), slotId, false, partner, "groupfialed", spendTime, isPreload());
    }

    @Override
    public void sortAdConfigs(List<AdConfigData> netConfigDataList) {
        // 对多渠道以一定策略进行排序，满足广告的动态请求顺序
        Collections.sort(netConfigDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                int o1Num = AdRequestStats.getInstance(context.getApplicationContext()).getRequestCount(o1.adId, o1.partnerPosId);
                int o2Num = AdRequestStats.getInstance(context.getApplicationContext()).getRequestCount(o2.adId, o2.partnerPosId);
                //广告请求权重 为 广告渠道权重*（广告失败衰减系数的定义次数）
                AdLog.e(TAG, "ascSort.." + o1.getPartnerType() + o1.partnerName + o1.partnerPosId + o1.getmAdWeight() * Math.pow(o1.getmAdMod(), o1Num) + "o2=" + o2.getPartnerType() + o2.partnerName + o2.partnerPosId + o2.getmAdWeight() * Math.pow(o2.getmAdMod(), o2Num));

                // o2 comes first in the comparison, which gives descending order. Equal scores
                // return 0, and Collections.sort is stable, so ties keep their incoming order.
                return Double.compare(o2.getmAdWeight() * Math.pow(o2.getmAdMod(), o2Num), o1.getmAdWeight() * Math.pow(o1.getmAdMod(), o1Num));
            }
        });
    }
}
