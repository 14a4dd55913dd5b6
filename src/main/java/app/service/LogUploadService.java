/*
 * Builds the signed request for uploading logs: the constructor sets the app id, time, signature
 * and network type, getUrl puts them on the log path from resources, and parseResult returns the
 * response's success flag.
 */
package app.service;

import android.content.Context;

import com.smart.system.advertisement.R;

import util.ContextInfo;
import util.SignatureUtil;
import request.RequestService;
import device.DeviceInfo;
import log.AdLog;
import net.ServiceUrlBuilder;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import exception.ServiceException;

/**
 * 日志上报接口
 */
public class LogUploadService extends RequestService<Boolean> {

    public LogUploadService(Context context) {
        super(context);
        AdLog.debug("LogUploadPostService", "LogUploadPostService -> ");
        long nowTime = System.currentTimeMillis();
        String appId = ServiceUrlBuilder.getAppId(context);


        params = new ArrayList<>();
        params.add(new BasicNameValuePair("v", appId));
        params.add(new BasicNameValuePair("shv", "4.21.5"));
        params.add(new BasicNameValuePair("t", String.valueOf(nowTime)));
        // The signature covers app id, time and DeviceInfo.getSignKey() joined by '&'; the key is
        // not sent as a parameter, only the upper-cased signature.
        String sStr = SignatureUtil.sign(appId + "&" + nowTime + "&" + DeviceInfo.getSignKey());
        params.add(new BasicNameValuePair("s", sStr.toUpperCase()));
        // The network type from ContextInfo is sent as a plain integer under "n".
        int networkType = ContextInfo.getNetworkType(this.context);
        params.add(new BasicNameValuePair("n", String.valueOf(networkType)));
    }

    @Override
    protected String getUrl() throws ServiceException {
        String adPath = context.getString(R.string.smart_ads_api_log_path);
        String url = ServiceUrlBuilder.buildUrl(context, adPath, params);
        return url;
    }

    @Override
    protected Boolean parseResult(http.HttpResponse.Result result) throws ServiceException {
        // The boxed success value is passed on as it is.
        Boolean bool = result.success;
        return bool;
    }


}
