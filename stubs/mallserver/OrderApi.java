/*
 * Part of the mall API server stand-in: the paths of the app's OrderService. An order is a parent
 * (orderFlag "1": what is paid) holding one shop order per shop (orderFlag "2": what is shipped,
 * received and reviewed), kept in the table "orders" {id, userId, orderNo, status, children, ...}.
 * Until it is paid the parent is what the lists show (100 wait pay, 101 payment under review,
 * 600 closed, 999 every shop cancelled) and its shop orders share its state; once paid (PayApi)
 * the shop orders are shown (200 wait ship, 300 shipped, 400 wait review, 500 completed). Unpaid
 * orders close after 24 h and shipped ones count as received after 10 days (once extendable by
 * 7), applied whenever the user's orders are read.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mallserver.MallServer.ApiError;
import mallserver.MallServer.Req;

import static mallserver.Store.money;
import static mallserver.Store.str;

public class OrderApi {

    static final long PAY_TIME = 24 * 3600_000L, RECEIVE_TIME = 10 * 86400_000L, DELAY_TIME = 7 * 86400_000L;
    static final Map<String, String> STATUS = new LinkedHashMap<>();

    static {
        String[] s = {"100", "Waiting for payment", "101", "Payment under review", "200", "Waiting for shipment",
                "300", "Shipped", "400", "Waiting for review", "500", "Completed", "600", "Closed", "999", "Cancelled"};
        for (int i = 0; i < s.length; i += 2) STATUS.put(s[i], s[i + 1]);
    }

    /** A state change of a found order: the parent and, for a shop order, the shop order. */
    interface Move {
        void run(JsonObject parent, JsonObject order);
    }

    static void register(MallServer s) {
        Store st = s.store;
        s.on("POST", "order/confirm", req -> {
            JsonArray items = new JsonArray();
            for (int i = 0; req.param("skuList[" + i + "].goodsSkuId") != null; i++) {
                items.add(item(req.param("skuList[" + i + "].goodsSkuId"), req.param("skuList[" + i + "].qty")));
            }
            return confirm(st, req.user(), items);
        });
        s.on("POST", "order/submit", req -> submit(st, req));
        s.on("GET", "order/list", req -> {
            String status = req.param("status") == null ? "" : req.param("status");
            String no = req.param("orderNo") == null ? "" : req.param("orderNo").trim();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : orders(st, req.userId())) {
                List<JsonObject> shown = new ArrayList<>();
                if (!p.has("payTime")) shown.add(p);
                else for (JsonElement c : p.getAsJsonArray("children")) shown.add(c.getAsJsonObject());
                for (JsonObject o : shown) {
                    boolean hit = str(o, "orderNo").contains(no);
                    for (JsonElement c : p.getAsJsonArray("children")) hit |= str(c.getAsJsonObject(), "orderNo").contains(no);
                    if (o.has("deleted") || !hit || !status.isEmpty() && !status.equals(str(o, "status"))) continue;
                    JsonObject item = head(o, o == p ? "1" : "2", "payAmount");
                    item.add("skuList", lines(p, o));
                    all.add(item);
                }
            }
            return MallServer.page(all, req);
        });
        s.on("GET", "order/detail", req -> {
            JsonObject[] f = find(st, req, false);
            JsonObject d = new JsonObject();
            JsonObject info = head(f[1], "2", "merchantId", "shopName", "shopLogoUrl", "totalAmount", "couponAmount",
                    "integralAmount", "freightAmount", "payAmount", "shipmentType", "createTime", "receiveDeadline");
            d.add("orderInfo", info);
            d.add("skuList", f[1].get("skuList"));
            d.add("shippingAddress", f[0].get("shippingAddress"));
            d.add("deliveryAddress", f[1].get("deliveryAddress"));
            return d;
        });
        s.on("GET", "order/parent/detail", req -> {
            JsonObject p = find(st, req, true)[0];
            JsonObject d = new JsonObject();
            d.add("orderParent", head(p, "1", "payAmount", "createTime", "orderCloseTime"));
            d.add("shippingAddress", p.get("shippingAddress"));
            JsonArray shops = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("children")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = head(c, "2", "merchantId", "shopName", "shopLogoUrl", "totalAmount", "couponAmount",
                        "integralAmount", "freightAmount", "payAmount", "shipmentType");
                o.addProperty("isCancel", String.valueOf("999".equals(str(c, "status"))));
                o.add("deliveryAddress", c.get("deliveryAddress"));
                o.add("skuList", c.get("skuList"));
                shops.add(o);
            }
            d.add("shopList", shops);
            return d;
        });
        s.on("GET", "order/skuList", req -> {
            JsonObject[] f = find(st, req, "1".equals(req.param("orderFlag")));
            return lines(f[0], f[1] == null ? f[0] : f[1]);
        });
        move(s, "order/remind", false, "The seller has been reminded to ship", (p, o) -> remind(o), "200");
        move(s, "order/remindAudit", true, "We have asked for your payment to be reviewed soon", (p, o) -> remind(p), "101");
        move(s, "order/receive", false, "Receipt confirmed", (p, o) -> receive(st, p, o), "300");
        move(s, "order/cancel", false, "The shop's order has been cancelled", (p, o) -> cancel(st, p, o), "100");
        move(s, "order/close", true, "The order has been closed", (p, o) -> close(st, p, "600", "closed"), "100");
        move(s, "order/delay", false, "The receiving time has been extended by 7 days", (p, o) -> {
            if (o.has("delayed")) throw new ApiError("The receiving time can be extended only once");
            o.addProperty("delayed", "true");
            o.addProperty("receiveDeadline", String.valueOf(Long.parseLong(str(o, "receiveDeadline")) + DELAY_TIME));
        }, "300");
        s.on("POST", "order/delete", req -> {
            boolean parent = "1".equals(req.param("orderFlag"));
            return run(st, req, parent, "The order has been deleted", (p, o) -> o.addProperty("deleted", "true"),
                    parent ? new String[]{"600", "999"} : new String[]{"500", "600", "999"});
        });
        move(s, "order/comment", false, "Thank you for your review", null, "400");
        s.on("GET", "order/comment/detail", req -> {
            String id = req.need("orderDetailId");
            for (JsonObject p : orders(st, req.userId())) {
                for (JsonElement c : p.getAsJsonArray("children")) {
                    JsonElement line = GoodsApi.findRow(c.getAsJsonObject().getAsJsonArray("skuList"), "orderDetailId", id);
                    JsonElement r = line == null ? null : GoodsApi.findRow(st.table("comments"), "orderDetailId", id);
                    if (r == null) continue;
                    JsonObject l = line.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"name", "goodsImage", "totalPrice", "qty"}) o.addProperty(k, str(l, k));
                    o.addProperty("content", str(r.getAsJsonObject(), "content"));
                    o.add("specValueList", l.get("specValueList"));
                    o.add("imageList", r.getAsJsonObject().get("images"));
                    return o;
                }
            }
            throw new ApiError("This review was not found");
        });
    }

    /** Registers a POST move on orderId, allowed only from the given states; order/comment when m is null. */
    private static void move(MallServer s, String path, boolean parent, String msg, Move m, String... from) {
        s.on("POST", path, req -> run(s.store, req, parent, msg, m != null ? m : (p, o) -> comment(s.store, req, p, o), from));
    }

    private static Object run(Store st, Req req, boolean parent, String msg, Move m, String... from) {
        synchronized (st.table("orders")) {
            JsonObject[] f = find(st, req, parent);
            JsonObject o = parent ? f[0] : f[1];
            if (!Arrays.asList(from).contains(str(o, "status"))) {
                throw new ApiError("This can't be done now, the order is in the state: " + STATUS.get(str(o, "status")));
            }
            m.run(f[0], o);
            req.msg = msg;
            return null;
        }
    }

    private static JsonObject item(String skuId, String qty) {
        JsonObject it = new JsonObject();
        it.addProperty("goodsSkuId", skuId);
        it.addProperty("qty", qty);
        return it;
    }

    static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("Wrong amount: " + s);
        }
    }

    private static int num(String s, int def) {
        return s == null || s.trim().isEmpty() ? def : dec(s).intValue();
    }

    /**
     * The SKUs {goodsSkuId, qty} as priced lines grouped by shop: the unit price of each goods'
     * ladder for the quantity, checked against its minimum, maximum, multiple and stock.
     */
    static Map<String, JsonObject> shops(Store st, JsonArray items) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject sku = st.sku(str(e.getAsJsonObject(), "goodsSkuId"));
            if (sku == null) throw new ApiError("Some of the goods are no longer available");
            JsonObject g = st.goodsOfSku(str(sku, "id"));
            int qty = num(str(e.getAsJsonObject(), "qty"), 0);
            String unit = " " + str(g, "unit") + " of " + str(g, "name");
            if (qty < num(str(g, "minPurchaseNum"), 1)) throw new ApiError("Please buy at least " + str(g, "minPurchaseNum") + unit);
            if (qty > num(str(g, "maxPurchaseNum"), Integer.MAX_VALUE)) throw new ApiError("Please buy at most " + str(g, "maxPurchaseNum") + unit);
            if (qty % num(str(g, "unitMultiple"), 1) != 0) throw new ApiError("Please buy a multiple of " + str(g, "unitMultiple") + unit);
            if (qty > num(str(sku, "stock"), 0)) throw new ApiError("Only " + str(sku, "stock") + unit + " left in stock");
            JsonObject shop = shops.computeIfAbsent(str(g, "merchantId"), id -> {
                JsonObject sh = st.find("shops", "id", id);
                JsonObject o = new JsonObject();
                o.addProperty("merchantId", id);
                o.addProperty("shopName", str(sh, "shopName"));
                o.addProperty("shopLogoUrl", str(sh, "logoUrl"));
                o.addProperty("totalQty", "0");
                o.addProperty("totalAmount", "0.00");
                o.add("deliveryAddress", shopAddress(st, sh));
                o.add("skuList", new JsonArray());
                return o;
            });
            if (GoodsApi.findRow(shop.getAsJsonArray("skuList"), "goodsSkuId", str(sku, "id")) != null) {
                throw new ApiError(str(g, "name") + " is listed twice");
            }
            BigDecimal price = st.unitPrice(g, sku, qty);
            JsonObject l = new JsonObject();
            l.addProperty("goodsInfoId", str(g, "id"));
            l.addProperty("goodsSkuId", str(sku, "id"));
            for (String k : new String[]{"name", "unit", "merchantId"}) l.addProperty(k, str(g, k));
            l.addProperty("qty", String.valueOf(qty));
            l.addProperty("skuPrice", money(price));
            l.addProperty("totalPrice", money(price.multiply(BigDecimal.valueOf(qty))));
            l.addProperty("goodsImage", str(g, "goodsCover"));
            l.addProperty("skuImage", str(sku, "image").isEmpty() ? str(g, "goodsCover") : str(sku, "image"));
            l.add("specValueList", st.specValueList(g, sku));
            shop.getAsJsonArray("skuList").add(l);
            shop.addProperty("totalQty", String.valueOf(num(str(shop, "totalQty"), 0) + qty));
            shop.addProperty("totalAmount", money(dec(str(shop, "totalAmount")).add(dec(str(l, "totalPrice")))));
        }
        if (shops.isEmpty()) throw new ApiError("Please choose the goods to buy");
        return shops;
    }

    /** The shop's dispatch address as DeliveryAddressBean / ShippingAddressBean. */
    static JsonObject shopAddress(Store st, JsonObject shop) {
        JsonObject country = st.find("countries", "nameEn", str(shop, "country"));
        JsonObject a = new JsonObject();
        a.addProperty("id", str(shop, "deliveryAddressId"));
        a.addProperty("contactName", str(shop, "shopName"));
        a.addProperty("phoneCountry", str(country, "number"));
        a.addProperty("phoneNumber", str(shop, "phoneNumber"));
        for (String k : new String[]{"country", "province", "city", "region", "postalCode"}) a.addProperty(k, str(shop, k));
        a.addProperty("detailAddress", str(shop, "deliveryAddress"));
        a.addProperty("address", str(shop, "deliveryAddress") + ", " + str(shop, "country"));
        for (String k : new String[]{"town", "place", "service", "quoteno"}) a.addProperty(k, "");
        return a;
    }

    /** {points the order may use, their value}: at most maxDeductRatio of the total, within the balance. */
    static BigDecimal[] points(Store st, JsonObject user, BigDecimal total) {
        JsonObject r = st.data.getAsJsonObject("pointsRules");
        BigDecimal per = dec(str(r, "pointsPerCurrency"));
        BigDecimal max = total.multiply(dec(str(r, "maxDeductRatio"))).multiply(per).setScale(0, RoundingMode.DOWN);
        BigDecimal use = max.min(dec(str(user, "integral"))).max(BigDecimal.ZERO);
        return new BigDecimal[]{use, use.divide(per, 2, RoundingMode.DOWN)};
    }

    /** Whether the user's coupon row can be used now on goods of that total per shop. */
    static boolean couponFits(JsonObject c, Map<String, JsonObject> shops, BigDecimal total) {
        if (!"0".equals(str(UserApi.coupon(c), "status"))) return false;
        String shop = str(c, "merchantId");
        BigDecimal base = shop.isEmpty() ? total : shops.containsKey(shop) ? dec(str(shops.get(shop), "totalAmount")) : null;
        return base != null && base.compareTo(dec(str(c, "threshold"))) >= 0;
    }

    private static BigDecimal total(Map<String, JsonObject> shops) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject s : shops.values()) t = t.add(dec(str(s, "totalAmount")));
        return t;
    }

    /** OrderConfirmBean: the shops' lines, default address, usable coupons and points. */
    static Object confirm(Store st, JsonObject user, JsonArray items) {
        String uid = str(user, "id");
        Map<String, JsonObject> shops = shops(st, items);
        BigDecimal total = total(shops);
        JsonObject o = new JsonObject();
        o.add("userInfo", UserApi.userBean(user));
        JsonArray list = new JsonArray();
        int qty = 0;
        for (JsonObject s : shops.values()) {
            for (String k : new String[]{"freightAmount", "shipmentType", "shipmentTypeText", "remark"}) s.addProperty(k, "");
            qty += num(str(s, "totalQty"), 0);
            list.add(s);
        }
        o.add("shopList", list);
        o.add("shippingAddress", UserApi.defaultAddress(st, uid));
        o.addProperty("totalQty", String.valueOf(qty));
        o.addProperty("totalAmount", money(total));
        o.addProperty("totalIntegral", str(user, "integral"));
        BigDecimal[] pts = points(st, user, total);
        o.addProperty("useIntegral", pts[0].toPlainString());
        o.addProperty("integralAmount", money(pts[1]));
        o.addProperty("minAmountForIntegral", str(st.data.getAsJsonObject("pointsRules"), "minAmountForIntegral"));
        JsonArray coupons = new JsonArray();
        BigDecimal best = BigDecimal.ZERO;
        JsonArray rows = st.userList(uid, "coupons");
        synchronized (rows) {
            for (JsonElement e : rows) {
                if (!couponFits(e.getAsJsonObject(), shops, total)) continue;
                coupons.add(UserApi.coupon(e.getAsJsonObject()));
                best = best.max(dec(str(e.getAsJsonObject(), "amount")));
            }
        }
        o.addProperty("maxCouponAmount", money(best));
        o.add("availableCouponList", coupons);
        return o;
    }

    private static void same(String what, String client, BigDecimal server) {
        if (dec(client).subtract(server).abs().compareTo(new BigDecimal("0.005")) > 0) {
            throw new ApiError("The " + what + " has changed, please confirm the order again");
        }
    }

    /** Splits the amount over the shops by their goods total (the last takes the rest), into key. */
    private static void share(List<JsonObject> kids, BigDecimal amount, BigDecimal total, String key, int scale) {
        BigDecimal left = amount;
        for (int i = 0; i < kids.size(); i++) {
            BigDecimal part = i == kids.size() - 1 ? left : amount.multiply(dec(str(kids.get(i), "totalAmount")))
                    .divide(total, scale, RoundingMode.DOWN);
            left = left.subtract(part);
            kids.get(i).addProperty(key, scale == 0 ? part.toPlainString() : money(part.add(dec(str(kids.get(i), key)))));
        }
    }

    /** Checks the submitted order against the server's own sums and creates it, waiting for payment. */
    private static Object submit(Store st, Req req) {
        JsonObject user = req.user();
        String uid = str(user, "id");
        JsonObject body = req.json == null ? new JsonObject() : req.json;
        JsonObject addr = UserApi.address(st, uid, str(body, "shippingAddressId"));
        if (addr == null) throw new ApiError("Please choose a shipping address");
        if (!body.has("shopList") || !body.get("shopList").isJsonArray()) throw new ApiError("shopList is required");
        synchronized (st.table("orders")) {
            JsonArray items = new JsonArray();
            Map<String, JsonObject> sent = new LinkedHashMap<>();
            for (JsonElement e : body.getAsJsonArray("shopList")) {
                JsonObject s = e.getAsJsonObject();
                sent.put(str(s, "merchantId"), s);
                if (s.has("skuItemList")) s.getAsJsonArray("skuItemList").forEach(items::add);
            }
            Map<String, JsonObject> shops = shops(st, items);
            BigDecimal total = total(shops), freight = BigDecimal.ZERO;
            List<JsonObject> kids = new ArrayList<>();
            for (JsonObject s : shops.values()) {
                JsonObject in = sent.get(str(s, "merchantId"));
                if (in == null) throw new ApiError("The goods of " + str(s, "shopName") + " are listed under another shop");
                String type = str(in, "shipmentType");
                if (!Arrays.asList("1", "2", "3").contains(type)) throw new ApiError("Please choose the shipping method of " + str(s, "shopName"));
                BigDecimal f = BigDecimal.ZERO;
                if (type.equals("3")) {
                    JsonObject q = st.find("quotes", "quoteno", str(in, "quoteno"));
                    JsonElement rate = q == null || !str(q, "userId").equals(uid) ? null : GoodsApi.findRow(q.getAsJsonArray("rates"), "service", str(in, "service"));
                    if (rate == null || !str(q, "shippingAddressId").isEmpty() && !str(q, "shippingAddressId").equals(str(addr, "id"))) {
                        throw new ApiError("The courier quote of " + str(s, "shopName") + " has expired, please ask again");
                    }
                    f = dec(str(rate.getAsJsonObject(), "total"));
                    for (String k : new String[]{"town", "place", "service", "quoteno"}) s.getAsJsonObject("deliveryAddress").addProperty(k, str(in, k));
                }
                same("freight of " + str(s, "shopName"), str(in, "freightAmount"), f);
                freight = freight.add(f);
                s.addProperty("freightAmount", money(f));
                s.addProperty("shipmentType", type);
                s.addProperty("remark", str(in, "remark"));
                for (String k : new String[]{"couponAmount", "integralAmount"}) s.addProperty(k, "0.00");
                kids.add(s);
            }
            same("goods total", str(body, "totalAmount"), total);
            int qty = 0;
            for (JsonObject s : kids) qty += num(str(s, "totalQty"), 0);
            if (num(str(body, "totalQty"), 0) != qty) throw new ApiError("The quantity has changed, please confirm the order again");
            JsonObject coupon = null;
            BigDecimal off = BigDecimal.ZERO;
            if (!str(body, "couponId").isEmpty()) {
                JsonElement c = GoodsApi.findRow(st.userList(uid, "coupons"), "id", str(body, "couponId"));
                if (c == null || !couponFits(c.getAsJsonObject(), shops, total)) throw new ApiError("This coupon can't be used on this order");
                coupon = c.getAsJsonObject();
                off = dec(str(coupon, "amount"));
                if (str(coupon, "merchantId").isEmpty()) share(kids, off, total, "couponAmount", 2);
                else shops.get(str(coupon, "merchantId")).addProperty("couponAmount", money(off));
            }
            same("coupon amount", str(body, "couponAmount"), off);
            BigDecimal[] pts = {BigDecimal.ZERO, BigDecimal.ZERO};
            if (dec(str(body, "useIntegral")).signum() > 0) {
                pts = points(st, user, total);
                if (dec(str(body, "useIntegral")).compareTo(pts[0]) != 0 || pts[0].signum() == 0) throw new ApiError("Your points have changed, please confirm the order again");
                BigDecimal min = dec(str(st.data.getAsJsonObject("pointsRules"), "minAmountForIntegral"));
                if (total.compareTo(min) < 0) throw new ApiError("Points can be used on orders from " + money(min));
                share(kids, pts[1], total, "integralAmount", 2);
                share(kids, pts[0], total, "useIntegral", 0);
            }
            same("points amount", str(body, "integralAmount"), pts[1]);
            BigDecimal pay = total.add(freight).subtract(off).subtract(pts[1]);
            same("amount to pay", str(body, "payAmount"), pay);
            // Accepted: take the stock, the coupon and the points, and make the orders.
            long now = System.currentTimeMillis();
            JsonObject p = new JsonObject();
            p.addProperty("id", st.nextId());
            p.addProperty("userId", uid);
            p.addProperty("orderNo", orderNo(st, now));
            p.addProperty("status", "100");
            p.addProperty("createTime", String.valueOf(now));
            p.addProperty("orderCloseTime", String.valueOf(now + PAY_TIME));
            p.add("shippingAddress", UserApi.shipTo(addr));
            p.addProperty("couponId", coupon == null ? "" : str(coupon, "id"));
            p.addProperty("source", str(body, "source"));
            p.add("payments", new JsonArray());
            JsonArray children = new JsonArray();
            for (JsonObject s : kids) {
                JsonObject c = s.deepCopy();
                c.addProperty("id", st.nextId());
                c.addProperty("orderNo", orderNo(st, now));
                c.addProperty("status", "100");
                c.addProperty("createTime", String.valueOf(now));
                c.addProperty("payAmount", money(dec(str(c, "totalAmount")).add(dec(str(c, "freightAmount")))
                        .subtract(dec(str(c, "couponAmount"))).subtract(dec(str(c, "integralAmount")))));
                for (JsonElement l : c.getAsJsonArray("skuList")) {
                    l.getAsJsonObject().addProperty("orderDetailId", st.nextId());
                    l.getAsJsonObject().addProperty("isComment", "false");
                    l.getAsJsonObject().addProperty("commentTime", "");
                }
                stock(st, c, -1);
                children.add(c);
            }
            p.add("children", children);
            sum(p);
            if (coupon != null) {
                coupon.addProperty("status", "2");
                coupon.addProperty("orderId", str(p, "id"));
            }
            if (pts[0].signum() > 0) UserApi.addPoints(st, user, pts[0].negate().intValue(), "Paid for order " + str(p, "orderNo"));
            st.table("orders").add(p);
            JsonArray cart = st.userList(uid, "cart");
            synchronized (cart) {
                List<String> ids = new ArrayList<>();
                if (body.has("cartIds") && body.get("cartIds").isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray("cartIds")) if (!e.isJsonNull()) ids.add(e.getAsString());
                }
                for (int i = cart.size() - 1; i >= 0; i--) {
                    JsonObject row = cart.get(i).getAsJsonObject();
                    if (ids.contains(str(row, "id")) && GoodsApi.findRow(items, "goodsSkuId", str(row, "goodsSkuId")) != null) cart.remove(i);
                }
            }
            MsgApi.message(st, uid, "Order placed", "Order " + str(p, "orderNo") + " is waiting for your payment of "
                    + str(p, "payAmount") + " within 24 hours.", str(p, "id"), "1");
            req.msg = "Order placed";
            JsonObject r = new JsonObject();
            r.addProperty("orderId", str(p, "id"));
            r.addProperty("orderNo", str(p, "orderNo"));
            r.addProperty("orderFlag", "1");
            return r;
        }
    }

    private static String orderNo(Store st, long now) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + st.nextId();
    }

    /** Adds (sign 1) or takes (sign -1) the shop order's quantities to or from the SKUs' stock. */
    private static void stock(Store st, JsonObject child, int sign) {
        for (JsonElement l : child.getAsJsonArray("skuList")) {
            JsonObject sku = st.sku(str(l.getAsJsonObject(), "goodsSkuId"));
            if (sku != null) GoodsApi.add(sku, "stock", sign * num(str(l.getAsJsonObject(), "qty"), 0));
        }
    }

    /** The parent's sums over its shop orders that are not cancelled. */
    private static void sum(JsonObject p) {
        String[] keys = {"totalAmount", "freightAmount", "couponAmount", "integralAmount", "payAmount", "useIntegral", "totalQty"};
        BigDecimal[] sums = new BigDecimal[keys.length];
        Arrays.fill(sums, BigDecimal.ZERO);
        for (JsonElement e : p.getAsJsonArray("children")) {
            if ("999".equals(str(e.getAsJsonObject(), "status"))) continue;
            for (int i = 0; i < keys.length; i++) sums[i] = sums[i].add(dec(str(e.getAsJsonObject(), keys[i])));
        }
        for (int i = 0; i < keys.length; i++) p.addProperty(keys[i], i < 5 ? money(sums[i]) : sums[i].toPlainString());
    }

    /** The user's orders, newest first, after applying the payment and receiving deadlines. */
    static List<JsonObject> orders(Store st, String uid) {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        synchronized (st.table("orders")) {
            for (JsonElement e : st.table("orders")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "userId").equals(uid)) continue;
                if ("100".equals(str(p, "status")) && now > Long.parseLong(str(p, "orderCloseTime"))) {
                    close(st, p, "600", "closed as it was not paid in time");
                }
                for (JsonElement c : p.getAsJsonArray("children")) {
                    JsonObject o = c.getAsJsonObject();
                    if ("300".equals(str(o, "status")) && now > Long.parseLong(str(o, "receiveDeadline"))) receive(st, p, o);
                }
                out.add(p);
            }
        }
        out.sort(Comparator.comparing((JsonObject p) -> -Long.parseLong(str(p, "createTime"))));
        return out;
    }

    /** {parent, shop order} of the request's orderId (a parent's id when parent is set), the user's own. */
    static JsonObject[] find(Store st, Req req, boolean parent) {
        String id = req.need("orderId");
        for (JsonObject p : orders(st, req.userId())) {
            if (p.has("deleted") && parent) continue;
            if (parent && str(p, "id").equals(id)) return new JsonObject[]{p, null};
            JsonElement c = parent ? null : GoodsApi.findRow(p.getAsJsonArray("children"), "id", id);
            if (c != null && !c.getAsJsonObject().has("deleted")) return new JsonObject[]{p, c.getAsJsonObject()};
        }
        throw new ApiError("This order was not found");
    }

    /** The order's id, orderNo, flag, status and text, and the given fields. */
    private static JsonObject head(JsonObject o, String flag, String... keys) {
        JsonObject h = new JsonObject();
        h.addProperty("orderId", str(o, "id"));
        h.addProperty("orderNo", str(o, "orderNo"));
        h.addProperty("orderFlag", flag);
        h.addProperty("status", str(o, "status"));
        h.addProperty("statusText", STATUS.get(str(o, "status")));
        for (String k : keys) h.addProperty(k, str(o, k));
        return h;
    }

    /** The lines of a shop order, or of a parent's shop orders (those not cancelled, if any). */
    private static JsonArray lines(JsonObject p, JsonObject o) {
        if (o != p) return o.getAsJsonArray("skuList");
        JsonArray out = new JsonArray();
        boolean all = "999".equals(str(p, "status"));
        for (JsonElement c : p.getAsJsonArray("children")) {
            if (all || !"999".equals(str(c.getAsJsonObject(), "status"))) out.addAll(c.getAsJsonObject().getAsJsonArray("skuList"));
        }
        return out;
    }

    private static void remind(JsonObject o) {
        long now = System.currentTimeMillis();
        if (o.has("remindTime") && now - Long.parseLong(str(o, "remindTime")) < 3600_000L) {
            throw new ApiError("You have reminded us already, please try again in an hour");
        }
        o.addProperty("remindTime", String.valueOf(now));
    }

    /** Ends an unpaid order (600 closed / 999 cancelled): stock, coupon and points go back. */
    static void close(Store st, JsonObject p, String status, String why) {
        for (JsonElement e : p.getAsJsonArray("children")) {
            JsonObject c = e.getAsJsonObject();
            if ("999".equals(str(c, "status")) && !"999".equals(status)) continue;
            if (!"999".equals(str(c, "status"))) refund(st, p, c);
            c.addProperty("status", status);
        }
        p.addProperty("status", status);
        JsonElement coupon = GoodsApi.findRow(st.userList(str(p, "userId"), "coupons"), "id", str(p, "couponId"));
        if (coupon != null && "2".equals(str(coupon.getAsJsonObject(), "status"))) coupon.getAsJsonObject().addProperty("status", "1");
        MsgApi.message(st, str(p, "userId"), "Order " + STATUS.get(status).toLowerCase(), "Order " + str(p, "orderNo") + " was " + why + ".", str(p, "id"), "1");
    }

    /** Gives back the shop order's stock and points. */
    private static void refund(Store st, JsonObject p, JsonObject c) {
        stock(st, c, 1);
        int pts = num(str(c, "useIntegral"), 0);
        JsonObject user = st.find("accounts", "id", str(p, "userId"));
        if (pts > 0 && user != null) UserApi.addPoints(st, user, pts, "Refund for order " + str(c, "orderNo"));
    }

    /**
     * Cancels one shop of an unpaid order: its stock and points go back, and so does the coupon
     * when it was the shop's or when the rest no longer reaches its threshold.
     */
    private static void cancel(Store st, JsonObject p, JsonObject c) {
        List<JsonObject> rest = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("children")) {
            if (e != c && !"999".equals(str(e.getAsJsonObject(), "status"))) rest.add(e.getAsJsonObject());
        }
        if (rest.isEmpty()) {
            close(st, p, "999", "cancelled");
            return;
        }
        refund(st, p, c);
        c.addProperty("status", "999");
        JsonElement ce = GoodsApi.findRow(st.userList(str(p, "userId"), "coupons"), "id", str(p, "couponId"));
        JsonObject coupon = ce == null ? null : ce.getAsJsonObject();
        BigDecimal left = BigDecimal.ZERO;
        for (JsonObject o : rest) left = left.add(dec(str(o, "totalAmount")));
        if (coupon != null) {
            boolean platform = str(coupon, "merchantId").isEmpty();
            boolean keep = platform ? left.compareTo(dec(str(coupon, "threshold"))) >= 0 : !str(coupon, "merchantId").equals(str(c, "merchantId"));
            if (platform) {
                // The rest of the shops now share the whole coupon, or give it back.
                for (JsonObject o : rest) {
                    o.addProperty("payAmount", money(dec(str(o, "payAmount")).add(dec(str(o, "couponAmount")))));
                    o.addProperty("couponAmount", "0.00");
                }
                if (keep) share(rest, dec(str(coupon, "amount")), left, "couponAmount", 2);
                for (JsonObject o : rest) o.addProperty("payAmount", money(dec(str(o, "payAmount")).subtract(dec(str(o, "couponAmount")))));
            }
            if (!keep) {
                coupon.addProperty("status", "1");
                p.addProperty("couponId", "");
            }
        }
        sum(p);
        MsgApi.message(st, str(p, "userId"), "Shop order cancelled", "The goods of " + str(c, "shopName") + " in order "
                + str(p, "orderNo") + " were cancelled; " + str(p, "payAmount") + " is left to pay.", str(p, "id"), "1");
    }

    /** Marks the shop order received (400) and gives the points it earns. */
    private static void receive(Store st, JsonObject p, JsonObject o) {
        o.addProperty("status", "400");
        o.addProperty("receiveTime", String.valueOf(System.currentTimeMillis()));
        int earn = dec(str(o, "payAmount")).multiply(dec(str(st.data.getAsJsonObject("pointsRules"), "earnPerCurrency"))).intValue();
        JsonObject user = st.find("accounts", "id", str(p, "userId"));
        if (earn > 0 && user != null) UserApi.addPoints(st, user, earn, "Received order " + str(o, "orderNo"));
        MsgApi.message(st, str(p, "userId"), "Order received", "Order " + str(o, "orderNo") + " is received, you earned "
                + earn + " points. Please review the goods.", str(o, "id"), "2");
    }

    /** Reviews one line of a received shop order, once; the order completes when every line is reviewed. */
    private static void comment(Store st, Req req, JsonObject p, JsonObject o) {
        JsonElement le = GoodsApi.findRow(o.getAsJsonArray("skuList"), "orderDetailId", req.need("orderDetailId"));
        if (le == null) throw new ApiError("These goods are not in the order");
        JsonObject l = le.getAsJsonObject();
        if ("true".equals(str(l, "isComment"))) throw new ApiError("You have reviewed these goods already");
        String content = req.param("content") == null ? "" : req.param("content").trim();
        if (content.isEmpty()) throw new ApiError("Please write your review");
        JsonArray images = new JsonArray();
        for (String u : (req.param("images") == null ? "" : req.param("images")).split(",")) if (!u.trim().isEmpty()) images.add(u.trim());
        String now = String.valueOf(System.currentTimeMillis());
        JsonObject r = new JsonObject();
        r.addProperty("id", st.nextId());
        r.addProperty("goodsId", str(l, "goodsInfoId"));
        r.addProperty("goodsSkuId", str(l, "goodsSkuId"));
        r.addProperty("orderDetailId", str(l, "orderDetailId"));
        r.addProperty("userId", str(p, "userId"));
        r.addProperty("isAnon", String.valueOf("true".equals(req.param("isAnon"))));
        r.addProperty("content", content);
        r.add("images", images);
        r.addProperty("replyContent", "");
        r.addProperty("createTime", now);
        synchronized (st.table("comments")) {
            st.table("comments").add(r);
        }
        l.addProperty("isComment", "true");
        l.addProperty("commentTime", now);
        for (JsonElement e : o.getAsJsonArray("skuList")) if (!"true".equals(str(e.getAsJsonObject(), "isComment"))) return;
        o.addProperty("status", "500");
    }

    /** The merchant's move that the app has no path for: ships a paid shop order (200 -> 300), for tests. */
    public static void ship(Store st, String orderId) {
        synchronized (st.table("orders")) {
            for (JsonElement e : st.table("orders")) {
                JsonElement c = GoodsApi.findRow(e.getAsJsonObject().getAsJsonArray("children"), "id", orderId);
                if (c == null) continue;
                JsonObject o = c.getAsJsonObject();
                if (!"200".equals(str(o, "status"))) throw new ApiError("Only an order waiting for shipment can be shipped");
                o.addProperty("status", "300");
                o.addProperty("receiveDeadline", String.valueOf(System.currentTimeMillis() + RECEIVE_TIME));
                MsgApi.message(st, str(e.getAsJsonObject(), "userId"), "Order shipped", "Order " + str(o, "orderNo")
                        + " has been shipped.", orderId, "2");
                return;
            }
        }
        throw new ApiError("This order was not found");
    }
}
