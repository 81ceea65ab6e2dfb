/*
 * Holds one purchase need as ten Strings, a list of image Strings and a local boolean, and moves
 * across an Android Parcel. writeToParcel and the Parcel constructor handle those twelve values in
 * one shared order, with CREATOR as the platform's entry to the constructor. The image list goes
 * through the Parcel's String-list calls, and select is carried as a byte, so both survive the
 * trip.
 */
package com.norbetra.arsamall.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A purchase need the user published; select is only the list's local choice state. Passed to
 * UserNeedDetailActivity as a Parcelable.
 */
public class UserNeedBean implements Parcelable {

    private String id;
    private String goodsName;
    private String goodsTypeName;
    private String goodsDetail;
    private String needDate;
    /**
     * needNum is a String; parse it before comparing quantities, as parsing null or non-digits
     * throws.
     */
    private String needNum;
    private String remark;
    private String status;
    private String statusText;
    private String createTime; // epoch millis
    /**
     * imageList is null until set; a null list is parcelled as null and read back as null rather
     * than as an empty list.
     */
    private List<String> imageList;
    private boolean select = false;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one has to be written out.
     */
    public UserNeedBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public String getNeedDate() {
        return needDate;
    }

    public void setNeedDate(String needDate) {
        this.needDate = needDate;
    }

    public String getNeedNum() {
        return needNum;
    }

    public void setNeedNum(String needNum) {
        this.needNum = needNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 0 means the parcel holds no file descriptors; it holds only Strings, a String list and a
     * byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsTypeName);
        dest.writeString(this.goodsDetail);
        dest.writeString(this.needDate);
        dest.writeString(this.needNum);
        dest.writeString(this.remark);
        dest.writeString(this.status);
        dest.writeString(this.statusText);
        dest.writeString(this.createTime);
        // writeStringList writes the list's size, then each String; it must stay eleventh, after
        // createTime, to match the reader.
        dest.writeStringList(this.imageList);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    protected UserNeedBean(Parcel in) {
        this.id = in.readString();
        this.goodsName = in.readString();
        this.goodsTypeName = in.readString();
        this.goodsDetail = in.readString();
        this.needDate = in.readString();
        this.needNum = in.readString();
        this.remark = in.readString();
        this.status = in.readString();
        this.statusText = in.readString();
        this.createTime = in.readString();
        // createStringArrayList returns a new ArrayList, or null when null was written; e.g. three
        // image Strings written come back as a list of three.
        this.imageList = in.createStringArrayList();
        // Any non-zero byte reads as true, so the 1 written for a selected need restores select as
        // true.
        this.select = in.readByte() != 0;
    }

    /**
     * Must stay public, static and named CREATOR so the platform can find it when unparcelling.
     */
    public static final Creator<UserNeedBean> CREATOR = new Creator<UserNeedBean>() {
        @Override
        public UserNeedBean createFromParcel(Parcel source) {
            return new UserNeedBean(source);
        }

        @Override
        public UserNeedBean[] newArray(int size) {
            return new UserNeedBean[size];
        }
    };
}
