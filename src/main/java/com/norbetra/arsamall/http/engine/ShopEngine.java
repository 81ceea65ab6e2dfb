/*
 * Shop calls as static methods: each one turns its arguments into PostParams, wraps them with
 * ReqBodyWrapper.getTreeMapBody, calls the matching ShopService method, and applies
 * NetScheduler.compose(). The single ShopService instance comes from ApiFactory when the class
 * initializes and is shared by every method. Paged listings fix pageSize at 20 and leave only
 * currentPage to the caller. Most calls are keyed by merchantId. searchShopList and
 * getMerchantStatus send none.
 */
package com.norbetra.arsamall.http.engine;

import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.bean.shop.ShopBannerBean;
import com.norbetra.arsamall.bean.shop.ShopGoodsBean;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.bean.shop.ShopListBean;
import com.norbetra.arsamall.bean.shop.ShopStatusBean;
import com.norbetra.arsamall.http.ApiFactory;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.NetScheduler;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.service.ShopService;

import io.reactivex.Observable;

import java.util.List;

public class ShopEngine {

    /**
     * Created once at class initialization. Each method reuses it, so none of them creates a
     * service of its own.
     */
    private static ShopService service = ApiFactory.getApiService(ShopService.class);

    public static Observable<HttpResult<List<ShopBannerBean>>> getHomeBanner(String merchantId) {
        return service.getHomeBanner(ReqBodyWrapper.getTreeMapBody(
                new PostParam("merchantId", merchantId)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<List<CategoryTreeListBean>>> getShopClassTree(String merchantId) {
        return service.getShopClassTree(ReqBodyWrapper.getTreeMapBody(
                new PostParam("merchantId", merchantId)
        )).compose(NetScheduler.compose());
    }


    /**
     * isFollow is an int, not a boolean, so the caller chooses the numeric code. merchantId and
     * userId are both sent explicitly rather than taken from any stored session.
     */
    public static Observable<HttpResult<Object>> switchShopFollow(String merchantId, String userId, int isFollow) {
        return service.switchShopFollow(ReqBodyWrapper.getTreeMapBody(
                new PostParam("merchantId", merchantId),
                new PostParam("userId", userId),
                new PostParam("isFollow", isFollow)
        )).compose(NetScheduler.compose());
    }


    /**
     * Like getShopSellingList below, this sends only the page, the fixed size of 20 and the
     * merchant. The two differ only in which service method they call.
     */
    public static Observable<HttpResult<PageListResult<ShopGoodsBean>>> getShopGoodsNewest(int currentPage, String merchantId) {
        return service.getShopGoodsNewest(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20),
                new PostParam("merchantId", merchantId)
        )).compose(NetScheduler.compose());
    }

    /**
     * Every filter is a String, including the price and min/max bounds. Nothing is parsed or
     * range-checked here, so null or malformed values reach the server unchanged. merchantId is
     * added last, after the filters.
     */
    public static Observable<HttpResult<PageListResult<ShopGoodsBean>>> getShopGoodsList(int currentPage,
                                                                                         String merchantId, String goodsClassId,
                                                                                         String sortType, String keywords,
                                                                                         String minPrice, String maxPrice,
                                                                                         String minMod, String maxMod) {
        return service.getShopGoodsList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20),
                new PostParam("goodsClassId", goodsClassId),
                new PostParam("sortType", sortType),
                new PostParam("keywords", keywords),
                new PostParam("minPrice", minPrice),
                new PostParam("maxPrice", maxPrice),
                new PostParam("minMod", minMod),
                new PostParam("maxMod", maxMod),
                new PostParam("merchantId", merchantId)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PageListResult<ShopGoodsBean>>> getShopSellingList(int currentPage, String merchantId) {
        return service.getShopSellingList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20),
                new PostParam("merchantId", merchantId)
        )).compose(NetScheduler.compose());
    }

    /**
     * Searches across shops without a merchantId. includeGoods is a String rather than a boolean
     * and is forwarded as given.
     */
    public static Observable<HttpResult<PageListResult<ShopListBean>>> searchShopList(int currentPage, String sortType,
                                                                                      String keywords, String includeGoods) {
        return service.searchShopList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20),
                new PostParam("sortType", sortType),
                new PostParam("keywords", keywords),
                new PostParam("includeGoods", includeGoods)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<ShopInfoBean>> getShopInfo(String merchantId) {
        return service.getShopInfo(ReqBodyWrapper.getTreeMapBody(
                new PostParam("merchantId", merchantId)
        )).compose(NetScheduler.compose());
    }

    /**
     * Takes no arguments, so whichever merchant it reports on is not chosen by anything sent from
     * here.
     */
    public static Observable<HttpResult<ShopStatusBean>> getMerchantStatus() {
        return service.getMerchantStatus(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }


}
