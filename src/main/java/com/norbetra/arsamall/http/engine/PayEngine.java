/*
 * Payment calls as static methods sharing one PayService from ApiFactory. Each method wraps its
 * arguments with ReqBodyWrapper.getTreeMapBody, calls the matching service method, and applies
 * NetScheduler.compose(). orderParentId is the key used by the result, confirm and submit calls.
 */
package com.norbetra.arsamall.http.engine;

import com.norbetra.arsamall.bean.pay.PayConfirmBean;
import com.norbetra.arsamall.bean.pay.PayOnlinePlatformBean;
import com.norbetra.arsamall.bean.pay.PayResultBean;
import com.norbetra.arsamall.http.ApiFactory;
import com.norbetra.arsamall.http.HttpResult;
import com.norbetra.arsamall.http.NetScheduler;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.service.PayService;

import io.reactivex.Observable;

import java.util.List;

public class PayEngine {

    private static PayService service = ApiFactory.getApiService(PayService.class);

    public static Observable<HttpResult<PayResultBean>> getPayResult(String orderParentId) {
        return service.getPayResult(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderParentId", orderParentId)
        )).compose(NetScheduler.compose());
    }

    public static Observable<HttpResult<PayConfirmBean>> getPayConfirm(String orderParentId) {
        return service.getPayConfirm(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderParentId", orderParentId)
        )).compose(NetScheduler.compose());
    }

    /**
     * terminal is always sent as the literal "app". payType and payVoucher are passed through
     * unchanged.
     */
    public static Observable<HttpResult<Object>> paySubmit(String orderParentId, String payType, String payVoucher) {
        return service.paySubmit(ReqBodyWrapper.getTreeMapBody(
                new PostParam("orderParentId", orderParentId),
                new PostParam("terminal", "app"),
                new PostParam("payType", payType),
                new PostParam("payVoucher", payVoucher)
        )).compose(NetScheduler.compose());
    }

    /**
     * Called with no parameters, so the request carries only what getTreeMapBody adds on its own.
     */
    public static Observable<HttpResult<List<PayOnlinePlatformBean>>> getPayOnlinePlatform() {
        return service.getPayOnlinePlatform(ReqBodyWrapper.getTreeMapBody())
                .compose(NetScheduler.compose());
    }
}
