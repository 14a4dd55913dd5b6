package com.smart.system.commonlib.network;

import c6.f_2;
import c6.t_2;

import com.smart.system.commonlib.util.oaid.OaidCertBean;

import z5.Call;

public interface Service {

    // oaid 证书
    @f_2("api/nav/common/cert")
    Call<JsonResult<OaidCertBean>> getOaidCert(@t_2("pkg") String pkg, @t_2("md5") String md5);

}
