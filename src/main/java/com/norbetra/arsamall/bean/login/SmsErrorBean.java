package com.norbetra.arsamall.bean.login;

/**
 * Failure detail of an SMS request: resultCode "401" means a captcha must be solved first.
 */
public class SmsErrorBean {

    /**
     * Held as text, so "401" is matched as a string, not as a number.
     */
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
