/*
 * Static facade over CommonService for shared endpoints: captcha, SMS, uploads, countries, public
 * key, banners, categories, feedback, search keys, version, translation, need and course lists,
 * and logistics quotes. Each method builds its parameters through ReqBodyWrapper, calls the
 * matching service method and applies NetScheduler.compose() before returning the Observable, so
 * the caller only subscribes. Most methods send the sorted TreeMap from getTreeMapBody, where null
 * arguments are dropped and timestamp and nonce are added. getServiceByPlace instead sends a JSON
 * RequestBody, and uploadFile sends multipart parts without that stamping.
 */
package com.norbetra.arsamall.http.engine;

import com.norbetra.arsamall.BuildConfig;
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
import com.norbetra.arsamall.bean.order.OrderConfirmShopBean;
import com.norbetra.arsamall.bean.order.RateByPlaceBean;
import com.norbetra.arsamall.http.ApiFactory;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.NetScheduler;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.service.CommonService;
import com.norbetra.arsamall.utils.YangUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonEngine {

    /**
     * Created once, when the class is initialized, and shared by every method below.
     */
    private static CommonService service = ApiFactory.getApiService(CommonService.class);


    /**
     * 获取验证码
     *
     * @return
     */
    public static Observable<HttpResult<ImageCodeBean>> captcha() {
        // No params are passed, so the map carries only timestamp and nonce.
        return service.captcha(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 发送短信
     *
     * @param countryNumber
     * @param phoneNumber
     * @param uuid
     * @param code
     * @return
     */
    public static Observable<HttpResult<SmsErrorBean>> sendSms(String countryNumber, String phoneNumber
            , String uuid, String code) {
        // Any argument that is null is left out of the map rather than sent as null.
        return service.sendSms(ReqBodyWrapper.getTreeMapBody(
                new PostParam("countryNumber", countryNumber),
                new PostParam("phoneNumber", phoneNumber),
                new PostParam("uuid", uuid),
                new PostParam("code", code)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 单图/多图上传
     *
     * @param files
     * @param suffix
     * @return
     */
    public static Observable<HttpResult<UploadFileBean>> uploadFile(List<File> files, String suffix) {
        // Builds parts inline instead of calling ReqBodyWrapper.uploadImgBodyParts, because this
        // endpoint uses field name "files" where that helper uses "file". The suffix travels as a
        // separate service argument, and no timestamp or nonce is added. A null list throws, and
        // an empty list sends no parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), fileBody);
            parts.add(part);
        }
        return service.uploadFile(suffix, parts)
                .compose(NetScheduler.compose());
    }

    /**
     * 获取国家列表
     *
     * @return
     */
    public static Observable<HttpResult<List<CountriesBean>>> getCountries() {
        return service.getCountries(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 获取公钥
     *
     * @return
     */
    public static Observable<HttpResult<PublicKeyBean>> getPublicKey() {
        return service.getPublicKey(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 首页轮播图
     *
     * @return
     */
    public static Observable<HttpResult<List<BannerBean>>> getHomeBanner() {
        // Sends a fixed "type" of 1 alongside the usual timestamp and nonce.
        return service.getHomeBanner(ReqBodyWrapper.getTreeMapBody(
                new PostParam("type", 1)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 所有分类
     *
     * @return
     */
    public static Observable<HttpResult<List<CategoryBean>>> getCategoryType() {
        return service.getCategoryType(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 意见反馈
     *
     * @return
     */
    public static Observable<HttpResult<Object>> submitFeedBack(TreeMap<String, Object> treeMap) {
        // The caller's map is stamped with timestamp and nonce in place, so the caller sees those
        // keys afterwards.
        return service.submitFeedBack(ReqBodyWrapper.getTreeMapBody(treeMap))
                .compose(NetScheduler.compose());
    }

    /**
     * 获取分类的属性集合
     *
     * @param categoryId
     * @return
     */
    public static Observable<HttpResult<List<ValuePropListBean>>> getCategoryPropList(String categoryId) {
        return service.getCategoryPropList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("categoryId", categoryId)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 热门搜索
     *
     * @return
     */
    public static Observable<HttpResult<keysBean>> getHotKeyList() {
        return service.getHotKeyList(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 版本
     *
     * @return
     */
    public static Observable<HttpResult<VersionBean>> getVersion() {
        // The leading "V" of this build's version name is stripped, so for "V1.0.6" the server
        // receives "1.0.6".
        return service.getVersion(ReqBodyWrapper.getTreeMapBody(
                new PostParam("type", 1),
                new PostParam("version", BuildConfig.VERSION_NAME.replace("V", ""))
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 翻译接口
     *
     * @param text
     * @return
     */
    public static Observable<HttpResult<TransBean>> transText(String text) {
        // Only the trimmed copy is used for detection, while the original text is sent. Text with
        // Chinese characters is translated to "en", and anything else to "zh": "你好" gives target
        // "en", "hello" gives "zh". A null text throws here.
        boolean containChinese = YangUtils.isContainChinese(text.trim());

        return service.transText(ReqBodyWrapper.getTreeMapBody(
                new PostParam("text", text),
                new PostParam("target", containChinese ? "en" : "zh")
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 根据关键字及类别检索商品需求列表
     *
     * @param currentPage
     * @param goodsName
     * @param goodsTypeId
     * @return
     */
    public static Observable<HttpResult<PageListResult<NeedListBean>>> getNeedList(int currentPage, String goodsName, String goodsTypeId) {
        // The page size is fixed at 20 under the key "paeSize". A null goodsName or goodsTypeId is
        // dropped, while currentPage is boxed and so always sent.
        return service.getNeedList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("paeSize", 20),
                new PostParam("goodsName", goodsName),
                new PostParam("goodsTypeId", goodsTypeId)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 最新课程集合
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    public static Observable<HttpResult<PageListResult<CourseBean>>> getCourseList(int currentPage, int pageSize) {
        // The caller's page size goes under the same "paeSize" key that getNeedList uses.
        return service.getCourseList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("paeSize", pageSize)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 获取城镇列表
     *
     * @param name
     * @return
     */
    public static Observable<HttpResult<List<CityPlaceBean>>> getCityPlaceList(String name) {
        return service.getCityPlaceList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("name", name)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 获取物流价格
     *
     * @param quoteNo 询价单号
     * @param service
     * @param name    快递公司名
     * @return
     */
    public static Observable<HttpResult<CourierRateBean>> updateRateByPlace(String quoteNo, String service, String name) {
        // The parameter named service shadows the static field, so the field has to be reached as
        // CommonEngine.service. The quote number is sent under the lowercase key "quoteno".
        return CommonEngine.service.updateRateByPlace(ReqBodyWrapper.getTreeMapBody(
                new PostParam("quoteno", quoteNo),
                new PostParam("service", service),
                new PostParam("name", name)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 获取物流报价
     *
     * @param deliveryAddressId
     * @param shippingAddressId
     * @param skuList
     * @return
     */
    public static Observable<HttpResult<RateByPlaceBean>> getServiceByPlace(String deliveryAddressId, String shippingAddressId,
                                                                            String town, String place, List<OrderConfirmShopBean.SkuListBean> skuList) {
        // Unlike the other calls here, this one uses the varargs getReqBody, so the payload is a
        // JSON RequestBody. skuList is serialized by GsonUtils together with the scalar fields,
        // and null arguments are skipped before serialization.
        return CommonEngine.service.getServiceByPlace(ReqBodyWrapper.getReqBody(
                new PostParam("deliveryAddressId", deliveryAddressId),
                new PostParam("shippingAddressId", shippingAddressId),
                new PostParam("town", town),
                new PostParam("place", place),
                new PostParam("skuList", skuList)
        ))
                .compose(NetScheduler.compose());
    }
}
