/*
 * Part of the mall API server stand-in: the paths of the app's GoodsService: the category tree,
 * goods detail (it records the user's footprint), the goods list with its filters and sorts,
 * recommendations, comments, favourites, the image search (goods whose pictures look like the
 * uploaded one, by the mean colours of an 8 x 8 grid) and the cart (one row per SKU; cart/save
 * sets the SKU's quantity, as both the cart's counter and the buy dialog send the wanted count).
 * Also the goods views that the other Api classes share (card, price range, category helpers).
 * The category tree has three levels (top, group, leaf); goods belong to the leaves.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mallserver.MallServer.ApiError;
import mallserver.MallServer.Req;

import static mallserver.Store.money;
import static mallserver.Store.str;

class GoodsApi {

    static void register(MallServer s) {
        Store st = s.store;
        s.on("GET", "goods/category/tree", req -> st.table("categories"));
        s.on("GET", "goods/detail", req -> detail(st, req));
        s.on("GET", "goods/list", req -> MallServer.page(cards(st, search(st, req, null, req.param("goodsCategoryId"))), req));
        s.on("GET", "goods/recommend", req -> {
            List<JsonObject> all = search(st, req, null, null);
            all.sort(Comparator.comparing((JsonObject g) -> !flag(g, "isRecommend"))
                    .thenComparing(g -> -Long.parseLong(str(g, "totalSales"))));
            return MallServer.page(cards(st, all), req);
        });
        s.on("GET", "goods/comment/list", req -> {
            String goodsId = req.need("goodsId");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : st.table("comments")) {
                if (str(e.getAsJsonObject(), "goodsId").equals(goodsId)) all.add(comment(st, e.getAsJsonObject()));
            }
            all.sort(Comparator.comparing((JsonObject c) -> -Long.parseLong(str(c, "commentTime"))));
            return MallServer.page(all, req);
        });
        s.on("POST", "goods/favorite", req -> {
            JsonObject g = goods(st, req.need("goodsId"));
            boolean on = "1".equals(req.need("switchValue")) || "true".equals(req.param("switchValue"));
            JsonArray favs = st.userList(req.userId(), "favorites");
            synchronized (favs) {
                JsonElement old = findRow(favs, "goodsId", str(g, "id"));
                if (on && old == null) {
                    favs.add(row(st, "goodsId", str(g, "id")));
                    add(g, "totalCollection", 1);
                } else if (!on && old != null) {
                    favs.remove(old);
                    add(g, "totalCollection", -1);
                }
            }
            req.msg = on ? "Added to favourites" : "Removed from favourites";
            return null;
        });
        s.on("POST", "goods/imageSearch/upload", req -> {
            byte[] img = req.files.isEmpty() ? null : req.files.values().iterator().next();
            int[] print = img == null ? null : fingerprint(img);
            if (print == null) throw new ApiError("Please choose a picture");
            st.saveFile("search", img);
            StringBuilder b = new StringBuilder();
            for (int v : print) b.append(v).append(',');
            return obj("uuid", st.putTemp("imageSearch", null, b.toString(), 3600_000L));
        });
        s.on("GET", "goods/imageSearch/list", req -> {
            String kept = st.getTemp("imageSearch", req.need("uuid"), false);
            if (kept == null) throw new ApiError("The picture has expired, please take it again");
            String[] parts = kept.split(",");
            int[] print = new int[parts.length];
            for (int i = 0; i < parts.length; i++) print[i] = Integer.parseInt(parts[i]);
            // The goods whose cover or pictures look like the picture, the closest first.
            Map<JsonObject, Integer> near = new LinkedHashMap<>();
            for (JsonObject g : search(st, req, null, null)) {
                List<String> urls = new ArrayList<>();
                urls.add(str(g, "goodsCover"));
                g.getAsJsonArray("pictures").forEach(p -> urls.add(p.getAsString()));
                int best = Integer.MAX_VALUE;
                for (String url : urls) {
                    int[] other = fingerprint(picture(st, url));
                    if (other != null) best = Math.min(best, distance(print, other));
                }
                if (best <= IMAGE_MATCH) near.put(g, best);
            }
            List<JsonObject> found = new ArrayList<>(near.keySet());
            found.sort(Comparator.comparing(near::get));
            return MallServer.page(cards(st, found), req);
        });
        s.on("GET", "cart/list", req -> cart(st, req.userId()));
        s.on("POST", "cart/save", req -> saveCart(st, req));
        s.on("POST", "cart/delete", req -> {
            List<String> ids = req.list("ids");
            if (ids.isEmpty()) throw new ApiError("Please choose the goods to delete");
            JsonArray cart = st.userList(req.userId(), "cart");
            synchronized (cart) {
                for (int i = cart.size() - 1; i >= 0; i--) {
                    if (ids.contains(str(cart.get(i).getAsJsonObject(), "id"))) cart.remove(i);
                }
            }
            req.msg = "Deleted";
            return null;
        });
    }

    /** The largest mean difference (0-255 per colour channel) of a picture that still matches. */
    static final int IMAGE_MATCH = 40;
    private static final Map<String, int[]> PRINTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The bytes of a picture that this server serves (/img/ of the seed, /files/ uploaded), or null. */
    private static byte[] picture(Store st, String url) {
        int i = url.indexOf("/img/");
        if (i >= 0) return CommonApi.seedImage(st, url.substring(i + 5));
        i = url.indexOf("/files/");
        return i >= 0 ? st.file(url.substring(i + 7)) : null;
    }

    /** The mean colours of an 8 x 8 grid over the picture (192 values), or null for no picture. */
    static int[] fingerprint(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        return PRINTS.computeIfAbsent(java.util.Arrays.hashCode(bytes) + ":" + bytes.length, k -> {
            try {
                java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
                if (img == null) return null;
                int[] out = new int[192];
                int w = img.getWidth(), h = img.getHeight();
                for (int cell = 0; cell < 64; cell++) {
                    int x0 = cell % 8 * w / 8, x1 = Math.max(x0 + 1, (cell % 8 + 1) * w / 8);
                    int y0 = cell / 8 * h / 8, y1 = Math.max(y0 + 1, (cell / 8 + 1) * h / 8);
                    long r = 0, gr = 0, b = 0, n = 0;
                    for (int y = y0; y < y1; y++) {
                        for (int x = x0; x < x1; x++, n++) {
                            int rgb = img.getRGB(x, y);
                            r += rgb >> 16 & 0xff;
                            gr += rgb >> 8 & 0xff;
                            b += rgb & 0xff;
                        }
                    }
                    out[cell * 3] = (int) (r / n);
                    out[cell * 3 + 1] = (int) (gr / n);
                    out[cell * 3 + 2] = (int) (b / n);
                }
                return out;
            } catch (java.io.IOException e) {
                return null;
            }
        });
    }

    static int distance(int[] a, int[] b) {
        long sum = 0;
        for (int i = 0; i < a.length; i++) sum += Math.abs(a[i] - b[i]);
        return (int) (sum / a.length);
    }

    static JsonObject goods(Store st, String id) {
        JsonObject g = st.find("goods", "id", id);
        if (g == null) throw new ApiError("This goods is no longer available");
        return g;
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static void add(JsonObject o, String key, int delta) {
        synchronized (o) {
            o.addProperty(key, String.valueOf(Math.max(0, Long.parseLong(str(o, key).isEmpty() ? "0" : str(o, key)) + delta)));
        }
    }

    /** A JSON object of key, value pairs (values: strings, booleans or JSON elements). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    /** A new row of a user's list: a new id, the pairs, and createTime = now. */
    static JsonObject row(Store st, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("id", st.nextId());
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        return o;
    }

    static JsonElement findRow(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) if (str(e.getAsJsonObject(), key).equals(value)) return e;
        return null;
    }

    /** The id of the top category that the category is or belongs to, or null. */
    static String topCategory(Store st, String id) {
        for (JsonElement e : st.table("categories")) {
            if (categoryAndChildren(e.getAsJsonObject()).contains(id)) return str(e.getAsJsonObject(), "id");
        }
        return null;
    }

    /** The category's id and the ids of all categories below it. */
    static List<String> categoryAndChildren(Store st, String id) {
        List<JsonObject> todo = new ArrayList<>();
        st.table("categories").forEach(e -> todo.add(e.getAsJsonObject()));
        for (int i = 0; i < todo.size(); i++) {
            if (str(todo.get(i), "id").equals(id)) return categoryAndChildren(todo.get(i));
            if (todo.get(i).has("children")) todo.get(i).getAsJsonArray("children").forEach(e -> todo.add(e.getAsJsonObject()));
        }
        List<String> one = new ArrayList<>();
        one.add(id);
        return one;
    }

    /** The name of the category at any level of the tree, or "". */
    static String categoryName(Store st, String id) {
        List<JsonObject> todo = new ArrayList<>();
        st.table("categories").forEach(e -> todo.add(e.getAsJsonObject()));
        for (int i = 0; i < todo.size(); i++) {
            if (str(todo.get(i), "id").equals(id)) return str(todo.get(i), "name");
            if (todo.get(i).has("children")) todo.get(i).getAsJsonArray("children").forEach(e -> todo.add(e.getAsJsonObject()));
        }
        return "";
    }

    private static List<String> categoryAndChildren(JsonObject c) {
        List<String> out = new ArrayList<>();
        out.add(str(c, "id"));
        if (c.has("children")) c.getAsJsonArray("children").forEach(e -> out.addAll(categoryAndChildren(e.getAsJsonObject())));
        return out;
    }

    /** The lowest and highest unit price: of the ladder tiers, or of the SKUs. */
    static BigDecimal[] priceRange(JsonObject g) {
        boolean ladder = "1".equals(str(g, "priceModel")) && g.has("priceLadder");
        BigDecimal lo = null;
        BigDecimal hi = null;
        for (JsonElement e : g.getAsJsonArray(ladder ? "priceLadder" : "skus")) {
            BigDecimal p = new BigDecimal(str(e.getAsJsonObject(), "price"));
            lo = lo == null || p.compareTo(lo) < 0 ? p : lo;
            hi = hi == null || p.compareTo(hi) > 0 ? p : hi;
        }
        return new BigDecimal[]{lo, hi};
    }

    /** "low,high" as the lists show a price range, or the one price. */
    static String priceText(JsonObject g) {
        BigDecimal[] r = priceRange(g);
        return r[0].compareTo(r[1]) == 0 ? money(r[0]) : money(r[0]) + "," + money(r[1]);
    }

    static int stock(JsonObject g) {
        int n = 0;
        for (JsonElement k : g.getAsJsonArray("skus")) n += Integer.parseInt(str(k.getAsJsonObject(), "stock"));
        return n;
    }

    /** A goods as the lists show it: the fields of GoodsBean and of ShopGoodsBean. */
    static JsonObject card(Store st, JsonObject g) {
        JsonObject shop = st.find("shops", "id", str(g, "merchantId"));
        int comments = 0;
        for (JsonElement e : st.table("comments")) if (str(e.getAsJsonObject(), "goodsId").equals(str(g, "id"))) comments++;
        JsonObject c = obj("merchantCity", str(shop, "city"), "merchantCountry", str(shop, "country"), "goodsClassId",
                str(g, "goodsCategoryId"), "goodsBrandId", "", "deliveryAddressId", str(shop, "deliveryAddressId"),
                "deliveryTimeJson", str(shop, "deliveryTimeJson"), "goodsSn", "SN" + str(g, "id"),
                "price", money(priceRange(g)[0]), "priceLadder", g.has("priceLadder") ? g.get("priceLadder").toString() : "[]",
                "priceText", priceText(g), "totalBrowse", str(g, "totalBrowse").isEmpty() ? "0" : str(g, "totalBrowse"),
                "totalStock", String.valueOf(stock(g)), "warnStock", "10", "isShelves", true, "isNew", flag(g, "isNew"),
                "isHot", flag(g, "isHot"), "isRecommend", flag(g, "isRecommend"), "isSupportIntegral", true,
                "isSupportSample", false, "isSupportOnline", true, "isPostage", false, "shelvesStatus", "1",
                "totalComment", String.valueOf(comments), "title", str(g, "name"), "keywords", str(g, "name").toLowerCase(),
                "shopName", str(shop, "shopName"), "shopLogoUrl", str(shop, "logoUrl"), "iconFlag", str(shop, "iconFlag"));
        for (String k : new String[]{"id", "merchantId", "goodsCategoryId", "goodsCover", "goodsWeight", "minPurchaseNum",
                "maxPurchaseNum", "unitMultiple", "priceModel", "priceOriginal", "totalCollection", "totalSales", "name",
                "unit", "createTime"}) {
            c.addProperty(k, str(g, k));
        }
        return c;
    }

    static List<JsonObject> cards(Store st, List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(card(st, g));
        return out;
    }

    /**
     * Goods on sale of the shop (null: all) and category (with its children; null: all), filtered
     * by the words of keywords in the name, the price range (minPrice..maxPrice overlaps the goods'
     * prices), the MOQ range (minMod..maxMod) and propertyMap {name: value}; sorted by sortType:
     * 0 relevance (keyword hits in the name), 1 newest, 2 best selling, 3 price up, 4 price down.
     */
    static List<JsonObject> search(Store st, Req req, String merchantId, String categoryId) {
        List<String> cats = categoryId == null || categoryId.isEmpty() ? null : categoryAndChildren(st, categoryId);
        String kw = req.param("keywords") == null ? "" : req.param("keywords").trim().toLowerCase();
        String[] words = kw.isEmpty() ? new String[0] : kw.split("\\s+");
        BigDecimal minPrice = number(req, "minPrice");
        BigDecimal maxPrice = number(req, "maxPrice");
        BigDecimal minMod = number(req, "minMod");
        BigDecimal maxMod = number(req, "maxMod");
        String pm = req.param("propertyMap");
        JsonObject props = pm == null || pm.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(pm).getAsJsonObject();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (merchantId != null && !str(g, "merchantId").equals(merchantId)) continue;
            if (cats != null && !cats.contains(str(g, "goodsCategoryId"))) continue;
            if (hits(st, g, words) < words.length) continue;
            BigDecimal[] range = priceRange(g);
            if (minPrice != null && range[1].compareTo(minPrice) < 0 || maxPrice != null && range[0].compareTo(maxPrice) > 0) continue;
            BigDecimal moq = new BigDecimal(str(g, "minPurchaseNum"));
            if (minMod != null && moq.compareTo(minMod) < 0 || maxMod != null && moq.compareTo(maxMod) > 0) continue;
            boolean propsOk = true;
            for (Map.Entry<String, JsonElement> p : props.entrySet()) {
                String want = p.getValue().getAsString().trim().toLowerCase();
                boolean found = false;
                for (JsonElement pe : g.getAsJsonArray("props")) {
                    JsonObject gp = pe.getAsJsonObject();
                    found |= str(gp, "name").equalsIgnoreCase(p.getKey()) && str(gp, "value").toLowerCase().contains(want);
                }
                propsOk &= found;
            }
            if (propsOk) out.add(g);
        }
        String sort = req.param("sortType") == null ? "0" : req.param("sortType");
        Comparator<JsonObject> by;
        if (sort.equals("1")) by = Comparator.comparing(g -> -Long.parseLong(str(g, "createTime")));
        else if (sort.equals("2")) by = Comparator.comparing(g -> -Long.parseLong(str(g, "totalSales")));
        else if (sort.equals("3")) by = Comparator.comparing(g -> priceRange(g)[0]);
        else if (sort.equals("4")) by = Comparator.comparing((JsonObject g) -> priceRange(g)[0]).reversed();
        else by = Comparator.comparing(g -> -nameHits(g, words));
        out.sort(by);
        return out;
    }

    private static BigDecimal number(Req req, String name) {
        String v = req.param(name);
        try {
            return v == null || v.trim().isEmpty() ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(name + " is not a number");
        }
    }

    /** How many of the words are in the goods' name or its category's name. */
    private static int hits(Store st, JsonObject g, String[] words) {
        String text = (str(g, "name") + " " + categoryName(st, str(g, "goodsCategoryId"))).toLowerCase();
        int n = 0;
        for (String w : words) if (text.contains(w)) n++;
        return n;
    }

    private static int nameHits(JsonObject g, String[] words) {
        int n = 0;
        for (String w : words) for (String part : str(g, "name").toLowerCase().split("[^a-z0-9-]+")) if (part.equals(w)) n++;
        return n;
    }

    /** GoodsDetailBean: goodsInfo, shopInfo, skuItems, specItems; records the user's footprint. */
    private static Object detail(Store st, Req req) {
        JsonObject g = goods(st, req.need("goodsId"));
        JsonObject user = st.userOfToken(req.token);
        add(g, "totalBrowse", 1);
        boolean favorite = false;
        if (user != null) {
            String uid = str(user, "id");
            JsonArray steps = st.userList(uid, "footprints");
            synchronized (steps) {
                JsonElement old = findRow(steps, "goodsId", str(g, "id"));
                if (old != null) steps.remove(old);
                steps.add(row(st, "goodsId", str(g, "id")));
                if (steps.size() > 200) steps.remove(0);
            }
            JsonArray favs = st.userList(uid, "favorites");
            synchronized (favs) {
                favorite = findRow(favs, "goodsId", str(g, "id")) != null;
            }
        }
        JsonObject shop = st.find("shops", "id", str(g, "merchantId"));
        JsonObject info = card(st, g);
        for (String k : new String[]{"isShelves", "isNew", "isHot", "isRecommend", "isSupportIntegral", "isSupportSample",
                "isSupportOnline", "isPostage"}) {
            info.addProperty(k, info.get(k).getAsString());
        }
        info.addProperty("title", str(g, "name"));
        StringBuilder html = new StringBuilder("<h3>" + str(g, "name") + "</h3><ul>");
        for (JsonElement p : g.getAsJsonArray("props")) {
            html.append("<li>").append(str(p.getAsJsonObject(), "name")).append(": ").append(str(p.getAsJsonObject(), "value")).append("</li>");
        }
        html.append("</ul>");
        for (JsonElement p : g.getAsJsonArray("pictures")) html.append("<p><img src=\"").append(p.getAsString()).append("\"/></p>");
        info.addProperty("description", html.toString());
        info.addProperty("deliveryAddress", str(shop, "deliveryAddress"));
        info.addProperty("isFavorite", String.valueOf(favorite));
        info.add("priceItems", g.has("priceLadder") ? g.get("priceLadder") : new JsonArray());
        info.add("propItems", g.get("props"));
        JsonArray imgs = new JsonArray();
        if (g.has("video")) imgs.add(obj("id", str(g, "id") + "v", "filesId", str(g, "id") + "v", "type", "2", "name", "video",
                "url", str(g, "video"), "cover", str(g, "goodsCover")));
        for (JsonElement p : g.getAsJsonArray("pictures")) {
            String id = str(g, "id") + "p" + imgs.size();
            imgs.add(obj("id", id, "filesId", id, "type", "1", "name", "picture", "url", p.getAsString(), "cover", ""));
        }
        info.add("imgList", imgs);
        int moq = Integer.parseInt(str(g, "minPurchaseNum"));
        JsonArray skuItems = new JsonArray();
        for (JsonElement ke : g.getAsJsonArray("skus")) {
            JsonObject k = ke.getAsJsonObject();
            JsonArray specList = new JsonArray();
            for (JsonElement v : k.getAsJsonArray("spec")) specList.add(obj("spVId", v));
            skuItems.add(obj("id", str(k, "id"), "image", str(g, "goodsCover"), "price", money(st.unitPrice(g, k, moq)),
                    "stock", str(k, "stock"), "specList", specList));
        }
        JsonArray specItems = new JsonArray();
        int sort = 0;
        for (JsonElement se : g.getAsJsonArray("specs")) {
            specItems.add(obj("specName", str(se.getAsJsonObject(), "specName"), "sort", String.valueOf(++sort),
                    "valueList", se.getAsJsonObject().get("values")));
        }
        return obj("goodsInfo", info, "shopInfo", ShopApi.info(st, shop, user), "skuItems", skuItems, "specItems", specItems);
    }

    /** GoodsCommentBean of a comment row; an anonymous author's name is masked. */
    private static JsonObject comment(Store st, JsonObject r) {
        JsonObject u = str(r, "userId").isEmpty() ? null : st.find("accounts", "id", str(r, "userId"));
        String name = u == null ? str(r, "userName") : str(u, "userName");
        if ("true".equals(str(r, "isAnon")) && !name.isEmpty()) name = name.charAt(0) + "***";
        JsonObject g = st.find("goods", "id", str(r, "goodsId"));
        JsonObject sku = st.sku(str(r, "goodsSkuId"));
        return obj("id", str(r, "id"), "userAvatar", u == null ? str(r, "userAvatar") : "true".equals(str(r, "isAnon")) ? ""
                : str(u, "avatarUrl"), "userRealName", name, "commentContent", str(r, "content"), "commentTime",
                str(r, "createTime"), "replyContent", str(r, "replyContent"), "specValueList", g == null || sku == null
                ? new JsonArray() : st.specValueList(g, sku), "imageList", r.has("images") ? r.get("images") : new JsonArray());
    }

    /** GoodsCartBean of a cart row {id, goodsSkuId, qty, updateTime}. */
    static JsonObject cartItem(Store st, JsonObject row) {
        JsonObject sku = st.sku(str(row, "goodsSkuId"));
        JsonObject g = st.goodsOfSku(str(row, "goodsSkuId"));
        int qty = Integer.parseInt(str(row, "qty"));
        JsonObject c = obj("id", str(row, "id"), "goodsSkuId", str(sku, "id"), "goodsInfoId", str(g, "id"), "goodsName",
                str(g, "name"), "goodsImage", str(g, "goodsCover"), "goodsPrice", money(priceRange(g)[0]), "skuPrice",
                money(st.unitPrice(g, sku, qty)), "priceLadder", g.has("priceLadder") ? g.get("priceLadder").toString() : "[]",
                "priceItemList", g.has("priceLadder") ? g.get("priceLadder") : new JsonArray(), "selectSpecValueList",
                st.specValueList(g, sku), "qty", String.valueOf(qty), "updateTime", str(row, "updateTime"),
                "status", Integer.parseInt(str(sku, "stock")) >= qty ? "1" : "0");
        for (String k : new String[]{"priceModel", "unitMultiple", "minPurchaseNum", "maxPurchaseNum"}) c.addProperty(k, str(g, k));
        return c;
    }

    /** The user's cart as GoodsCartBean2 per shop, the shop changed last first. */
    private static Object cart(Store st, String uid) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        JsonArray cart = st.userList(uid, "cart");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (cart) {
            cart.forEach(e -> rows.add(e.getAsJsonObject()));
        }
        rows.sort(Comparator.comparing(r -> -Long.parseLong(str(r, "updateTime"))));
        for (JsonObject r : rows) {
            JsonObject item = cartItem(st, r);
            JsonObject g = st.goodsOfSku(str(r, "goodsSkuId"));
            JsonObject shop = st.find("shops", "id", str(g, "merchantId"));
            JsonObject s = shops.computeIfAbsent(str(g, "merchantId"), id -> obj("merchantId", id, "shopName",
                    str(shop, "shopName"), "shopLogo", str(shop, "logoUrl"), "updateTime", str(r, "updateTime"),
                    "totalQty", "0", "totalAmount", "0.00", "goodsList", new JsonArray()));
            int qty = Integer.parseInt(str(item, "qty"));
            s.addProperty("totalQty", String.valueOf(Integer.parseInt(str(s, "totalQty")) + qty));
            s.addProperty("totalAmount", money(new BigDecimal(str(s, "totalAmount"))
                    .add(new BigDecimal(str(item, "skuPrice")).multiply(BigDecimal.valueOf(qty)))));
            s.getAsJsonArray("goodsList").add(item);
        }
        return new ArrayList<>(shops.values());
    }

    /** Sets the quantity of the SKU in the user's cart (adds the row when new). */
    private static Object saveCart(Store st, Req req) {
        String uid = req.userId();
        JsonObject sku = st.sku(req.need("goodsSkuId"));
        if (sku == null) throw new ApiError("This goods is no longer available");
        JsonObject g = st.goodsOfSku(str(sku, "id"));
        int qty = req.intParam("qty", 0);
        int stock = Integer.parseInt(str(sku, "stock"));
        int multiple = Integer.parseInt(str(g, "unitMultiple"));
        int max = str(g, "maxPurchaseNum").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(str(g, "maxPurchaseNum"));
        if (qty <= 0) throw new ApiError("The quantity must be at least 1");
        if (qty % multiple != 0) throw new ApiError("The quantity must be a multiple of " + multiple);
        if (stock == 0) throw new ApiError("This specification is out of stock");
        if (qty > stock) throw new ApiError("Only " + stock + " left in stock");
        if (qty > max) throw new ApiError("At most " + max + " " + str(g, "unit") + " per order");
        JsonArray cart = st.userList(uid, "cart");
        JsonObject row;
        synchronized (cart) {
            JsonElement old = findRow(cart, "goodsSkuId", str(sku, "id"));
            row = old == null ? obj("id", st.nextId(), "goodsSkuId", str(sku, "id")) : old.getAsJsonObject();
            if (old == null) cart.add(row);
            row.addProperty("qty", String.valueOf(qty));
            row.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        }
        req.msg = "Added to cart";
        return cartItem(st, row);
    }
}
