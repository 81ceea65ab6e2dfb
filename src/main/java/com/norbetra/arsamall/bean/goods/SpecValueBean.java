/*
 * Describes one chosen specification value: the spec and its value, each with an id, a name and a
 * sort key. All six are strings, written to and read from a Parcel in one fixed order.
 * GoodsCartBean rebuilds its selected spec list through this class's CREATOR.
 */
package com.norbetra.arsamall.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe 商品规格值信息DTO
 */

public class SpecValueBean implements Parcelable {
    /**
     * 规格ID
     */
    private String specId;
    /**
     * 规格名称
     */
    private String specName;
    /**
     * 规格排序号
     */
    private String specSort;
    /**
     * 规格值ID
     */
    private String specValueId;
    /**
     * 规格值名称
     */
    private String specValueName;
    /**
     * 规格值排序号
     */
    private String specValueSort;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * The sort key is returned as text. If callers order specs by it, a plain string comparison
     * gives lexical order, so "10" sorts before "9" unless the text is parsed first.
     */
    public String getSpecSort() {
        return specSort;
    }

    public void setSpecSort(String specSort) {
        this.specSort = specSort;
    }

    public String getSpecValueId() {
        return specValueId;
    }

    public void setSpecValueId(String specValueId) {
        this.specValueId = specValueId;
    }

    public String getSpecValueName() {
        return specValueName;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }

    /**
     * Same as specSort: the value's sort key is stored text, and no numeric ordering is applied
     * here.
     */
    public String getSpecValueSort() {
        return specValueSort;
    }

    public void setSpecValueSort(String specValueSort) {
        this.specValueSort = specValueSort;
    }

    /**
     * Leaves all six strings null.
     */
    public SpecValueBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six fields in declaration order, specId first. The Parcel constructor below reads
     * them back in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specId);
        dest.writeString(this.specName);
        dest.writeString(this.specSort);
        dest.writeString(this.specValueId);
        dest.writeString(this.specValueName);
        dest.writeString(this.specValueSort);
    }

    /**
     * Reads back in write order. Because Parcel is positional, reordering either method silently
     * swaps values between fields instead of failing.
     */
    protected SpecValueBean(Parcel in) {
        this.specId = in.readString();
        this.specName = in.readString();
        this.specSort = in.readString();
        this.specValueId = in.readString();
        this.specValueName = in.readString();
        this.specValueSort = in.readString();
    }

    /**
     * Android uses this static creator to rebuild SpecValueBean from a Parcel, for example when
     * GoodsCartBean calls createTypedArrayList for its selected specs.
     */
    public static final Parcelable.Creator<SpecValueBean> CREATOR = new Parcelable
            .Creator<SpecValueBean>() {
        @Override
        public SpecValueBean createFromParcel(Parcel source) {
            return new SpecValueBean(source);
        }

        @Override
        public SpecValueBean[] newArray(int size) {
            return new SpecValueBean[size];
        }
    };
}
