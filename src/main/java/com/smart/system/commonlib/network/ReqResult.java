/*
 * Adapts Retrofit's callback to a two-method success/error contract. Subclasses implement
 * onSuccess and onError, while the final onResponse and onFailure decide which one runs and map
 * failures to Error values.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.util.LogUtil;

import f4.ErrorCodes;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ReqResult<T> implements Callback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(Error error);

    @Override
    public final void onFailure(@NonNull Call<T> call, Throwable t) {
        LogUtil.d("ReqResult", "onFailure", t);
        Error error = InfoCode.httpError;
        // A socket timeout is reported as httpTimeout; every other transport failure becomes the
        // generic httpError.
        if (t instanceof SocketTimeoutException) {
            error = InfoCode.httpTimeout;
        }
        onError(error);
    }

    @Override
    public final void onResponse(@NonNull Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // Any 2xx status lands here. Retrofit may leave the body null, for example on a 204,
            // so onSuccess must accept null.
            onSuccess(response.body());
        } else {
            // Non-2xx statuses are converted from the HTTP status code, as InfoCode.http502 is
            // built for 502.
            onError(ErrorCodes.fromCode(response.code()));
        }
    }
}
