/*
 * Declares the app's user-account HTTP endpoints as a Retrofit service interface. It covers
 * profile, phone and email edits, avatar upload, personal statistics, followed shops, favourites,
 * footprints, invites, points, addresses, merchant applications, password changes, posted needs,
 * likes and coupons. Retrofit generates the implementation, so each method only maps a relative
 * path and its parameters to a request. GET methods turn their TreeMap into the query string,
 * form-encoded POSTs turn it into body fields, and the avatar upload is a multipart POST with one
 * file part. Every method returns an RxJava Observable of HttpResult, and paged lists wrap their
 * items in PageListResult.
 */
package com.norbetra.arsamall.http.service;

import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.login.LoginBean;
import com.norbetra.arsamall.bean.user.CouponBean;
import com.norbetra.arsamall.bean.user.UserAddressBean;
import com.norbetra.arsamall.bean.user.UserGoodsBean;
import com.norbetra.arsamall.bean.user.UserInviteBean;
import com.norbetra.arsamall.bean.user.UserNeedBean;
import com.norbetra.arsamall.bean.user.UserOrderStatusSummaryBean;
import com.norbetra.arsamall.bean.user.UserPointBean;
import com.norbetra.arsamall.bean.user.UserShopBean;
import com.norbetra.arsamall.bean.user.UserStatisticsBean;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.PageListResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * A TreeMap writes its parameters in ascending key order, so the same map always yields the same
 * query string or form body. With the RxJava adapter nothing is sent until the returned Observable
 * is subscribed, and each subscription issues its own request. In the three batch-delete calls the
 * id list is sent as a repeated form field alongside the map's fields: ids ["7","9"] becomes
 * ids=7&ids=9, using addressIds for addresses. The paths are relative and resolve against the base
 * URL given when the service is created.
 */
public interface UserService
{

    /** 用户个人信息 */
    @GET("user/info")
    Observable<HttpResult<UserBean>> userInfo(@QueryMap TreeMap<String, Object> params);

    /** 根据用户ID获取用户信息 */
    @GET("user/infoById")
    Observable<HttpResult<UserBean>> userInfoById(@QueryMap TreeMap<String, Object> params);

    /** 用户编辑信息 */
    @FormUrlEncoded
    @POST("user/edit")
    Observable<HttpResult<UserBean>> userEdit(@FieldMap TreeMap<String, Object> params);

    /** 用户修改头像 */
    @Multipart
    @POST("user/edit/avatar")
    Observable<HttpResult<UserBean>> userEditAvatar(@Part MultipartBody.Part file);

    /** 手机修改 */
    @FormUrlEncoded
    @POST("user/phone/edit")
    Observable<HttpResult<UserBean>> userPhoneEdit(@FieldMap TreeMap<String, Object> params);

    /** 手机号验证 */
    @FormUrlEncoded
    @POST("user/phone/verify")
    Observable<HttpResult<Object>> userPhoneVerify(@FieldMap TreeMap<String, Object> params);

    /** 修改邮箱 */
    @FormUrlEncoded
    @POST("user/edit/email")
    Observable<HttpResult<UserBean>> userEditEmail(@FieldMap TreeMap<String, Object> params);

    /** 用户统计 */
    @GET("person/statistics")
    Observable<HttpResult<UserStatisticsBean>> userStatistics(@QueryMap TreeMap<String, Object> params);

    /** 我关注的店铺列表 */
    @GET("person/followList")
    Observable<HttpResult<PageListResult<UserShopBean>>> getFavoriteShopList(@QueryMap TreeMap<String, Object> params);

    /** 我收藏的产品 */
    @GET("person/favoriteList")
    Observable<HttpResult<PageListResult<UserGoodsBean>>> getFavoriteList(@QueryMap TreeMap<String, Object> params);

    /** 历史足迹列表 */
    @GET("person/footprintList")
    Observable<HttpResult<PageListResult<UserGoodsBean>>> getFootprintList(@QueryMap TreeMap<String, Object> params);

    /** 批量删除足迹 */
    @FormUrlEncoded
    @POST("person/deleteFootprint")
    Observable<HttpResult<Object>> deleteUserFootprint(@Field("ids") List<String> ids, @FieldMap TreeMap<String, Object> params);

    /** 订单状态统计 */
    @GET("person/orderStatusSummary")
    Observable<HttpResult<UserOrderStatusSummaryBean>> getUserOrderStatusSummary(@QueryMap TreeMap<String, Object> params);

    /** 我的邀请列表 */
    @GET("person/inviteList")
    Observable<HttpResult<List<UserInviteBean>>> userInviteList(@QueryMap TreeMap<String, Object> params);

    /** 积分明细 */
    @GET("person/integralList")
    Observable<HttpResult<PageListResult<UserPointBean>>> getUserPointList(@QueryMap TreeMap<String, Object> params);

    /** 我的用户地址管理列表 */
    @GET("person/address/list")
    Observable<HttpResult<PageListResult<UserAddressBean>>> getUserAddressList(@QueryMap TreeMap<String, Object> params);

    /** 我的用户地址管理详情 */
    @GET("person/address/detail")
    Observable<HttpResult<UserAddressBean>> getUserAddressDetail(@QueryMap TreeMap<String, Object> params);

    /** 添加或修改收货地址 */
    @FormUrlEncoded
    @POST("person/address/saveOrUpdate")
    Observable<HttpResult<Object>> saveOrUpdateUserAddress(@FieldMap TreeMap<String, Object> params);

    /** 删除地址 */
    @FormUrlEncoded
    @POST("person/address/delete")
    Observable<HttpResult<Object>> deleteUserAddress(@Field("addressIds") List<String> ids, @FieldMap TreeMap<String, Object> params);

    /** 我的商家申请 */
    @FormUrlEncoded
    @POST("merchant/apply")
    Observable<HttpResult<Object>> merchantApply(@FieldMap TreeMap<String, Object> params);

    /** 更改登录密码 */
    @FormUrlEncoded
    @POST("password/update")
    Observable<HttpResult<LoginBean>> passwordUpdate(@FieldMap TreeMap<String, Object> params);

    /** 我发布的需求列表 */
    @GET("need/list")
    Observable<HttpResult<PageListResult<UserNeedBean>>> needList(@QueryMap TreeMap<String, Object> params);

    /** 添加需求 */
    @FormUrlEncoded
    @POST("need/publish")
    Observable<HttpResult<Object>> needPublish(@FieldMap TreeMap<String, Object> params);

    /** 删除需求 */
    @FormUrlEncoded
    @POST("need/delete")
    Observable<HttpResult<Object>> needDelete(@Field("ids") List<String> ids, @FieldMap TreeMap<String, Object> params);

    /** 我的点赞列表 */
    @GET("person/likeList")
    Observable<HttpResult<PageListResult<GoodsBean>>> userLikeList(@QueryMap TreeMap<String, Object> params);

    /** 我的优惠券 */
    @GET("person/couponList")
    Observable<HttpResult<PageListResult<CouponBean>>> getCouponList(@QueryMap TreeMap<String, Object> params);

}
