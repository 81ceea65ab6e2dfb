package com.norbetra.arsamall.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;
import com.norbetra.arsamall.bean.common.PublicKeyBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.orhanobut.logger.Logger;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The server's RSA public key for passwords: fetched through CommonEngine.getPublicKey() (Base64
 * X.509 key plus the key's UUID, which goes with each encrypted password), kept in memory and in
 * SharedPreferences; passwords are encrypted with RSA/ECB/PKCS1Padding and sent as Base64.
 */
public class PublicKeyUtil {

    /** Called once a new key has been fetched. */
    public interface OnKeyListener {
        void onKey();
    }

    private static final String SP_PUBLIC_KEY = "rsa_public_key";
    private static final String SP_KEY_UUID = "rsa_key_uuid";

    /**
     * Memory copies, refilled from default SPUtils preferences when empty, e.g. after a process
     * restart.
     */
    private static String publicKey;
    private static String keyUuid;

    /** 从服务器获取公钥；成功后回调 listener（可为 null） */
    public static void getKeyFromService(OnKeyListener listener) {
        // Only success is handled here. On failure the previous key and UUID stay, and the
        // listener is not called.
        CommonEngine.getPublicKey().subscribe(new NetResponseObserver<PublicKeyBean>() {
            @Override
            public void success(PublicKeyBean data, String msg) {
                // An empty key is ignored, so the stored key is never replaced by nothing.
                if (data == null || TextUtils.isEmpty(data.getPublicKey())) {
                    return;
                }
                publicKey = data.getPublicKey();
                keyUuid = data.getKeyUuid();
                SPUtils.getInstance().put(SP_PUBLIC_KEY, publicKey);
                // A missing UUID is saved as an empty string; getKeyUUID then returns it empty.
                SPUtils.getInstance().put(SP_KEY_UUID, keyUuid == null ? "" : keyUuid);
                if (listener != null) {
                    listener.onKey();
                }
            }
        });
    }

    /** 当前公钥的 UUID */
    public static String getKeyUUID() {
        if (TextUtils.isEmpty(keyUuid)) {
            keyUuid = SPUtils.getInstance().getString(SP_KEY_UUID);
        }
        return keyUuid;
    }

    /** 用公钥加密（RSA/ECB/PKCS1Padding，Base64），没有公钥或失败时返回 null */
    public static String publicEncrypt(String text) {
        // Key and UUID are loaded separately but always saved together, so both come from the same
        // fetch.
        if (TextUtils.isEmpty(publicKey)) {
            publicKey = SPUtils.getInstance().getString(SP_PUBLIC_KEY);
        }
        if (text == null || TextUtils.isEmpty(publicKey)) {
            return null;
        }
        try {
            // Accepts PEM text or bare Base64: the BEGIN/END lines and all whitespace are removed
            // before decoding.
            String base64 = publicKey.replaceAll("-----(BEGIN|END) PUBLIC KEY-----", "")
                    .replaceAll("\\s", "");
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding limits the input to the key length minus 11 bytes, e.g. 245 bytes for
            // a 2048-bit key. Longer text throws and gives null.
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP gives one line, without a newline every 76 characters.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.d("RSA encrypt failed: " + e);
            return null;
        }
    }
}
