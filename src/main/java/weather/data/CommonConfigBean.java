/*
 * Remote configuration that Gson fills from the base-config endpoint. Each field maps to a short
 * JSON key, and only @Expose fields are read. When a key is absent, Gson keeps the value set in
 * the field initialiser, so those initialisers are the defaults. The network interceptor appends
 * secret when it signs requests. The nested top-banner block has its own defaults with the same
 * rule.
 */
package weather.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.weather.bean.PlateAdConfigBean;

public class CommonConfigBean {
    /**
     * Counts as enabled only when it is exactly 1, so 0, 2 or any other value makes isAmamEnabled
     * return false.
     */
    @Expose @SerializedName("amam") public int amamSwitch = 1;
    @Expose @SerializedName("secret") public String secret = "";
    /**
     * Defaults to -1L, like exitAdThreshold and the two -1 counters below, so a missing key leaves
     * a value distinct from a zero sent by the server.
     */
    @Expose @SerializedName("homesiat") public long homeInterAdShowInterval = -1L;
    @Expose @SerializedName("homeinteradid") public String homeInterAdId = "";
    @Expose @SerializedName("inAdType")public int inAdType = 0;
    //信息流广告配置
    @Expose @SerializedName("plateAd") public PlateAdConfigBean plateAdConfig;
    // 客服群名称
    @Expose @SerializedName("kfqh") public String qqGroup = "";
    // 客服群key
    @Expose @SerializedName("qqKey") public String qqGroupKey = "";
    @Expose @SerializedName("customActive") public int customActiveCount = -1;
    @Expose @SerializedName("adCustomActive") public int adCustomActiveCount = -1;
    // 顶部插屏
    @Expose @SerializedName("topfloatbanner") public TopFloatBannerAdConfig topFloatBannerAdConfig = new TopFloatBannerAdConfig();

    /**
     * 退出动作
     */
    @Expose @SerializedName("exitAction") public int exitAction = 1;
    /** 退出应用广告超过时间 */
    @Expose @SerializedName("exitAdThreshold")public long exitAdThreshold = -1L;

    /**
     * 定位方式
     */
    @Expose @SerializedName("locationMethod") public int locationMethod = 0;

    public long getHomeInterAdShowInterval() {
        return homeInterAdShowInterval;
    }

    /**
     * Compares against 1 only; the default of 1 means a config without the amam key reads as
     * enabled.
     */
    public boolean isAmamEnabled() {
        return amamSwitch == 1;
    }

    @Override
    public String toString() {
        return "CommonConfigBean{" + "amam=" + amamSwitch + ", secret='" + secret + '\'' + ", homeInterAdShowInterval=" + homeInterAdShowInterval
                + ", homeInterAdID='" + homeInterAdId + '\'' + ", inAdType=" + inAdType + ", homePlateAdConfigBean=" + plateAdConfig + ", qqGroup='"
                + qqGroup + '\'' + ", qqGroupKey='" + qqGroupKey + '\'' + ", customActiveCount=" + customActiveCount + ", adCustomActiveCount="
                + adCustomActiveCount + ", topFLoatBannerAdConfig=" + topFloatBannerAdConfig + ", exitAction=" + exitAction + ", exitAdThreshold="
                + exitAdThreshold + ", locationMethod=" + locationMethod + '}';
    }

    /**
     * Settings for the top floating banner, read from the nested topfloatbanner object. The outer
     * field is created eagerly, so it is non-null when that key is absent. An explicit JSON null
     * would still replace it with null. Defaults are show=1, fst 30000, it 60000 and ht 30000, and
     * each survives when its own key is missing.
     */
    public static class TopFloatBannerAdConfig {
        // 是否展示顶部插屏广告
        @Expose @SerializedName("show") public int showFloatBanner = 1;
        // 首次显示延时时长
        @Expose @SerializedName("fst") public long firstShowTime = 30_000L;
        // 显示间隔
        @Expose @SerializedName("it") public long intervalTime = 60_000L;
        // 消失延时时长
        @Expose @SerializedName("ht") public long hideTime = 30_000L;

        @Override
        public String toString() {
            return "TopFLoatBannerAdConfig{" + "showFloatBanner=" + showFloatBanner + ", firstShowTime=" + firstShowTime + ", intervalTime=" + intervalTime
                    + ", hideTime=" + hideTime + '}';
        }
    }
}
