package com.norbetra.arsamall.http.service;

import com.norbetra.arsamall.bean.msg.ComplainBean;
import com.norbetra.arsamall.bean.msg.RongImResultBean;
import com.norbetra.arsamall.bean.msg.ServiceBean;
import com.norbetra.arsamall.bean.msg.SystemMsgBean;
import com.norbetra.arsamall.bean.msg.UnReadCountBean;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.PageListResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for chat (IM init, customer-service matching), system messages and
 * complaints.
 */
public interface MsgService
{

    /** IM 初始化（appKey、imToken 等） */
    @GET("im/init")
    Observable<HttpResult<RongImResultBean>> imInit(@QueryMap TreeMap<String, Object> params);

    /** 标记/取消用户链接客服 */
    @FormUrlEncoded
    @POST("im/linked")
    Observable<HttpResult<Object>> imLinked(@FieldMap TreeMap<String, Object> params);

    /** 匹配客服 */
    @FormUrlEncoded
    @POST("im/match")
    Observable<HttpResult<ServiceBean>> imMatch(@FieldMap TreeMap<String, Object> params);

    /** 系统通知未读数 */
    @GET("msg/system/unreadCount")
    Observable<HttpResult<UnReadCountBean>> getSystemMsgCount(@QueryMap TreeMap<String, Object> params);

    /** 系统通知列表 */
    @GET("msg/system/list")
    Observable<HttpResult<PageListResult<SystemMsgBean>>> getSystemMsgList(@QueryMap TreeMap<String, Object> params);

    /** 删除系统通知 */
    @FormUrlEncoded
    @POST("msg/system/delete")
    Observable<HttpResult<Object>> systemMsgDelete(@Field("ids") List<String> ids, @FieldMap TreeMap<String, Object> params);

    /** 投诉类型集合 */
    @GET("complain/list")
    Observable<HttpResult<List<ComplainBean>>> getComplainList(@Query("sourceId") String sourceId, @QueryMap TreeMap<String, Object> params);

    /** 投诉（JSON body） */
    @POST("complain/submit")
    Observable<HttpResult<Object>> complain(@Body RequestBody body);

}
