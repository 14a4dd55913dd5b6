/*
 * Runs a repeating cycle that shows a floating banner ad at the top of a host view group. attach
 * stores the container and schedules the first show after firstShowTime. The show timer posts a
 * load to the container's thread, and a loaded ad is wrapped in a padded, rounded FrameLayout
 * placed below the status bar. A hide timer then removes and destroys the ad after hideTime and
 * schedules the next show after intervalTime. Load errors, dismissals and closes also reschedule a
 * show, and onPause stops both timers and tears the ad down. Starting either timer cancels the
 * other, so only one phase is pending at a time.
 */
package com.smart.app.jijia.weather.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.utils.DensityUtils;
import com.smart.app.jijia.weather.utils.StatusBarUtils;
import com.smart.app.jijia.xin.excellentWeather.R;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils;
import app.weather.model.WeatherConfigModel;

import java.util.Timer;
import java.util.TimerTask;

public class TopFloatBannerAdWrapper{
    private static final String TAG = "TopFloatBannerAdWrapper";
    /**
     * Host view group, assigned only in attach. Every add and remove of the banner goes through
     * it.
     */
    ViewGroup container;
    /**
     * Cleared by onPause and set by onResume. A show that fires while this is false loads nothing
     * and schedules nothing, so the cycle stays stopped until attach starts it again.
     */
    boolean visible = true;
    /**
     * Created lazily on the first load and reused for every later show. Its background and padding
     * are set once.
     */
    private FrameLayout adContainer;
    /**
     * The ad currently on screen, or null when none is shown. Hide, dismiss, close and onPause
     * each destroy it and reset it to null.
     */
    private AdBaseView adView;
    /**
     * Package-visible so ShowTimerTask can clear it when it fires.
     */
    Timer showTimer;
    private Timer hideTimer;
    /**
     * Lets attach start only one cycle. attach sets it to false and onPause sets it back to true.
     */
    private boolean canLoad = true;

    /**
     * Replaces any pending hide with a single new one and cancels the pending show. The task
     * removes and destroys the ad, then schedules the next show after intervalTime.
     */
    private void startHideTimer(Context context) {
        DebugLogUtil.debug(TAG, "hideTime");
        if(hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        // A new Timer is needed because a cancelled java.util.Timer cannot schedule further tasks.
        hideTimer = new Timer();
        if(showTimer != null) {
            showTimer.cancel();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Cleared first so the field no longer points at a timer that has already fired.
                hideTimer = null;
                try {
                    if (container != null) {
                        // The view removal is posted to the container's thread, because this task
                        // runs on the Timer's background thread.
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                if (adView != null) {
                                    if(adContainer != null) {
                                        container.removeView(adContainer);
                                        adContainer.removeAllViews();
                                    }
                                    adView.onDestroy();
                                    adView = null;
                                }
                            }
                        });
                    }
                    // Called directly on the timer thread right after the post, so the interval
                    // countdown starts at hide time whether or not the removal has run yet.
                    startShowTimer(context, WeatherConfigModel.getInstance().getConfigBean().topFloatBannerAdConfig.intervalTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        hideTimer.schedule(task, WeatherConfigModel.getInstance().getConfigBean().topFloatBannerAdConfig.hideTime);
    }

    /**
     * Static task that carries its owner and context explicitly. Its run method executes on the
     * Timer thread.
     */
    static class ShowTimerTask extends TimerTask {
        final TopFloatBannerAdWrapper owner;
        final Context context;

        ShowTimerTask(TopFloatBannerAdWrapper owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @Override
        public void run() {
            owner.showTimer = null;
            try {
                if (owner.visible) {
                    if (owner.container != null) {
                        owner.container.post(new ShowAdRunnable(this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the container's thread and starts the banner request there.
         */
        static class ShowAdRunnable implements Runnable {
            final ShowTimerTask task;

            ShowAdRunnable(ShowTimerTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                task.owner.loadBanner(task.context);

            }
        }
    }

    /**
     * Requests one banner and wires its callbacks back into the show/hide cycle. The requested
     * width is 90% of the screen minus the container's 4dp side padding. For a 1080 px screen
     * where 4dp is 12 px, that is 972 − 24 = 948 px.
     */
    final void loadBanner(Context context) {
        BannerAdWrapper.loadAd(context, "topFloatBanner", "F980",(int) ((DensityUtils.getScreenWidth(context) * 0.9 - (DensityUtils.dp2px(context, 4) * 2))), new BannerAdWrapper.BannerAdListener() {

            @Override
            public void onAdError() {
                super.onAdError();

                // A failed load retries after the normal interval.
                startShowTimer(context, WeatherConfigModel.getInstance().getConfigBean().topFloatBannerAdConfig.intervalTime);
            }

            @Override
            public void onADDismissed() {
                super.onADDismissed();
                DebugLogUtil.debug(TAG, "onADDismissed");
                // Only the wrapper is detached here. Its children are cleared on the next
                // successful load.
                if(adContainer != null && container != null) {
                    container.removeView(adContainer);
                }
                if (adView != null) {
                    adView.onDestroy();
                    adView = null;
                }
                startShowTimer(context,  WeatherConfigModel.getInstance().getConfigBean().topFloatBannerAdConfig.intervalTime);
            }

            @Override
            public void onAdViewLoaded(AdBaseView adBaseView) {
                super.onAdViewLoaded(adBaseView);
                // An Android view can have only one parent, so the ad view is detached before it
                // is added to the wrapper.
                CommonUtils.removeFromParent(adBaseView);
                adView = adBaseView;

                if (container != null) {
                    // Width is 90% of the screen and height wraps the ad.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            (int)(DensityUtils.getScreenWidth(context)*0.9),
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // The rule only takes effect when the container is a RelativeLayout.
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    if(adContainer == null) {
                        adContainer = new FrameLayout(context);
                        adContainer.setBackgroundResource(R.drawable.rounded_rectangle_color_ffffff_corner_radius_12);
                        adContainer.setPadding(DensityUtils.dp2px(context,4),
                                DensityUtils.dp2px(context,3),
                                DensityUtils.dp2px(context,4),
                                DensityUtils.dp2px(context,3));
                    }
                    // Clears the previous ad, then detaches the reused wrapper, so that addView
                    // below does not find it already parented.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    CommonUtils.removeFromParent(adContainer);
                    // Puts the banner just below the status bar.
                    lp.topMargin = StatusBarUtils.getStatusBarHeight(context);
                    container.addView(adContainer,lp);
                }
                // The hide timer starts even when there is no container, so the cycle keeps
                // running.
                startHideTimer(context);
            }

            @Override
            public void onAdClick() {
                super.onAdClick();
            }

            @Override
            public void onAdClose() {
                super.onAdClose();
                DebugLogUtil.debug(TAG, "onAdClose");
                if(adContainer != null && container != null) {
                    container.removeView(adContainer);
                }
                if (adView != null) {
                    adView.onDestroy();
                    adView = null;
                }
                startShowTimer(context,  WeatherConfigModel.getInstance().getConfigBean().topFloatBannerAdConfig.intervalTime);
            }
        });

    }

    /**
     * Mirror of startHideTimer: it replaces any pending show and cancels the pending hide. time is
     * unboxed into Timer.schedule's long delay, so it must not be null.
     */
    private void startShowTimer(Context context, Long time) {
        DebugLogUtil.debug(TAG, "startShowTime");
        if (showTimer!= null) {
            showTimer.cancel();
        }
        showTimer = new Timer();
        if(hideTimer != null) {
            hideTimer.cancel();
        }
        TimerTask task = new ShowTimerTask(this, context);
        showTimer.schedule(task, time);
    }

    /**
     * Teardown of the ad runs only when both an ad and a container exist. Both timers are
     * cancelled and cleared so nothing fires while paused. Resetting canLoad lets the next attach
     * restart the cycle.
     */
    public void onPause() {
        DebugLogUtil.debug(TAG, "onPause");

        visible = false;
        canLoad = true;
        if (adView != null) {
            if (container != null) {
                container.removeView(adContainer);
                adContainer.removeAllViews();
                adView.onDestroy();
                adView = null;
            }
        }
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
    }

    /**
     * Only allows showing again. It does not restart any timer, because that happens through
     * attach after onPause.
     */
    public void onResume() {
        DebugLogUtil.debug(TAG, "onResume");
        visible = true;
    }

    public void attach(Context context, ViewGroup container) {

        // Runs only when the float config exists and says to show (1). The container is stored only here.
        if (canLoad&&WeatherConfigModel.getInstance().getConfigBean().topFloatBannerAdConfig != null &&  WeatherConfigModel.getInstance().getConfigBean().topFloatBannerAdConfig.showFloatBanner == 1) {
            // Once canLoad is false, later attach calls are ignored until onPause resets it.
            this.container = container;
            canLoad = false;
            startShowTimer(context, WeatherConfigModel.getInstance().getConfigBean().topFloatBannerAdConfig.firstShowTime);
        }
    }
}
