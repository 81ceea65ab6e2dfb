/*
 * Part of the mall API server stand-in: the state in memory. The catalogue (categories, goods with
 * SKUs and price ladders, shops, banners, countries, courses, coupons, one account...) is read from
 * seed.json; accounts, tokens, the RSA key pair for passwords and each user's own data
 * (cart, favourites, addresses, orders...) live here while the server runs.
 * Per-user lists (userList) and their rows: "cart" {id, goodsSkuId, qty, updateTime}, "favorites"
 * {id, goodsId, createTime}, "footprints" {id, goodsId, createTime} (one per goods, the latest
 * visit last), "follows" {id, merchantId, createTime}, "coupons" {id, couponId, name,
 * couponTypeName, amount, threshold, merchantId, startTime, endTime, status}, "points" {id, type,
 * integral, note, createTime}, "merchantApply" {id, applyStatus ("1" under review, "3" rejected,
 * "4" approved), ...}. Accounts carry phoneCountry/phoneNumber, the plain password, inviteCode and
 * invitedBy. Tables added while running: "socialAuths", "quotes", "feedback"; "comments" rows {id,
 * goodsId, goodsSkuId, userId or userName/userAvatar, content, images, replyContent, createTime};
 * "needs" rows as in seed.json.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

public class Store {

    /** The seed's tables by name (goods, shops, categories, ...), changed in place while running. */
    public final JsonObject data;
    public final KeyPair keys;
    public final String keyUuid = UUID.randomUUID().toString();
    private final AtomicLong ids = new AtomicLong(10000);
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> userData = new ConcurrentHashMap<>();
    /** Short-lived values by key: captcha codes, SMS codes, password-reset keys, image searches. */
    private final Map<String, String[]> temp = new ConcurrentHashMap<>();
    private final Map<String, Long> smsSent = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> skus = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store() throws IOException {
        String seed = System.getProperty("arsamall.seed", "stubs/mallserver/seed.json");
        // The seed's pictures (http://127.0.0.1/img/...) are served by this server, on its port.
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)
                .replace("http://127.0.0.1/", MallServer.baseUrl().replace(MallServer.PREFIX, "/"))).getAsJsonObject();
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            keys = g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement g : table("goods")) {
            for (JsonElement k : g.getAsJsonObject().getAsJsonArray("skus")) {
                k.getAsJsonObject().addProperty("goodsId", g.getAsJsonObject().get("id").getAsString());
                skus.put(k.getAsJsonObject().get("id").getAsString(), k.getAsJsonObject());
            }
        }
        for (JsonElement a : table("accounts")) grantNewUserCoupons(a.getAsJsonObject().get("id").getAsString());
    }

    /** A field of a row as text ("" when absent or null). */
    public static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** A random code of the given length from the characters. */
    public String randomCode(int length, String chars) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    /** Keeps a value for a while under a new random key (or the given key); see getTemp. */
    public String putTemp(String kind, String key, String value, long ttlMillis) {
        if (key == null) key = UUID.randomUUID().toString().replace("-", "");
        temp.put(kind + ":" + key, new String[]{value, String.valueOf(System.currentTimeMillis() + ttlMillis)});
        return key;
    }

    /** The value kept under the key if it has not expired; removes it when remove is set. */
    public String getTemp(String kind, String key, boolean remove) {
        String[] v = key == null ? null : temp.get(kind + ":" + key);
        if (v == null) return null;
        boolean expired = Long.parseLong(v[1]) < System.currentTimeMillis();
        if (expired || remove) temp.remove(kind + ":" + key);
        return expired ? null : v[0];
    }

    /** Remembers the code of a captcha image; returns the captcha's uuid (valid for 5 minutes). */
    public String newCaptcha(String code) {
        return putTemp("captcha", null, code, 5 * 60_000L);
    }

    /** Whether the code answers the captcha (case-insensitive); each captcha can be tried once. */
    public boolean checkCaptcha(String uuid, String code) {
        String c = getTemp("captcha", uuid, true);
        return c != null && code != null && c.equalsIgnoreCase(code.trim());
    }

    /** The captcha's code, for tests. */
    public String captchaCode(String uuid) {
        return getTemp("captcha", uuid, false);
    }

    /** Whether a new SMS to the number needs a captcha: the first one in an hour does not. */
    public boolean smsNeedsCaptcha(String country, String phone) {
        Long last = smsSent.get(country + " " + phone);
        return last != null && System.currentTimeMillis() - last < 3600_000L;
    }

    /** Issues a 6-digit code to the number, valid for 10 minutes, and "sends" it to stdout. */
    public String issueSms(String country, String phone) {
        String code = randomCode(6, "0123456789");
        putTemp("sms", country + " " + phone, code, 10 * 60_000L);
        smsSent.put(country + " " + phone, System.currentTimeMillis());
        System.out.println("SMS to +" + country + " " + phone + ": " + code);
        return code;
    }

    /** The number's valid SMS code, or null (for tests). */
    public String smsCode(String country, String phone) {
        return getTemp("sms", country + " " + phone, false);
    }

    /** Checks an SMS code; a right code is used up. */
    public boolean checkSms(String country, String phone, String code) {
        String c = smsCode(country, phone);
        if (c == null || code == null || !c.equals(code.trim())) return false;
        getTemp("sms", country + " " + phone, true);
        return true;
    }

    /** The account with the phone number, or null. */
    public synchronized JsonObject account(String country, String phone) {
        for (JsonElement e : table("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "phoneCountry").equals(country) && str(a, "phoneNumber").equals(phone)) return a;
        }
        return null;
    }

    /** Ends every session of the account (after a password change). */
    public void logoutAll(String accountId) {
        tokens.values().removeIf(accountId::equals);
    }

    /** Gives the account the seed's new-user coupons, valid for their validDays from now. */
    public void grantNewUserCoupons(String userId) {
        long now = System.currentTimeMillis();
        for (JsonElement e : table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("newUser") || !c.get("newUser").getAsBoolean()) continue;
            JsonObject u = new JsonObject();
            u.addProperty("id", nextId());
            u.addProperty("couponId", str(c, "id"));
            for (String k : new String[]{"name", "couponTypeName", "amount", "threshold", "merchantId"}) {
                u.addProperty(k, str(c, k));
            }
            u.addProperty("startTime", String.valueOf(now));
            u.addProperty("endTime", String.valueOf(now + Long.parseLong(str(c, "validDays")) * 86400_000L));
            u.addProperty("status", "1");
            userList(userId, "coupons").add(u);
        }
    }

    /** Keeps an uploaded file; returns its name below /files/ (folder/id.ext). */
    public String saveFile(String folder, byte[] bytes) {
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "png"
                : bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "jpg"
                : bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' ? "gif"
                : bytes.length > 8 && bytes[4] == 'f' && bytes[5] == 't' ? "mp4" : "bin";
        String name = (folder == null || folder.isEmpty() ? "file" : folder.replaceAll("[^A-Za-z0-9_-]", ""))
                + "/" + nextId() + "." + ext;
        files.put(name, bytes);
        return name;
    }

    /** An uploaded file's bytes, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** The SKU row of the id (it carries its goodsId), or null. */
    public JsonObject sku(String skuId) {
        return skuId == null ? null : skus.get(skuId);
    }

    /** The goods row that the SKU belongs to, or null. */
    public JsonObject goodsOfSku(String skuId) {
        JsonObject k = sku(skuId);
        return k == null ? null : find("goods", "id", str(k, "goodsId"));
    }

    /**
     * The unit price of a SKU when qty are bought: for price model "1" the ladder tier holding qty
     * (below the first tier its price, above the last the last one), else the SKU's own price.
     */
    public BigDecimal unitPrice(JsonObject goods, JsonObject sku, int qty) {
        if ("1".equals(str(goods, "priceModel")) && goods.has("priceLadder")) {
            JsonArray ladder = goods.getAsJsonArray("priceLadder");
            String price = null;
            for (JsonElement e : ladder) {
                JsonObject t = e.getAsJsonObject();
                if (price == null || qty >= Integer.parseInt(str(t, "min"))) price = str(t, "price");
            }
            return new BigDecimal(price);
        }
        return new BigDecimal(str(sku, "price"));
    }

    /** The SKU's spec values as SpecValueBean rows (specId, specName, specSort, specValueId, ...). */
    public JsonArray specValueList(JsonObject goods, JsonObject sku) {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonElement se : goods.getAsJsonArray("specs")) {
            JsonObject spec = se.getAsJsonObject();
            sort++;
            int vs = 0;
            for (JsonElement ve : spec.getAsJsonArray("values")) {
                JsonObject v = ve.getAsJsonObject();
                vs++;
                if (!sku.getAsJsonArray("spec").contains(v.get("specValueId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("specId", str(spec, "specId"));
                o.addProperty("specName", str(spec, "specName"));
                o.addProperty("specSort", String.valueOf(sort));
                o.addProperty("specValueId", str(v, "specValueId"));
                o.addProperty("specValueName", str(v, "specValueName"));
                o.addProperty("specValueSort", String.valueOf(vs));
                out.add(o);
            }
        }
        return out;
    }

    /** Money as the app shows it: two decimals. */
    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A table of the seed (an empty one is made on first use). */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The row of a table whose "id" (or the given key) equals the value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The public key as the app reads it: Base64 of its X.509 encoding. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Decrypts a password that the app encrypted with the public key; null if the uuid or text is wrong. */
    public String decrypt(String base64, String uuid) {
        if (base64 == null || !keyUuid.equals(uuid)) return null;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Makes a login token for the account. */
    public String login(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.get("id").getAsString());
        return token;
    }

    public void logout(String token) {
        if (token != null) tokens.remove(token);
    }

    /** The account (a row of "accounts") that the token belongs to, or null. */
    public JsonObject userOfToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("accounts", "id", id);
    }

    /** One user's own lists (cart, favorites, footprints, follows, addresses, ...), made on first use. */
    public JsonArray userList(String userId, String name) {
        JsonObject u = userData.computeIfAbsent(userId, k -> new JsonObject());
        synchronized (u) {
            if (!u.has(name)) u.add(name, new JsonArray());
            return u.getAsJsonArray(name);
        }
    }
}
