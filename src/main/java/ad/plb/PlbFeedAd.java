/*
 * Loads one PLB feed ad: it reports the request, creates a FeedAdView for the caller's listener
 * and passes that view's container and group to WinLib in a Setting. The lifecycle overrides only
 * log.
 */
package ad.plb;

import android.app.Activity;

import com.pw.WinLib;
import com.pw.us.IAdListener;
import com.pw.us.Setting;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import adlog.AdLog;
import adreport.AdReporter;
import adview.FeedAdView;

public class PlbFeedAd extends AdLoader {
    private String feedTag = "plb-feed";

    @Override
    public void onDestroy() {
        AdLog.e("PlbFeedAd","onDestroy -->");
    }

    @Override
    public void onPause() {
        AdLog.e("PlbFeedAd","onPause -->");
    }

    @Override
    public void onResume() {
        AdLog.e("PlbFeedAd","onResume -->");
    }

    public void showFeedView(Activity activity, String posId, AdConfigData adConfigData, JJAdManager.LoadFeedListener listener) {
        AdLog.e("PlbFeedAd", "showFeedView ->");
        AdReporter.report(activity, adConfigData, posId, 3);
        // 调用plb feed广告代码
        FeedAdView feedAdView = new FeedAdView(activity, adConfigData, posId, listener);

        //pw plb 调用部分
        Setting setting = new Setting(activity,
                1,
                adConfigData.partnerPosId, new IAdListener() {

            // Empty callbacks: SDK results go nowhere from this listener.
            @Override
            public void onWinLoadSuccess(int slotID, String tag) {

            }

            @Override
            public void onWinError(int slotID, String tag, int errCode, String msg) {

            }
        });
        beforeLoad();
        // Container and group must be set on the Setting before WinLib.load receives it.
        setting.setAdViewContainer(feedAdView.adContainer);
        setting.setAdViewGroup(feedAdView.adGroup);
        WinLib.load(setting);
    }
}
