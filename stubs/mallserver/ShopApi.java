/*
 * Part of the mall API server stand-in: the paths of the app's ShopService: shop info with the
 * user's follow state, banners, the shop's class tree (the top categories with the leaf categories
 * of its goods), follow and unfollow (kept in the user's "follows" list, counted in the shop's
 * totalFans), the shop's goods lists, the shop search and the user's merchant status.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mallserver.MallServer.ApiError;
import mallserver.MallServer.Req;

import static mallserver.Store.str;

class ShopApi {

    static void register(MallServer s) {
        Store st = s.store;
        s.on("GET", "shop/info", req -> info(st, shop(st, req), st.userOfToken(req.token)));
        s.on("GET", "shop/banner", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : shop(st, req).getAsJsonArray("banners")) {
                JsonObject o = new JsonObject();
                o.add("cover", b);
                out.add(o);
            }
            return out;
        });
        s.on("GET", "shop/classTree", req -> {
            List<String> used = new ArrayList<>();
            for (JsonObject g : shopGoods(st, str(shop(st, req), "id"))) used.add(str(g, "goodsCategoryId"));
            JsonArray out = new JsonArray();
            // Two levels, as the shop shows them: each top category with the leaves that hold goods.
            for (JsonElement e : st.table("categories")) {
                JsonObject top = e.getAsJsonObject();
                JsonArray children = new JsonArray();
                for (String id : GoodsApi.categoryAndChildren(st, str(top, "id"))) {
                    if (!id.equals(str(top, "id")) && used.contains(id)) {
                        children.add(GoodsApi.obj("id", id, "name", GoodsApi.categoryName(st, id), "icon", ""));
                    }
                }
                if (children.size() == 0 && !used.contains(str(top, "id"))) continue;
                out.add(GoodsApi.obj("id", str(top, "id"), "name", str(top, "name"), "icon", str(top, "icon"), "children", children));
            }
            return out;
        });
        s.on("POST", "shop/follow", req -> {
            JsonObject shop = shop(st, req);
            boolean on = req.intParam("isFollow", 0) == 1;
            JsonArray follows = st.userList(req.userId(), "follows");
            synchronized (follows) {
                JsonElement old = GoodsApi.findRow(follows, "merchantId", str(shop, "id"));
                if (on && old == null) {
                    follows.add(GoodsApi.row(st, "merchantId", str(shop, "id")));
                    GoodsApi.add(shop, "totalFans", 1);
                } else if (!on && old != null) {
                    follows.remove(old);
                    GoodsApi.add(shop, "totalFans", -1);
                }
            }
            req.msg = on ? "Followed" : "Unfollowed";
            return null;
        });
        s.on("GET", "shop/goods/newest", req -> {
            List<JsonObject> all = shopGoods(st, str(shop(st, req), "id"));
            all.sort(Comparator.comparing(g -> -Long.parseLong(str(g, "createTime"))));
            return MallServer.page(GoodsApi.cards(st, all), req);
        });
        s.on("GET", "shop/goods/list", req -> MallServer.page(GoodsApi.cards(st,
                GoodsApi.search(st, req, str(shop(st, req), "id"), req.param("goodsClassId"))), req));
        s.on("GET", "shop/goods/selling", req -> {
            List<JsonObject> all = shopGoods(st, str(shop(st, req), "id"));
            all.sort(Comparator.comparing(g -> -Long.parseLong(str(g, "totalSales"))));
            return MallServer.page(GoodsApi.cards(st, all), req);
        });
        s.on("GET", "shop/search", req -> search(st, req));
        s.on("GET", "merchant/status", req -> {
            JsonObject u = req.user();
            boolean merchant = !str(u, "merchantId").isEmpty();
            JsonArray applies = st.userList(str(u, "id"), "merchantApply");
            String status;
            synchronized (applies) {
                status = merchant ? "4" : applies.size() == 0 ? "0"
                        : str(applies.get(applies.size() - 1).getAsJsonObject(), "applyStatus");
            }
            // 0 not applied, 1 under review, 3 rejected, 4 approved: the app opens its screens for
            // 0, 3 and 4 and shows this message otherwise.
            req.msg = status.equals("1") ? "Your merchant application is under review"
                    : status.equals("3") ? "Your merchant application was rejected, please apply again" : "success";
            JsonObject o = new JsonObject();
            o.addProperty("isMerchant", String.valueOf(merchant));
            o.addProperty("applyStatus", status);
            return o;
        });
    }

    private static JsonObject shop(Store st, Req req) {
        JsonObject shop = st.find("shops", "id", req.need("merchantId"));
        if (shop == null) throw new ApiError("This shop does not exist");
        return shop;
    }

    private static List<JsonObject> shopGoods(Store st, String merchantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.table("goods")) {
            if (str(e.getAsJsonObject(), "merchantId").equals(merchantId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** ShopInfoBean of the shop, with the user's follow state ("false" for no user). */
    static JsonObject info(Store st, JsonObject shop, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "imId", "shopName", "logoUrl", "notice", "level", "totalFans", "goodsDisplayStyle"}) {
            o.addProperty(k, str(shop, k));
        }
        boolean follow = false;
        if (user != null) {
            JsonArray follows = st.userList(str(user, "id"), "follows");
            synchronized (follows) {
                follow = GoodsApi.findRow(follows, "merchantId", str(shop, "id")) != null;
            }
        }
        o.addProperty("isFollow", String.valueOf(follow));
        List<JsonObject> goods = shopGoods(st, str(shop, "id"));
        long sales = 0;
        for (JsonObject g : goods) sales += Long.parseLong(str(g, "totalSales"));
        o.addProperty("totalGoods", String.valueOf(goods.size()));
        o.addProperty("totalSales", String.valueOf(sales));
        return o;
    }

    /**
     * Shops whose name or notice holds the keywords, or (includeGoods) that sell goods named so,
     * each with up to 4 goods (those named so first, then best sellers); sorted by
     * sortType: 0 as listed, 1 most fans, 2 best selling, 3 highest level.
     */
    private static Object search(Store st, Req req) {
        String kw = req.param("keywords") == null ? "" : req.param("keywords").trim().toLowerCase();
        boolean withGoods = "true".equals(req.param("includeGoods")) || "1".equals(req.param("includeGoods"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.table("shops")) {
            JsonObject shop = e.getAsJsonObject();
            boolean nameHit = (str(shop, "shopName") + " " + str(shop, "notice")).toLowerCase().contains(kw);
            List<JsonObject> goods = shopGoods(st, str(shop, "id"));
            goods.removeIf(g -> !nameHit && !str(g, "name").toLowerCase().contains(kw));
            if (!nameHit && (!withGoods || goods.isEmpty())) continue;
            goods.sort(Comparator.comparing((JsonObject g) -> !str(g, "name").toLowerCase().contains(kw))
                    .thenComparing(g -> -Long.parseLong(str(g, "totalSales"))));
            JsonObject o = info(st, shop, null);
            o.remove("isFollow");
            o.remove("imId");
            o.remove("goodsDisplayStyle");
            JsonArray list = new JsonArray();
            if (withGoods) for (JsonObject g : goods.subList(0, Math.min(4, goods.size()))) list.add(GoodsApi.card(st, g));
            o.add("goodsList", list);
            out.add(o);
        }
        String sort = req.param("sortType") == null ? "0" : req.param("sortType");
        String key = sort.equals("1") ? "totalFans" : sort.equals("2") ? "totalSales" : sort.equals("3") ? "level" : null;
        if (key != null) out.sort(Comparator.comparing(o -> -Long.parseLong(str(o, key))));
        return MallServer.page(out, req);
    }
}
