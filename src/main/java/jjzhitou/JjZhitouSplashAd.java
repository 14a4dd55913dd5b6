/*
 * Loads one direct-placement splash ad through the JJZhitouAdSDK manager, reports each stage
 * through AdReporter and forwards results to the caller's LoadSplashListener. loadSplashAd stores
 * the activity, container, config and listener in fields, starts the superclass timeout timer and
 * requests an ad sized from the AdPosition or the screen. When the ad is skipped or finishes,
 * jumpToMain opens the listener's close intent and may finish the activity. onPause and onResume
 * hold that jump back while the activity is in the background. onDestroy clears the listener and
 * the container's views and destroys the SDK manager.
 */
package jjzhitou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.sdk.zhitouadvertise.JJAdSlot;
import com.smart.sdk.zhitouadvertise.JJZhitouAdManager;
import com.smart.sdk.zhitouadvertise.JJZhitouAdSDK;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.DailyForecast;

import logging.AdLog;
import util.DensityUtils;
import device.DeviceInfo;
import report.AdReporter;

/**
 * 直投开屏广告
 *
 */
public class JjZhitouSplashAd extends DailyForecast {

    private Activity activity;
    private ViewGroup container;
    private AdConfigData adConfig;
    private String adId;
    private boolean loading = false;

    /**
     * Created lazily on the first load and reused by later loads on this instance.
     */
    private JJZhitouAdManager zhitouAdManager;



    /**
     * 是否强制进入首页
     */
    private boolean forceGoMain = false;
    /**
     * Set by onPause and cleared by onResume and onDestroy. While it is true, jumpToMain does
     * nothing, so a skip or finish in the background does not navigate.
     */
    private boolean unresponsive = false;
    /**
     * When false, the jump to the main screen leaves the splash activity open; each load sets it
     * from finishJumpSwitch.
     */
    private boolean finishOnJump = true;

    /**
     * The context is unused; loadSplashAd sets all state.
     */
    public JjZhitouSplashAd(Context context) {


    }

    /**
     * 去首页
     *
     * @see #startMainActivity(Activity, JJAdManager.LoadSplashListener)
     */
    private void jumpToMain() {
        // Reads the splashListener field, so after onDestroy has cleared it no intent is started,
        // although the activity can still be finished.
        if (unresponsive) {
            AdLog.e("JjZhitouSplashAd", "shouldJump Unresponsive state");
        } else {
            startMainActivity(activity, splashListener);
            if (activity != null && finishOnJump) {
                activity.finish();
            }
        }
    }

    public void loadSplashAd(Activity activity, String sourceName, AdConfigData aConfig, ViewGroup viewGroup, JJAdManager.LoadSplashListener listener, boolean finishJumpSwitch, AdPosition adPosition) {
        int width;
        int height;
        // Each side falls back on its own. An AdPosition with width 0 and height 600 gives the
        // full screen width and dp2px(600) as the height. adPosition must be non-null.
        if (adPosition.getWidth() > 0) {
            width = DensityUtils.dp2px(activity, adPosition.getWidth());
        } else {
            width = DeviceInfo.getScreenWidth(activity);
        }
        if (adPosition.getHeight() > 0) {
            height = DensityUtils.dp2px(activity, adPosition.getHeight());
        } else {
            height = DeviceInfo.getScreenHeight(activity);
        }

        // The fields are set before the request so that jumpToMain and onTimeout see this load's
        // activity, config, id and listener.
        finishOnJump = finishJumpSwitch;
        loading = false;
        this.activity = activity;
        container = viewGroup;
        splashListener = listener;
        adId = sourceName;
        adConfig = aConfig;
        JJAdSlot jjAdSlot = new JJAdSlot();
        jjAdSlot.setWidth(width);
        jjAdSlot.setHeight(height);
        AdLog.e("JjZhitouSplashAd", "loadSplashAd -> w=" + width +"h=" + height);
        startTimeoutTimer();

        AdReporter.reportRequest(activity,adConfig, adId, 3);

        this.splashListener = listener;

        if (zhitouAdManager == null) {
            zhitouAdManager = JJZhitouAdSDK.getJJZhitouAdManager(activity);
        }
        // The callbacks below use the listener and activity parameters captured here, not the
        // fields, so clearing splashListener in onDestroy does not stop them from calling
        // listener.
        zhitouAdManager.loadSplashAd(activity,jjAdSlot,new JJZhitouAdManager.JJSplashAdListener(){

            @Override
            public void onError(int i, String s) {
                AdLog.e("JjZhitouSplashAd", "方式一，请求开屏广告错误 onError" + s);
                // Reports the SDK's numeric code and forwards it in string form, so code 5 becomes
                // "5".
                AdReporter.reportRequestResult(activity,adConfig, adId, false, i, s, getElapsedTime());
                if (null != listener) {
                    listener.onError(String.valueOf(i), s);
                }

            }

            @Override
            public void onAdShow() {
                // Showing is only reported; the listener is not told.
                AdReporter.reportShow(activity,adConfig, adId,getElapsedTime());
                AdLog.e("JjZhitouSplashAd", "方式一，开屏广告展示 onAdShow");


            }

            @Override
            public void onAdLoad(View view, int i) {
                AdLog.e("JjZhitouSplashAd", "方式一，请求开屏广告准备成功 onAdLoad");
                AdReporter.reportLoaded(activity,adConfig, adId);
                if (null != listener) {
                    // The listener receives this splash object together with the SDK view and the
                    // config; the view is not added to container here.
                    listener.onAdLoaded(JjZhitouSplashAd.this, view, adConfig);
                }

            }

            @Override
            public void onAdClicked() {
                AdLog.e("JjZhitouSplashAd", "方式一，开屏广告，点击 onAdClicked");
                AdReporter.reportClick(activity,adConfig, adId);
                if (null != listener) {
                    listener.onAdClick( adConfig,adId);
                }
            }

            @Override
            public void onAdSkip() {
                AdLog.e("JjZhitouSplashAd", "方式一，开屏广告关闭 onAdSkip");
                // Skip and finish end the same way, both through jumpToMain and its background
                // check.
                jumpToMain();

            }

            @Override
            public void onAdFinish() {
                AdLog.e("JjZhitouSplashAd", "方式一，开屏广告，完成播放 onAdFinished");
                jumpToMain();
            }
        });
    }

    @Override
    public void onDestroy() {
        AdLog.e("JjZhitouSplashAd", "onDestroy -->");

        // Resetting unresponsive lets a later jumpToMain run, but with the listener cleared it
        // starts no intent.
        unresponsive = false;
        if (splashListener != null) {
            splashListener = null;
        }
        if (null != container) {
            // Removes every child of the container passed to loadSplashAd and then drops the
            // reference.
            container.removeAllViews();
            container = null;
        }

        if (zhitouAdManager != null) {
            zhitouAdManager.destroy();
        }
    }

    @Override
    public void onPause() {
        AdLog.e("JjZhitouSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // forceGoMain is never reset in this class, so once the activity has been paused, every
        // later onResume calls jumpToMain, even if the ad has not finished.
        forceGoMain = true;
        unresponsive = true;
        AdLog.e("JjZhitouSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", true, unresponsive));
    }

    @Override
    public void onResume() {
        AdLog.e("JjZhitouSplashAd", String.format("onResume --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        unresponsive = false;
        // For example, if the ad finishes while paused, jumpToMain only logs; on resume,
        // unresponsive is cleared first, so this call navigates.
        if (forceGoMain) {
            jumpToMain();
        }
        AdLog.e("JjZhitouSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onTimeout() {
        AdLog.e("JjZhitouSplashAd", String.format("operateTimeOutJump --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // A timeout only reports a failed request with code -101; it neither calls the listener
        // nor jumps to the main screen.
        AdReporter.reportRequestResult(activity,adConfig, adId, false, -101, "timeout_exception", getElapsedTime());
    }

    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener listener) {
        AdLog.e("JjZhitouSplashAd", "startMainActivity");
        // Needs a listener, an activity and a non-null close intent; otherwise nothing is started.
        if (listener != null && activity != null) {
            Intent mainIntent = listener.getSplashCloseIntent();
            if (mainIntent != null) {
                activity.startActivity(mainIntent);
            }
        }
    }

}
