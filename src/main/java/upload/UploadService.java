/*
 * Contract for three kinds of device-id upload, each reporting through an optional ResultCallback
 * of DailyForecast.
 */
package upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ResultCallback;
import device.DeviceIds;

public interface UploadService {

    void uploadActive(@NonNull DeviceIds data, @Nullable ResultCallback<DailyForecast> callback);

    void uploadPayload(@NonNull DeviceIds data, @Nullable ResultCallback<DailyForecast> callback);

    void uploadLaunch(@NonNull DeviceIds data, @Nullable ResultCallback<DailyForecast> callback);
}
