/*
 * Order operations as static calls: each method turns its arguments into a request body with
 * ReqBodyWrapper, passes it to the matching OrderService method, and returns that Observable after
 * applying NetScheduler.compose(). Every method shares one OrderService instance, taken from
 * ApiFactory when the class initializes. Most methods send named PostParam pairs. orderConfirm
 * builds its own indexed key map, and orderSubmit forwards a map the caller built through
 * getReqBody instead of getTreeMapBody. Nothing is stored between calls, so the methods need no
 * particular call order.
 */
package com.norbetra.arsamall.http.engine;

import com.norbetra.arsamall.bean.goods.GoodsCartBean;
import com.norbetra.arsamall.bean.order.OrderCommentBean;
import com.norbetra.arsamall.bean.order.OrderConfirmBean;
import com.norbetra.arsamall.bean.order.OrderDetail2Bean;
import com.norbetra.arsamall.bean.order.OrderDetailBean;
import com.norbetra.arsamall.bean.order.OrderPageListBean;
import com.norbetra.arsamall.bean.order.OrderSkuListBean;
import com.norbetra.arsamall.bean.order.OrderSubmitBean;
import com.norbetra.arsamall.http.ApiFactory;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.NetScheduler;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.service.OrderService;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

public class OrderEngine {

    /**
     * Assigned once during class initialization and used by every method below. If ApiFactory
     * throws here, the first use of OrderEngine fails with an ExceptionInInitializerError rather
     * than failing inside a single request.
     */
    private static OrderService service = ApiFactory.getApiService(OrderService.class);

    /**
     * Sends only the order id. orderReceive, orderCancel, orderClose, orderDelay and remindAudit
     * use this same one-parameter shape and differ only in which service method they call.
     */
    public static Observable<HttpResult<Object>> orderRemind(String orderId) {
        return service.orderRemind(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> orderReceive(String orderId) {
        return service.orderReceive(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> orderCancel(String orderId) {
        return service.orderCancel(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> orderClose(String orderId) {
        return service.orderClose(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId)
        )).compose(NetScheduler.compose());
    }

    /**
     * Sends the order id together with orderFlag. orderDetail, orderDelete and orderParentDetail
     * send the same pair. Both values pass through unchecked, so a null or wrong flag reaches the
     * server as given.
     */
    public static Observable<HttpResult<List<OrderSkuListBean>>> orderSkuList(String orderId, String orderFlag) {
        return service.orderSkuList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId),
                new PostParam("orderFlag", orderFlag)
        )).compose(NetScheduler.compose());
    }

    /**
     * Parameters are listed in a different order from the method signature, which matters only if
     * getTreeMapBody keeps insertion order. isAnon travels as a boolean and images as one String,
     * not a list.
     */
    public static Observable<HttpResult<Object>> orderComment(String orderId, String orderDetailId, boolean isAnon, String content,
                                                              String images) {
        return service.orderComment(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId),
                new PostParam("isAnon", isAnon),
                new PostParam("content", content),
                new PostParam("images", images),
                new PostParam("orderDetailId", orderDetailId)
        )).compose(NetScheduler.compose());
    }

    /**
     * Page size is fixed at 20, so callers page only through currentPage. status and orderNo go
     * along as given, including null.
     */
    public static Observable<HttpResult<PageListResult<OrderPageListBean>>> orderPageList(int currentPage, String status,
                                                                                          String orderNo) {
        return service.orderPageList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", currentPage),
                new PostParam("pageSize", 20),
                new PostParam("status", status),
                new PostParam("orderNo", orderNo)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<OrderDetailBean>> orderDetail(String orderId, String orderFlag) {
        return service.orderDetail(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId),
                new PostParam("orderFlag", orderFlag)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<OrderCommentBean>> orderCommentDetail(String orderDetailId) {
        return service.orderCommentDetail(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderDetailId", orderDetailId)
        )).compose(NetScheduler.compose());
    }

    /**
     * The cart is flattened into indexed keys in a TreeMap instead of PostParams. An empty cart
     * sends an empty map, and a null list throws at size() before any request is made.
     */
    public static Observable<HttpResult<OrderConfirmBean>> orderConfirm(List<GoodsCartBean> cartList) {
        TreeMap<String, Object> map = new TreeMap<>();
        for (int i = 0; i < cartList.size(); i++) {
            // For a two-item cart this yields skuList[0].goodsSkuId, skuList[0].qty,
            // skuList[1].goodsSkuId and skuList[1].qty. Because TreeMap orders String keys
            // lexically, skuList[10] sorts before skuList[2] once there are eleven or more items.
            // The same SKU appearing twice gets two separate indices.
            map.put(String.format("skuList[%s].goodsSkuId", i), cartList.get(i).getGoodsSkuId());
            map.put(String.format("skuList[%s].qty", i), cartList.get(i).getQty());
        }
        // Uses the TreeMap overload of getTreeMapBody, so the wrapper receives the prebuilt
        // indexed keys rather than PostParam pairs.
        return service.orderConfirm(ReqBodyWrapper.getTreeMapBody(map))
                .compose(NetScheduler.compose());
    }

    /**
     * Unlike the other methods, the map goes through getReqBody and no keys are added here. The
     * caller must supply every field the submit call needs.
     */
    public static Observable<HttpResult<OrderSubmitBean>> orderSubmit(TreeMap<String, Object> map) {
        return service.orderSubmit(ReqBodyWrapper.getReqBody(map))
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> orderDelete(String orderId, String orderFlag) {
        return service.orderDelete(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId),
                new PostParam("orderFlag", orderFlag)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<OrderDetail2Bean>> orderParentDetail(String orderId, String orderFlag) {
        return service.orderParentDetail(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId),
                new PostParam("orderFlag", orderFlag)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> orderDelay(String orderId) {
        return service.orderDelay(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> remindAudit(String orderId) {
        return service.remindAudit(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderId", orderId)
        )).compose(NetScheduler.compose());
    }

}
