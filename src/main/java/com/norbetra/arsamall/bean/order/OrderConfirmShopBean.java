/*
 * Models one shop's share of an order under confirmation with three Parcelable types: the outer
 * bean owns one DeliveryAddressBean and a list of SkuListBean. Each type writes its fields to a
 * Parcel and rebuilds itself from one through a protected Parcel constructor, reached through its
 * static CREATOR. The outer bean nests the address with writeParcelable and the SKUs with
 * writeTypedList, so a whole shop, address and lines included, travels in one Parcel. In all three
 * types, the write order and the read order must match field for field.
 */
package com.norbetra.arsamall.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbetra.arsamall.bean.goods.SpecValueBean;

import java.util.List;

/**
 * One shop's part of an order being confirmed: its SKUs, totals, the shop's delivery address and the
 * shipment the buyer picks (shipmentType "1" dedicated-line logistics paid on delivery, "2" self
 * pickup, "3" courier quote; freightAmount the freight). Parcelable (inside OrderConfirmBean and to RequestQuoteActivity).
 */
public class OrderConfirmShopBean implements Parcelable {

    /**
     * Every field is a String, quantities and money included; nothing here parses or checks them,
     * so callers convert them before any arithmetic.
     */
    private String merchantId;
    private String shopName;
    private String shopLogoUrl;
    private String totalQty;
    private String totalAmount;
    /**
     * freightAmount is stored independently of totalAmount; neither is derived from the other
     * here.
     */
    private String freightAmount;
    /**
     * shipmentType and shipmentTypeText are separate fields, so setting one does not update the
     * other; set both to keep them in step.
     */
    private String shipmentType;
    private String shipmentTypeText;
    private String remark;
    private DeliveryAddressBean deliveryAddress;
    private List<SkuListBean> skuList;

    /**
     * No-arg constructor for building the bean field by field; the other constructor is the
     * protected Parcel one.
     */
    public OrderConfirmShopBean() {
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    public String getShipmentTypeText() {
        return shipmentTypeText;
    }

    public void setShipmentTypeText(String shipmentTypeText) {
        this.shipmentTypeText = shipmentTypeText;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public DeliveryAddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merchantId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogoUrl);
        dest.writeString(this.totalQty);
        dest.writeString(this.totalAmount);
        dest.writeString(this.freightAmount);
        dest.writeString(this.shipmentType);
        dest.writeString(this.shipmentTypeText);
        dest.writeString(this.remark);
        // writeParcelable records the object's class name before its fields, and a null address is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.deliveryAddress, flags);
        // writeTypedList writes the size (-1 for null) and then each SKU through its own
        // writeToParcel. createTypedArrayList reverses this, so a null list stays null and an
        // empty list stays empty.
        dest.writeTypedList(this.skuList);
    }

    /**
     * Rebuilds a bean from a Parcel and must read exactly the sequence writeToParcel wrote. Parcel
     * values carry no names, so one skipped or swapped read shifts every later field. For example,
     * dropping the shopName read would put the logo URL into shopName and the quantity into
     * shopLogoUrl.
     */
    protected OrderConfirmShopBean(Parcel in) {
        this.merchantId = in.readString();
        this.shopName = in.readString();
        this.shopLogoUrl = in.readString();
        this.totalQty = in.readString();
        this.totalAmount = in.readString();
        this.freightAmount = in.readString();
        this.shipmentType = in.readString();
        this.shipmentTypeText = in.readString();
        this.remark = in.readString();
        // The class loader lets readParcelable find DeliveryAddressBean and its CREATOR from the
        // class name that writeParcelable stored.
        this.deliveryAddress = in.readParcelable(DeliveryAddressBean.class.getClassLoader());
        // Builds each element with SkuListBean.CREATOR and returns an ArrayList, or null if a null
        // list was written.
        this.skuList = in.createTypedArrayList(SkuListBean.CREATOR);
    }

    /**
     * Android looks up this public static CREATOR by name when it unparcels the type, for example
     * from a Bundle. If it is renamed or removed, reading fails at run time.
     */
    public static final Creator<OrderConfirmShopBean> CREATOR = new Creator<OrderConfirmShopBean>() {
        @Override
        public OrderConfirmShopBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so all read-order logic lives in one place.
            return new OrderConfirmShopBean(source);
        }

        @Override
        public OrderConfirmShopBean[] newArray(int size) {
            // Allocates an array of nulls of the requested size for typed-array reads.
            return new OrderConfirmShopBean[size];
        }
    };

    /**
     * The shop's delivery (dispatch) address; town, place, service and quoteno hold the chosen courier
     * quote.
     */
    public static class DeliveryAddressBean implements Parcelable {

        /**
         * All thirteen fields are Strings; any field left unset stays null and is parcelled as
         * null.
         */
        private String id;
        private String contactName;
        /**
         * phoneCountry is kept apart from phoneNumber, and nothing here joins them.
         */
        private String phoneCountry;
        private String phoneNumber;
        private String country;
        private String province;
        private String city;
        private String region;
        private String detailAddress;
        /**
         * town, place, service and quoteno come after the address fields in both the write order
         * and the read order. A new field must be added at the same spot in both methods.
         */
        private String town;
        private String place;
        private String service;
        private String quoteno;

        /**
         * Lets code build an address field by field; the Parcel constructor serves unparcelling
         * through CREATOR.
         */
        public DeliveryAddressBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getPhoneCountry() {
            return phoneCountry;
        }

        public void setPhoneCountry(String phoneCountry) {
            this.phoneCountry = phoneCountry;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getQuoteno() {
            return quoteno;
        }

        public void setQuoteno(String quoteno) {
            this.quoteno = quoteno;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.contactName);
            dest.writeString(this.phoneCountry);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.country);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.region);
            dest.writeString(this.detailAddress);
            dest.writeString(this.town);
            dest.writeString(this.place);
            dest.writeString(this.service);
            dest.writeString(this.quoteno);
        }

        /**
         * Reads the thirteen Strings back. Because the address is nested in the outer bean's
         * Parcel, a wrong count here would also make the outer bean's SKU-list read start at the
         * wrong place.
         */
        protected DeliveryAddressBean(Parcel in) {
            this.id = in.readString();
            this.contactName = in.readString();
            this.phoneCountry = in.readString();
            this.phoneNumber = in.readString();
            this.country = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.region = in.readString();
            this.detailAddress = in.readString();
            this.town = in.readString();
            this.place = in.readString();
            this.service = in.readString();
            this.quoteno = in.readString();
        }

        /**
         * Used by the enclosing bean's readParcelable after the class lookup, and by any read of a
         * single address from a Parcel.
         */
        public static final Creator<DeliveryAddressBean> CREATOR = new Creator<DeliveryAddressBean>() {
            @Override
            public DeliveryAddressBean createFromParcel(Parcel source) {
                return new DeliveryAddressBean(source);
            }

            @Override
            public DeliveryAddressBean[] newArray(int size) {
                return new DeliveryAddressBean[size];
            }
        };
    }

    /**
     * A SKU line of the shop; also sent (as JSON) to the courier quote call.
     */
    public static class SkuListBean implements Parcelable {

        /**
         * All values are Strings; skuPrice and qty must be parsed before any arithmetic.
         */
        private String goodsSkuId;
        private String name;
        private String skuImage;
        private String skuPrice;
        private String qty;
        /**
         * Spec values are parcelled as a typed list after the five Strings, so SpecValueBean has
         * to be Parcelable and provide a CREATOR.
         */
        private List<SpecValueBean> specValueList;

        /**
         * Field-by-field construction, for lines built in code rather than unparcelled.
         */
        public SkuListBean() {
        }

        public String getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(String goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkuImage() {
            return skuImage;
        }

        public void setSkuImage(String skuImage) {
            this.skuImage = skuImage;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public List<SpecValueBean> getSpecValueList() {
            return specValueList;
        }

        public void setSpecValueList(List<SpecValueBean> specValueList) {
            this.specValueList = specValueList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsSkuId);
            dest.writeString(this.name);
            dest.writeString(this.skuImage);
            dest.writeString(this.skuPrice);
            dest.writeString(this.qty);
            // Written last to match the last read in the Parcel constructor; each SpecValueBean
            // writes its own fields through its own writeToParcel.
            dest.writeTypedList(this.specValueList);
        }

        /**
         * Reads the five Strings in write order, then the spec list. The outer bean's SKU-list
         * read depends on each line consuming exactly what it wrote.
         */
        protected SkuListBean(Parcel in) {
            this.goodsSkuId = in.readString();
            this.name = in.readString();
            this.skuImage = in.readString();
            this.skuPrice = in.readString();
            this.qty = in.readString();
            this.specValueList = in.createTypedArrayList(SpecValueBean.CREATOR);
        }

        /**
         * The CREATOR that the outer bean passes to createTypedArrayList to rebuild every line.
         */
        public static final Creator<SkuListBean> CREATOR = new Creator<SkuListBean>() {
            @Override
            public SkuListBean createFromParcel(Parcel source) {
                return new SkuListBean(source);
            }

            @Override
            public SkuListBean[] newArray(int size) {
                return new SkuListBean[size];
            }
        };
    }
}
