/*
 * Gson body for the certificate endpoint, mapping the JSON keys cert_md5 and cert. The shared Gson
 * instance reads only @Expose fields, so both fields need that annotation.
 */
package weather.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CertResponseBean {
    @Expose @SerializedName("cert_md5") public String certMd5;
    @Expose @SerializedName("cert") public String cert;

    @Override
    public String toString() {
        return "CertResponseBean{" + "certMd5='" + certMd5 + '\'' + ", cert='" + cert + '\'' + '}';
    }
}
