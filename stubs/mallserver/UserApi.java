/*
 * Part of the mall API server stand-in: the paths of the app's UserService: the profile, the
 * personal lists (favourites, footprints, follows, points, invites, coupons, likes), the order
 * counts, shipping addresses (userList(uid, "addresses"), at most one default), merchant
 * applications, the password and the user's own needs (rows of the public table "needs").
 * Also the views that OrderApi shares: UserBean, CouponBean (status "0" usable, "1" used,
 * "2" expired, from the stored "1" unused / "2" used), UserAddressBean and points changes.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import mallserver.MallServer.ApiError;
import mallserver.MallServer.Req;

import static mallserver.Store.str;

class UserApi {

    static final String[] USER = {"id", "imId", "userName", "firstName", "lastName", "userRealName", "avatarUrl", "sex",
            "birth", "integral", "phoneCountry", "phoneNumber", "email", "inviteCode", "merchantId"};
    static final String[] ADDRESS = {"firstName", "lastName", "phoneCountry", "phoneNumber", "country", "code", "province",
            "city", "region", "detailAddress", "postalCode"};

    static void register(MallServer s) {
        Store st = s.store;
        s.on("GET", "user/info", req -> userBean(req.user()));
        s.on("GET", "user/infoById", req -> {
            JsonObject a = st.find("accounts", "id", req.need("userId"));
            if (a == null) throw new ApiError("This user was not found");
            JsonObject o = userBean(a);
            for (String k : new String[]{"sex", "birth", "integral", "phoneCountry", "phoneNumber", "email", "inviteCode"}) o.remove(k);
            return o;
        });
        s.on("POST", "user/edit", req -> {
            JsonObject u = req.user();
            synchronized (u) {
                if (req.param("firstName") != null || req.param("lastName") != null) {
                    String first = req.need("firstName").trim(), last = req.need("lastName").trim();
                    if (first.length() > 30 || last.length() > 30) throw new ApiError("The name is too long");
                    for (String[] kv : new String[][]{{"firstName", first}, {"lastName", last}, {"userName", first + " " + last},
                            {"userRealName", first + " " + last}}) u.addProperty(kv[0], kv[1]);
                }
                if (req.param("sex") != null) {
                    if (!req.param("sex").matches("[12]")) throw new ApiError("Please choose male or female");
                    u.addProperty("sex", req.param("sex"));
                }
                if (req.param("birth") != null) {
                    long birth = Long.parseLong(millis(req.need("birth")));
                    if (birth > System.currentTimeMillis()) throw new ApiError("The birthday can't be in the future");
                    u.addProperty("birth", String.valueOf(birth));
                }
            }
            req.msg = "Saved";
            return userBean(u);
        });
        s.on("POST", "user/edit/avatar", req -> {
            JsonObject u = req.user();
            byte[] img = req.files.isEmpty() ? null : req.files.values().iterator().next();
            String name = img == null || img.length == 0 ? null : st.saveFile("avatar", img);
            if (name == null || !name.matches(".*\\.(png|jpg|gif)")) throw new ApiError("Please choose a picture");
            u.addProperty("avatarUrl", req.server.fileUrl(name));
            req.msg = "Avatar updated";
            return userBean(u);
        });
        s.on("POST", "user/phone/verify", req -> {
            JsonObject u = req.user();
            String country = req.need("countryNumber").replace("+", "").trim(), phone = req.need("phoneNumber").trim();
            if (!country.equals(str(u, "phoneCountry")) || !phone.equals(str(u, "phoneNumber"))) throw new ApiError("This is not your current phone number");
            if (!st.checkSms(country, phone, req.need("phoneCode"))) throw new ApiError("Wrong or expired SMS code");
            st.putTemp("phoneVerified", str(u, "id"), "true", 15 * 60_000L);
            return null;
        });
        s.on("POST", "user/phone/edit", req -> {
            JsonObject u = req.user();
            String country = req.need("countryNumber").replace("+", "").trim(), phone = req.need("phoneNumber").trim();
            if (st.getTemp("phoneVerified", str(u, "id"), false) == null) throw new ApiError("Please verify your current phone number first");
            synchronized (st) {
                JsonObject other = st.account(country, phone);
                if (other == u) throw new ApiError("This is your current phone number");
                if (other != null) throw new ApiError("This phone number is already registered");
                if (!st.checkSms(country, phone, req.need("phoneCode"))) throw new ApiError("Wrong or expired SMS code");
                u.addProperty("phoneCountry", country);
                u.addProperty("phoneNumber", phone);
            }
            st.getTemp("phoneVerified", str(u, "id"), true);
            req.msg = "Phone number changed";
            return userBean(u);
        });
        s.on("POST", "user/edit/email", req -> {
            JsonObject u = req.user();
            String email = req.need("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("Please enter a valid email address");
            u.addProperty("email", email);
            req.msg = "Saved";
            return userBean(u);
        });
        s.on("GET", "person/statistics", req -> {
            JsonObject u = req.user();
            String uid = str(u, "id");
            int unread = 0, coupons = 0;
            for (JsonObject m : MsgApi.messages(st, u)) if (!m.has("read")) unread++;
            for (JsonObject c : rows(st, uid, "coupons")) if ("0".equals(str(coupon(c), "status"))) coupons++;
            Map<String, String> o = new LinkedHashMap<>();
            o.put("favoriteCount", String.valueOf(rows(st, uid, "favorites").size()));
            o.put("footprintCount", String.valueOf(rows(st, uid, "footprints").size()));
            o.put("messageCount", String.valueOf(unread));
            o.put("followCount", String.valueOf(rows(st, uid, "follows").size()));
            o.put("couponCount", String.valueOf(coupons));
            o.put("integral", str(u, "integral"));
            return o;
        });
        s.on("GET", "person/followList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : newest(rows(st, req.userId(), "follows"))) {
                JsonObject shop = st.find("shops", "id", str(f, "merchantId"));
                if (shop == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("merchantId", str(shop, "id"));
                o.addProperty("shopName", str(shop, "shopName"));
                o.addProperty("shopLogoUrl", str(shop, "logoUrl"));
                o.addProperty("shopNotice", str(shop, "notice"));
                out.add(o);
            }
            return MallServer.page(out, req);
        });
        s.on("GET", "person/favoriteList", req -> MallServer.page(goodsRows(st, rows(st, req.userId(), "favorites")), req));
        s.on("GET", "person/footprintList", req -> MallServer.page(goodsRows(st, rows(st, req.userId(), "footprints")), req));
        s.on("POST", "person/deleteFootprint", req -> remove(st.userList(req.userId(), "footprints"), req.list("ids"), r -> true));
        s.on("GET", "person/orderStatusSummary", req -> {
            Map<String, Integer> n = new LinkedHashMap<>();
            for (JsonObject p : OrderApi.orders(st, req.userId())) {
                List<JsonObject> shown = new ArrayList<>();
                if (!p.has("payTime")) shown.add(p);
                else p.getAsJsonArray("children").forEach(c -> shown.add(c.getAsJsonObject()));
                for (JsonObject o : shown) if (!o.has("deleted")) n.merge(str(o, "status"), 1, Integer::sum);
            }
            Map<String, String> o = new LinkedHashMap<>();
            String[] keys = {"waitPayCount", "100", "waitReviewCount", "101", "waitDeliveryCount", "200", "waitReceiveCount", "300",
                    "waitCommentCount", "400"};
            for (int i = 0; i < keys.length; i += 2) o.put(keys[i], String.valueOf(n.getOrDefault(keys[i + 1], 0)));
            return o;
        });
        s.on("GET", "person/inviteList", req -> {
            String uid = req.userId();
            String points = str(st.data.getAsJsonObject("pointsRules"), "invite");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.table("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "invitedBy").equals(uid)) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "userName", "avatarUrl", "createTime"}) o.addProperty(k, str(a, k));
                o.addProperty("status", "1");
                o.addProperty("integral", points);
                out.add(o);
            }
            return newest(out);
        });
        s.on("GET", "person/integralList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : newest(rows(st, req.userId(), "points"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"type", "integral", "note", "createTime"}) o.addProperty(k, str(p, k));
                out.add(o);
            }
            return MallServer.page(out, req);
        });
        s.on("GET", "person/address/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newest(rows(st, req.userId(), "addresses"))) out.add(addressBean(a));
            out.sort(Comparator.comparing(a -> !"true".equals(str(a, "isDefault"))));
            return MallServer.page(out, req);
        });
        s.on("GET", "person/address/detail", req -> {
            JsonObject a = address(st, req.userId(), req.need("addressId"));
            if (a == null) throw new ApiError("This address was not found");
            return addressBean(a);
        });
        s.on("POST", "person/address/saveOrUpdate", req -> saveAddress(st, req));
        s.on("POST", "person/address/delete", req -> remove(st.userList(req.userId(), "addresses"), req.list("addressIds"), r -> true));
        s.on("POST", "merchant/apply", req -> {
            JsonObject u = req.user();
            if (!str(u, "merchantId").isEmpty()) throw new ApiError("You are a merchant already");
            JsonArray applies = st.userList(str(u, "id"), "merchantApply");
            synchronized (applies) {
                for (JsonElement e : applies) {
                    if ("1".equals(str(e.getAsJsonObject(), "applyStatus"))) throw new ApiError("Your merchant application is under review");
                }
                JsonObject a = new JsonObject();
                req.params.forEach((k, v) -> {
                    if (!k.equals("timestamp") && !k.equals("nonce")) a.addProperty(k, String.join(",", v));
                });
                if (a.size() == 0) throw new ApiError("Please fill in the application");
                a.addProperty("id", st.nextId());
                a.addProperty("applyStatus", "1");
                a.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                applies.add(a);
            }
            req.msg = "Submitted, we will review your application";
            return null;
        });
        s.on("POST", "password/update", req -> {
            JsonObject u = req.user();
            String old = st.decrypt(req.param("oldPassword"), req.param("uuid"));
            req.params.put("password", req.params.get("newPassword"));
            String newPassword = LoginApi.password(st, req);
            if (old == null) throw LoginApi.keyExpired();
            if (!old.equals(str(u, "password"))) throw new ApiError("The old password is wrong");
            u.addProperty("password", newPassword);
            st.logoutAll(str(u, "id"));
            Map<String, String> m = LoginApi.bean("resultCode", "200");
            m.put("token", st.login(u));
            req.msg = "Password changed";
            return m;
        });
        s.on("GET", "need/list", req -> {
            String uid = req.userId();
            List<JsonObject> out = new ArrayList<>();
            synchronized (st.table("needs")) {
                for (JsonElement e : st.table("needs")) {
                    JsonObject n = e.getAsJsonObject();
                    if (!str(n, "userId").equals(uid)) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "goodsName", "goodsDetail", "needDate", "needNum", "remark", "status", "createTime"}) {
                        o.addProperty(k, str(n, k));
                    }
                    o.addProperty("goodsTypeName", GoodsApi.categoryName(st, str(n, "goodsTypeId")));
                    o.addProperty("statusText", str(n, "status").equals("1") ? "Published" : str(n, "status").equals("2") ? "Not approved" : "Under review");
                    o.add("imageList", n.has("imageList") ? n.get("imageList") : new JsonArray());
                    out.add(o);
                }
            }
            return MallServer.page(newest(out), req);
        });
        s.on("POST", "need/publish", req -> {
            JsonObject u = req.user();
            JsonObject n = new JsonObject();
            n.addProperty("id", st.nextId());
            n.addProperty("userId", str(u, "id"));
            // Each field in the form's order, with what the user is asked when it is left empty.
            String[][] fields = {{"phoneNumber", "Please enter your phone number"}, {"contactName", "Please enter your name"},
                    {"goodsName", "Please enter the product name"}, {"goodsDetail", "Please describe the product"},
                    {"goodsTypeId", "Please choose a category"}, {"needDate", "Please choose the delivery date"},
                    {"needNum", "Please enter the quantity you need"}};
            for (String[] f : fields) {
                String v = req.param(f[0]) == null ? "" : req.param(f[0]).trim();
                if (v.isEmpty()) throw new ApiError(f[1]);
                n.addProperty(f[0], v);
            }
            if (GoodsApi.categoryName(st, str(n, "goodsTypeId")).isEmpty()) throw new ApiError("Please choose a category");
            if (!str(n, "needNum").matches("0*[1-9]\\d{0,8}")) throw new ApiError("Please enter the quantity you need");
            JsonArray images = new JsonArray();
            for (String i : (req.param("images") == null ? "" : req.param("images")).split(",")) if (!i.trim().isEmpty()) images.add(i.trim());
            n.add("imageList", images);
            n.addProperty("status", "1");
            n.addProperty("remark", "");
            n.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            synchronized (st.table("needs")) {
                st.table("needs").add(n);
            }
            req.msg = "Your need has been published";
            return null;
        });
        s.on("POST", "need/delete", req -> {
            String uid = req.userId();
            return remove(st.table("needs"), req.list("ids"), n -> str(n, "userId").equals(uid));
        });
        s.on("GET", "person/likeList", req -> {
            String uid = req.userId();
            Set<String> liked = new HashSet<>();
            for (String list : new String[]{"favorites", "footprints"}) {
                for (JsonObject r : rows(st, uid, list)) {
                    JsonObject g = st.find("goods", "id", str(r, "goodsId"));
                    if (g != null) liked.add(GoodsApi.topCategory(st, str(g, "goodsCategoryId")));
                }
            }
            List<JsonObject> all = new ArrayList<>();
            st.table("goods").forEach(e -> all.add(e.getAsJsonObject()));
            all.sort(Comparator.comparing((JsonObject g) -> !liked.contains(GoodsApi.topCategory(st, str(g, "goodsCategoryId"))))
                    .thenComparing(g -> !GoodsApi.flag(g, "isRecommend"))
                    .thenComparing(g -> -Long.parseLong(str(g, "totalSales"))));
            return MallServer.page(GoodsApi.cards(st, all), req);
        });
        s.on("GET", "person/couponList", req -> {
            boolean available = !"false".equals(req.param("isAvailable"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows(st, req.userId(), "coupons")) {
                JsonObject o = coupon(c);
                if ("0".equals(str(o, "status")) == available) out.add(o);
            }
            out.sort(Comparator.comparing(c -> Long.parseLong(str(c, "endTime"))));
            return MallServer.page(out, req);
        });
    }

    /** A copy of the user's list rows. */
    static List<JsonObject> rows(Store st, String uid, String name) {
        JsonArray list = st.userList(uid, name);
        List<JsonObject> out = new ArrayList<>();
        synchronized (list) {
            list.forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing(r -> -Long.parseLong(str(r, "createTime").isEmpty() ? "0" : str(r, "createTime"))));
        return rows;
    }

    /** Removes the rows of the ids that {@code mine} accepts; fails when none is given. */
    private static Object remove(JsonArray rows, List<String> ids, Predicate<JsonObject> mine) {
        if (ids.isEmpty()) throw new ApiError("Please choose what to delete");
        synchronized (rows) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject r = rows.get(i).getAsJsonObject();
                if (ids.contains(str(r, "id")) && mine.test(r)) rows.remove(i);
            }
        }
        return null;
    }

    /** Favourite or footprint rows {id, goodsId} (the latest added or visited last) as UserGoodsBean, latest first. */
    private static List<JsonObject> goodsRows(Store st, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        Collections.reverse(rows);
        for (JsonObject r : rows) {
            JsonObject g = st.find("goods", "id", str(r, "goodsId"));
            if (g == null) continue;
            JsonObject c = GoodsApi.card(st, g);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(r, "id"));
            o.addProperty("goodsId", str(g, "id"));
            o.addProperty("goodsName", str(g, "name"));
            for (String k : new String[]{"goodsCover", "price", "priceText", "minPurchaseNum", "unit", "merchantCity"}) o.addProperty(k, str(c, k));
            out.add(o);
        }
        return out;
    }

    /** A date as epoch milliseconds: kept when it is a number, else read as yyyy-MM-dd. */
    static String millis(String date) {
        if (date.isEmpty() || date.matches("-?\\d+")) return date;
        try {
            return String.valueOf(LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        } catch (RuntimeException e) {
            throw new ApiError("Wrong date: " + date);
        }
    }

    /** The account as UserBean. */
    static JsonObject userBean(JsonObject a) {
        JsonObject o = new JsonObject();
        synchronized (a) {
            for (String k : USER) o.addProperty(k, str(a, k));
        }
        o.addProperty("birth", millis(str(a, "birth")));
        return o;
    }

    /** A user coupon row as CouponBean. */
    static JsonObject coupon(JsonObject c) {
        long now = System.currentTimeMillis(), end = Long.parseLong(str(c, "endTime"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "couponTypeName", "amount", "threshold", "merchantId", "startTime", "endTime"}) {
            o.addProperty(k, str(c, k));
        }
        o.addProperty("remainDays", String.valueOf(Math.max(0, (end - now + 86399_999L) / 86400_000L)));
        o.addProperty("status", "2".equals(str(c, "status")) ? "1" : now > end || now < Long.parseLong(str(c, "startTime")) ? "2" : "0");
        return o;
    }

    /** Adds (or with a negative delta takes) points to the account, with its history row ("1" = spent). */
    static void addPoints(Store st, JsonObject user, int delta, String note) {
        synchronized (user) {
            user.addProperty("integral", String.valueOf(Integer.parseInt(str(user, "integral").isEmpty() ? "0" : str(user, "integral")) + delta));
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", st.nextId());
        p.addProperty("type", delta < 0 ? "1" : "0");
        p.addProperty("integral", String.valueOf(Math.abs(delta)));
        p.addProperty("note", note);
        p.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        JsonArray rows = st.userList(str(user, "id"), "points");
        synchronized (rows) {
            rows.add(p);
        }
    }

    /** The user's address row of the id, or null. */
    static JsonObject address(Store st, String uid, String id) {
        for (JsonObject a : rows(st, uid, "addresses")) if (str(a, "id").equals(id)) return a;
        return null;
    }

    /** The user's default address (else the newest) as UserAddressBean, or null. */
    static JsonObject defaultAddress(Store st, String uid) {
        List<JsonObject> all = newest(rows(st, uid, "addresses"));
        for (JsonObject a : all) if ("true".equals(str(a, "isDefault"))) return addressBean(a);
        return all.isEmpty() ? null : addressBean(all.get(0));
    }

    private static String oneLine(JsonObject a) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"detailAddress", "region", "city", "province", "country", "postalCode"}) {
            if (!str(a, k).isEmpty()) b.append(b.length() == 0 ? "" : ", ").append(str(a, k));
        }
        return b.toString();
    }

    static JsonObject addressBean(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(a, "id"));
        for (String k : ADDRESS) o.addProperty(k, str(a, k));
        o.addProperty("isDefault", String.valueOf("true".equals(str(a, "isDefault"))));
        o.addProperty("showAddress", oneLine(a));
        return o;
    }

    /** The address as an order's ShippingAddressBean. */
    static JsonObject shipTo(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("contactName", str(a, "firstName") + " " + str(a, "lastName"));
        for (String k : new String[]{"phoneCountry", "phoneNumber", "country", "province", "city", "region", "detailAddress", "postalCode"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("address", oneLine(a));
        return o;
    }

    /** Adds or changes an address; the first one and one set default become the only default. */
    private static Object saveAddress(Store st, Req req) {
        String uid = req.userId();
        Map<String, String> v = new LinkedHashMap<>();
        for (String k : ADDRESS) v.put(k, req.param(k) == null || req.param(k).equals("null") ? "" : req.param(k).trim());
        String[][] required = {{"firstName", "first name"}, {"lastName", "last name"}, {"phoneCountry", "area code"},
                {"phoneNumber", "phone number"}, {"country", "country"}, {"city", "city"}, {"detailAddress", "address"}};
        for (String[] r : required) if (v.get(r[0]).isEmpty()) throw new ApiError("Please enter the " + r[1]);
        v.put("phoneCountry", v.get("phoneCountry").replace("+", ""));
        if (!v.get("phoneNumber").matches("\\d{5,15}")) throw new ApiError("Please enter a valid phone number");
        JsonArray rows = st.userList(uid, "addresses");
        synchronized (rows) {
            String id = req.param("id") == null ? "" : req.param("id");
            JsonObject a = id.isEmpty() ? new JsonObject() : address(st, uid, id);
            if (a == null) throw new ApiError("This address was not found");
            boolean def = "true".equals(req.param("isDefault")) || rows.size() == 0 || rows.size() == 1 && !id.isEmpty();
            if (id.isEmpty()) {
                a.addProperty("id", st.nextId());
                a.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                rows.add(a);
            }
            v.forEach(a::addProperty);
            if (def) for (JsonElement e : rows) e.getAsJsonObject().addProperty("isDefault", "false");
            a.addProperty("isDefault", String.valueOf(def));
        }
        req.msg = "Saved";
        return null;
    }
}
