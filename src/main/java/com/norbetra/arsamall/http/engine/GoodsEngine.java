/*
 * Static facade over GoodsService for catalogue, goods detail, comments, cart, favourites and
 * image search. Most methods stamp a sorted TreeMap through ReqBodyWrapper.getTreeMapBody, call
 * the matching service method and apply NetScheduler.compose(). Id lists for deletion and the
 * image-search upload bypass that map. The image upload returns a result that the caller can pass
 * back as the uuid of goodsImageSearchGet.
 */
package com.norbetra.arsamall.http.engine;

import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.bean.goods.GoodsCartBean;
import com.norbetra.arsamall.bean.goods.GoodsCartBean2;
import com.norbetra.arsamall.bean.goods.GoodsCommentBean;
import com.norbetra.arsamall.bean.goods.GoodsDetailBean;
import com.norbetra.arsamall.bean.goods.ImageSearchUploadBean;
import com.norbetra.arsamall.http.ApiFactory;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.NetScheduler;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.service.GoodsService;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GoodsEngine {

    /**
     * Created once, when the class is initialized, and shared by all methods.
     */
    private static GoodsService service = ApiFactory.getApiService(GoodsService.class);

    public static Observable<HttpResult<List<CategoryTreeListBean>>> categoryTreeList() {
        return service.categoryTreeList(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 商品详情
     *
     * @param goodsId
     * @return
     */
    public static Observable<HttpResult<GoodsDetailBean>> goodsDetail(String goodsId) {
        return service.goodsDetail(ReqBodyWrapper.getTreeMapBody(
                new PostParam("goodsId", goodsId)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 商品列表
     *
     * @param postParams
     * @return
     */
    public static Observable<HttpResult<PageListResult<GoodsBean>>> goodsPageList(PostParam... postParams) {
        // The caller's params are forwarded unchanged. A null array adds nothing, but a null
        // element inside it throws.
        return service.goodsPageList(ReqBodyWrapper.getTreeMapBody(
                postParams
        ))
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PageListResult<GoodsBean>>> goodsRecommendList(int currentPage) {
        // Both values go in as strings, so page 2 sends "2" and the page size sends "20".
        // getGoodsComment sends the same keys as numbers.
        return service.goodsRecommendList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage + ""),
                new PostParam("pageSize", String.valueOf(20))
                ))
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PageListResult<GoodsCommentBean>>> getGoodsComment(
            int currentPage,int pageSize,String goodsId
    ) {
        return service.getGoodsComment(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", pageSize),
                new PostParam("goodsId", goodsId)
             ))
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<List<GoodsCartBean2>>> getGoodsCart(
    ) {
        // Sends only timestamp and nonce.
        return service.getGoodsCart(ReqBodyWrapper.getTreeMapBody(
               ))
                .compose(NetScheduler.compose());
    }


    /**
     * qty is boxed and therefore always present, and a null goodsSkuId is dropped.
     */
    public static Observable<HttpResult<GoodsCartBean>> saveGoodsCart(String goodsSkuId, int qty) {
        return service.saveGoodsCart(ReqBodyWrapper.getTreeMapBody(
                new PostParam("goodsSkuId",goodsSkuId),
                new PostParam("qty", qty)
                ))
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> setGoodsFavorite(String goodsId, String switchValue) {
        return service.setGoodsFavorite(ReqBodyWrapper.getTreeMapBody(
                new PostParam("goodsId", goodsId),
                new PostParam("switchValue", switchValue)
        ))
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> cartDelete(List<String> ids) {
        // The ids travel as a separate service argument, not inside the stamped map.
        return service.cartDelete(ids, ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 图片检索上传
     */
    public static Observable<HttpResult<ImageSearchUploadBean>> goodsImageSearchUpload(File file) {
        // Wraps the single file as a multipart part under field "file". No timestamp or nonce is
        // attached.
        RequestBody requestFile = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        return service.goodsImageSearchUpload(body)
                .compose(NetScheduler.compose());
    }

    /**
     * 图片搜索
     */
    public static Observable<HttpResult<PageListResult<GoodsBean>>> goodsImageSearchGet(int currentPage,String uuid) {
        // The page size is fixed at 20, and a null uuid is left out of the map.
        return service.goodsImageSearchGet(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("uuid", uuid),
                new PostParam("pageSize", 20)
        ))
                .compose(NetScheduler.compose());
    }
}
