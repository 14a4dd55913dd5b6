/*
 * Loads one PLB banner: it builds a fresh BannerAdView, reports the request, then hands that
 * view's container and group to WinLib through a Setting. The lifecycle overrides only log.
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
import adview.BannerAdView;

public class PlbBannerAd extends AdLoader {
    private String adSlotName = "plb-banner";
    /**
     * Replaced on each showBannerView call, so only the latest view is kept.
     */
    private BannerAdView bannerView;

    @Override
    public void onDestroy() {
        AdLog.e("PlbBannerAd","onDestroy -->");
    }

    @Override
    public void onPause() {
        AdLog.e("PlbBannerAd","onPause -->");
    }

    @Override
    public void onResume() {
        AdLog.e("PlbBannerAd","onResume -->");
    }

    public void showBannerView(Activity activity, String posId, AdConfigData adConfigData, JJAdManager.LoadAdViewListener listener) {
        AdLog.e("PlbBannerAd", "showBannerView ->");
        bannerView = new BannerAdView(activity, adConfigData, posId, listener);
        AdReporter.report(activity, adConfigData, posId, 3);

        //pw plb 调用部分
        Setting setting = new Setting(activity,
                1,
                adConfigData.partnerPosId, new IAdListener() {

            // Both SDK callbacks are empty, so load success or error is not passed on from here;
            // the caller's listener goes only to BannerAdView.
            @Override
            public void onWinLoadSuccess(int slotID, String tag) {

            }

            @Override
            public void onWinError(int slotID, String tag, int errCode, String msg) {

            }
        });
        // Runs the base loader's pre-load step before the Setting is completed and the load
        // starts.
        beforeLoad();
        setting.setAdViewContainer(bannerView.adContainer);
        setting.setAdViewGroup(bannerView.adGroup);
        WinLib.load(setting);
    }
}
