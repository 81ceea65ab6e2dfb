/*
 * Part of the mall API server stand-in: the paths of the app's LoginService. Passwords arrive
 * RSA-encrypted with the key of common/publicKey; a stale key or undecryptable text is answered
 * with LoginBean.resultCode "415". A social sign-in that no account is bound to is answered with
 * isBind "false" and the userAuthsId that register/auth then binds to the new account.
 */
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import mallserver.MallServer.ApiError;
import mallserver.MallServer.Req;

import static mallserver.GoodsApi.obj;
import static mallserver.Store.str;

class LoginApi {

    static void register(MallServer s) {
        Store st = s.store;
        s.on("POST", "login", req -> {
            String password = st.decrypt(req.param("password"), req.param("uuid"));
            if (password == null) throw keyExpired();
            JsonObject a = st.account(req.need("countryNumber").replace("+", "").trim(), req.need("phoneNumber").trim());
            if (a == null || !str(a, "password").equals(password)) {
                throw new ApiError("Wrong phone number or password");
            }
            req.msg = "Login successful";
            return bean("token", st.login(a));
        });
        s.on("POST", "login/social", req -> {
            String type = req.need("appType");
            String appUserId = req.need("appUserId");
            JsonObject auth = null;
            for (JsonElement e : st.table("socialAuths")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "appType").equals(type) && str(o, "appUserId").equals(appUserId)) auth = o;
            }
            if (auth == null) {
                auth = GoodsApi.row(st, "accountId", "");
                st.table("socialAuths").add(auth);
            }
            for (String k : new String[]{"appType", "appUserId", "openId", "firstName", "lastName", "userName",
                    "profileImageUrl", "emailAddress"}) {
                if (req.param(k) != null) auth.addProperty(k, req.param(k));
            }
            JsonObject a = st.find("accounts", "id", str(auth, "accountId"));
            Map<String, String> m = bean("userAuthsId", str(auth, "id"));
            m.put("isBind", String.valueOf(a != null));
            if (a != null) m.put("token", st.login(a));
            req.msg = a != null ? "Login successful" : "Please register to bind this account";
            return m;
        });
        s.on("POST", "register", req -> register(st, req, null));
        s.on("POST", "register/auth", req -> {
            JsonObject auth = st.find("socialAuths", "id", req.need("userAuthsId"));
            if (auth == null) throw new ApiError("Please sign in with the social account again");
            if (!str(auth, "accountId").isEmpty()) throw new ApiError("This social account is already bound");
            return register(st, req, auth);
        });
        s.on("POST", "password/forgot/verify", req -> {
            String country = req.need("countryNumber").replace("+", "").trim();
            String phone = req.need("phoneNumber").trim();
            JsonObject a = st.account(country, phone);
            if (a == null) throw new ApiError("No account uses this phone number");
            if (!st.checkSms(country, phone, req.need("phoneCode"))) throw new ApiError("Wrong or expired SMS code");
            return bean("userKey", st.putTemp("reset", null, str(a, "id"), 15 * 60_000L));
        });
        s.on("POST", "password/forgot/reset", req -> {
            String id = st.getTemp("reset", req.param("userKey"), false);
            JsonObject a = id == null ? null : st.find("accounts", "id", id);
            if (a == null) throw new ApiError("500", "The reset has expired, please verify your phone again", bean("resultCode", "401"));
            String password = password(st, req);
            st.getTemp("reset", req.param("userKey"), true);
            a.addProperty("password", password);
            st.logoutAll(id);
            req.msg = "Password reset, please log in";
            return bean("resultCode", "200");
        });
        s.on("POST", "logout", req -> {
            st.logout(req.token);
            return null;
        });
    }

    /** The "415" failure that makes the app fetch the public key again and retry. */
    static ApiError keyExpired() {
        return new ApiError("500", "The key has expired, please try again", bean("resultCode", "415"));
    }

    /** The decrypted new password (6 to 20 characters), or the "415" failure. */
    static String password(Store st, Req req) {
        String p = st.decrypt(req.param("password"), req.param("uuid"));
        if (p == null) throw keyExpired();
        if (p.length() < 6 || p.length() > 20) throw new ApiError("The password must have 6 to 20 characters");
        return p;
    }

    static Map<String, String> bean(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** A new account after the SMS check (bound to the social sign-in when given); logs it in. */
    private static Object register(Store st, Req req, JsonObject auth) {
        String country = req.need("countryNumber").replace("+", "").trim();
        String phone = req.need("phoneNumber").trim();
        String password = password(st, req);
        String first = req.need("firstName").trim();
        String last = req.need("lastName").trim();
        String invite = req.param("inviteCode") == null ? "" : req.param("inviteCode").trim();
        JsonObject inviter = invite.isEmpty() ? null : st.find("accounts", "inviteCode", invite);
        if (!invite.isEmpty() && inviter == null) throw new ApiError("Unknown invite code");
        if (st.account(country, phone) != null) throw new ApiError("This phone number is already registered");
        if (!st.checkSms(country, phone, req.need("phoneCode"))) throw new ApiError("Wrong or expired SMS code");
        JsonObject a;
        synchronized (st) {
            if (st.account(country, phone) != null) throw new ApiError("This phone number is already registered");
            String id = st.nextId();
            String code;
            do {
                code = st.randomCode(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
            } while (st.find("accounts", "inviteCode", code) != null);
            String email = auth == null || str(auth, "emailAddress").equals("null") ? "" : str(auth, "emailAddress");
            a = obj("id", id, "imId", "u" + id, "userName", first + " " + last, "firstName", first, "lastName", last,
                    "userRealName", first + " " + last, "avatarUrl", auth == null ? "" : str(auth, "profileImageUrl"),
                    "sex", "", "birth", "", "integral", "0", "phoneCountry", country, "phoneNumber", phone, "email", email,
                    "inviteCode", code, "invitedBy", inviter == null ? "" : str(inviter, "id"), "merchantId", "",
                    "password", password, "source", req.param("source") == null ? "" : req.param("source"),
                    "createTime", String.valueOf(System.currentTimeMillis()));
            st.table("accounts").add(a);
            if (auth != null) auth.addProperty("accountId", id);
        }
        st.grantNewUserCoupons(str(a, "id"));
        if (inviter != null) {
            // The inviter earns the points of the rule "invite".
            int points = Integer.parseInt(str(st.data.getAsJsonObject("pointsRules"), "invite"));
            UserApi.addPoints(st, inviter, points, "Invited " + str(a, "userName"));
        }
        req.msg = "Registration successful";
        return bean("token", st.login(a));
    }
}
