/*
 * Rate quote for one delivery service, usable as an item in a wheel picker. The getters for
 * amounts and weights fall back to the text "0.00" when the stored value is null or empty, so
 * display code always gets number-like text. Service, name, quoteno, duedate and duetime have no
 * fallback and can return null. getText joins service and name into the picker label.
 */
package com.norbetra.arsamall.bean.order;

import android.text.TextUtils;

import com.norbetra.arsamall.view.dialog.WheelViewDialog2;

public class CourierRateBean implements WheelViewDialog2.WheelViewItemText{

    private String service;
    private String name;
    private String actkg;
    private String chargemass;
    private String cartage;
    private String charge;
    private String insurance;
    private String outly;
    private String customsvalue;
    private String docs;
    private String handling;
    private String cursurcharge;
    private String totsurcharge;
    private String subtotal;
    private String total;
    private String vat;
    private String customsduties;
    private String customsvat;
    private String duedate;
    private String duetime;

    /**
     * RateByPlaceBean also has a quoteno field; nothing in this class copies one into the other.
     */
    private String quoteno;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuoteno() {
        return quoteno;
    }

    public void setQuoteno(String quoteno) {
        this.quoteno = quoteno;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing actkg reads as "0.00". A stored
     * value such as "1.5" comes back unchanged, not padded to two decimals.
     */
    public String getActkg() {
        return TextUtils.isEmpty(actkg) ? "0.00" : actkg;
    }

    /**
     * The setter stores the raw value, so the field can still be null; only the getter supplies
     * the default.
     */
    public void setActkg(String actkg) {
        this.actkg = actkg;
    }

    public String getChargemass() {
        return TextUtils.isEmpty(chargemass) ? "0.00" : chargemass;
    }

    public void setChargemass(String chargemass) {
        this.chargemass = chargemass;
    }

    public String getCartage() {
        return TextUtils.isEmpty(cartage) ? "0.00" : cartage;
    }

    public void setCartage(String cartage) {
        this.cartage = cartage;
    }

    public String getCharge() {
        return TextUtils.isEmpty(charge) ? "0.00" : charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getInsurance() {
        return TextUtils.isEmpty(insurance) ? "0.00" : insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getCustomsvalue() {
        return TextUtils.isEmpty(customsvalue) ? "0.00" : customsvalue;
    }

    public void setCustomsvalue(String customsvalue) {
        this.customsvalue = customsvalue;
    }

    public String getOutly() {
        return TextUtils.isEmpty(outly) ? "0.00" : outly;
    }

    public void setOutly(String outly) {
        this.outly = outly;
    }

    public String getDocs() {
        return TextUtils.isEmpty(docs) ? "0.00" : docs;
    }

    public void setDocs(String docs) {
        this.docs = docs;
    }

    public String getHandling() {
        return TextUtils.isEmpty(handling) ? "0.00" : handling;
    }

    public void setHandling(String handling) {
        this.handling = handling;
    }

    public String getCursurcharge() {
        return TextUtils.isEmpty(cursurcharge) ? "0.00" : cursurcharge;
    }

    public void setCursurcharge(String cursurcharge) {
        this.cursurcharge = cursurcharge;
    }

    public String getTotsurcharge() {
        return TextUtils.isEmpty(totsurcharge) ? "0.00" : totsurcharge;
    }

    public void setTotsurcharge(String totsurcharge) {
        this.totsurcharge = totsurcharge;
    }

    public String getSubtotal() {
        return TextUtils.isEmpty(subtotal) ? "0.00" : subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Same fallback as the other amounts: a total of null or "" gives "0.00", so a caller cannot
     * tell a missing total from a real zero.
     */
    public String getTotal() {
        return TextUtils.isEmpty(total) ? "0.00" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getVat() {
        return TextUtils.isEmpty(vat) ? "0.00" : vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getCustomsduties() {
        return TextUtils.isEmpty(customsduties) ? "0.00" : customsduties;
    }

    public void setCustomsduties(String customsduties) {
        this.customsduties = customsduties;
    }

    public String getCustomsvat() {
        return TextUtils.isEmpty(customsvat) ? "0.00" : customsvat;
    }

    public void setCustomsvat(String customsvat) {
        this.customsvat = customsvat;
    }

    /**
     * Unlike the amount getters, due date and due time are returned raw and may be null.
     */
    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getDuetime() {
        return duetime;
    }

    public void setDuetime(String duetime) {
        this.duetime = duetime;
    }

    @Override
    public String getText() {
        // With service "EXP" and name "Express" the label is "EXP-Express". A null part is printed
        // as the text "null" by string concatenation.
        return service + "-" + name;
    }

}
