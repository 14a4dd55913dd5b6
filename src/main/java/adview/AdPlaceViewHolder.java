/*
 * Fills a list item's container with a native ad view, or empties and hides it. bindAd clears the
 * recycled flag and calls loadAd. loadAd hides the container in exam mode or for an empty ad id;
 * otherwise it posts startLoad to the container's message queue. startLoad drops the load if
 * onViewRecycled has set the flag in the meantime. addAdView builds the view through
 * NativeAdWrapper and swaps it in, and the ad listener hides the container again when the ad fails
 * or is removed.
 */
package adview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.ad.AdSlotState;
import com.smart.app.jijia.weather.ad.NativeAdWrapper;
import com.smart.app.jijia.weather.utils.DensityUtils;

import ads.AdRequest;
import weather.data.AdPlace;
import exam.ExamModeChecker;

/**
 * 广告位占位 view
 */
public class AdPlaceViewHolder {
    private final Context context;
    private final ExamModeChecker examModeChecker;

    /**
     * Cleared by bindAd and set by onViewRecycled, and read only when the posted load runs, so a
     * recycle between posting and running skips the load.
     */
    boolean recycled = false;

    public AdPlaceViewHolder(@NonNull Context context, AdSlotState slotState) {
        this.context = context;
        this.examModeChecker = new ExamModeChecker();
    }

    private void loadAd(ViewGroup container, final AdPlace adPlace){
        // Exam mode is checked before any visibility change, so the container ends up empty and
        // hidden rather than keeping a previous item's ad.
        if (examModeChecker.isExamMode()) {
            DebugLogUtil.info(TAG, "loading ad interrupted, running in examination mode");
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }

        DebugLogUtil.debug(TAG, "onBindViewHolder 请求广告 [%s]");
        // The container is shown before the ad id is checked, so an empty id below hides it again.
        container.setVisibility(View.VISIBLE);

        // 创建加载的上下文信息
        final AdRequest request = new AdRequest(adPlace.getAdId(), adPlace.getAdScene());
        // An empty adId empties and hides the container, as in exam mode.
        if (TextUtils.isEmpty(request.adId)) {
            DebugLogUtil.info(TAG, "loading ad interrupted, adId is invalid");
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }

        // 投递到容器的消息队列中再加载
        container.post(() -> startLoad(container, request));
    }

    private void startLoad(ViewGroup container, AdRequest request) {
        if (recycled) {
            return;
        }
        addAdView(container, request);
    }

    private void addAdView(final ViewGroup container, AdRequest request) {
        int screenWidth = DensityUtils.getScreenWidth(context);
        // View 间距
        int horizontalSpacingDp = 8;
        // Leaves 8 dp on each side: on a 1080 px wide screen at density 3, 8 dp is 24 px, so the
        // ad gets 1080 - 2 * 24 = 1032 px.
        int width = screenWidth - DensityUtils.dp2px(context, horizontalSpacingDp) * 2;

        int height = 0;

        DebugLogUtil.info(TAG, "load ad start, width " + width);

        View adView = NativeAdWrapper.newAdView(context, request.adId, request.scene, width, height, 2, new NativeAdWrapper.NativeAdListenerAdapter() {
            @Override
            public void onAdLoaded(@NonNull NativeAdWrapper.NativeAdItem adItem) {
                super.onAdLoaded(adItem);
                DebugLogUtil.info(TAG, "load ad " + request.adId + " success, show ad view");
            }

            // A removed ad and a failed load both empty and hide the container, the same end state
            // as the exam mode path.
            @Override
            public void onAdRemoved(@NonNull NativeAdWrapper.NativeAdItem removeItem) {
                super.onAdRemoved(removeItem);
                DebugLogUtil.info(TAG, "ad click close, remove view");
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(@NonNull NativeAdWrapper.NativeAdItem errorItem) {
                DebugLogUtil.info(TAG, "loading ad error, remove view");
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }).getView();
        // Old children are removed first so a rebound holder shows a single ad view, the newest
        // one.
        container.removeAllViews();
        container.addView(adView);
    }

    public void bindAd(Context context, ViewGroup container, AdPlace adPlace, int itemPosition) {
        // Cleared before loading so a holder that was recycled and is now bound again can load
        // once more.
        recycled = false;
        loadAd(container, adPlace);
    }

    public void onUnbind() {

    }

    /**
     * Only sets the flag, so a load posted before recycling adds no view. No ad view is released
     * here.
     */
    public void onViewRecycled() {
        recycled = true;
        DebugLogUtil.debug(TAG, "onViewRecycled");
    }

    private static final String TAG = "AdPlaceViewHolder";
}
