/*
 * Part of the mall API server stand-in: the paths of the app's PayService. An unpaid order is paid
 * offline, by a bank transfer or cash document (payType "BankTransfer" / "Cash" with the uploaded
 * payVoucher pictures) that moves it to 101 "payment under review", or online through one of the
 * seed's "payPlatforms". Online payment is a billing service whose stand-in always answers unpaid:
 * each attempt is recorded UNPAID. No path marks an order paid; markPaid (the platform's review or
 * the billing service's notice) is the plain Java entry for tests.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mallserver.MallServer.ApiError;
import mallserver.MallServer.Req;

import static mallserver.Store.money;
import static mallserver.Store.str;

public class PayApi {

    static final List<String> OFFLINE = Arrays.asList("BankTransfer", "Cash");

    static void register(MallServer s) {
        Store st = s.store;
        s.on("GET", "pay/confirm", req -> {
            JsonObject p = parent(st, req);
            if (!Arrays.asList("100", "101").contains(str(p, "status"))) throw new ApiError("This order can't be paid any more");
            JsonObject o = new JsonObject();
            o.addProperty("orderParentId", str(p, "id"));
            JsonObject first = p.getAsJsonArray("children").get(0).getAsJsonObject();
            o.addProperty("shipmentType", str(first, "shipmentType"));
            for (String k : new String[]{"freightAmount", "totalQty", "totalAmount", "payAmount", "couponAmount",
                    "integralAmount", "orderCloseTime"}) {
                o.addProperty(k, str(p, k));
            }
            o.addProperty("supportOnlineFlag", String.valueOf(st.table("payPlatforms").size() > 0));
            JsonObject bank = st.data.getAsJsonObject("bankAccount").deepCopy();
            bank.addProperty("reference", str(p, "orderNo"));
            o.add("configBankAccountVo", bank);
            return o;
        });
        s.on("GET", "pay/onlinePlatform", req -> {
            JsonObject p = req.param("orderParentId") == null ? null : parent(st, req);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("payPlatforms")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (p != null) {
                    BigDecimal amount = OrderApi.dec(str(p, "payAmount"));
                    BigDecimal tax = amount.multiply(OrderApi.dec(str(o, "taxRate"))).setScale(2, RoundingMode.HALF_UP);
                    BigDecimal fee = amount.multiply(OrderApi.dec(str(o, "serviceRate"))).setScale(2, RoundingMode.HALF_UP);
                    o.addProperty("taxFee", money(tax));
                    o.addProperty("serviceFee", money(fee));
                    o.addProperty("realPayAmount", money(amount.add(tax).add(fee)));
                }
                out.add(o);
            }
            return out;
        });
        s.on("POST", "pay/submit", req -> {
            synchronized (st.table("orders")) {
                JsonObject p = parent(st, req);
                if (!"100".equals(str(p, "status"))) {
                    throw new ApiError("101".equals(str(p, "status")) ? "Your payment is already under review" : "This order can't be paid any more");
                }
                String type = req.param("payType") == null ? "" : req.param("payType");
                JsonElement platform = GoodsApi.findRow(st.table("payPlatforms"), "type", type);
                if (!OFFLINE.contains(type) && platform == null) throw new ApiError("Please choose how you paid");
                JsonObject pay = new JsonObject();
                pay.addProperty("id", st.nextId());
                pay.addProperty("payType", type);
                pay.addProperty("payAmount", str(p, "payAmount"));
                pay.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                pay.addProperty("payStatus", "UNPAID");
                p.getAsJsonArray("payments").add(pay);
                if (platform != null) {
                    req.msg = "The payment has not been received yet";
                    pay.addProperty("payUrl", str(platform.getAsJsonObject(), "payUrl"));
                    return pay;
                }
                JsonArray voucher = new JsonArray();
                for (String u : (req.param("payVoucher") == null ? "" : req.param("payVoucher")).split(",")) {
                    if (!u.trim().isEmpty()) voucher.add(u.trim());
                }
                if (voucher.size() == 0) {
                    p.getAsJsonArray("payments").remove(pay);
                    throw new ApiError("Please upload the payment document");
                }
                pay.add("payVoucher", voucher);
                setStatus(p, "101");
                MsgApi.message(st, str(p, "userId"), "Payment under review", "We received the payment document of order "
                        + str(p, "orderNo") + " and will review it soon.", str(p, "id"), "1");
                req.msg = "Submitted, your payment is under review";
                return null;
            }
        });
        s.on("GET", "pay/result", req -> {
            JsonObject p = parent(st, req);
            JsonObject o = new JsonObject();
            o.addProperty("orderParentId", str(p, "id"));
            o.addProperty("payStatus", p.has("payTime") ? "PAID" : "UNPAID");
            o.addProperty("payAmount", str(p, "payAmount"));
            o.addProperty("payTime", str(p, "payTime"));
            return o;
        });
    }

    private static JsonObject parent(Store st, Req req) {
        req.params.put("orderId", Collections.singletonList(req.need("orderParentId")));
        return OrderApi.find(st, req, true)[0];
    }

    private static void setStatus(JsonObject p, String status) {
        p.addProperty("status", status);
        for (JsonElement c : p.getAsJsonArray("children")) {
            if (!"999".equals(str(c.getAsJsonObject(), "status"))) c.getAsJsonObject().addProperty("status", status);
        }
    }

    /**
     * Marks the unpaid (100) or reviewed (101) order paid, as the platform's review of a transfer or
     * the billing service's notice would: its shop orders then wait for shipment (200).
     */
    public static void markPaid(Store st, String orderParentId) {
        synchronized (st.table("orders")) {
            JsonObject p = st.find("orders", "id", orderParentId);
            if (p == null || !Arrays.asList("100", "101").contains(str(p, "status"))) {
                throw new ApiError("Only an order waiting for payment can be paid");
            }
            p.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
            JsonArray pays = p.getAsJsonArray("payments");
            if (pays.size() > 0) pays.get(pays.size() - 1).getAsJsonObject().addProperty("payStatus", "PAID");
            setStatus(p, "200");
            for (JsonElement c : p.getAsJsonArray("children")) {
                if ("999".equals(str(c.getAsJsonObject(), "status"))) continue;
                for (JsonElement l : c.getAsJsonObject().getAsJsonArray("skuList")) {
                    JsonObject g = st.find("goods", "id", str(l.getAsJsonObject(), "goodsInfoId"));
                    if (g != null) GoodsApi.add(g, "totalSales", Integer.parseInt(str(l.getAsJsonObject(), "qty")));
                }
            }
            MsgApi.message(st, str(p, "userId"), "Payment received", "The payment of order " + str(p, "orderNo")
                    + " was received; the shops will ship soon.", str(p, "id"), "1");
        }
    }
}
