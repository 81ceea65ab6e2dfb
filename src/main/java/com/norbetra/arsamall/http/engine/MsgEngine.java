/*
 * Static facade over MsgService for chat session setup, service matching, system notices and
 * complaints. Most calls stamp a sorted TreeMap via ReqBodyWrapper.getTreeMapBody, pass it to the
 * service and apply NetScheduler.compose(). Ids and sourceId travel as separate service arguments.
 * complain uses the JSON RequestBody builder, so its image list is serialized along with the other
 * fields.
 */
package com.norbetra.arsamall.http.engine;

import com.norbetra.arsamall.bean.msg.ComplainBean;
import com.norbetra.arsamall.bean.msg.RongImResultBean;
import com.norbetra.arsamall.bean.msg.ServiceBean;
import com.norbetra.arsamall.bean.msg.SystemMsgBean;
import com.norbetra.arsamall.bean.msg.UnReadCountBean;
import com.norbetra.arsamall.http.ApiFactory;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.NetScheduler;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.service.MsgService;

import io.reactivex.Observable;

import java.util.List;

public class MsgEngine {

    /**
     * Created once, when the class is initialized, and shared by all methods.
     */
    private static MsgService service = ApiFactory.getApiService(MsgService.class);

    /**
     * 匹配会话接口
     *
     * @return
     */
    public static Observable<HttpResult<RongImResultBean>> imInit() {
        // Sends only timestamp and nonce.
        return service.imInit(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 标记用户链接客服，或取消用户链接客服
     *
     * @param customerServiceId
     * @return
     */
    public static Observable<HttpResult<Object>> imLinked(String customerServiceId) {
        return service.imLinked(ReqBodyWrapper.getTreeMapBody(
                new PostParam("customerServiceId", customerServiceId)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 匹配服务接口
     *
     * @return
     */
    public static Observable<HttpResult<ServiceBean>> imMatch(int type, String productId, String orderId) {
        // "terminal" is always "app", and the boxed type is always sent. A null productId or
        // orderId is dropped.
        return service.imMatch(ReqBodyWrapper.getTreeMapBody(
                new PostParam("type", type),
                new PostParam("terminal", "app"),
                new PostParam("productId", productId),
                new PostParam("orderId", orderId)
        ))
                .compose(NetScheduler.compose());
    }

    /**
     * 系统通知
     *
     * @return
     */
    public static Observable<HttpResult<UnReadCountBean>> getSystemMsgCount() {
        return service.getSystemMsgCount(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PageListResult<SystemMsgBean>>> getSystemMsgList(int curPage) {
        // The page size is fixed at 20.
        return service.getSystemMsgList(ReqBodyWrapper.getTreeMapBody(
                new PostParam("currentPage", curPage),
                new PostParam("pageSize", 20)
        ))
                .compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<Object>> systemMsgDelete(List<String> ids) {
        // The ids go to the service beside the stamped map rather than inside it.
        return service.systemMsgDelete(ids, ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 获取投诉集合
     *
     * @param sourceId
     * @return
     */
    public static Observable<HttpResult<List<ComplainBean>>> getComplainList(String sourceId) {
        // sourceId is a separate service argument, and the map carries only timestamp and nonce.
        return service.getComplainList(sourceId, ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }

    /**
     * 投诉
     */
    public static Observable<HttpResult<Object>> complain(String sourceId, String sourceType, String sourceContent,
                                                          String type, String content, List<String> images) {
        // Uses the varargs getReqBody, so the images list becomes part of the JSON body. Null
        // arguments are skipped, and this path does not log.
        return service.complain(ReqBodyWrapper.getReqBody(
                new PostParam("sourceId", sourceId),
                new PostParam("sourceType", sourceType),
                new PostParam("sourceContent", sourceContent),
                new PostParam("type", type),
                new PostParam("content", content),
                new PostParam("images", images)
        ))
                .compose(NetScheduler.compose());
    }
}
