/*
 * Defines the contract every partner SDK manager follows: an abstract init, load and show methods
 * for splash, feed, banner, interstitial and reward ads, and per-key destroy, pause and resume.
 * Optional features (preloads, draw ads, splash eye view, reward-state updates) have defaults that
 * either do nothing or report failure at once, so a subclass overrides only what its SDK supports.
 * The notify*Error helpers turn an error code into the matching listener callback, and the is*Ad
 * checks classify a config by its numeric ad type. The only state is the channel id, which
 * initChannel fills lazily.
 */
package admanager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import util.AppIdentity;
import logging.AdLog;

/**
 * 广告SDK实例对象基类，所有的广告sdk均继承此类实现各自的广告类型
 */
public abstract class BaseAdManager {
    /**
     * 当前渠道id
     */
    protected String channelId;

    /**
     * 渠道id为空时初始化渠道id
     */
    public BaseAdManager initChannel(Context context) {
        // Fills the id only when it is null or empty, so on the shared singleton managers the
        // first context's channel id is kept and later calls reuse it. Returning this allows
        // chaining.
        if (TextUtils.isEmpty(channelId)) {
            channelId = AppIdentity.getChannelId(context);
        }
        return this;
    }

    /**
     * 开屏广告预加载，默认回调失败
     *
     * @param context 上下文
     * @param request 广告请求对象
     */
    public void preloadSplashAd(Context context, AdRequest request, int times) {
        // Default for SDKs without splash preloading: it reports failure with code "0" and message
        // "illegal data", and ignores times. The request must be non-null; a missing listener
        // makes this a no-op.
        if (null != request.getPreloadListener()) {
            request.getPreloadListener().preLoadedAd(false, request.getAdId(), "0", "illegal data");
        }
    }

    /**
     * No-op here; subclasses override it when they track reward state.
     */
    public void updateRewardState(boolean isReward, String partner) {

    }

    /**
     * 激励视频广告预加载，默认回调失败
     *
     * @param context 上下文
     * @param request 广告请求对象
     */
    public void preloadRewardAd(Context context, AdRequest request, int times) {
        // Reward preloads report through the dedicated reward preload listener, not the generic
        // one that splash and feed share.
        if (null != request.getRewardPreloadListener()) {
            request.getRewardPreloadListener().preLoadedAd(false, request.getAdId(), "0", "illegal data");
        }
    }

    /**
     * 插页广告预加载，默认回调失败
     *
     * @param context 上下文
     * @param request 广告请求对象
     */
    public void preloadInterstitialAd(Context context, AdRequest request, int times) {
        // Interstitial preloads also have their own listener, with the same failure code and
        // message as the other defaults.
        if (null != request.getInterstitialPreloadListener()) {
            request.getInterstitialPreloadListener().preLoadedAd(false, request.getAdId(), "0", "illegal data");
        }
    }

    /**
     * 信息流广告预加载，默认回调失败
     *
     * @param context 上下文
     * @param request 广告请求对象
     */
    public void preloadFeedAd(Context context, AdRequest request, int times) {
        // Shares getPreloadListener with preloadSplashAd, so one listener set on a request sees
        // both feed and splash failures.
        if (null != request.getPreloadListener()) {
            request.getPreloadListener().preLoadedAd(false, request.getAdId(), "0", "illegal data");
        }
    }

    /**
     * 初始化广告sdk
     *
     * @param context       上下文
     * @param adConfigData 广告配置
     */
    public abstract void init(Context context, AdConfigData adConfigData);

    /**
     * 激励视频广告校验
     *
     * @param adConfig 广告配置
     * @return 是否是激励视频广告
     */
    public boolean isRewardAd(AdConfigData adConfig) {
        // A null config never counts as any ad type; each is*Ad check returns false for it and
        // logs nothing.
        if (adConfig == null) return false;
        // Only type 10 counts as reward. The type sets used by the is*Ad checks do not overlap, so
        // at most one of them is true for a given config; type 8, for example, matches none.
        boolean isRewardAd = adConfig.getAdType() == 10;
        if (isRewardAd) {
            AdLog.e("BaseAdManager", "isRewardAd = true");
        } else {
            AdLog.e("BaseAdManager", "isRewardAd = false");
        }
        return isRewardAd;
    }

    /**
     * 开屏广告校验
     *
     * @param adConfig 广告配置
     * @return 是否是开屏广告
     */
    public boolean isSplashAd(AdConfigData adConfig) {
        if (adConfig == null) return false;
        boolean isSplashAd = adConfig.getAdType() == 1;
        if (isSplashAd) {
            AdLog.e("BaseAdManager", "isSplashAd = true");
        } else {
            AdLog.e("BaseAdManager", "isSplashAd = false");
        }
        return isSplashAd;
    }

    /**
     * 信息流广告校验
     *
     * @param adConfig 广告配置
     * @return 是否是信息流广告
     */
    public boolean isFeedAd(AdConfigData adConfig) {
        if (adConfig == null) return false;
        // Six type codes count as feed. For example, getAdType() of 9 makes isFeedAd true, while
        // isBannerAd, which accepts only 6 and 7, stays false.
        boolean isFeedAd = adConfig.getAdType() == 3
                || adConfig.getAdType() == 4
                || adConfig.getAdType() == 5
                || adConfig.getAdType() == 9
                || adConfig.getAdType() == 12
                || adConfig.getAdType() == 13;
        if (isFeedAd) {
            AdLog.e("BaseAdManager", "isFeedAd = true");
        } else {
            AdLog.e("BaseAdManager", "isFeedAd = false");
        }
        return isFeedAd;
    }

    /**
     * 插页广告校验
     *
     * @param adConfig 广告配置
     * @return 是否是插页广告
     */
    public boolean isInterstitialAd(AdConfigData adConfig) {
        if (adConfig == null) return false;
        boolean isInterstitialAd = adConfig.getAdType() == 2;
        if (isInterstitialAd) {
            AdLog.e("BaseAdManager", "isInterstitialAd = true");
        } else {
            AdLog.e("BaseAdManager", "isInterstitialAd = false");
        }
        return isInterstitialAd;
    }

    /**
     * 横幅广告校验
     *
     * @param adConfig 广告配置
     * @return 是否是横幅广告
     */
    public boolean isBannerAd(AdConfigData adConfig) {
        if (adConfig == null) return false;
        boolean isBannerAd = adConfig.getAdType() == 6
                || adConfig.getAdType() == 7;
        if (isBannerAd) {
            AdLog.e("BaseAdManager", "isBannerAd = true");
        } else {
            AdLog.e("BaseAdManager", "isBannerAd = false");
        }
        return isBannerAd;
    }

    /**
     * 沉浸式广告校验
     *
     * @param adConfig 广告配置
     * @return 是否是沉浸式广告
     */
    public boolean isDrawAd(AdConfigData adConfig) {
        if (adConfig == null) return false;
        // Type 11 alone marks a draw ad.
        boolean isDrawAd = adConfig.getAdType() == 11;
        if (isDrawAd) {
            AdLog.e("BaseAdManager", "isDrawAd = true");
        } else {
            AdLog.e("BaseAdManager", "isDrawAd = false");
        }
        return isDrawAd;
    }

    /**
     * 沉浸式广告，默认回调不支持
     *
     * @param context 上下文
     * @param config  广告配置类
     * @param holder  广告回调
     */
    public void getDrawAdView(Context context, String strId, AdConfigData config,
                           int times, JJAdManager.DrawAdEventListener holder, AdPosition adPosition) {
        // Default for SDKs without draw ads: it reports error code "e102" through notifyDrawError
        // and ignores context, strId, times and adPosition.
        notifyDrawError(holder, "e102", config);
    }

    /**
     * Passes "0" and then the error code to onError. A null holder is skipped silently, and unlike
     * the other notify helpers this one never logs.
     */
    public void notifyDrawError(JJAdManager.DrawAdEventListener holder, String errCode, AdConfigData config) {
        if (null != holder) {
            holder.onError(config, "0", errCode);
        }
    }

    /**
     * 插页广告
     *
     * @param context 上下文
     * @param config  广告配置类
     * @param holder  广告回调
     */
    public abstract void getInterstitialAdView(Context context, String strId, AdConfigData config,
                           JJAdManager.AdViewEventListener holder, AdPosition adPosition);

    /**
     * Logs only after the callback and only when a holder exists, so a null holder leaves no trace
     * in the log; the banner, reward and feed helpers behave the same way.
     */
    public void notifyInterstitialError(JJAdManager.AdViewEventListener holder, String errCode, AdConfigData config) {
        if (null != holder) {
            holder.onError(config, "0", errCode);
            AdLog.e("BaseAdManager", "getInterstitialAd error, code:" + errCode);
        }
    }

    /**
     * 横幅广告
     *
     * @param context 上下文
     * @param config  广告配置类
     * @param holder  广告回调
     */
    public abstract void getBannerAdView(Context context, String strId, AdConfigData config,
                           JJAdManager.AdViewEventListener holder, AdPosition adPosition);

    public void notifyBannerError(JJAdManager.AdViewEventListener holder, String errCode, AdConfigData config) {
        if (null != holder) {
            holder.onError(config, "0", errCode);
            AdLog.e("BaseAdManager", "getBannerAdView error, code:" + errCode);
        }
    }

    /**
     * 激励视频广告
     *
     * @param context 上下文
     * @param config  广告配置类
     * @param holder  广告回调
     */
    public abstract void showRewardAd(Context context, String strId, AdConfigData config,
                           JJAdManager.RewardAdEventListener holder, boolean mute);

    /**
     * Reward listeners get onLoadFailed with a numeric 0 first, unlike the string "0" passed to
     * the view-based listeners.
     */
    public void notifyRewardError(JJAdManager.RewardAdEventListener holder, String errCode, AdConfigData config) {
        if (null != holder) {
            holder.onLoadFailed(0, errCode, config);
            AdLog.e("BaseAdManager", "loadRewardFail error, code:" + errCode);
        }
    }

    /**
     * 执行续播开屏具体业务操作
     *
     * @param activity  当前activity对象
     * @param adConfig 广告配置
     */
    public void showSplashEyeView(Activity activity, AdConfigData adConfig) {

    }

    /**
     * 执行加载开屏广告接口调用
     *
     * @param activity      当前activity
     * @param rootView      广告容器视图
     * @param config       广告配置
     * @param listener      广告回调
     */
    public abstract void showSplashAd(Activity activity, String strId, ViewGroup rootView, AdConfigData config,
                           JJAdManager.LoadSplashListener listener, boolean needTransactionAnim, AdPosition adPosition);

    /**
     * The context is unused. The listener receives the error code with a fixed message, and
     * nothing happens for a null listener.
     */
    public void notifySplashError(Context context, JJAdManager.LoadSplashListener listener, String errCode) {
        if (null != listener) {
            listener.onError(errCode, "showSplashAd error");
            AdLog.e("BaseAdManager", "showSplashAd error, code:" + errCode);
        }

    }

    /**
     * 执行加载信息流广告接口调用
     *
     * @param context 上下文
     * @param config  广告配置类
     * @param mute    是否静音
     * @param holder  广告回调
     */
    public abstract void getFeedAdView(Context context, String strId, AdConfigData config,
                           int times, boolean mute, JJAdManager.FeedAdEventListener holder, AdPosition adPosition);

    /**
     * Feed listeners receive null as the first argument, followed by the config, "0" and the error
     * code.
     */
    public void notifyFeedError(JJAdManager.FeedAdEventListener holder, String errCode, AdConfigData config) {
        if (null != holder) {
            holder.onLoadFailed(null, config, "0", errCode);
            AdLog.e("BaseAdManager", "getFeedAdView error, code:" + errCode);
        }
    }

    /**
     * 执行销毁缓存数据关联广告资源操作
     *
     * @param strId 缓存中的key值
     */
    public abstract void onDestroy(String strId);

    /**
     * 执行广告视图暂停操作
     *
     * @param strId 缓存中的key值
     */
    public abstract void onPause(String strId);

    /**
     * 执行广告视图继续操作
     *
     * @param strId 缓存中的key值
     */
    public abstract void onResume(String strId);
}
