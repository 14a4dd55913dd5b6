/*
 * Feed-ad form of AdTask whose result is a list of AdBaseView. createAdListener builds one
 * TaskAdListener per config, and requestAd loads through BaseAdManager with it as the callback.
 * The listener reports each result and passes success or failure back through handleAdLoaded and
 * handleAdFailed. Cached results go straight to the caller's unified listener. Fresh results in
 * onRequestSuccess and onRequestFail are replayed into the handler as a loadAdResult call.
 */
package app.ad.group;

import android.content.Context;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import admanager.BaseAdManager;
import adlog.AdLog;

import java.util.List;

 /***
 * Feed广告拉取
 */
public class GroupFeedAdTask extends AdTask<List<AdBaseView>> {

    private int adCount;
    private boolean useCache;
    private JJAdManager.ADUnifiedListener listener;
    /**
     * Views stored by addRequestCache. Together with cachedAdData they decide isCacheEmpty, and
     * they are what a cached success delivers.
     */
    private List<AdBaseView> cachedViews;

    public GroupFeedAdTask(Context context, String adUnitId, String groupId, int adCount, boolean useCache, JJAdManager.ADUnifiedListener listener, AdPosition adPosition) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.groupId = groupId;
        this.adCount = adCount;
        this.useCache = useCache;
        this.listener=listener;
        this.adPosition=adPosition;
    }

    @Override
    protected void clearRequestCache() {
        AdLog.e("GroupFeedAdTask", "removeRequestCache ->");
        cachedAdData = null;
        if(cachedViews != null){
            cachedViews.clear();
        }
        cachedViews = null;
    }

    @Override
    protected void addRequestCache(AdConfigData adData, List<AdBaseView> result) {
        AdLog.e("GroupFeedAdTask", "addRequestCache ->");
        cachedAdData = adData;
        cachedViews = result;
    }

    @Override
    protected void onRequestSuccess(AdResultHandler handler, List<AdBaseView> result, boolean isCache) {
        AdLog.e("GroupFeedAdTask", "requestSuccess -> mCacheAdBaseViews= " + cachedViews);
        AdLog.e("GroupFeedAdTask", "returnSuccess -> li= " + handler + ", isCache= " + isCache);
        if (isCache) {
            if(listener != null){
                listener.loadAdSuccess(cachedViews);
            }
        } else {
            if(handler instanceof JJAdManager.AdLoadResultListener){
                ((JJAdManager.AdLoadResultListener) handler).loadAdResult(result, null, "0", "success");
            }
        }
    }

    @Override
    protected void requestAd(BaseAdManager manager, AdConfigData adData, AdResultHandler handler) {
        AdLog.e("GroupFeedAdTask", "requestAd -> adData= " + adData + " this= " + this.hashCode());
        manager.loadAd(context, adUnitId, adData, adCount, useCache, (JJAdManager.AdLoadResultListener) handler,adPosition);
    }

    private boolean hasAdViews(List<AdBaseView> ads) {
        boolean isSuccess = false;
        if (ads != null && !ads.isEmpty()) {
            isSuccess = true;
            AdLog.e("GroupFeedAdTask", "checkResult ad size= " + ads.size());
        }
        return isSuccess;
    }

    private boolean hasAdData(List<AdBaseData> ads) {
        boolean isSuccess = false;
        if (ads != null && !ads.isEmpty()) {
            isSuccess = true;
            AdLog.e("GroupFeedAdTask", "checkDataResult ad size= " + ads.size());
        }
        return isSuccess;
    }

    @Override
    protected void onRequestFail(AdResultHandler handler, boolean isCache) {
        AdLog.e("GroupFeedAdTask", "requestFail -> mCacheAdBaseViews= " + cachedViews);
        AdLog.e("GroupFeedAdTask", "returnFail -> li= " + handler + ", isCache= " + isCache);
        if (isCache) {
            if(listener != null){
                listener.loadAdSuccess(null);
            }
        } else {
            if(handler instanceof JJAdManager.AdLoadResultListener){
                ((JJAdManager.AdLoadResultListener) handler).loadAdResult(null, null, "0", "failed");
            }
        }
    }

    @Override
    protected AdResultHandler createAdListener(AdConfigData adData) {
        TaskAdListener groupADUnifiedListener = new TaskAdListener(adData, listener);
        AdLog.e("GroupFeedAdTask", "groupADUnifiedListener= " + groupADUnifiedListener);
        return groupADUnifiedListener;
    }

    @Override
    protected boolean isCacheEmpty() {
        return cachedAdData == null && cachedViews == null;
    }

    private class TaskAdListener implements JJAdManager.AdGroupLoadListener {
        private AdConfigData adData;
        private JJAdManager.ADUnifiedListener listener;

        public TaskAdListener(AdConfigData adData, JJAdManager.ADUnifiedListener listener) {
            this.adData = adData;
            this.listener = listener;
        }

        @Override
        public void loadAdResult(List<AdBaseView> list, AdConfigData adConfigData, String posid, String code) {
            AdLog.e("GroupFeedAdTask", String.format("loadAdResult -> mTaskOver= %b, adData= %s", taskOver, adData));
            if(hasAdViews(list)){
                reportLoadResult(adConfigData, adUnitId, true, posid, code,list.get(0).getUseCache());
            }else{
                reportLoadResult(adConfigData, adUnitId, false, posid, code,false);
            }
            if (!hasAdViews(list)) {
                handleAdFailed(adData, listener);
            } else {
                handleAdLoaded(list, adData, listener);
            }
            AdLog.e("GroupFeedAdTask", "loadAdResult end");
        }

        @Override
        public void removeView(AdBaseView adBaseView) {
            AdLog.e("GroupFeedAdTask", String.format("removeView -> mTaskOver= %b, adData= %s", taskOver, adData));
            if (isInterrupted(adData)) {
                AdLog.e("GroupFeedAdTask", "removeView -> interrupted");
                return;
            }
            if(listener != null){
                listener.removeView(adBaseView);
            }
            AdLog.e("GroupFeedAdTask", "removeView end ->");
        }

        @Override
        public void loadNativeAdResult(List<AdBaseView> list, List<AdBaseData> list2, AdConfigData adConfigData, String posid, String code) {
            AdLog.e("GroupFeedAdTask", String.format("loadAdResult -> mTaskOver= %b, adData= %s", taskOver, adData));
            if(hasAdViews(list)){
                reportLoadResult(adConfigData, adUnitId, true, posid, code,list.get(0).getUseCache());
            }else{
                reportLoadResult(adConfigData, adUnitId, false, posid, code,false);
            }
            if (!hasAdViews(list) && !hasAdData(list2)) {
                handleAdFailed(adData, listener);
            } else {
                handleAdLoaded(list, adData, listener);
            }
            AdLog.e("GroupFeedAdTask", "loadAdResult end");
        }

        @Override
        public void preLoadedAd(boolean b, AdConfigData adData, String s, String s1) {

        }
    }
}
