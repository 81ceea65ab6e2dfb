/*
 * Holds the full detail of one product: descriptive text, delivery data, ordering limits, pricing,
 * counters, yes/no flags kept as strings, and three nested lists. The lists are price ladder
 * steps, name/value attribute pairs and image entries. The outer class and both nested classes,
 * PropItemsBean and ImgListBean, can be parceled. Each writes its strings in a fixed order and
 * reads them back in the same order in a protected Parcel constructor. The outer class writes its
 * three lists with writeTypedList, and its constructor rebuilds them through each element type's
 * CREATOR. So PriceItemsBean, PropItemsBean and ImgListBean must each expose a matching CREATOR.
 */
package com.norbetra.arsamall.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @describe 商品信息详情DTO
 */

public class GoodsInfoBean implements Parcelable {

    // 商品信息ID
    private String id;
    // 商品名称
    private String name;
    // 商品标题
    private String title;
    // 商品详情描述
    private String description;
    // 商品所在城市
    private String merchantCity;
    // 商品分类ID
    private String goodsCategoryId;
    // 商品品牌ID
    private String goodsBrandId;
    // 发货地址
    private String deliveryAddress;
    // 送货时间（json）
    private String deliveryTimeJson;

    // 商品编码
    private String goodsSn;
    // 封面图
    private String goodsCover;
    // 商品重量
    private String goodsWeight;
    // 最小订货量
    private String minPurchaseNum;
    //订购单位
    private String unit;
    // 最大订货量
    private String maxPurchaseNum;
    // 单位倍数
    private String unitMultiple;
    // 计价模式
    private String priceModel;
    // 原价
    private String priceOriginal;
    // 销售价格
    private String price;

    // 计价阶梯
    private String priceLadder;
    // 计价阶梯文本描述
    private String priceText;
    // 总收藏数
    private String totalCollection;
    // 总销量
    private String totalSales;
    // 总库存
    private String totalStock;
    // 是否支持积分
    private String isSupportIntegral;
    // 是否支持样品
    private String isSupportSample;

    // 是否支持在线购买
    private String isSupportOnline;
    // 是否包邮
    private String isPostage;
    // 商品是否已收藏
    private String isFavorite;
    // 商品图标标识
    private String iconFlag;
    // 计价阶梯
    private List<PriceItemsBean> priceItems;
    // 商品属性列表
    private List<PropItemsBean> propItems;
    // 商品图片列表
    private List<ImgListBean> imgList;

    /**
     * Returns the product id exactly as set or read from a Parcel, possibly null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public String getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(String goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public String getGoodsBrandId() {
        return goodsBrandId;
    }

    public void setGoodsBrandId(String goodsBrandId) {
        this.goodsBrandId = goodsBrandId;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * Returns the delivery time data as raw JSON text. Nothing in this class parses it, so its
     * structure is decided wherever it is produced and read.
     */
    public String getDeliveryTimeJson() {
        return deliveryTimeJson;
    }

    public void setDeliveryTimeJson(String deliveryTimeJson) {
        this.deliveryTimeJson = deliveryTimeJson;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    /**
     * The minimum and maximum order quantities and the unit multiple are separate strings. No
     * method here checks that minimum is at most maximum, or that either is a multiple of the
     * unit.
     */
    public String getMinPurchaseNum() {
        return minPurchaseNum;
    }

    public void setMinPurchaseNum(String minPurchaseNum) {
        this.minPurchaseNum = minPurchaseNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMaxPurchaseNum() {
        return maxPurchaseNum;
    }

    public void setMaxPurchaseNum(String maxPurchaseNum) {
        this.maxPurchaseNum = maxPurchaseNum;
    }

    public String getUnitMultiple() {
        return unitMultiple;
    }

    public void setUnitMultiple(String unitMultiple) {
        this.unitMultiple = unitMultiple;
    }

    public String getPriceModel() {
        return priceModel;
    }

    public void setPriceModel(String priceModel) {
        this.priceModel = priceModel;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public void setPriceOriginal(String priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    /**
     * Sale price is kept as text, alongside priceOriginal, so any comparison or formatting needs
     * parsing by the caller first.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * priceLadder is the textual form and priceItems the list form of the ladder. They are set
     * independently, and nothing keeps them in step.
     */
    public String getPriceLadder() {
        return priceLadder;
    }

    public void setPriceLadder(String priceLadder) {
        this.priceLadder = priceLadder;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getTotalCollection() {
        return totalCollection;
    }

    public void setTotalCollection(String totalCollection) {
        this.totalCollection = totalCollection;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    /**
     * Each is/flag getter returns the stored string unchanged. The class does not turn it into a
     * boolean or define which strings mean yes.
     */
    public String getIsSupportIntegral() {
        return isSupportIntegral;
    }

    public void setIsSupportIntegral(String isSupportIntegral) {
        this.isSupportIntegral = isSupportIntegral;
    }

    public String getIsSupportSample() {
        return isSupportSample;
    }

    public void setIsSupportSample(String isSupportSample) {
        this.isSupportSample = isSupportSample;
    }

    public String getIsSupportOnline() {
        return isSupportOnline;
    }

    public void setIsSupportOnline(String isSupportOnline) {
        this.isSupportOnline = isSupportOnline;
    }

    public String getIsPostage() {
        return isPostage;
    }

    public void setIsPostage(String isPostage) {
        this.isPostage = isPostage;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getIconFlag() {
        return iconFlag;
    }

    public void setIconFlag(String iconFlag) {
        this.iconFlag = iconFlag;
    }

    /**
     * Returns the list as held, null unless set or restored from a non-null parceled list. Changes
     * to the returned list alter this object's state.
     */
    public List<PriceItemsBean> getPriceItems() {
        return priceItems;
    }

    public void setPriceItems(List<PriceItemsBean> priceItems) {
        this.priceItems = priceItems;
    }

    public List<PropItemsBean> getPropItems() {
        return propItems;
    }

    public void setPropItems(List<PropItemsBean> propItems) {
        this.propItems = propItems;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    /**
     * Leaves all thirty string fields and three lists null until filled through the setters.
     */
    public GoodsInfoBean() {

    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirty strings, in field declaration order from id to iconFlag, followed by the three
     * lists. Any new field must be added at the same position here and in the Parcel constructor,
     * or every later value shifts into the wrong field when read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.merchantCity);
        dest.writeString(this.goodsCategoryId);
        dest.writeString(this.goodsBrandId);
        dest.writeString(this.deliveryAddress);
        dest.writeString(this.deliveryTimeJson);
        dest.writeString(this.goodsSn);
        dest.writeString(this.goodsCover);
        dest.writeString(this.goodsWeight);
        dest.writeString(this.minPurchaseNum);
        dest.writeString(this.unit);
        dest.writeString(this.maxPurchaseNum);
        dest.writeString(this.unitMultiple);
        dest.writeString(this.priceModel);
        dest.writeString(this.priceOriginal);
        dest.writeString(this.price);
        dest.writeString(this.priceLadder);
        dest.writeString(this.priceText);
        dest.writeString(this.totalCollection);
        dest.writeString(this.totalSales);
        dest.writeString(this.totalStock);
        dest.writeString(this.isSupportIntegral);
        dest.writeString(this.isSupportSample);
        dest.writeString(this.isSupportOnline);
        dest.writeString(this.isPostage);
        dest.writeString(this.isFavorite);
        dest.writeString(this.iconFlag);
        // writeTypedList writes each element's own parcel data with no class name, and a length of
        // -1 for a null list. That is why each list needs the element type's CREATOR when read
        // back.
        dest.writeTypedList(this.priceItems);
        dest.writeTypedList(this.propItems);
        dest.writeTypedList(this.imgList);
    }

    /**
     * Mirrors writeToParcel exactly: thirty readString calls in the same order, then the three
     * lists. For example, swapping the reads for unit and maxPurchaseNum would put the unit text
     * into maxPurchaseNum.
     */
    protected GoodsInfoBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.merchantCity = in.readString();
        this.goodsCategoryId = in.readString();
        this.goodsBrandId = in.readString();
        this.deliveryAddress = in.readString();
        this.deliveryTimeJson = in.readString();
        this.goodsSn = in.readString();
        this.goodsCover = in.readString();
        this.goodsWeight = in.readString();
        this.minPurchaseNum = in.readString();
        this.unit = in.readString();
        this.maxPurchaseNum = in.readString();
        this.unitMultiple = in.readString();
        this.priceModel = in.readString();
        this.priceOriginal = in.readString();
        this.price = in.readString();
        this.priceLadder = in.readString();
        this.priceText = in.readString();
        this.totalCollection = in.readString();
        this.totalSales = in.readString();
        this.totalStock = in.readString();
        this.isSupportIntegral = in.readString();
        this.isSupportSample = in.readString();
        this.isSupportOnline = in.readString();
        this.isPostage = in.readString();
        this.isFavorite = in.readString();
        this.iconFlag = in.readString();
        // A list written as null comes back null, and an empty list comes back as an empty
        // ArrayList, so round-tripping keeps the null and empty cases apart.
        this.priceItems = in.createTypedArrayList(PriceItemsBean.CREATOR);
        this.propItems = in.createTypedArrayList(PropItemsBean.CREATOR);
        // ImgListBean.CREATOR rebuilds each image entry through ImgListBean's own Parcel
        // constructor, reading its six strings in order.
        this.imgList = in.createTypedArrayList(ImgListBean.CREATOR);
    }

    /**
     * Android looks up this static field by name to recreate GoodsInfoBean from a Parcel. Without
     * it, unparceling fails.
     */
    public static final Parcelable.Creator<GoodsInfoBean> CREATOR = new Parcelable
            .Creator<GoodsInfoBean>() {
        @Override
        public GoodsInfoBean createFromParcel(Parcel source) {
            return new GoodsInfoBean(source);
        }

        @Override
        public GoodsInfoBean[] newArray(int size) {
            return new GoodsInfoBean[size];
        }
    };

    /**
     * 商品属性列表
     */
    public static class PropItemsBean implements Parcelable {
        /**
         * 属性名称
         */
        private String name;

        /**
         * 属性值
         */
        private String value;

        /**
         * PropItemsBean is one attribute row made of a name and a value, both strings. It is
         * parceled as exactly two strings, name first.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Empty constructor, so name and value start null until set.
         */
        public PropItemsBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name then value; the Parcel constructor reads them back in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        /**
         * Reads the two strings in write order; swapping these lines would swap name and value
         * after a round trip.
         */
        protected PropItemsBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        /**
         * Used by GoodsInfoBean's Parcel constructor to rebuild each entry of propItems.
         */
        public static final Creator<PropItemsBean> CREATOR = new
                Creator<PropItemsBean>() {
                    @Override
                    public PropItemsBean createFromParcel(Parcel source) {
                        return new PropItemsBean(source);
                    }

                    @Override
                    public PropItemsBean[] newArray(int size) {
                        return new PropItemsBean[size];
                    }
                };
    }

    /**
     * 商品图片列表
     */
    public static class ImgListBean implements Parcelable {
        // 图片或文件ID
        private String id;
        //关联ID
        private String filesId;
        //类型
        private String type;
        //文件名称
        private String name;
        //访问路径
        private String url;
        //封面图
        private String cover;

        /**
         * ImgListBean is one image or file record with six string fields. It is parceled field by
         * field in declaration order, id through cover.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFilesId() {
            return filesId;
        }

        public void setFilesId(String filesId) {
            this.filesId = filesId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the access path exactly as received, with no checks on its form.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * All six strings start null.
         */
        public ImgListBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six strings in a fixed order. The Parcel constructor must read the same six in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.filesId);
            dest.writeString(this.type);
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeString(this.cover);
        }

        /**
         * Reads id, filesId, type, name, url and cover in write order. A field added to only one
         * of the two methods would misalign every later value.
         */
        protected ImgListBean(Parcel in) {
            this.id = in.readString();
            this.filesId = in.readString();
            this.type = in.readString();
            this.name = in.readString();
            this.url = in.readString();
            this.cover = in.readString();
        }

        /**
         * Rebuilds each entry of imgList when GoodsInfoBean is unparceled; newArray returns an
         * array of nulls of the given size.
         */
        public static final Creator<ImgListBean> CREATOR = new Creator<ImgListBean>() {
            @Override
            public ImgListBean createFromParcel(Parcel source) {
                return new ImgListBean(source);
            }

            @Override
            public ImgListBean[] newArray(int size) {
                return new ImgListBean[size];
            }
        };
    }
}
