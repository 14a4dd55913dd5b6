/*
 * Loads native large-banner ads through UMUnionSdk and wraps each one in an
 * UmengTitleBigImageFeedView for a feed listener. loadListAd checks the host activity, builds an
 * AdRequest and calls requestAd, which marks the start, reports the request and calls the SDK. The
 * SDK answer goes to onAdLoaded or to the inherited onAdfailed. onAdLoaded renders one view per
 * ad, records each weakly in views and passes the whole batch to onAdViewsReady together with
 * destroyed. onDestroy sets destroyed and tears down the views still alive.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.umeng.union.api.UMUnionApi;

import log.AdLog;
import report.AdReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 友盟大图广告加载类
 */

public class UmengLargeBannerFeedLoader extends AdLoader<UMNativeAD> {
	private static final String TAG = "UmengLargeBannerFeedLoader";
	/**
	 * Weak references let the host drop a view for collection while onDestroy can still reach the
	 * live ones.
	 */
	List<WeakReference<AdBaseView>> views = Collections.synchronizedList(new LinkedList<>());
	/**
	 * Set by onDestroy, cleared by the constructor and each loadListAd, and read in onAdLoaded
	 * when a batch is passed on.
	 */
	private boolean destroyed = false;

	public UmengLargeBannerFeedLoader(Context context) {
		AdLog.e(TAG, "MyTTFeedAd");
		destroyed = false;
	}

	protected Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(@NonNull Message msg) {

		}
	};

	/**
	 * loadListAd方法是集成过程中用户需要调用的方法。
	 *
	 * @param fromId       广告位ID
	 * @param count        广告数量
	 * @param adConstant   广告配置
	 * @param isNightMode  是否为夜间模式
	 * @param adListener   广告监听器
	 */
	public void loadListAd(final Context activity, final String fromId,
						   final int count, final AdConfigData adConstant,
						   boolean isNightMode, JJAdManager.FeedAdListener adListener) {

		AdLog.e(TAG, "loadListAd ->");
		// Cleared so a loader used again after onDestroy passes new views on with destroyed false.
		destroyed = false;
		//保护，如果activity已经销毁了，广告不加载
		if (activity instanceof Activity) {
			if (JJAdManager.isDestroy((Activity) activity)) {
				if (adListener != null) {
					// Failure goes to the listener with a null first argument and code "0"; no
					// request is made.
					adListener.onAdError(null, adConstant, "0", "isDestory");
				}
				return;
			}
		}
		AdRequest adRequest = new AdRequest.Builder().setConfigData(adConstant).setFromId(fromId).setFeedAdListener(adListener).build();
		AdLog.e(TAG, "缓存没广告，从UM拿广告 ");
		requestAd(adRequest, activity, count, false, false);

	}

	@Override
	public void onDestroy() {
		AdLog.e(TAG, "onDestroy ->");
		// Set before teardown so any result that arrives afterwards is handed on with destroyed
		// true.
		destroyed = true;
		if (!views.isEmpty()) {
			// Live views are destroyed and every reference cleared; collected ones are skipped,
			// and clearing the list makes a repeated call do nothing.
			for (WeakReference<AdBaseView> adFeedViewRef : views) {
				if (adFeedViewRef != null) {
					AdLog.e(TAG, "onDestroy1111");
					AdBaseView view = adFeedViewRef.get();
					if (view != null) {
						view.onDestroy();
					}
					adFeedViewRef.clear();
				}
			}
			views.clear();
		}

	}

	@Override
	public void onPause() {
		AdLog.e(TAG, "onPause ->");
	}

	@Override
	public void onResume() {
		AdLog.e(TAG, "onResume ->");
	}

	@Override
	public void requestAd(final AdRequest adRequest, final Context activity, int count, boolean fromCache, boolean noAd) {
		// noAd ends the request before it is started or reported, so no SDK callback follows.
		if (noAd) {
			return;
		}
		if (fromCache || noAd) {
			this.usedCache = true;
		}
		onRequestStart();
		if (fromCache) {
			AdReporter.reportRequest(activity, adRequest.getConfigData(), adRequest.getFromId(), 1);
		} else if (noAd) {
			AdReporter.reportRequest(activity, adRequest.getConfigData(), adRequest.getFromId(), 2);
		} else {
			AdReporter.reportRequest(activity, adRequest.getConfigData(), adRequest.getFromId(), 3);
		}
		// Same flow as the banner loader, but with the SDK's large-banner call.
		UMUnionSdk.loadNativeLargeBannerAd(new UMUnionApi.AdLoadListener<UMNativeAD>() {
			@Override
			public void onLoad(List<UMNativeAD> list) {
				onAdLoaded(list, activity, adRequest, fromCache, noAd,noAd);
			}

			@Override
			public void onFailed(int i, String s) {
				AdLog.e(TAG, "onFeedAdFailed=" + i);
				onAdfailed(activity, adRequest, fromCache, noAd, i, s);
			}
		});

	}


	@Override
	public void onAdLoaded(List<UMNativeAD> data, Context activity, AdRequest adRequest, boolean fromCache, boolean noAd, boolean isCacheAd) {
		List<AdBaseView> adViews = new ArrayList<>();
		// One view per returned ad, in SDK order; an empty list still reaches onAdViewsReady as an
		// empty batch.
		for (UMNativeAD d : data) {
			AdLog.e(TAG, "loadAdView");
			// Built on the application context so it does not hold the activity; dark mode is
			// always off here.
			UmengTitleBigImageFeedView adView = new UmengTitleBigImageFeedView(activity.getApplicationContext(), adRequest.getConfigData(), adRequest.getFromId(), false);
			if (adRequest.getConfigData() != null) {
				int adType = adRequest.getConfigData().adType;
			}
			// render wires the dislike button to the request's feed listener.
			adView.render(d, adRequest.getFeedAdListener());

			AdLog.e(TAG, "onFeedAdLoad success");
			if (fromCache) {
				adView.setUseCache(false);
			} else {
				adView.setUseCache(true);
			}
			adViews.add(adView);
			views.add(new WeakReference<AdBaseView>(adView));
			AdLog.e(TAG, "onFeedAdLoad successend");
		}
		// The fifth argument is null and destroyed is read now, so a destroy before the answer is
		// passed along.
		onAdViewsReady(activity, adRequest, noAd, adViews, null, isCacheAd, destroyed);
	}

}
