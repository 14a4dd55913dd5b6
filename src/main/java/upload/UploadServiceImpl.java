/*
 * Implements each upload kind by passing a fixed data type to a new BehaviorUploader: 2 for
 * active, 1 for payload, 101 for launch.
 */
package upload;

import androidx.annotation.Nullable;

import callback.ResultCallback;
import device.DeviceIds;

public class UploadServiceImpl implements UploadService {

    /**
     * A fresh uploader is made for each call; BehaviorUploader has no fields, so nothing carries
     * over between uploads.
     */
    private void doUpload(DeviceIds behavior, int payload, @Nullable ResultCallback<DailyForecast> callback) {
        BehaviorUploader uploader = new BehaviorUploader();
        uploader.upload(behavior, payload, callback);
    }

    @Override
    public void uploadActive(DeviceIds data, @Nullable ResultCallback<DailyForecast> callback) {
        doUpload(data, 2, callback);
    }

    @Override
    public void uploadPayload(DeviceIds data, @Nullable ResultCallback<DailyForecast> callback) {
        doUpload(data, 1, callback);
    }

    @Override
    public void uploadLaunch(DeviceIds data, @Nullable ResultCallback<DailyForecast> callback) {
        doUpload(data, 101, callback);
    }
}
