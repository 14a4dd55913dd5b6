// Stand-in for the maker's ad SDK (an ad service, not rebuilt here): it serves no ad. Each request is
// logged under the tag "JJAdManager" and answered later on the main thread on the no-ad path.
package com.smart.system.advertisement;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class JJAdManager {
    private static final JJAdManager instance = new JJAdManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static JJAdManager getInstance() {
        return instance;
    }

    public void getFeedAdView(Context context, String adId, String scene, int count, boolean cache,
                              ADNativeUnifiedListener listener, AdPosition position) {
        Log.i("JJAdManager", "getFeedAdView adId=" + adId + " scene=" + scene);
        main.post(() -> listener.loadAdSuccess((List<AdBaseData>) null, (List<AdBaseView>) null));
    }

    public void preLoadFeedAd(Activity activity, String adId, String scene, int count,
                              PreLoadAdEventListener listener, AdPosition position) {
        Log.i("JJAdManager", "preLoadFeedAd adId=" + adId + " scene=" + scene);
        main.post(() -> listener.preLoadedAd(false));
    }

    public void loadRewardVideoAd(Activity activity, String adId, String scene, RewardVideoListener listener) {
        Log.i("JJAdManager", "loadRewardVideoAd adId=" + adId + " scene=" + scene);
        main.post(() -> listener.onError("no ad"));
    }

    public void onDestroy(List<String> adIds) {
    }

    public interface ADUnifiedListener {
        void loadAdSuccess(List<AdBaseView> adViewList);

        void removeView(AdBaseView adBaseView);
    }

    public interface ADNativeUnifiedListener extends ADUnifiedListener {
        void loadAdSuccess(List<AdBaseData> nativeAdList, List<AdBaseView> adViewList);
    }

    public interface PreLoadAdEventListener {
        void preLoadedAd(boolean isLoadSuc);
    }

    public interface RewardVideoListener {
        void onRewarded();

        void onClosed(boolean isReward);

        void onError(String message);
    }
}
