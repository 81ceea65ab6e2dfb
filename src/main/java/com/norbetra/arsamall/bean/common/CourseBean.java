package com.norbetra.arsamall.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A teaching video: cover, title, play count (a numeric String the list raises locally on play) and
 * the video address that PreVideoActivity plays. Passed to PreVideoActivity as a Parcelable.
 */
public class CourseBean implements Parcelable {

    private String id;
    private String title;
    private String cover;
    private String videoUrl;
    private String createTime; // epoch millis
    /**
     * Numeric String raised locally on play: parse, add, store back, e.g. "41" becomes "42".
     */
    private String clickCount;

    /**
     * No-arg constructor for building from JSON; the Parcel one is for unparcelling.
     */
    public CourseBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match CourseBean(Parcel) exactly. A new field goes at the same place in both, or
        // later fields shift.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.videoUrl);
        dest.writeString(this.createTime);
        dest.writeString(this.clickCount);
    }

    protected CourseBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.videoUrl = in.readString();
        this.createTime = in.readString();
        this.clickCount = in.readString();
    }

    /**
     * Parcelable needs this field; PreVideoActivity gets its CourseBean back through it.
     */
    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel source) {
            return new CourseBean(source);
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };
}
