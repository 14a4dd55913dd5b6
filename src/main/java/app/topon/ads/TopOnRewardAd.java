/*
 * Loads and shows TopOn rewarded video ads, relays their events to a JJAdManager.RewardListener
 * and reports requests, loads, shows, clicks and closes through AdReporter. showRewardAd stores
 * the caller's Activity, position id, config and listener. fetchRewardAd then checks network, busy
 * and destroyed state and either shows an ad already loaded or creates a new ATRewardVideoAd and
 * loads it. In quick mode the loaded ad is shown as soon as it arrives; otherwise it stays loaded
 * for a later quick call. After a show, a main-thread message schedules a floating view after 10
 * seconds unless playback starts, ends or fails first.
 */
package app.topon.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import utils.ContextInfo;
import floatwindow.FloatMonkManager;
import report.AdReporter;
import logging.AdLog;

public class TopOnRewardAd extends AdLoader {

    /**
     * Activity from the latest showRewardAd, used by reports and by the floating view; it stays
     * null until showRewardAd runs, as the constructor stores nothing.
     */
    private Context context;
    private String posId;
    private AdConfigData adConfig;
    private JJAdManager.RewardListener rewardListener;
    private boolean closed = false;//广告是否关闭
    private boolean playEnded = false;//广告是否播放完成
    /**
     * Blocks overlapping fetches: while true, fetchRewardAd returns without any callback.
     */
    private boolean requesting = false;//广告是否正在请求
    /**
     * Set when an ad finishes loading and cleared on reward or close.
     */
    private boolean rewarded = false;//是否可以进行奖励
    private boolean readyFlag = false;
    private boolean destroyed = false;//添加广告 结束标记

    //自定义view显示
    private Handler customViewHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the floating view is always started on the main thread.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SHOW_CUSTOM_VIEW) {
                AdLog.e("TopOnRewardAd", "MSG_SHOW_CUSTOM_VIEW" + " ->");
                FloatMonkManager.getInstance().startFloatMonk(context);
            }
        }
    };

    /**
     * Only message code this handler reacts to; removeCustomView cancels pending messages with it.
     */
    private static final int MSG_SHOW_CUSTOM_VIEW = 1000;

    private ATRewardVideoAd rewardVideoAd;

    /**
     * Stores nothing; the Activity and listener come from showRewardAd, so it must be called
     * before any load.
     */
    public TopOnRewardAd(Context context) {

    }

    /**
     * Schedules the floating view 10000 ms after a show; removeCustomView cancels it if playback
     * starts, ends or fails first.
     */
    private void showCustomViewDelayed() {
        AdLog.e("TopOnRewardAd", "showCustomViewIfNeed" + " ->");
        customViewHandler.sendEmptyMessageDelayed(MSG_SHOW_CUSTOM_VIEW, 10000);
    }

    /**
     * Resets closed, playEnded and destroyed for each show. requesting and rewarded keep their
     * values from earlier calls; requesting is cleared when a load ends, a ready ad is shown or
     * the loader is destroyed.
     */
    public void showRewardAd(Activity activity, String posId, AdConfigData config,
                             JJAdManager.RewardListener listener, boolean isShowQuikcly) {
        AdLog.e("TopOnRewardAd", "showRewardAd ->" + "isShowQuikcly" + isShowQuikcly);
        this.context = activity;
        this.posId = posId;
        this.adConfig = config;
        this.rewardListener = listener;
        closed = false;
        playEnded = false;
        destroyed = false;

        // The fields above must be set first because the SDK callbacks read them rather than the
        // arguments.
        fetchRewardAd(activity, config, isShowQuikcly);

    }

    /**
     * destroyed makes showLoadedAd refuse until showRewardAd clears it again; requesting is
     * cleared so a later showRewardAd can fetch. The SDK listeners are detached and the ad
     * dropped, the reward listener is released, and any pending floating view is cancelled and
     * stopped.
     */
    @Override
    public void onDestroy() {
        AdLog.e("TopOnRewardAd", "onDestroy ->");
        destroyed = true;
        requesting = false;
        if (rewardVideoAd != null) {
            rewardVideoAd.setAdSourceStatusListener(null);
            rewardVideoAd.setAdDownloadListener(null);
            rewardVideoAd.setAdListener(null);
            rewardVideoAd = null;
        }
        rewardListener = null;
        removeCustomView();
    }

    /**
     * Pause and resume only log here.
     */
    @Override
    public void onPause() {
        AdLog.e("TopOnRewardAd", "onPause ->");
    }

    @Override
    public void onResume() {
        AdLog.e("TopOnRewardAd", "onResume ->");
    }

    /**
     * Called from several callbacks, so it runs whether or not a floating view was ever scheduled
     * or started.
     */
    private void removeCustomView() {
        AdLog.e("TopOnRewardAd", "removeCustomViewIfNeed ->");
        customViewHandler.removeMessages(MSG_SHOW_CUSTOM_VIEW);
        FloatMonkManager.getInstance().stopFloatMonk(context);
    }

    /**
     * Checks run in a fixed order: no network gives error 0 at once, an outstanding request
     * returns silently, and a destroyed Activity or loader gives error 0 "isDestory". Only then is
     * requesting set, so rejected calls leave it unchanged.
     */
    private void fetchRewardAd(Activity context, AdConfigData config, boolean isShowQuickAd) {
        AdLog.e("TopOnRewardAd", "fetchRewardAd ->" + isShowQuickAd);
        if (!ContextInfo.isNetworkConnected(context)) {
            AdLog.e("TopOnRewardAd", "fetchRewardAd -> net disconnect");
            if (rewardListener != null) {
                rewardListener.onError(0, "network disconnect!", config);
            }
            return;
        }
        if (requesting) {
            AdLog.e("TopOnRewardAd", "ad is requesting.");
            return;
        }
        //添加 广告状态判断
        if (JJAdManager.isDestroy(context) || destroyed) {
            if (rewardListener != null) {
                rewardListener.onError(0, "isDestory", config);
            }
            return;
        }
        requesting = true;
        // Quick mode first tries an ad loaded by an earlier non-quick call; e.g. a call with
        // isShowQuikcly false loads, a later call with true shows it at once with no new request
        // or report.
        if (isShowQuickAd) {
            if (showLoadedAd(context)) {
                requesting = false;
                return;
            }
        }
        // Starts the timer that getLoadCost reads in the load reports.
        markLoadStart();
        //埋点
        if (!isShowQuickAd) {
            // Request action 1 is used for a non-quick load and 3 for a quick one.
            AdReporter.reportRequest(context, config, posId, 1);
        } else {
            AdReporter.reportRequest(context, config, posId, 3);
        }

        // A new ad object is created on each fetch and replaces the previous reference, so
        // showLoadedAd only sees the newest one.
        rewardVideoAd = new ATRewardVideoAd(context,config.partnerPosId);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onAgainReward:\n" + atAdInfo.toString());
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
                AdLog.e("TopOnRewardAd", "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + isSuccess);
            }

            // Forwards the reward to the listener and clears rewarded.
            @Override
            public void onReward(ATAdInfo atAdInfo) {

                AdLog.e("TopOnRewardAd", "onReward:\n" + atAdInfo.toString());
                if (rewardListener != null) {
                    rewardListener.onRewarded();
                }
                //重置rewarded状态
                rewarded = false;
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdAgainPlayClicked: " + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdAgainPlayEnd:\n" + atAdInfo.toString());

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdAgainPlayStart:\n" + atAdInfo.toString());

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdClosed:\n" + atAdInfo.toString());

                AdLog.e("TopOnRewardAd", "onAdClose" + " ->");
                //埋点上报
                closed = true;
                if (rewardListener != null) {
                    rewardListener.onClosed();
                }
                rewarded = false;
                // The close is reported with action 2 only when the video did not play to the end;
                // playEnded is reset for each show by showRewardAd.
                if (!playEnded) {
                    AdReporter.reportClosed(TopOnRewardAd.this.context, adConfig, posId, 2);
                } else {
                    AdLog.e("TopOnRewardAd", "no statistical 1");
                }
            }

            // Reports the load (action 1 when not quick, a quick result otherwise), tells the
            // listener, sets rewarded and clears requesting, then in quick mode shows the ad at
            // once; otherwise the ad stays loaded for a later quick fetch.
            @Override
            public void onRewardedVideoAdLoaded() {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdLoaded");
                //广告准备好
                if (!isShowQuickAd) {
                    //请求广告成功
                    AdReporter.reportLoadResultWithAction(TopOnRewardAd.this.context, adConfig, posId, true, "0", "success", getLoadCost(), true, 1);

                } else {
                    AdReporter.reportQuickLoadResult(TopOnRewardAd.this.context, adConfig, posId, true, 0, "success", getLoadCost());
                }
                if (rewardListener != null) {
                    rewardListener.onLoaded(config);
                }
                rewarded = true;

                requesting = false;
                if (isShowQuickAd) {
                    AdLog.e("TopOnRewardAd", "onRewardVideoCached ->showAd");
                    showLoadedAd(context);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());

                requesting = false;
                if (rewardListener != null) {
                    // SDK codes are strings; a non-numeric code reaches the listener as -1, while
                    // e.g. "3001" becomes 3001.
                    int intCode = -1;
                    try {
                        intCode = Integer.parseInt(adError.getCode());
                    } catch (NumberFormatException e) {

                    }
                    rewardListener.onError(intCode, adError.getFullErrorInfo(), adConfig);
                }
                if (!isShowQuickAd) {
                    //请求广告失败
                    AdReporter.reportLoadResultWithAction(context, config, posId, false, String.valueOf(adError.getCode()), adError.getFullErrorInfo(), getLoadCost(), true, 1);
                } else {
                    AdReporter.reportLoadResult(context, config, posId, false, String.valueOf(adError.getCode()), adError.getFullErrorInfo(), getLoadCost());
                }
                // Cancels any floating view scheduled by an earlier show.
                removeCustomView();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdPlayClicked:\n" + atAdInfo.toString());
                AdLog.e("TopOnRewardAd", "onAdVideoBarClick" + " ->");
                AdReporter.reportClick(TopOnRewardAd.this.context, adConfig, posId);
                if (rewardListener != null) {
                    rewardListener.onClicked();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdPlayEnd:\n" + atAdInfo.toString());
                // Read by the close callback, so a close after the video ends sends no close
                // report.
                playEnded = true;
                if (rewardListener != null) {
                    rewardListener.onVideoComplete();
                }
                removeCustomView();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdPlayFailed:\n" + atAdInfo.toString());
                if (rewardListener != null) {
                    rewardListener.onError(-1, adError.getFullErrorInfo(), adConfig);
                }
                removeCustomView();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdPlayStart:\n" + atAdInfo.toString());

                AdLog.e("TopOnRewardAd", "onAdShow" + " ->");
                // Playback start cancels the delayed floating view, so it only appears if the
                // video has not started within 10 seconds of show.
                AdReporter.markShow();
                AdReporter.reportShow(TopOnRewardAd.this.context, adConfig, posId);
                if (rewardListener != null) {
                    rewardListener.onShowed();
                }
                removeCustomView();
            }

            //下载确认回调，不做处理
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo confirmInfo) {}
        });
        rewardVideoAd.load();
        AdLog.e("TopOnRewardAd", "tt load" + " ->");


    }

    /**
     * Shows only when not destroyed and the current ad reports isAdReady; on success it schedules
     * the floating view and returns true, otherwise it returns false and nothing is shown.
     */
    private boolean showLoadedAd(Activity context) {
        AdLog.e("TopOnRewardAd", "showAd ->" + destroyed);
        if (destroyed) {
            return false;
        } else {
            if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
                rewardVideoAd.show(context);
                showCustomViewDelayed();
                return true;
            }
            return false;
        }

    }

}
