package com.norbetra.arsamall.http.service;

import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.bean.shop.ShopBannerBean;
import com.norbetra.arsamall.bean.shop.ShopGoodsBean;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.bean.shop.ShopListBean;
import com.norbetra.arsamall.bean.shop.ShopStatusBean;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.PageListResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for shops: info, banners, goods classes, goods lists, search, following and
 * the user's own merchant status.
 */
public interface ShopService
{

    /** 店铺信息 */
    @GET("shop/info")
    Observable<HttpResult<ShopInfoBean>> getShopInfo(@QueryMap TreeMap<String, Object> params);

    /** 店铺轮播图 */
    @GET("shop/banner")
    Observable<HttpResult<List<ShopBannerBean>>> getHomeBanner(@QueryMap TreeMap<String, Object> params);

    /** 店铺商品分类树 */
    @GET("shop/classTree")
    Observable<HttpResult<List<CategoryTreeListBean>>> getShopClassTree(@QueryMap TreeMap<String, Object> params);

    /** 关注/取消关注店铺 */
    @FormUrlEncoded
    @POST("shop/follow")
    Observable<HttpResult<Object>> switchShopFollow(@FieldMap TreeMap<String, Object> params);

    /** 店铺新品 */
    @GET("shop/goods/newest")
    Observable<HttpResult<PageListResult<ShopGoodsBean>>> getShopGoodsNewest(@QueryMap TreeMap<String, Object> params);

    /** 店铺全部商品 */
    @GET("shop/goods/list")
    Observable<HttpResult<PageListResult<ShopGoodsBean>>> getShopGoodsList(@QueryMap TreeMap<String, Object> params);

    /** 店铺热卖 */
    @GET("shop/goods/selling")
    Observable<HttpResult<PageListResult<ShopGoodsBean>>> getShopSellingList(@QueryMap TreeMap<String, Object> params);

    /** 搜索店铺 */
    @GET("shop/search")
    Observable<HttpResult<PageListResult<ShopListBean>>> searchShopList(@QueryMap TreeMap<String, Object> params);

    /** 我的商家状态 */
    @GET("merchant/status")
    Observable<HttpResult<ShopStatusBean>> getMerchantStatus(@QueryMap TreeMap<String, Object> params);

}
