/*
 * Part of the mall API server stand-in: the paths of the app's CommonService: image captcha, SMS
 * codes, uploads, countries, the public key, banners, categories and their filter properties,
 * feedback, hot keys, version, translation, public needs, courses, and the courier quotes
 * (logistics/...): rates from the SKUs' weight and value and the zone of the chosen place.
 * Also draws the seed's pictures that MallServer serves from /img/.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static mallserver.GoodsApi.obj;
import static mallserver.Store.money;
import static mallserver.Store.str;

class CommonApi {

    static void register(MallServer s) {
        Store st = s.store;
        s.on("GET", "common/captcha", req -> captcha(st));
        s.on("POST", "common/sms/send", req -> sendSms(st, req));
        s.on("POST", "common/upload", req -> upload(s, req));
        s.on("GET", "common/countries", req -> st.table("countries"));
        s.on("GET", "common/publicKey", req -> obj("publicKey", st.publicKey(), "keyUuid", st.keyUuid));
        s.on("GET", "common/banner", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : st.table("banners")) {
                String type = str(b.getAsJsonObject(), "type");
                if ((type.isEmpty() ? "1" : type).equals(req.param("type") == null ? "1" : req.param("type"))) out.add(b);
            }
            return out;
        });
        s.on("GET", "common/category/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : st.table("categories")) {
                out.add(obj("id", str(c.getAsJsonObject(), "id"), "name", str(c.getAsJsonObject(), "name")));
            }
            return out;
        });
        s.on("POST", "common/feedback", req -> {
            JsonObject f = new JsonObject();
            req.params.forEach((k, v) -> {
                if (!k.equals("timestamp") && !k.equals("nonce") && !v.get(0).trim().isEmpty()) f.addProperty(k, v.get(0));
            });
            if (f.size() == 0) throw new MallServer.ApiError("Please enter your feedback");
            JsonObject u = st.userOfToken(req.token);
            f.addProperty("id", st.nextId());
            f.addProperty("userId", u == null ? "" : str(u, "id"));
            f.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            st.table("feedback").add(f);
            req.msg = "Thank you for your feedback";
            return null;
        });
        s.on("GET", "common/category/propList", req -> {
            String top = GoodsApi.topCategory(st, req.need("categoryId"));
            JsonObject p = top == null ? null : st.find("categoryProps", "categoryId", top);
            return p == null ? new JsonArray() : p.get("props");
        });
        s.on("GET", "common/hotKeys", req -> obj("keys", st.table("hotKeys")));
        s.on("GET", "common/version", req -> obj("info", st.data.get("version")));
        // No translator is at hand: the text comes back unchanged, with the target language.
        s.on("POST", "common/translate", req -> obj("text", req.need("text"),
                "target", req.param("target") == null ? "en" : req.param("target")));
        s.on("GET", "common/need/list", req -> needs(st, req));
        s.on("GET", "common/course/list", req -> {
            List<JsonElement> all = new ArrayList<>();
            st.table("courses").forEach(all::add);
            all.sort(Comparator.comparing((JsonElement c) -> Long.parseLong(str(c.getAsJsonObject(), "createTime"))).reversed());
            return MallServer.page(all, req);
        });
        s.on("GET", "logistics/place/list", req -> {
            String name = req.param("name") == null ? "" : req.param("name").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("places")) {
                JsonObject p = e.getAsJsonObject();
                if (!name.isEmpty() && !str(p, "city").equalsIgnoreCase(name) && !str(p, "town").equalsIgnoreCase(name)) continue;
                out.add(obj("town", str(p, "town"), "place", str(p, "place")));
            }
            return out;
        });
        s.on("POST", "logistics/rate/quote", req -> quote(st, req));
        s.on("POST", "logistics/rate/update", req -> {
            JsonObject q = st.find("quotes", "quoteno", req.need("quoteno"));
            if (q == null || !str(q, "userId").equals(req.userId())) throw new MallServer.ApiError("The quote has expired, please ask again");
            for (JsonElement r : q.getAsJsonArray("rates")) {
                if (str(r.getAsJsonObject(), "service").equals(req.need("service"))) {
                    q.addProperty("service", req.need("service"));
                    q.addProperty("name", str(r.getAsJsonObject(), "name"));
                    return r;
                }
            }
            throw new MallServer.ApiError("This service is not offered for the place");
        });
    }

    private static final Map<String, byte[]> SEED_IMAGES = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The seed's picture of the name (e.g. goods1001_2.png, banner1.png, cat11.png), which only the
     * seed names: a PNG tile in a colour of the name, titled with what it shows (a banner: its
     * goods). Null for others.
     */
    static byte[] seedImage(Store st, String name) {
        if (!name.matches("[a-z][a-z0-9_]*\\.png")) return null;
        return SEED_IMAGES.computeIfAbsent(name, n -> {
            String base = n.substring(0, n.length() - 4);
            String kind = base.replaceAll("[^a-z].*", "");
            String id = base.substring(kind.length()).replaceAll("\\D.*", "");
            JsonObject banner = null;
            for (JsonElement b : st.table("banners")) if (str(b.getAsJsonObject(), "cover").endsWith("/" + n)) banner = b.getAsJsonObject();
            // Banners and course covers are wide, the rest square.
            int w = banner != null || kind.equals("course") ? 800 : 400;
            int h = w == 800 ? 300 : 400;
            if (banner != null) {
                kind = "goods";
                id = str(banner, "goodsId");
            }
            JsonObject row = kind.equals("goods") ? st.find("goods", "id", id) : kind.equals("shop") ? st.find("shops", "id", id)
                    : kind.equals("course") ? st.find("courses", "id", id) : null;
            String title = row != null ? str(row, kind.equals("shop") ? "shopName" : kind.equals("course") ? "title" : "name")
                    : kind.equals("cat") ? GoodsApi.categoryName(st, id) : base;
            try {
                System.setProperty("java.awt.headless", "true");
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setColor(Color.getHSBColor(((base.hashCode() * 0x9E3779B1L) >>> 8 & 0xffff) / 65536f, 0.45f, 0.85f));
                g.fillRect(0, 0, w, h);
                g.setColor(Color.WHITE);
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 34));
                // The title in centred lines, the block in the middle.
                List<String> lines = new ArrayList<>();
                for (String word : (title.isEmpty() ? base : title).split(" ")) {
                    int last = lines.size() - 1;
                    if (last >= 0 && g.getFontMetrics().stringWidth(lines.get(last) + " " + word) <= w - 60) {
                        lines.set(last, lines.get(last) + " " + word);
                    } else {
                        lines.add(word);
                    }
                }
                int y = h / 2 - lines.size() * 22 + 34;
                for (String line : lines) {
                    g.drawString(line, (w - g.getFontMetrics().stringWidth(line)) / 2, y);
                    y += 44;
                }
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                return png.toByteArray();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A PNG of a random 4-character code, Base64, with the uuid that the SMS request sends back. */
    private static JsonObject captcha(Store st) throws Exception {
        String code = st.randomCode(4, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random r = new Random();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(245, 245, 240));
        g.fillRect(0, 0, 120, 40);
        g.setStroke(new BasicStroke(1.2f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + r.nextInt(90), 150 + r.nextInt(90), 150 + r.nextInt(90)));
            g.drawLine(r.nextInt(120), r.nextInt(40), r.nextInt(120), r.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(r.nextInt(110), r.nextInt(110), r.nextInt(110)));
            double angle = (r.nextDouble() - 0.5) * 0.5;
            g.rotate(angle, 18 + i * 26, 20);
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 26, 30);
            g.rotate(-angle, 18 + i * 26, 20);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return obj("uuid", st.newCaptcha(code), "image", Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    /** Sends a code; a second send to the number within the hour needs the image captcha. */
    private static Object sendSms(Store st, MallServer.Req req) {
        String country = req.need("countryNumber").replace("+", "").trim();
        String phone = req.need("phoneNumber").trim();
        if (!phone.matches("\\d{5,15}") || st.find("countries", "number", country) == null) {
            throw new MallServer.ApiError("Please enter a valid phone number");
        }
        if (st.smsNeedsCaptcha(country, phone)) {
            JsonObject needCaptcha = obj("resultCode", "401");
            String uuid = req.param("uuid");
            String code = req.param("code");
            if (uuid == null || code == null || code.trim().isEmpty()) {
                throw new MallServer.ApiError("500", "Please enter the image code", needCaptcha);
            }
            if (!st.checkCaptcha(uuid, code)) throw new MallServer.ApiError("500", "Wrong image code", needCaptcha);
        }
        st.issueSms(country, phone);
        req.msg = "The code has been sent";
        return obj("resultCode", "200");
    }

    /** Keeps each part named files* in memory; answers the counts and the files' addresses. */
    private static Object upload(MallServer s, MallServer.Req req) {
        List<String> urls = new ArrayList<>();
        int size = 0;
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            if (!f.getKey().startsWith("file")) continue;
            size++;
            if (f.getValue().length > 0 && f.getValue().length <= 20 << 20) {
                urls.add(s.fileUrl(s.store.saveFile(req.param("suffix"), f.getValue())));
            }
        }
        if (size == 0) throw new MallServer.ApiError("Please choose a file");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("size", String.valueOf(size));
        m.put("successSize", String.valueOf(urls.size()));
        m.put("urlList", urls);
        return m;
    }

    /**
     * Published needs (status "1"), newest first, by category (with its children) and by a word of
     * the goods name, detail or category name (the app sends the picked category's name as well).
     */
    private static Object needs(Store st, MallServer.Req req) {
        String name = req.param("goodsName") == null ? "" : req.param("goodsName").trim().toLowerCase();
        String type = req.param("goodsTypeId");
        List<String> types = type == null || type.isEmpty() ? null : GoodsApi.categoryAndChildren(st, type);
        List<JsonObject> all = new ArrayList<>();
        List<JsonElement> rows = new ArrayList<>();
        synchronized (st.table("needs")) {
            st.table("needs").forEach(rows::add);
        }
        for (JsonElement e : rows) {
            JsonObject n = e.getAsJsonObject();
            String text = (str(n, "goodsName") + " " + str(n, "goodsDetail") + " "
                    + GoodsApi.categoryName(st, str(n, "goodsTypeId"))).toLowerCase();
            if (!"1".equals(str(n, "status")) || !name.isEmpty() && !text.contains(name)) continue;
            if (types != null && !types.contains(str(n, "goodsTypeId"))) continue;
            JsonObject u = str(n, "userId").isEmpty() ? null : st.find("accounts", "id", str(n, "userId"));
            all.add(obj("id", str(n, "id"), "userId", str(n, "userId"), "userName", str(u == null ? n : u, "userName"),
                    "userAvatar", u == null ? str(n, "userAvatar") : str(u, "avatarUrl"), "goodsName", str(n, "goodsName"),
                    "goodsDetail", str(n, "goodsDetail"), "createTime", str(n, "createTime"),
                    "imageList", n.has("imageList") ? n.get("imageList") : new JsonArray()));
        }
        all.sort(Comparator.comparing((JsonObject n) -> Long.parseLong(str(n, "createTime"))).reversed());
        return MallServer.page(all, req);
    }

    /**
     * Courier rates for the SKUs to a place: charged mass = actual kg rounded up (at least 1);
     * charge = (base + perKg x mass) x zone factor (1, 1.25, 1.5); fuel surcharge 12%, insurance
     * 0.5% of the goods value, outlying fee 75 in zone 3, VAT 15%. The quote is kept by its number.
     */
    private static Object quote(Store st, MallServer.Req req) {
        String uid = req.userId();
        String town = req.need("town");
        String placeCode = req.need("place");
        JsonObject place = null;
        for (JsonElement e : st.table("places")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "town").equalsIgnoreCase(town) && str(p, "place").equalsIgnoreCase(placeCode)) place = p;
        }
        if (place == null) throw new MallServer.ApiError("This place is not served");
        JsonElement list = req.json != null && req.json.has("skuList") ? req.json.get("skuList")
                : JsonParser.parseString(req.need("skuList"));
        BigDecimal kg = BigDecimal.ZERO;
        BigDecimal value = BigDecimal.ZERO;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject sku = st.sku(str(item, "goodsSkuId"));
            int qty = str(item, "qty").isEmpty() ? 0 : Integer.parseInt(str(item, "qty"));
            if (sku == null || qty <= 0) throw new MallServer.ApiError("Unknown goods in the list");
            JsonObject goods = st.goodsOfSku(str(sku, "id"));
            kg = kg.add(new BigDecimal(str(goods, "goodsWeight")).multiply(BigDecimal.valueOf(qty)));
            value = value.add(st.unitPrice(goods, sku, qty).multiply(BigDecimal.valueOf(qty)));
        }
        if (kg.signum() == 0) throw new MallServer.ApiError("No goods to ship");
        int zone = Integer.parseInt(str(place, "zone"));
        BigDecimal factor = new BigDecimal(zone == 1 ? "1" : zone == 2 ? "1.25" : "1.5");
        int mass = Math.max(1, kg.setScale(0, RoundingMode.CEILING).intValue());
        String quoteno = "Q" + st.nextId();
        JsonArray rates = new JsonArray();
        for (JsonElement e : st.table("couriers")) {
            JsonObject c = e.getAsJsonObject();
            BigDecimal charge = new BigDecimal(str(c, "base"))
                    .add(new BigDecimal(str(c, "perKg")).multiply(BigDecimal.valueOf(mass))).multiply(factor);
            BigDecimal fuel = charge.multiply(new BigDecimal("0.12"));
            BigDecimal insurance = value.multiply(new BigDecimal("0.005"));
            BigDecimal outly = new BigDecimal(zone == 3 ? "75" : "0");
            BigDecimal subtotal = charge.add(fuel).add(insurance).add(outly);
            BigDecimal vat = subtotal.multiply(new BigDecimal("0.15"));
            rates.add(obj("service", str(c, "service"), "name", str(c, "name"), "actkg", money(kg),
                    "chargemass", money(BigDecimal.valueOf(mass)), "cartage", "0.00", "charge", money(charge),
                    "insurance", money(insurance), "outly", money(outly), "customsvalue", money(value), "docs", "0.00",
                    "handling", "0.00", "cursurcharge", money(fuel), "totsurcharge", money(fuel), "subtotal", money(subtotal),
                    "vat", money(vat), "total", money(subtotal.add(vat)), "customsduties", "0.00", "customsvat", "0.00",
                    "duedate", LocalDate.now().plusDays(Long.parseLong(str(c, "days"))).toString(), "duetime", "17:00",
                    "quoteno", quoteno));
        }
        st.table("quotes").add(obj("quoteno", quoteno, "userId", uid, "deliveryAddressId", str(req.json, "deliveryAddressId"),
                "shippingAddressId", str(req.json, "shippingAddressId"), "town", str(place, "town"),
                "place", str(place, "place"), "service", "", "rates", rates));
        return obj("quoteno", quoteno, "gentracking_retval", "0", "recalcwb_retval", "0", "rates", rates);
    }
}
