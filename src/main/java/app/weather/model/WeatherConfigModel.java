/*
 * Holds the server's common config and the home-page ad config taken from it, and keeps them in
 * PreferenceStore as JSON together with a save time and a version code. refreshConfig first loads
 * the saved copy. It then calls fetchConfigFromNet only when that copy is over 8 hours old or was
 * saved under another version code. A fetch stores the response, reloads it from storage, then
 * calls the given callback and the change listener.
 */
package app.weather.model;

import weather.data.CommonConfigBean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.bean.PlateAdConfigBean;
import com.smart.app.jijia.weather.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import weather.api.ApiResponse;
import common.PreferenceStore;
import common.ResultCallback;
import weather.net.ServiceGenerator;

public class WeatherConfigModel {
    static String TAG = "WeatherBaseConfigModel";
    // 服务端分配参数
    private static final String appKey = AppUtils.md5("YOUR_APP_ID").toLowerCase();
    /**
     * Null until refreshConfig or fetchConfigFromNet fills it; loadConfigFromLocal sets an empty
     * bean when nothing is stored.
     */
    private CommonConfigBean configBean;
    private PlateAdConfigBean homePlateAdConfig; //天气首页广告配置
    private static final WeatherConfigModel instance = new WeatherConfigModel();
    /**
     * Only one listener is held; setting another replaces the first.
     */
    private ConfigChangeListener changeListener;

    private WeatherConfigModel() {
    }

    public static WeatherConfigModel getInstance() {
        return instance;
    }

    /**
     * 刷新配置参数
     */
    public void refreshConfig(ResultCallback<Void> callback) {
        // Loading first gives callers a config right away, even when a fetch follows.
        loadConfigFromLocal();   //获取本地存储的最新有数据

        int lastVersion = PreferenceStore.getInt("last_app_version_code", 0);
        // 28800000 ms is 8 × 3600 × 1000, i.e. 8 hours. A missing save time reads as 0, so the
        // first run always fetches. When neither condition holds, the callback is never called.
        long lastUpdate = PreferenceStore.getLong("jjnovel_base_config_data_time", 0L);
        long elapsed = System.currentTimeMillis() - lastUpdate;
        // 超过8小时或版本号不同时重新拉取
        if (elapsed > 28800000L || lastVersion != 10000001) {
            fetchConfigFromNet(callback); // 如果版本不是最新的，重新更新一次
        }
    }

    /**
     * 从服务端拉取配置并存储到本地
     */
    public void fetchConfigFromNet(ResultCallback<Void> callback) {

        ServiceGenerator.getWeatherService().getBaseConfig(appKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApiResponse<CommonConfigBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                DebugLogUtil.debug(TAG, "getBaseConfigDataFromNet onSubscribe:");
            }

            @Override
            public void onNext(ApiResponse<CommonConfigBean> data) {
                DebugLogUtil.debug(TAG, "getBaseConfigDataFromNet onNext:" + data);
                // A response without data keeps the current config and calls neither the callback
                // nor the listener.
                if (data == null) {
                    return;
                }
                if (data.data == null) {
                    return;
                }
                DebugLogUtil.debug(TAG, "getBaseConfigDataFromNet onNext:" + data.data.toString());
                configBean = data.data;
                homePlateAdConfig = data.data.plateAdConfig;
                //基础配置数据存储
                // JSON, save time and version code are stored together so refreshConfig skips the
                // network for the next 8 hours.
                String baseConfigDataJson = new GsonBuilder().create().toJson(configBean);
                PreferenceStore.putString("weather_base_config_data", baseConfigDataJson);
                PreferenceStore.putLong("jjnovel_base_config_data_time", System.currentTimeMillis());
                PreferenceStore.putInt("last_app_version_code", 10000001);

                // Reloading from storage makes configBean the deserialized saved copy rather than
                // the response object.
                loadConfigFromLocal();
                if (callback != null) {
                    ResultCallback.dispatch(callback, null);
                }
                if (changeListener != null) {
                    changeListener.onConfigChange();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DebugLogUtil.debug(TAG, "getBaseConfigDataFromNet onError:");
                if (DebugLogUtil.isEnabled()) {
                    Log.d(TAG, "getBaseConfigDataFromNet onError: ", throwable);
                }
                // On failure the stored config is unchanged, but the callback still gets null, so
                // callers waiting on it, such as getSelectedRegionWeather, carry on.
                if (callback != null) {
                    ResultCallback.dispatch(callback, null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadConfigFromLocal() {
        final String dataJson = PreferenceStore.getString("weather_base_config_data", "");
        if (!TextUtils.isEmpty(dataJson)) {
            configBean = new GsonBuilder().create().fromJson(dataJson, CommonConfigBean.class);
            homePlateAdConfig = configBean.plateAdConfig;
            DebugLogUtil.debug(TAG, "getBaseConfigDataFromLocal...mJJConfigDataBean=" + configBean + "homePlateAdConfigBean=" + homePlateAdConfig);
        } else {
            // With nothing stored, an empty bean keeps getConfigBean non-null; homePlateAdConfig
            // keeps whatever it held before.
            configBean = new CommonConfigBean();
        }
    }

    public PlateAdConfigBean getHomePlateAdConfig() {
        return homePlateAdConfig;
    }

    public CommonConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigChangeListener(ConfigChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface ConfigChangeListener {
        void onConfigChange();
    }
}
