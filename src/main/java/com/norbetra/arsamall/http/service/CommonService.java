package com.norbetra.arsamall.http.service;

import com.norbetra.arsamall.bean.common.BannerBean;
import com.norbetra.arsamall.bean.common.CategoryBean;
import com.norbetra.arsamall.bean.common.CountriesBean;
import com.norbetra.arsamall.bean.common.CourseBean;
import com.norbetra.arsamall.bean.common.NeedListBean;
import com.norbetra.arsamall.bean.common.PublicKeyBean;
import com.norbetra.arsamall.bean.common.TransBean;
import com.norbetra.arsamall.bean.common.UploadFileBean;
import com.norbetra.arsamall.bean.common.ValuePropListBean;
import com.norbetra.arsamall.bean.common.VersionBean;
import com.norbetra.arsamall.bean.common.keysBean;
import com.norbetra.arsamall.bean.login.ImageCodeBean;
import com.norbetra.arsamall.bean.login.SmsErrorBean;
import com.norbetra.arsamall.bean.order.CityPlaceBean;
import com.norbetra.arsamall.bean.order.CourierRateBean;
import com.norbetra.arsamall.bean.order.RateByPlaceBean;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.PageListResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints shared by many screens: captcha, SMS, uploads, countries, the RSA public key,
 * banners, categories, feedback, hot keys, version, translation, needs, courses and logistics.
 */
public interface CommonService
{

    /** 图形验证码 */
    @GET("common/captcha")
    Observable<HttpResult<ImageCodeBean>> captcha(@QueryMap TreeMap<String, Object> params);

    /** 发送短信验证码 */
    @FormUrlEncoded
    @POST("common/sms/send")
    Observable<HttpResult<SmsErrorBean>> sendSms(@FieldMap TreeMap<String, Object> params);

    /** 单图/多图上传（文件字段名 files） */
    @Multipart
    @POST("common/upload")
    Observable<HttpResult<UploadFileBean>> uploadFile(@Query("suffix") String suffix, @Part List<MultipartBody.Part> files);

    /** 国家列表 */
    @GET("common/countries")
    Observable<HttpResult<List<CountriesBean>>> getCountries(@QueryMap TreeMap<String, Object> params);

    /** RSA 公钥 */
    @GET("common/publicKey")
    Observable<HttpResult<PublicKeyBean>> getPublicKey(@QueryMap TreeMap<String, Object> params);

    /** 首页轮播图 */
    @GET("common/banner")
    Observable<HttpResult<List<BannerBean>>> getHomeBanner(@QueryMap TreeMap<String, Object> params);

    /** 所有分类 */
    @GET("common/category/list")
    Observable<HttpResult<List<CategoryBean>>> getCategoryType(@QueryMap TreeMap<String, Object> params);

    /** 意见反馈 */
    @FormUrlEncoded
    @POST("common/feedback")
    Observable<HttpResult<Object>> submitFeedBack(@FieldMap TreeMap<String, Object> params);

    /** 分类的属性集合 */
    @GET("common/category/propList")
    Observable<HttpResult<List<ValuePropListBean>>> getCategoryPropList(@QueryMap TreeMap<String, Object> params);

    /** 热门搜索 */
    @GET("common/hotKeys")
    Observable<HttpResult<keysBean>> getHotKeyList(@QueryMap TreeMap<String, Object> params);

    /** 版本 */
    @GET("common/version")
    Observable<HttpResult<VersionBean>> getVersion(@QueryMap TreeMap<String, Object> params);

    /** 翻译 */
    @FormUrlEncoded
    @POST("common/translate")
    Observable<HttpResult<TransBean>> transText(@FieldMap TreeMap<String, Object> params);

    /** 按关键字及类别检索需求列表 */
    @GET("common/need/list")
    Observable<HttpResult<PageListResult<NeedListBean>>> getNeedList(@QueryMap TreeMap<String, Object> params);

    /** 最新课程 */
    @GET("common/course/list")
    Observable<HttpResult<PageListResult<CourseBean>>> getCourseList(@QueryMap TreeMap<String, Object> params);

    /** 城镇列表 */
    @GET("logistics/place/list")
    Observable<HttpResult<List<CityPlaceBean>>> getCityPlaceList(@QueryMap TreeMap<String, Object> params);

    /** 物流价格 */
    @FormUrlEncoded
    @POST("logistics/rate/update")
    Observable<HttpResult<CourierRateBean>> updateRateByPlace(@FieldMap TreeMap<String, Object> params);

    /** 物流报价（JSON body） */
    @POST("logistics/rate/quote")
    Observable<HttpResult<RateByPlaceBean>> getServiceByPlace(@Body RequestBody body);

}
