package com.norbetra.arsamall.http;

/**
 * The envelope of every API answer: {"code": "200", "msg": "...", "data": ...}. Code "200" means
 * success, "401" means the login token is missing or expired; any other code is a failure whose
 * msg is shown to the user (data may still carry details, e.g. a resultCode).
 */
public class HttpResult<T> {

    /**
     * Codes are compared as strings, so the field must hold exactly "200" or "401" for these
     * checks to match.
     */
    public static final String CODE_SUCCESS = "200";
    public static final String CODE_TOKEN_EXPIRED = "401";

    private String code;
    private String msg;
    private T data;

    /**
     * A null code is not a success, so an envelope with no code counts as a failure.
     */
    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    /**
     * "401" is also a failure, so isSuccess() is false whenever this is true.
     */
    public boolean isTokenExpired() {
        return CODE_TOKEN_EXPIRED.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
