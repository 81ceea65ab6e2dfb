package com.norbetra.arsamall.http.service;

import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.bean.goods.GoodsCartBean;
import com.norbetra.arsamall.bean.goods.GoodsCartBean2;
import com.norbetra.arsamall.bean.goods.GoodsCommentBean;
import com.norbetra.arsamall.bean.goods.GoodsDetailBean;
import com.norbetra.arsamall.bean.goods.ImageSearchUploadBean;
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
 * Retrofit endpoints for goods: category tree, detail, lists, comments, favourites, image search
 * and the shopping cart.
 */
public interface GoodsService
{

    /** 商品分类树 */
    @GET("goods/category/tree")
    Observable<HttpResult<List<CategoryTreeListBean>>> categoryTreeList(@QueryMap TreeMap<String, Object> params);

    /** 商品详情 */
    @GET("goods/detail")
    Observable<HttpResult<GoodsDetailBean>> goodsDetail(@QueryMap TreeMap<String, Object> params);

    /** 商品列表 */
    @GET("goods/list")
    Observable<HttpResult<PageListResult<GoodsBean>>> goodsPageList(@QueryMap TreeMap<String, Object> params);

    /** 推荐商品 */
    @GET("goods/recommend")
    Observable<HttpResult<PageListResult<GoodsBean>>> goodsRecommendList(@QueryMap TreeMap<String, Object> params);

    /** 商品评价 */
    @GET("goods/comment/list")
    Observable<HttpResult<PageListResult<GoodsCommentBean>>> getGoodsComment(@QueryMap TreeMap<String, Object> params);

    /** 收藏/取消收藏商品 */
    @FormUrlEncoded
    @POST("goods/favorite")
    Observable<HttpResult<Object>> setGoodsFavorite(@FieldMap TreeMap<String, Object> params);

    /** 图片检索上传 */
    @Multipart
    @POST("goods/imageSearch/upload")
    Observable<HttpResult<ImageSearchUploadBean>> goodsImageSearchUpload(@Part MultipartBody.Part file);

    /** 图片搜索结果 */
    @GET("goods/imageSearch/list")
    Observable<HttpResult<PageListResult<GoodsBean>>> goodsImageSearchGet(@QueryMap TreeMap<String, Object> params);

    /** 购物车列表 */
    @GET("cart/list")
    Observable<HttpResult<List<GoodsCartBean2>>> getGoodsCart(@QueryMap TreeMap<String, Object> params);

    /** 加入/修改购物车 */
    @FormUrlEncoded
    @POST("cart/save")
    Observable<HttpResult<GoodsCartBean>> saveGoodsCart(@FieldMap TreeMap<String, Object> params);

    /** 删除购物车 */
    @FormUrlEncoded
    @POST("cart/delete")
    Observable<HttpResult<Object>> cartDelete(@Field("ids") List<String> ids, @FieldMap TreeMap<String, Object> params);

}
