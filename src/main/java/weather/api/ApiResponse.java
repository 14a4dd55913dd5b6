/*
 * Generic Gson envelope for server replies. The location lookup checks code 0 and a non-null data
 * before using the payload, and toString prints all three fields for logging.
 */
package weather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: code 0 is success, data the payload.
 */
public class ApiResponse<T> {
    @Expose @SerializedName("code") public int code;
    @Expose @SerializedName("message") public String message;
    @Expose @SerializedName("data") public T data;

    @Override
    public String toString() {
        return "ApiResponse{" + "code=" + code + ", message='" + message + '\'' + ", data=" + data + '}';
    }
}
