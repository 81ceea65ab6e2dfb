/*
 * Static facade over LoginService for password login, social login, registration,
 * forgotten-password reset and logout. Each method except logout packs its arguments as PostParams
 * into a stamped TreeMap via ReqBodyWrapper.getTreeMapBody, where null arguments are dropped. It
 * then calls the service and applies NetScheduler.compose(). register chooses between two
 * endpoints from the same parameter set.
 */
package com.norbetra.arsamall.http.engine;

import android.text.TextUtils;

import com.norbetra.arsamall.bean.login.LoginBean;
import com.norbetra.arsamall.http.ApiFactory;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.NetScheduler;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.service.LoginService;

import io.reactivex.Observable;

public class LoginEngine {
    /**
     * Created once, when the class is initialized, and shared by every method.
     */
    private static LoginService service = ApiFactory.getApiService(LoginService.class);

    /**
     * 登录
     */
    public static Observable<HttpResult<LoginBean>> login(String countryNumber, String phoneNumber
            , String uuid, String password) {

        return service.login(ReqBodyWrapper.getTreeMapBody(
                new PostParam("countryNumber", countryNumber),
                new PostParam("phoneNumber", phoneNumber),
                new PostParam("uuid", uuid),
                new PostParam("password", password)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 社会化登录连接
     */
    public static Observable<HttpResult<LoginBean>> loginSocial(String apptype, String appUserId,
                                                                String openId, String firstName, String lastName, String userName, String profileImageUrl,
                                                                String emailAddress) {

        // The apptype argument is sent under the key "appType". Profile fields that are null are
        // omitted.
        return service.loginSocial(ReqBodyWrapper.getTreeMapBody(
                new PostParam("appType", apptype),
                new PostParam("appUserId", appUserId),
                new PostParam("openId", openId),
                new PostParam("firstName", firstName),
                new PostParam("lastName", lastName),
                new PostParam("userName", userName),
                new PostParam("profileImageUrl", profileImageUrl),
                new PostParam("emailAddress", emailAddress)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 注册
     */
    public static Observable<HttpResult<LoginBean>> register(String userAuthsId, String countryNumber, String phoneNumber, String phoneCode,
                                                             String inviteCode, String firstName, String lastName, String uuid, String password) {
        // One array serves both register endpoints, and it always includes "source" set to "app".
        PostParam[] postParams = new PostParam[]{
                new PostParam("userAuthsId", userAuthsId),
                new PostParam("countryNumber", countryNumber),
                new PostParam("phoneNumber", phoneNumber),
                new PostParam("phoneCode", phoneCode),
                new PostParam("inviteCode", inviteCode),
                new PostParam("firstName", firstName),
                new PostParam("lastName", lastName),
                new PostParam("uuid", uuid),
                new PostParam("password", password),
                new PostParam("source", "app")
        };
        // A userAuthsId that is neither null nor empty routes to registerAuth, and any other value
        // goes to register. A null userAuthsId is also dropped from the map, while an empty one is
        // still put into it.
        if (!TextUtils.isEmpty(userAuthsId)) {
            return service.registerAuth(ReqBodyWrapper.getTreeMapBody(
                    postParams
            ))
                    .compose(NetScheduler.compose());
        }
        return service.register(ReqBodyWrapper.getTreeMapBody(
                postParams
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 找回密码-验证手机号
     */
    public static Observable<HttpResult<LoginBean>> passwordForgotVerify(String countryNumber, String phoneNumber, String phoneCode) {
        // The first step of password recovery checks the phone code. The userKey that
        // passwordForgotReset needs comes from outside this method.
        return service.passwordForgotVerify(ReqBodyWrapper.getTreeMapBody(
                new PostParam("countryNumber", countryNumber),
                new PostParam("phoneNumber", phoneNumber),
                new PostParam("phoneCode", phoneCode)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 找回密码-修改密码
     */
    public static Observable<HttpResult<LoginBean>> passwordForgotReset(String userKey, String uuid, String password) {
        return service.passwordForgotReset(ReqBodyWrapper.getTreeMapBody(
                new PostParam("userKey", userKey),
                new PostParam("uuid", uuid),
                new PostParam("password", password)
        ))
                .compose(NetScheduler.compose());
    }


    /**
     * 退出登录
     *
     * @return
     */
    public static Observable<HttpResult<Object>> logout() {
        // No body is built, so no timestamp or nonce accompanies this call.
        return service.logout()
                .compose(NetScheduler.compose());
    }
}
