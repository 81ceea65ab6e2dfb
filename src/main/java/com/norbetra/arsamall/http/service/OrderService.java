package com.norbetra.arsamall.http.service;

import com.norbetra.arsamall.bean.order.OrderCommentBean;
import com.norbetra.arsamall.bean.order.OrderConfirmBean;
import com.norbetra.arsamall.bean.order.OrderDetail2Bean;
import com.norbetra.arsamall.bean.order.OrderDetailBean;
import com.norbetra.arsamall.bean.order.OrderPageListBean;
import com.norbetra.arsamall.bean.order.OrderSkuListBean;
import com.norbetra.arsamall.bean.order.OrderSubmitBean;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.PageListResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for orders: confirm and submit, lists and details, state changes (cancel,
 * close, receive, delay, delete, reminders) and reviews.
 */
public interface OrderService
{

    /** 订单确认（skuList[i].goodsSkuId / skuList[i].qty） */
    @FormUrlEncoded
    @POST("order/confirm")
    Observable<HttpResult<OrderConfirmBean>> orderConfirm(@FieldMap TreeMap<String, Object> params);

    /** 提交订单（JSON body） */
    @POST("order/submit")
    Observable<HttpResult<OrderSubmitBean>> orderSubmit(@Body RequestBody body);

    /** 订单列表 */
    @GET("order/list")
    Observable<HttpResult<PageListResult<OrderPageListBean>>> orderPageList(@QueryMap TreeMap<String, Object> params);

    /** 订单详情 */
    @GET("order/detail")
    Observable<HttpResult<OrderDetailBean>> orderDetail(@QueryMap TreeMap<String, Object> params);

    /** 父订单详情 */
    @GET("order/parent/detail")
    Observable<HttpResult<OrderDetail2Bean>> orderParentDetail(@QueryMap TreeMap<String, Object> params);

    /** 订单商品列表 */
    @GET("order/skuList")
    Observable<HttpResult<List<OrderSkuListBean>>> orderSkuList(@QueryMap TreeMap<String, Object> params);

    /** 提醒发货 */
    @FormUrlEncoded
    @POST("order/remind")
    Observable<HttpResult<Object>> orderRemind(@FieldMap TreeMap<String, Object> params);

    /** 提醒审核 */
    @FormUrlEncoded
    @POST("order/remindAudit")
    Observable<HttpResult<Object>> remindAudit(@FieldMap TreeMap<String, Object> params);

    /** 确认收货 */
    @FormUrlEncoded
    @POST("order/receive")
    Observable<HttpResult<Object>> orderReceive(@FieldMap TreeMap<String, Object> params);

    /** 取消订单 */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<HttpResult<Object>> orderCancel(@FieldMap TreeMap<String, Object> params);

    /** 关闭订单 */
    @FormUrlEncoded
    @POST("order/close")
    Observable<HttpResult<Object>> orderClose(@FieldMap TreeMap<String, Object> params);

    /** 延长收货 */
    @FormUrlEncoded
    @POST("order/delay")
    Observable<HttpResult<Object>> orderDelay(@FieldMap TreeMap<String, Object> params);

    /** 删除订单 */
    @FormUrlEncoded
    @POST("order/delete")
    Observable<HttpResult<Object>> orderDelete(@FieldMap TreeMap<String, Object> params);

    /** 评价 */
    @FormUrlEncoded
    @POST("order/comment")
    Observable<HttpResult<Object>> orderComment(@FieldMap TreeMap<String, Object> params);

    /** 评价详情 */
    @GET("order/comment/detail")
    Observable<HttpResult<OrderCommentBean>> orderCommentDetail(@QueryMap TreeMap<String, Object> params);

}
