/*
 * Maps the partner name in an AdConfigData to one process-wide BaseAdManager singleton, in two
 * modes. getManager resolves the partner through each manager's getInstance (getOrCreateInstance
 * for UM) and then fills that manager's channel id. obtainManager resolves through peekInstance
 * (getInstance for UM) and sets nothing up. Both return null for a null config, for an API-type
 * config and for a partner name that matches no case. The factory itself is a lazily built
 * singleton that holds no state besides its instance.
 */
package admanager;

import android.content.Context;

import com.smart.system.advertisement.TTADPackage.TtAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import gdt.GdtAdManager;
import app.ads.impl.UmAdManager;
import ad.plb.PlbAdManager;
import vivo.VivoAdManager;
import bd.BdAdManager;
import bmob.BmobAdManager;
import jd.JdAdManager;
import jj.JjAdManager;
import jjzhitou.JjZhitouAdManager;
import oppo.OppoAdManager;
import sm.SmAdManager;
import topon.TopOnAdManager;
import ttmediation.TtMediationAdManager;
import xiaomi.XiaomiAdManager;
import logging.AdLog;

/**
 * 广告平台简单工厂，用于获取对应的SDK实例对象
 */
public final class AdManagerFactory {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * factory to other threads.
     */
    private static volatile AdManagerFactory instance;

    private AdManagerFactory() {
    }

    public static AdManagerFactory getInstance() {
        // The first, unlocked check skips synchronization once the instance exists; the second
        // check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AdManagerFactory.class) {
                if (instance == null) {
                    instance = new AdManagerFactory();
                }
            }
        }
        return instance;
    }

    public void prepare() {


    }

    /**
     * 获取对应的广告sdk实例对象
     *
     * @param context 上下文
     * @param config  广告配置
     * @return 对应的广告sdk的实例对象
     */
    public BaseAdManager getManager(Context context, AdConfigData config) {
        if (config == null) {
            AdLog.e("AdMagerFactory", "getManager config null.");
            return null;
        }
        // Logged before the API check, so API-type configs are logged too even though they get no
        // manager.
        AdLog.e("AdMagerFactory", String.format("getManager partner = %s, p-type = %d, p-accessType = %d",
                config.getPartnerName(), config.getPartnerType(), config.getPartnerAccessType()));
        // API-type configs get no SDK manager, so the caller receives null here just as for a null
        // config; a null result alone does not tell these cases apart.
        if (config.isAPIAD()) {
            return null;
        }
        // Null for an unknown partner. Only a non-null manager gets initChannel, which fills the
        // channel id at most once per singleton.
        BaseAdManager baseAdManager = createSdkManager(config.getPartnerName());
        if (baseAdManager != null) {
            baseAdManager.initChannel(context);
        }
        return baseAdManager;
    }

    /**
     * 已经初始化过广告sdk
     *
     * @param config 广告配置
     * @return 对应的广告sdk的实例对象
     */
    public BaseAdManager obtainManager(AdConfigData config) {
        if (config == null) {
            AdLog.e("AdMagerFactory", "obtainManager config null.");
            return null;
        }
        // Unlike getManager, this path neither creates a manager nor initializes its channel. It
        // returns whatever the partner's accessor holds, which for VivoAdManager is null until its
        // getInstance has run once.
        if (config.isAPIAD()) {
            return null;
        }

        return obtainSdkManager(config.getPartnerName());
    }

    /**
     * 通过广告渠道名称返回对应的广告sdk实例对象
     *
     * @param partner 渠道名称
     * @return 广告sdk实例对象
     */
    private BaseAdManager createSdkManager(String partner) {
        BaseAdManager baseAdManager = null;
        // Matching is exact and case-sensitive: "TopOn" matches, but "TOPON" falls to default and
        // yields null. The partner must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (partner) {
            case "JD":
                baseAdManager = JdAdManager.getInstance();
                break;
            case "TT":
                baseAdManager = TtAdManager.getInstance();
                break;
            case "BD":
                baseAdManager = BdAdManager.getInstance();
                break;
            case "JJ":
                baseAdManager = JjAdManager.getInstance();
                break;
            case "JJZT":
                baseAdManager = JjZhitouAdManager.getInstance();
                break;
            case "SM":
                baseAdManager = SmAdManager.getInstance();
                break;
            case "BMOB":
                baseAdManager = BmobAdManager.getInstance();
                break;
            case "TopOn":
                    baseAdManager = TopOnAdManager.getInstance();
                break;
            // UM is the one partner created through getOrCreateInstance rather than getInstance.
            case "UM":
                baseAdManager = UmAdManager.getOrCreateInstance();
                break;
            case "OPPO":
                baseAdManager = OppoAdManager.getInstance();
                break;
            case "VIVO":
                baseAdManager = VivoAdManager.getInstance();
                break;
            case "XIAOMI":
                baseAdManager = XiaomiAdManager.getInstance();
                break;
            case "PLB":
                baseAdManager = PlbAdManager.getInstance();
                break;
            case "TTGM":
                baseAdManager = TtMediationAdManager.getInstance();
                break;
            case "TC":
                baseAdManager = GdtAdManager.getInstance();
                break;
            default:
                break;
        }
        // Logged on every call, including the default case that returns null.
        AdLog.e("AdMagerFactory", "getSDKRealAdManager");
        return baseAdManager;
    }

    private BaseAdManager obtainSdkManager(String partner) {
        BaseAdManager baseAdManager = null;
        // Uses the same keys as createSdkManager, so a partner added there must also be added
        // here, or obtainManager returns null for it.
        switch (partner) {
            case "JD":
                baseAdManager = JdAdManager.peekInstance();
                break;
            case "TT":
                baseAdManager = TtAdManager.peekInstance();
                break;
            case "BD":
                baseAdManager = BdAdManager.peekInstance();
                break;
            case "JJ":
                baseAdManager = JjAdManager.peekInstance();
                break;
            case "JJZT":
                baseAdManager = JjZhitouAdManager.peekInstance();
                break;
            case "SM":
                baseAdManager = SmAdManager.peekInstance();
                break;
            case "BMOB":
                baseAdManager = BmobAdManager.peekInstance();
                break;
            case "TopOn":
                    baseAdManager = TopOnAdManager.peekInstance();
                break;
            // UM uses getInstance here, while createSdkManager uses getOrCreateInstance; every
            // other partner uses peekInstance.
            case "UM":
            {
                baseAdManager = UmAdManager.getInstance();
            }
            break;
            case "OPPO":
                baseAdManager = OppoAdManager.peekInstance();
                break;
            case "VIVO":
                baseAdManager = VivoAdManager.peekInstance();
                break;
            case "XIAOMI":
                baseAdManager = XiaomiAdManager.peekInstance();
                break;
            case "PLB":
                baseAdManager = PlbAdManager.peekInstance();
                break;
            case "TTGM":
                baseAdManager = TtMediationAdManager.peekInstance();
                break;
            case "TC":
                baseAdManager = GdtAdManager.peekInstance();
                break;
            default:
                break;
        }
        return baseAdManager;
    }
}
