package com.smart.app.jijia.weather.net.network.resp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the user and utility endpoints: code 0 is success.
 */
public class Result<T> {
    @Expose @SerializedName("code") public int code;
    @Expose @SerializedName("message") public String message;
    @Expose @SerializedName("data") public T data;
}
