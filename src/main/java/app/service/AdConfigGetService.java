/*
 * Requests the ad configuration from the server and keeps it. The constructor gathers the app id,
 * Android id, channel, phone model, SDK level and current time, signs them, and fills the shared
 * params list. getUrl turns those params into a URL on the spot path from resources. parseResponse
 * hands the JSON to AdCacheManager, then replaces the stored copy in AdConfigStore, and returns
 * the cache's config map.
 */
package app.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.AppIdentity;
import util.DensityUtils;
import util.SignatureUtil;
import cache.AdCacheManager;
import request.JsonRequestService;
import store.AdConfigStore;
import log.AdLog;
import device.DeviceInfo;
import net.ServiceUrlBuilder;

import org.apache.http.message.BasicNameValuePair;

import exception.ServiceException;

/**
 * 广告策略服务
 *
 */
public class AdConfigGetService extends JsonRequestService<Map<String, List<AdConfigData>>> {
    public AdConfigGetService(Context context) {
        super(context);
        AdLog.debug("AdConfigDataGetServive", "run request -> ");
        String appId = JJAdManager.getInstance().getSmartLibsAppID();
        String androidId = DeviceInfo.getAndroidId(context);
        String channelName =DeviceInfo.getChannelName(context);
        String phoneModel = DensityUtils.getPhoneModel();
        int version = Build.VERSION.SDK_INT;

        long sys = System.currentTimeMillis();
        // The signature input joins six values with '&' in this fixed order, e.g.
        // androidId&channel&model&29&<millis>&appId; the same millis value is also sent as "t".
        String s = androidId + "&" + channelName + "&" + phoneModel + "&" + version + "&" + sys + "&" + appId;
        String sStr = SignatureUtil.sign(s);

        int oscs = 1;
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("aid", appId));
        params.add(new BasicNameValuePair("u", androidId));
        params.add(new BasicNameValuePair("v", channelName));
        params.add(new BasicNameValuePair("shv", "4.21.5"));
        params.add(new BasicNameValuePair("m", phoneModel));
        params.add(new BasicNameValuePair("d", String.valueOf(version)));
        params.add(new BasicNameValuePair("t", String.valueOf(sys)));
        params.add(new BasicNameValuePair("sv", String.valueOf(1)));
        params.add(new BasicNameValuePair("ploy", "1"));

        // Comma-joined list of codes sent as "sdks"; spelling and order are kept exactly as
        // written.
        String sdks = "TT" + "," +
                "ZK" + "," +
                "GN" + "," +
                "TC" + "," +
                "SG" + "," +
                "PAD" + "," +
                "MOBGI" + "," +
                "PLB" + "," +
                "BD" + "," +
                "DN" + "," +
                "BMOB" + "," +
                "JD" + "," +
                "JJ" + "," +
                "SM" + "," +
                "TTGM" + "," +
                "OPPO" + "," +
                "VIVO" + "," +
                "XIAOMI" + "," +
                "UM" + "," +
                "TopOn" + "," +
                "JJZT" + "," +
                "KJ";
        params.add(new BasicNameValuePair("sdks", sdks));

        // Only the upper-cased signature is sent, not the string it was built from.
        params.add(new BasicNameValuePair("s", sStr.toUpperCase()));
        params.add(new BasicNameValuePair("oscs", String.valueOf(oscs)));
    }

    @Override
    protected String getUrl() throws ServiceException {
        String adPath = context.getString(R.string.smart_ads_api_spot_path);
        String url = ServiceUrlBuilder.buildUrl(context, adPath, params);
        return url;
    }

    @Override
    protected Map<String, List<AdConfigData>> parseResponse(String json) throws ServiceException {
        // A null or empty body returns null without touching the cache or the store.
        if (TextUtils.isEmpty(json)) {
            AdLog.debug("AdConfigDataGetServive", "ad config parserJson empty.");
            return null;
        }

        try {
            // Parsing into the cache comes first; if it throws, the clear and save steps below are
            // skipped and the stored config stays as it was.
            AdCacheManager.parseConfig(json);

            // Clearing before saving replaces the previous config and identity instead of merging
            // with them.
            AdConfigStore.getInstance(context.getApplicationContext()).clear();
            AdConfigStore.getInstance(context.getApplicationContext()).saveConfig(json);
            AdConfigStore.getInstance(context.getApplicationContext()).saveIdentity(AppIdentity.getIdentity(context));
        } catch (Exception e) {
            e.printStackTrace();
            // A ServiceException is rethrown wrapped with code 1; any other exception is only
            // logged, and the method still returns the cache's map.
            if (e instanceof ServiceException) {
                throw new ServiceException(1, e);
            } else {
                AdLog.error("AdConfigDataGetServive", "config parserJson error : " + e);
            }
        }

        // Returns the map AdCacheManager currently holds, including after a logged parse error.
        return AdCacheManager.getConfigMap();
    }
}
