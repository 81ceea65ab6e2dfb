/*
 * Result of a rate lookup: a quote number, two strings named gentracking_retval and
 * recalcwb_retval, and the courier rates that can be shown in a picker through CourierRateBean.
 * Each getter returns the stored value, which is null until set.
 */
package com.norbetra.arsamall.bean.order;

import java.util.List;

public class RateByPlaceBean {

    private String quoteno;
    private String gentracking_retval;
    private String recalcwb_retval;
    private List<CourierRateBean> rates;

    public String getQuoteno() {
        return quoteno;
    }

    public void setQuoteno(String quoteno) {
        this.quoteno = quoteno;
    }

    public String getGentracking_retval() {
        return gentracking_retval;
    }

    public void setGentracking_retval(String gentracking_retval) {
        this.gentracking_retval = gentracking_retval;
    }

    public String getRecalcwb_retval() {
        return recalcwb_retval;
    }

    public void setRecalcwb_retval(String recalcwb_retval) {
        this.recalcwb_retval = recalcwb_retval;
    }

    /**
     * The list reference is returned as stored, not copied, and may be null.
     */
    public List<CourierRateBean> getRates() {
        return rates;
    }

    public void setRates(List<CourierRateBean> rates) {
        this.rates = rates;
    }
}
