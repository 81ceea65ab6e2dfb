/*
 * Part of the mall API server stand-in: the paths of the app's MsgService. The chat itself runs on
 * the IM service, so im/init only hands out a chat token "<imId>@<secret>" for the user's imId; im/match names the
 * account to chat with (a goods' or shop order's shop, else the platform's customer service of the
 * seed's "customerServices", the one the user is linked to first). System messages are per user in
 * userList(uid, "messages"): a welcome one and one per order state change (type "1" opens the
 * order objectId with objectFlag); a page that is listed counts as read. Complaints are kept in
 * the table "complaints".
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import mallserver.MallServer.ApiError;
import mallserver.MallServer.Req;

import static mallserver.Store.str;

class MsgApi {

    static final String APP_KEY = "arsamall-local";

    static void register(MallServer s) {
        Store st = s.store;
        s.on("GET", "im/init", req -> {
            JsonObject u = req.user();
            JsonObject o = new JsonObject();
            o.addProperty("isDev", "true");
            o.addProperty("appKey", APP_KEY);
            o.addProperty("serviceApi", "");
            o.addProperty("imId", str(u, "imId"));
            o.addProperty("imToken", str(u, "imId") + "@" + st.putTemp("imToken", null, str(u, "imId"), 7 * 86400_000L));
            o.addProperty("fileServer", "");
            o.add("navigationServer", new JsonArray());
            return o;
        });
        s.on("POST", "im/linked", req -> {
            String uid = req.userId();
            String id = req.param("customerServiceId") == null ? "" : req.param("customerServiceId").trim();
            if (id.isEmpty()) {
                st.getTemp("imLinked", uid, true);
            } else {
                if (st.find("customerServices", "id", id) == null) throw new ApiError("This customer service was not found");
                st.putTemp("imLinked", uid, id, 86400_000L);
            }
            return null;
        });
        s.on("POST", "im/match", req -> match(st, req));
        s.on("GET", "msg/system/unreadCount", req -> {
            int n = 0;
            for (JsonObject m : messages(st, req.user())) if (!m.has("read")) n++;
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(n));
            return o;
        });
        s.on("GET", "msg/system/list", req -> {
            List<JsonObject> all = messages(st, req.user());
            all.sort(Comparator.comparing((JsonObject m) -> -Long.parseLong(str(m, "createTime")))
                    .thenComparing(m -> -Long.parseLong(str(m, "id"))));
            Map<String, Object> page = MallServer.page(all, req);
            JsonArray out = new JsonArray();
            for (Object r : (List<?>) page.get("records")) {
                JsonObject m = (JsonObject) r;
                m.addProperty("read", "true");
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "type", "title", "tips", "createTime", "objectId", "objectFlag"}) o.addProperty(k, str(m, k));
                out.add(o);
            }
            page.put("records", out);
            return page;
        });
        s.on("POST", "msg/system/delete", req -> {
            List<String> ids = req.list("ids");
            if (ids.isEmpty()) throw new ApiError("Please choose the messages to delete");
            JsonArray rows = st.userList(req.userId(), "messages");
            synchronized (rows) {
                for (int i = rows.size() - 1; i >= 0; i--) if (ids.contains(str(rows.get(i).getAsJsonObject(), "id"))) rows.remove(i);
            }
            req.msg = "Deleted";
            return null;
        });
        s.on("GET", "complain/list", req -> {
            String uid = req.userId();
            String source = req.param("sourceId") == null ? "" : req.param("sourceId");
            List<JsonObject> out = new ArrayList<>();
            synchronized (st.table("complaints")) {
                for (JsonElement e : st.table("complaints")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!str(c, "userId").equals(uid) || !source.isEmpty() && !str(c, "sourceId").equals(source)) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "sourceId", "type", "content", "status", "createTime"}) o.addProperty(k, str(c, k));
                    o.add("images", c.get("images"));
                    out.add(0, o);
                }
            }
            return out;
        });
        s.on("POST", "complain/submit", req -> {
            String uid = req.userId();
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            c.addProperty("userId", uid);
            for (String k : new String[]{"sourceId", "type", "content"}) c.addProperty(k, req.need(k).trim());
            for (String k : new String[]{"sourceType", "sourceContent"}) c.addProperty(k, req.param(k) == null ? "" : req.param(k));
            JsonArray images = new JsonArray();
            JsonElement sent = req.json == null ? null : req.json.get("images");
            if (sent != null && sent.isJsonArray()) for (JsonElement i : sent.getAsJsonArray()) if (!i.isJsonNull()) images.add(i.getAsString());
            c.add("images", images);
            c.addProperty("status", "0");
            c.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            synchronized (st.table("complaints")) {
                st.table("complaints").add(c);
            }
            req.msg = "Thank you, we will look into your complaint";
            return null;
        });
    }

    /** The user's system messages; the welcome one is made on the first look. */
    static List<JsonObject> messages(Store st, JsonObject user) {
        String uid = str(user, "id");
        synchronized (user) {
            if (!user.has("welcomed")) {
                user.addProperty("welcomed", "true");
                JsonObject m = message(st, uid, "Welcome to Arsa Mall", "Welcome, " + str(user, "firstName")
                        + "! Buy wholesale straight from the shops, and find your coupons under Me.", "", "");
                if (!str(user, "createTime").isEmpty()) m.addProperty("createTime", str(user, "createTime"));
            }
        }
        JsonArray rows = st.userList(uid, "messages");
        List<JsonObject> out = new ArrayList<>();
        synchronized (rows) {
            rows.forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /** Adds a system message for the user; one with an objectId (an order) is of type "1". */
    static JsonObject message(Store st, String uid, String title, String tips, String objectId, String objectFlag) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.nextId());
        m.addProperty("type", objectId.isEmpty() ? "0" : "1");
        m.addProperty("title", title);
        m.addProperty("tips", tips);
        m.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        m.addProperty("objectId", objectId);
        m.addProperty("objectFlag", objectFlag);
        JsonArray rows = st.userList(uid, "messages");
        synchronized (rows) {
            rows.add(m);
        }
        return m;
    }

    /** ServiceBean of the account to chat with about the goods, order or the platform. */
    private static JsonObject match(Store st, Req req) {
        String uid = req.userId();
        String goodsId = req.param("productId") == null ? "" : req.param("productId");
        String orderId = req.param("orderId") == null ? "" : req.param("orderId");
        String shopId = null;
        if (!goodsId.isEmpty()) shopId = str(GoodsApi.goods(st, goodsId), "merchantId");
        for (JsonObject p : orderId.isEmpty() ? new ArrayList<JsonObject>() : OrderApi.orders(st, uid)) {
            JsonElement c = GoodsApi.findRow(p.getAsJsonArray("children"), "id", orderId);
            if (c != null) shopId = str(c.getAsJsonObject(), "merchantId");
        }
        JsonObject o = new JsonObject();
        if (shopId != null) {
            JsonObject shop = st.find("shops", "id", shopId);
            o.addProperty("id", shopId);
            o.addProperty("imId", str(shop, "imId"));
            o.addProperty("nickName", str(shop, "shopName"));
            o.addProperty("avatarUrl", str(shop, "logoUrl"));
            return o;
        }
        JsonArray services = st.table("customerServices");
        if (services.size() == 0) throw new ApiError("Customer service is busy, please try again later");
        JsonObject cs = st.find("customerServices", "id", st.getTemp("imLinked", uid, false));
        if (cs == null) cs = services.get(Math.floorMod(uid.hashCode(), services.size())).getAsJsonObject();
        for (String k : new String[]{"id", "imId", "nickName", "avatarUrl"}) o.addProperty(k, str(cs, k));
        return o;
    }
}
