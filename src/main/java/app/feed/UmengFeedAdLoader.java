/*
 * Loads a single native ad through UMUnionSdk's banner call and shows it in one
 * UmengRightTextFeedView for a plain ad listener. loadListAd stores the dark-mode choice, checks
 * the host activity and passes a fresh request with count 1 to requestAd, which starts, reports
 * and sends it to the SDK. The SDK answer leads to onAdLoaded, which renders only the first
 * returned ad, or to onAdfailed. Views are kept weakly in views so that onDestroy can tear them
 * down after setting destroyed.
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
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.umeng.union.api.UMUnionApi;

import log.AdLog;
import report.AdReporter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 友盟右图广告加载类
 */
public class UmengFeedAdLoader extends AdLoader<UMNativeAD> {
	private static final String TAG = "UmengFeedAdLoader";
	private boolean destroyed = false;
	/**
	 * Written by each loadListAd and read when a result arrives, so the view gets the value from
	 * the most recent load.
	 */
	private boolean supportDark = false;
	/**
	 * Weak references let shown views be collected while onDestroy can still reach live ones.
	 */
	List<WeakReference<AdBaseView>> views = Collections.synchronizedList(new LinkedList<>());

	public UmengFeedAdLoader(Context context) {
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
	 * @param activity    Activity
	 * @param fromId      广告来源
	 * @param adConfig    广告配置
	 * @param adListener  广告加载监听器
	 * @param adPosition  广告位置
	 */
	public void loadListAd(final Context activity, final String fromId,
						   final AdConfigData adConfig,
						   final JJAdManager.AdListener adListener, final AdPosition adPosition, boolean supportDark) {

		AdLog.e(TAG, "loadListAd ->");
		// Cleared so a load after an earlier onDestroy hands its view on with destroyed false.
		destroyed = false;
		this.supportDark = supportDark;
		//保护，如果activity已经销毁了，广告不加载
		if (activity instanceof Activity) {
			if (JJAdManager.isDestroy((Activity) activity)) {
				if (adListener != null) {
					// The listener hears of the failure with code "0"; nothing is requested or
					// reported.
					adListener.onError(adConfig, "0", "isDestory");
				}
				return;
			}
		}
		AdRequest adRequest = new AdRequest.Builder().setConfigData(adConfig).setFromId(fromId).setAdListener(adListener).build();
		AdLog.e(TAG, "缓存没广告，从UM拿广告 ");

		// Count is 1 because onAdLoaded renders only list.get(0).
		requestAd(adRequest, activity, 1, false, false);

	}

	@Override
	public void onDestroy() {
		AdLog.e(TAG, "onDestroy ->");
		// Set first so a result arriving after teardown is passed on with destroyed true.
		destroyed = true;
		if (!views.isEmpty()) {
			// Each live view is destroyed and its reference cleared; the list is emptied, so a
			// second onDestroy does nothing.
			for (WeakReference<AdBaseView> adFeedViewRef : views) {
				if (adFeedViewRef != null) {
					AdLog.e(TAG, "onDestroy call");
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
		// With noAd true nothing starts, is reported or reaches the SDK, so no callback follows.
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
		UMUnionSdk.loadNativeBannerAd(new UMUnionApi.AdLoadListener<UMNativeAD>() {
			/**
			 * 广告加载成功
			 * @param list 广告类
			 */
			@Override
			public void onLoad(List<UMNativeAD> list) {
				// noAd is passed both as noAd and as isCacheAd.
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
	public void onAdLoaded(List<UMNativeAD> list, Context activity, AdRequest adRequest, boolean fromCache, boolean noAd, boolean isCacheAd) {

		// Application context keeps the view from holding the activity; supportDark picks the
		// title color.
		UmengRightTextFeedView adView = new UmengRightTextFeedView(activity.getApplicationContext(), adRequest.getConfigData(), adRequest.getFromId(), supportDark);
		// The list must hold at least one ad, since get(0) throws on an empty list; any ads after
		// the first are ignored.
		adView.render(list.get(0), adRequest.getAdListener());
		views.add(new WeakReference<AdBaseView>(adView));
		UMNativeAD dfShowNativeInfo = list.get(0);
		// The single view goes on with the raw ad as an extra argument and the destroyed flag as
		// read now.
		onAdViewReady(activity, adRequest, noAd, adView, dfShowNativeInfo, isCacheAd, destroyed);


	}
}
