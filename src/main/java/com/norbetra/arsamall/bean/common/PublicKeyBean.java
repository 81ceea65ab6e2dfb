package com.norbetra.arsamall.bean.common;

/**
 * The server's RSA public key (Base64 X.509) and the key's UUID.
 */
public class PublicKeyBean {

    /**
     * Base64 of the X.509 key bytes; decode before building the RSA key.
     */
    private String publicKey;
    private String keyUuid;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getKeyUuid() {
        return keyUuid;
    }

    public void setKeyUuid(String keyUuid) {
        this.keyUuid = keyUuid;
    }
}
