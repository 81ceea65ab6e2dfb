package com.norbetra.arsamall.http.service;

import com.norbetra.arsamall.bean.login.LoginBean;
import com.norbetra.arsamall.http.HttpResult;

import io.reactivex.Observable;

import java.util.TreeMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for login, social login, registration, forgotten password and logout.
 * Passwords arrive RSA-encrypted with the key named by "uuid".
 */
public interface LoginService
{

    /** 登录 */
    @FormUrlEncoded
    @POST("login")
    Observable<HttpResult<LoginBean>> login(@FieldMap TreeMap<String, Object> params);

    /** 社会化登录 */
    @FormUrlEncoded
    @POST("login/social")
    Observable<HttpResult<LoginBean>> loginSocial(@FieldMap TreeMap<String, Object> params);

    /** 注册 */
    @FormUrlEncoded
    @POST("register")
    Observable<HttpResult<LoginBean>> register(@FieldMap TreeMap<String, Object> params);

    /** 社会化账号绑定注册 */
    @FormUrlEncoded
    @POST("register/auth")
    Observable<HttpResult<LoginBean>> registerAuth(@FieldMap TreeMap<String, Object> params);

    /** 找回密码-验证手机号 */
    @FormUrlEncoded
    @POST("password/forgot/verify")
    Observable<HttpResult<LoginBean>> passwordForgotVerify(@FieldMap TreeMap<String, Object> params);

    /** 找回密码-修改密码 */
    @FormUrlEncoded
    @POST("password/forgot/reset")
    Observable<HttpResult<LoginBean>> passwordForgotReset(@FieldMap TreeMap<String, Object> params);

    /** 退出登录 */
    @POST("logout")
    Observable<HttpResult<Object>> logout();

}
