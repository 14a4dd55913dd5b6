/*
 * Runs one grouped ad request across several ad configurations. Each attempt goes to a
 * BaseAdManager and reports back through one shared GroupAdListener. requestAd counts the attempts
 * in flight and, when the config has a positive priority time, posts a delayed main-thread message
 * that moves on through requestNextAd. Each callback lowers the in-flight count and reports the
 * outcome. It then either hands the first success to the caller, setting adShown so later results
 * are dropped, or, once nothing else is pending, cancels the timeout and asks for the next config.
 * onFailure ends the group, and the caller then gets a null list or a false preload result.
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

import admanager.BaseAdManager;
import adlog.AdLog;
import adreport.AdReporter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdGroupTask extends AdTaskBase {

    private static final String TAG = AdGroupTask.class.getSimpleName();

    private Context context;
    /**
     * Used as the Message what code for this task's timeout; handleMessage ignores any other what
     * value.
     */
    private int requestId = this.hashCode();
    private int adCount;
    private String adUnitId;
    private String groupId;
    private boolean useCache;
    private GroupAdListener listenerWrapper;
    /**
     * Number of requests started by requestAd whose callback has not arrived yet, decremented once
     * per result callback. A failure only moves to the next config when it reaches zero: with two
     * overlapping attempts where the first fails, the count is left at 1 and the group waits for
     * the second.
     */
    private int pendingCount = 0;
    /**
     * Set when the first result is delivered to the caller; every later callback still reports and
     * decrements, then returns before delivering anything.
     */
    private boolean adShown = false;
    protected AdPosition adPosition;
    /**
     * Preload variant: wraps the preload listener and sets the preload flag, so requestAd calls
     * manager.preloadAd and the outcome arrives through GroupAdListener.preLoadedAd.
     */
    public AdGroupTask(Context context, String adUnitId, String groupId, int adCount, boolean useCache, JJAdManager.PreLoadAdEventListener listener, AdPosition adPosition,boolean isPreload) {
        super(context, adUnitId, groupId);
        this.adCount = adCount;
        this.useCache = useCache;
        this.listenerWrapper = new GroupAdListener(listener);
        this.adPosition=adPosition;
        this.context=context;
        this.adUnitId=adUnitId;
        this.groupId=groupId;
        setPreload(isPreload);
    }

    /**
     * Normal-load variant: it does not call setPreload, and results arrive through loadAdResult or
     * loadNativeAdResult of the wrapper.
     */
    public AdGroupTask(Context context, String adUnitId, String groupId, int adCount, boolean useCache, JJAdManager.ADUnifiedListener listener, AdPosition adPosition) {
        super(context, adUnitId, groupId);
        this.adCount = adCount;
        this.useCache = useCache;
        this.listenerWrapper = new GroupAdListener(listener);
        this.adPosition=adPosition;
        this.context=context;
        this.adUnitId=adUnitId;
        this.groupId=groupId;
    }

    @Override
    public boolean supportsGroup() {
        return true;
    }

    @Override
    public void requestAd(Context context, String adUnitId, AdConfigData adData, BaseAdManager manager) {
        // Incremented before the request is issued, so a callback, even one delivered during the
        // manager call, decrements a count that already includes this attempt.
        pendingCount++;
        AdLog.e(TAG,"\u5f53\u524d\u6b63\u5728\u8bf7\u6c42\u5e7f\u544a\u6570\u91cf->" + pendingCount+"hashcode"+this.hashCode() + "time" + adData.getPriorityTime());
        // A priority time of zero or less means no timeout, and the group waits for this config's
        // callback. With 3000, for example, the handler calls requestNextAd after 3 seconds unless
        // a callback removes the message first.
        if(adData.getPriorityTime() > 0){
            timeoutHandler.sendEmptyMessageDelayed(requestId, adData.getPriorityTime());
        }

        // Both paths hand the manager the same listenerWrapper, so every attempt reports into the
        // same pending count and adShown flag.
        AdRequest adRequest = new AdRequest.Builder().setAdConfigData(adData).setAdUnitId(adUnitId).setAdPosition(adPosition).setListener(listenerWrapper).build();
        if(isPreload()) {
            manager.preloadAd(context, adRequest, adCount);
        } else {
            manager.loadAd(context,adUnitId, adData, adCount, useCache, listenerWrapper,adPosition);
        }
    }

    /**
     * True only for a non-null, non-empty list; the size is logged only in that case.
     */
    private boolean hasAdViews(List<AdBaseView> ads) {
        boolean isSuccess = false;
        if (ads != null && !ads.isEmpty()) {
            isSuccess = true;
            AdLog.e(TAG, "checkResult ad size= " + ads.size());
        }
        return isSuccess;
    }

    private boolean hasAdData(List<AdBaseData> ads) {
        boolean isSuccess = false;
        if (ads != null && !ads.isEmpty()) {
            isSuccess = true;
            AdLog.e(TAG, "checkDataResult ad size= " + ads.size());
        }
        return isSuccess;
    }

    @Override
    public void sortByPriority(List<AdConfigData> adConfigDataList) {
        // Sorts in place in ascending priority: a config with priority 1 comes before one with
        // priority 3 because 1 - 3 = -2.
        Collections.sort(adConfigDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    /**
     * Does nothing while requests are still pending, so a late success from an earlier attempt can
     * still be delivered. Otherwise it cancels the timeout, ends the group for the caller and
     * reports the failure with the time since getStartTime; a start 2500 ms ago gives a delay of
     * 2500.
     */
    @Override
    public void onFailure(String errorMessage) {
        AdLog.e(TAG,"\u6ca1\u6709\u4e0b\u4e00\u4e2a\u5e7f\u544a\u53ef\u8bf7\u6c42 onError -> \u5f53\u524d\u6b63\u5728\u8bf7\u6c42\u7684\u5e7f\u544a" + pendingCount);
        if (pendingCount > 0) {
            return;
        }
        AdLog.e(TAG, "\u8bf7\u6c42\u5e7f\u544a\u5931\u8d25 ->" + this.hashCode());
        if (timeoutHandler.hasMessages(this.hashCode())) {
            AdLog.e(TAG, "\u8bf7\u6c42\u5e7f\u544a\u5931\u8d25 ->\u79fb\u9664\u6d88\u606f");
            timeoutHandler.removeMessages(this.requestId);
        }
        this.onGroupFailed(errorMessage);
        // Reported only when there is a current config to attribute the failure to.
        if (getCurrentAdData() != null) {
            long delay = System.currentTimeMillis() - getStartTime();
            AdReporter.report(context,groupId,getCurrentAdData(), adUnitId, false, errorMessage,"groupfialed",delay,isPreload());
        }
    }

    /**
     * One handler per task on the main Looper. A message with what equal to requestId means the
     * current config ran past its priority time, and the group moves on without waiting. That
     * config's late callback still reports and decrements pendingCount.
     */
    protected Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == requestId) {
                AdLog.e(TAG, "\u8d85\u65f6\uff0c\u5f00\u59cb\u8bf7\u6c42\u4e0b\u4e00\u4e2a -> this= " + requestId);
                requestNextAd("timeout");
            }
        }
    };

    /**
     * Marks the wrapper finished and sends the end-of-group signal: a null list to a unified
     * listener or false to a preload listener.
     */
    @Override
    public void onGroupFailed(String errorMessage) {
        AdLog.e(TAG, "\u6574\u4e2a\u5206\u7ec4\u5e7f\u544a\u8bf7\u6c42\u7ed3\u675f\uff0c\u5931\u8d25->");
        if(listenerWrapper != null){
            listenerWrapper.setGroupFinished(true);
            listenerWrapper.notifyGroupFinished();
        }
    }

    /**
     * 聚合的广告请求监听，因为需要处理超时的情况
     */
    private class GroupAdListener implements JJAdManager.AdGroupLoadListener {

        /**
         * At most one of the two listeners is set, depending on which constructor built the
         * wrapper; every delivery below checks for null first.
         */
        private JJAdManager.ADUnifiedListener unifiedListener;
        private JJAdManager.PreLoadAdEventListener preLoadListener;
        private boolean groupFinished = false;

        public void setGroupFinished(boolean groupFinished){
            this.groupFinished = groupFinished;
        }

        public GroupAdListener(JJAdManager.ADUnifiedListener listener) {
            this.unifiedListener = listener;
        }

        public GroupAdListener(JJAdManager.PreLoadAdEventListener listener) {
            this.preLoadListener=listener;
        }

        @Override
        public void loadAdResult(List<AdBaseView> list, AdConfigData mAdConfigData, String posid, String code) {
            if(hasAdViews(list)){
                // The cache flag in the report is taken from the first view of the list.
                reportResult(mAdConfigData, adUnitId, true, posid, code,list.get(0).getUseCache());
            }else{
                reportResult(mAdConfigData, adUnitId, false, posid, code,false);
            }
            pendingCount = pendingCount - 1;
            AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u8fd4\u56de\uff0c\u5f53\u524d\u6b63\u5728\u8bf7\u6c42\u5176\u4ed6\u5e7f\u544a\u6570" + pendingCount);
            if (adShown) {
                AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u8fd4\u56de\uff0c\u5df2\u7ecf\u6709\u5e7f\u544a\u5c55\u793a\uff0c\u4e0d\u5728\u5c55\u793a\u5176\u4ed6\u5e7f\u544a" + requestId);
                return;
            }
            if (hasAdViews(list)) {
                AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u6210\u529f" + requestId);
                if (timeoutHandler.hasMessages(AdGroupTask.this.hashCode())) {
                    timeoutHandler.removeMessages(requestId);
                }
                // Only a unified listener receives views. For a preload-built wrapper, a
                // successful list cancels the timeout but is neither delivered nor sets adShown.
                if (unifiedListener != null && !adShown) {
                    AdLog.e(TAG, "\u5c55\u793a\u8bf7\u6c42\u6210\u529f\u7684\u5e7f\u544a" + requestId);
                    if(list.get(0).getmAdConfigData()!=null){
                        AdGroupTask.this.markAdSuccess(list.get(0).getmAdConfigData());
                    }
                    adShown = true;
                    unifiedListener.loadAdSuccess(list);
                }
            } else {
                AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u5931\u8d25" + requestId);
                // While other requests are in flight, the last one to answer decides whether the
                // group moves on.
                if (pendingCount > 0) {
                    return;
                }
                if (timeoutHandler.hasMessages(AdGroupTask.this.hashCode())) {
                    AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u5931\u8d25 ->\u79fb\u9664\u6d88\u606f");
                    timeoutHandler.removeMessages(requestId);
                }
                requestNextAd("current ad failed");
            }
        }

        @Override
        public void loadNativeAdResult(List<AdBaseView> list, List<AdBaseData> list2, AdConfigData mAdConfigData, String posid, String code) {
            pendingCount = pendingCount - 1;
            AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u8fd4\u56de\uff0c\u5f53\u524d\u6b63\u5728\u8bf7\u6c42\u5176\u4ed6\u5e7f\u544a\u6570" + pendingCount);
            if (adShown) {
                AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u8fd4\u56de\uff0c\u5df2\u7ecf\u6709\u5e7f\u544a\u5c55\u793a\uff0c\u4e0d\u5728\u5c55\u793a\u5176\u4ed6\u5e7f\u544a" + requestId);
                return;
            }
            if (!hasAdViews(list) && !hasAdData(list2)) {
                handleFailure();
            } else {
                AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u6210\u529f" + requestId);
                if (timeoutHandler.hasMessages(AdGroupTask.this.hashCode())) {
                    timeoutHandler.removeMessages(requestId);
                }
                if (unifiedListener != null && !adShown) {
                    AdLog.e(TAG, "\u5c55\u793a\u8bf7\u6c42\u6210\u529f\u7684\u5e7f\u544a" + requestId);
                    // A native listener gets both lists, and data items are preferred for marking
                    // success. A plain unified listener only gets the view list, which can be null
                    // or empty when only data came back.
                    if(unifiedListener instanceof JJAdManager.ADNativeUnifiedListener){
                        JJAdManager.ADNativeUnifiedListener nativeUnifiedListener=(JJAdManager.ADNativeUnifiedListener) unifiedListener;
                        if(hasAdData(list2)&& list2.get(0).getmAdConfigData()!=null){
                            reportResult(mAdConfigData, adUnitId, true, posid, code,list2.get(0).useCache);
                            AdGroupTask.this.markAdSuccess(list2.get(0).getmAdConfigData());
                        }else if(hasAdViews(list)&& list.get(0).getmAdConfigData()!=null){
                            reportResult(mAdConfigData, adUnitId, true, posid, code,list.get(0).getUseCache());
                            AdGroupTask.this.markAdSuccess(list.get(0).getmAdConfigData());
                        }
                        AdLog.e(TAG, "\u5c55\u793a\u8bf7\u6c42\u6210\u529f\u7684\u5e7f\u544a");
                        nativeUnifiedListener.loadAdSuccess(list2,list);
                    }else{
                        if(hasAdViews(list)&& list.get(0).getmAdConfigData()!=null){
                            reportResult(mAdConfigData, adUnitId, true, posid, code,list.get(0).getUseCache());
                            AdGroupTask.this.markAdSuccess(list.get(0).getmAdConfigData());
                        }
                        unifiedListener.loadAdSuccess(list);
                    }
                    adShown = true;
                }
            }
        }

        /**
         * Same failure step as in loadAdResult: wait while other requests are in flight, otherwise
         * cancel this task's timeout and move to the next config.
         */
        private void handleFailure() {
            AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u5931\u8d25" + requestId);
            if (pendingCount > 0) {
                return;
            }
            if (timeoutHandler.hasMessages(AdGroupTask.this.hashCode())) {
                AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u5931\u8d25 ->\u79fb\u9664\u6d88\u606f");
                timeoutHandler.removeMessages(requestId);
            }
            requestNextAd("current ad failed");
        }

        public void notifyGroupFinished(){
            AdLog.e(TAG, "\u6574\u7ec4\u5e7f\u544a\u8bf7\u6c42\u7ed3\u675f\uff0c\u4e14\u5931\u8d25" + requestId);
            if(unifiedListener != null){
                unifiedListener.loadAdSuccess(null);
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }

        @Override
        public void preLoadedAd(boolean preLoadSuccess, AdConfigData adData,String posId, String code) {
            AdLog.e(TAG, "preLoadSuccess ->" + preLoadSuccess);
            reportResult(adData, adUnitId, preLoadSuccess, posId, code,false);
            pendingCount = pendingCount - 1;
            if (adShown) {
                return;
            }
            if(preLoadSuccess){
                if (timeoutHandler.hasMessages(AdGroupTask.this.hashCode())) {
                    timeoutHandler.removeMessages(requestId);
                }
                adShown = true;
                if(preLoadListener!=null){
                    preLoadListener.preLoadedAd(preLoadSuccess);
                }
                AdGroupTask.this.markAdSuccess(adData);
            }else {
                AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u5931\u8d25" + requestId);
                if (pendingCount > 0) {
                    return;
                }
                if (timeoutHandler.hasMessages(AdGroupTask.this.hashCode())) {
                    AdLog.e(TAG, "\u8bf7\u6c42\u4e00\u4e2a\u5e7f\u544a\u5931\u8d25 ->\u79fb\u9664\u6d88\u606f");
                    timeoutHandler.removeMessages(requestId);
                }
                requestNextAd("current ad failed");
            }

        }

        @Override
        public void removeView(AdBaseView adBaseView) {
            if(unifiedListener!=null){
                unifiedListener.removeView(adBaseView);
            }
            AdLog.e(TAG, "removeView end ->");
        }
    }
}
