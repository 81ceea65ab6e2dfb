/*
 * A recursive category tree node that can be parcelled whole. writeToParcel writes id, name and
 * icon, then the child list, and the Parcel constructor reads them back, rebuilding each child
 * through CREATOR. A full subtree therefore crosses screens in one parcel.
 */
package com.norbetra.arsamall.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A node of the goods (or shop goods-class) category tree with its child nodes. Passed between
 * screens as a Parcelable, children included.
 */
public class CategoryTreeListBean implements Parcelable {

    private String id;
    private String name;
    private String icon;
    /**
     * Child nodes of the same type. The list is null until set, for example on a leaf built in
     * code.
     */
    private List<CategoryTreeListBean> children;

    /**
     * Needed because the Parcel constructor would otherwise be the only one. All fields start
     * null.
     */
    public CategoryTreeListBean() {
    }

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<CategoryTreeListBean> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryTreeListBean> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // writeTypedList writes the size, then each child through its own writeToParcel, so a deep
        // tree recurses one level per child. A null list is written as a marker and read back as
        // null.
        dest.writeTypedList(this.children);
    }

    protected CategoryTreeListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        // Must stay after the three strings to match the write order. Every child is rebuilt with
        // this same CREATOR.
        this.children = in.createTypedArrayList(CategoryTreeListBean.CREATOR);
    }

    public static final Creator<CategoryTreeListBean> CREATOR = new Creator<CategoryTreeListBean>() {
        @Override
        public CategoryTreeListBean createFromParcel(Parcel source) {
            return new CategoryTreeListBean(source);
        }

        @Override
        public CategoryTreeListBean[] newArray(int size) {
            return new CategoryTreeListBean[size];
        }
    };
}
