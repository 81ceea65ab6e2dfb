/*
 * User-account calls as static methods sharing one UserService from ApiFactory. Most of them wrap
 * PostParams or a caller-built TreeMap with ReqBodyWrapper.getTreeMapBody, call the matching
 * service method, and apply NetScheduler.compose(). The avatar upload, userEdit and the list-based
 * delete calls leave that path. The first builds a multipart part, userEdit passes its map to the
 * service unwrapped, and the delete calls send the id list as a separate argument next to an
 * empty-param body. Paged calls fix pageSize at 20. Some send both paging numbers as Strings and
 * others as ints.
 */
package com.norbetra.arsamall.http.engine;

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
import com.norbetra.arsamall.http.ApiFactory;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.NetScheduler;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.service.UserService;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserEngine {

    /**
     * Initialized once when the class loads and shared by every method, so no method builds its
     * own service.
     */
    private static UserService service = ApiFactory.getApiService(UserService.class);

    /**
     * No parameters are passed, so the request carries only what getTreeMapBody adds.
     * userStatistics, userInviteList and getUserOrderStatusSummary below follow the same pattern.
     */
    public static Observable<HttpResult<UserBean>> userInfo() {
        return service.userInfo(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<UserBean>> userInfoById(String userId) {
        return service.userInfoById(ReqBodyWrapper.getTreeMapBody(
                new PostParam("userId", userId)
        )).compose(NetScheduler.compose());
    }

    /**
     * Skips ReqBodyWrapper entirely. OkHttp reads the file contents only when the body is written,
     * so a file that is missing at that point makes the request fail rather than this method.
     */
    public static Observable<HttpResult<UserBean>> userEditAvatar(File file) {
        // The part's content type is set to the multipart/form-data media type itself, not to an
        // image type.
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(MultipartBody.FORM.toString()), file);

        // The form field is named "file" and the upload filename is the local file's name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return service.userEditAvatar(body)
                .compose(NetScheduler.compose());
    }

    /**
     * The map goes straight to the service with no ReqBodyWrapper step. Whatever keys the caller
     * puts in are sent as they are.
     */
    public static Observable<HttpResult<UserBean>> userEdit(TreeMap<String, Object> map) {
        return service.userEdit(map)
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<UserBean>> userEditEmail(String email) {
        return service.userEditEmail(ReqBodyWrapper.getTreeMapBody(
                new PostParam("email", email)
        )).compose(NetScheduler.compose());
    }

    /**
     * Sends the same three fields as userPhoneEdit below. The two differ only in which service
     * method they call and in their result type: Object here, UserBean there.
     */
    public static Observable<HttpResult<Object>> userPhoneVerify(String countryNumber, String phoneNumber,
                                                                 String phoneCode) {
        return service.userPhoneVerify(ReqBodyWrapper.getTreeMapBody(
                new PostParam("countryNumber", countryNumber),
                new PostParam("phoneNumber", phoneNumber),
                new PostParam("phoneCode", phoneCode)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<UserBean>> userPhoneEdit(String countryNumber, String phoneNumber,
                                                                 String phoneCode) {
        return service.userPhoneEdit(ReqBodyWrapper.getTreeMapBody(
                new PostParam("countryNumber", countryNumber),
                new PostParam("phoneNumber", phoneNumber),
                new PostParam("phoneCode", phoneCode)
        )).compose(NetScheduler.compose());
    }


    /**
     * currentPage and pageSize are sent as Strings here, for example "3" and "20". Other paged
     * calls such as getCouponList pass ints.
     */
    public static Observable<HttpResult<PageListResult<UserGoodsBean>>> getFootprintList(int currentPage) {
        return service.getFootprintList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", "" + currentPage),
                new PostParam("pageSize", "20")
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PageListResult<UserGoodsBean>>> getFavoriteList(int currentPage) {
        return service.getFavoriteList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", "" + currentPage),
                new PostParam("pageSize", "20")
        )).compose(NetScheduler.compose());
    }

    /**
     * Adds isAvailable as a boolean to the usual page and fixed size of 20.
     */
    public static Observable<HttpResult<PageListResult<CouponBean>>> getCouponList(int currentPage, boolean isAvailable) {
        return service.getCouponList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20),
                new PostParam("isAvailable", isAvailable)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PageListResult<UserPointBean>>> getUserPointList(int currentPage) {
        return service.getUserPointList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PageListResult<UserAddressBean>>> getUserAddressList(int currentPage) {
        return service.getUserAddressList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20)
        )).compose(NetScheduler.compose());
    }

    /**
     * The ids are handed to the service as their own argument. The wrapped body carries no
     * parameters, so an empty list still sends a request. needDelete and deleteUserFootprint use
     * the same shape.
     */
    public static Observable<HttpResult<Object>> deleteUserAddress(List<String> idList) {
        return service.deleteUserAddress(idList, ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * The caller supplies every field as varargs PostParams. None are added here, so one method
     * serves both the save and the update path, depending on what the caller includes.
     */
    public static Observable<HttpResult<Object>> saveOrUpdateUserAddress(PostParam... postParams) {
        return service.saveOrUpdateUserAddress(ReqBodyWrapper.getTreeMapBody(postParams))
                .compose(NetScheduler.compose());
    }


    public static Observable<HttpResult<UserAddressBean>> getUserAddressDetail(String addressId) {
        return service.getUserAddressDetail(ReqBodyWrapper.getTreeMapBody(
                new PostParam("addressId", addressId)
        )).compose(NetScheduler.compose());
    }

    /**
     * The caller's map is passed to getTreeMapBody unchanged. merchantApply below does the same.
     */
    public static Observable<HttpResult<Object>> needPublish(TreeMap<String, Object> map) {
        return service.needPublish(ReqBodyWrapper.getTreeMapBody(map))
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> needDelete(List<String> idList) {
        return service.needDelete(idList, ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PageListResult<UserNeedBean>>> needList(int currentPage) {
        return service.needList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20)
        )).compose(NetScheduler.compose());

    }

    public static Observable<HttpResult<Object>> merchantApply(TreeMap<String, Object> map) {
        return service.merchantApply(ReqBodyWrapper.getTreeMapBody(map))
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<UserStatisticsBean>> userStatistics() {
        return service.userStatistics(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * Sends both paging values as Strings, with pageSize built through String.valueOf(20).
     */
    public static Observable<HttpResult<PageListResult<GoodsBean>>> userLikeList(int currentPage) {
        return service.userLikeList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", "" + currentPage),
                new PostParam("pageSize", String.valueOf(20))
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> deleteUserFootprint(List<String> idList) {
        return service.deleteUserFootprint(idList, ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<List<UserInviteBean>>> userInviteList() {
        return service.userInviteList(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PageListResult<UserShopBean>>> getFavoriteShopList(int currentPage) {
        return service.getFavoriteShopList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<UserOrderStatusSummaryBean>> getUserOrderStatusSummary() {
        return service.getUserOrderStatusSummary(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * Sends old password, new password and uuid, and returns a LoginBean rather than an empty
     * Object result.
     */
    public static Observable<HttpResult<LoginBean>> passwordUpdate(String oldPassword, String newPassword, String uuid) {
        return service.passwordUpdate(ReqBodyWrapper.getTreeMapBody(
                new PostParam("oldPassword", oldPassword),
                new PostParam("newPassword", newPassword),
                new PostParam("uuid", uuid)
        )).compose(NetScheduler.compose());
    }

}
