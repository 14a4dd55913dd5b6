/*
 * Sends device identifiers and app details to the weather service and reports the outcome as a
 * DailyForecast. upload builds an UploadBody, encrypting each non-empty IMEI, OAID and Android ID,
 * and serializes it with Gson. It signs the JSON followed by the timestamp with a lowercase MD5,
 * then posts the body, signature and timestamp on the io scheduler. onNext turns the response code
 * into a DailyForecast and onError builds a fixed failure one; each is passed to
 * ResultCallback.dispatch only when a callback is given.
 */
package upload;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.utils.AppUtils;
import com.smart.system.commonlib.DeviceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

import weather.net.ServiceGenerator;
import callback.ResultCallback;
import device.DeviceIds;
import response.ApiResponse;

public class BehaviorUploader {

    private UploadBody buildBody(int payloadType, @NonNull DeviceIds behavior, long timestamp) {
        UploadBody body = new UploadBody();

        // A null or empty identifier leaves its field null, and Gson's default settings leave null
        // fields out of the JSON.
        if (!TextUtils.isEmpty(behavior.getImei())) {
            String imeiEncrypted = encrypt(behavior.getImei());
            body.imei = imeiEncrypted;
        }
        if (!TextUtils.isEmpty(behavior.getOaid())) {
            body.oaid = encrypt(behavior.getOaid());
        }
        String androidId = DeviceUtils.getAndroidId(WeatherApplication.getAppContext());
        DebugLogUtil.debug(TAG, "androidId:" + androidId);
        if (!TextUtils.isEmpty(androidId)) {
            body.androidId = encrypt(androidId);
        }
        body.timestamp = timestamp;
        // Package name and version are fixed strings written into every upload; they are not read
        // from the installed package.
        body.packageName = "com.smart.app.jijia.xin.excellentWeather";
        body.versionName = "1.0.0.b";
        body.channel = WeatherApplication.getChannel();
        body.brand = Build.BRAND;

        // The data type comes from UploadServiceImpl: 2 for active, 1 for payload, 101 for launch.
        body.dataType = payloadType;

        return body;
    }

    private static final String TAG = "UploadBehaviorService";

    /**
     * AES in ECB mode with PKCS5 padding, returned as Base64 text; any exception is logged and
     * yields an empty string, which buildBody then stores in the field.
     */
    private static String encrypt(String data) {

        try {
            String encryptKey = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
            String transformation = "AES/ECB/PKCS5Padding";
            String algorithm = "AES";
            SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes("UTF-8"), algorithm);

            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedBytes = cipher.doFinal(data.getBytes("UTF-8"));
            return new String(Base64.encodeBase64(encryptedBytes));
        } catch (Exception e) {
            Log.e(TAG, "encode ", e);
        }
        return "";
    }

    public void upload(@NonNull DeviceIds behavior, int payloadType, @Nullable ResultCallback<DailyForecast> callback) {
        // One timestamp feeds the body, the signature input and the ts argument, so all three
        // agree.
        final long ts = System.currentTimeMillis();
        final UploadBody body = buildBody(payloadType, behavior, ts);

        Type type = new TypeToken<UploadBody>(){}.getType();
        String json = new GsonBuilder().create().toJson(body, type);
        DebugLogUtil.debug(TAG, "uploadActive body:" + json);
        // The signature input is the JSON text followed by the decimal timestamp: for ts 1234 it
        // is the MD5 of the JSON plus "1234", lowercased.
        String md5Sign = AppUtils.md5(json + ts).toLowerCase();

        ServiceGenerator.getWeatherService().uploadBehavior(md5Sign, String.valueOf(ts), body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ApiResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug(TAG, "uploadActive onSubscribe:");
                    }

                    @Override
                    public void onNext(ApiResponse<Void> result) {
                        DebugLogUtil.debug(TAG, "uploadActive onNext:" + result.code);
                        // Success means result.code == 0; the code is passed along with 0 as the
                        // third argument, while onError uses false, -100 and 100.
                        DailyForecast dailyResponse = new DailyForecast(result.code == 0, result.code, 0);
                        if (callback != null) {
                            ResultCallback.dispatch(callback, dailyResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        DebugLogUtil.debug(TAG, "uploadActive onError:");
                        // The stack trace is logged only when debug logging is enabled.
                        if (DebugLogUtil.isEnabled()) {
                            Log.d(TAG, "uploadActive onError: ", t);
                        }
                        DailyForecast dailyResponse = new DailyForecast(false, -100, 100);
                        if (callback != null) {
                            ResultCallback.dispatch(callback, dailyResponse);
                        }
                    }

                    // Nothing to do here, because onNext has already delivered the result.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
