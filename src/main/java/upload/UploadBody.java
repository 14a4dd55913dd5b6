/*
 * Gson payload for the behavior upload; every field is exposed and given a JSON name, for example
 * timestamp as ts, packageName as pkg and versionName as version.
 */
package upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadBody {

    @Expose
    @SerializedName("imei")
    public String imei;

    @Expose
    @SerializedName("oaid")
    public String oaid;

    @Expose
    @SerializedName("androidId")
    public String androidId;

    /**
     * Milliseconds from System.currentTimeMillis, the same value used when signing the upload.
     */
    @Expose
    @SerializedName("ts")
    public long timestamp;

    @Expose
    @SerializedName("pkg")
    public String packageName;

    @Expose
    @SerializedName("version")
    public String versionName;

    @Expose
    @SerializedName("channel")
    public String channel;

    @Expose
    @SerializedName("brand")
    public String brand;

    @Expose
    @SerializedName("dataType")
    public int dataType;

}
