package com.norbetra.arsamall.http.service;

import com.norbetra.arsamall.bean.pay.PayConfirmBean;
import com.norbetra.arsamall.bean.pay.PayOnlinePlatformBean;
import com.norbetra.arsamall.bean.pay.PayResultBean;
import com.norbetra.arsamall.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for paying an order: the pay page data, online platforms, submitting a
 * payment and its result.
 */
public interface PayService
{

    /** 支付确认信息 */
    @GET("pay/confirm")
    Observable<HttpResult<PayConfirmBean>> getPayConfirm(@QueryMap TreeMap<String, Object> params);

    /** 在线支付平台 */
    @GET("pay/onlinePlatform")
    Observable<HttpResult<List<PayOnlinePlatformBean>>> getPayOnlinePlatform(@QueryMap TreeMap<String, Object> params);

    /** 提交支付 */
    @FormUrlEncoded
    @POST("pay/submit")
    Observable<HttpResult<Object>> paySubmit(@FieldMap TreeMap<String, Object> params);

    /** 支付结果 */
    @GET("pay/result")
    Observable<HttpResult<PayResultBean>> getPayResult(@QueryMap TreeMap<String, Object> params);

}
