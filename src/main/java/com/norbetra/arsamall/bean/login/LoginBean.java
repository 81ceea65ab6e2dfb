package com.norbetra.arsamall.bean.login;

/**
 * Answer of login, register, social login and password calls: the token; on failure a resultCode
 * ("415": the RSA public key is stale, fetch it again and retry; "401" on password reset: the reset
 * is no longer valid). Social login reports isBind ("true" when the account is bound) and the
 * userAuthsId to register with; the forgot-password check hands back the userKey for the reset.
 */
public class LoginBean {

    /**
     * Set on success; on failure read resultCode instead.
     */
    private String token;
    private String resultCode;
    /**
     * A String: compare with "true". Any other value means not bound yet, so register with
     * userAuthsId.
     */
    private String isBind;
    private String userAuthsId;
    private String userKey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getUserAuthsId() {
        return userAuthsId;
    }

    public void setUserAuthsId(String userAuthsId) {
        this.userAuthsId = userAuthsId;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
