/*
 * Retrofit API declaration. getOaidCert issues a GET relative to the base URL with pkg and md5
 * query parameters, parsed into a JsonResult wrapper.
 */
package com.smart.system.commonlib.network;

import com.smart.system.commonlib.util.oaid.OaidCertBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Service {

    // oaid 证书
    @GET("api/nav/common/cert")
    Call<JsonResult<OaidCertBean>> getOaidCert(@Query("pkg") String pkg, @Query("md5") String md5);

}
