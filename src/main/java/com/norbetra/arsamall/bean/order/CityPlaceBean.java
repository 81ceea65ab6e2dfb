/*
 * Town and place pair that can appear as an item in a wheel picker and be passed between Android
 * components as a Parcelable. getText supplies the picker label, and the parcel code writes and
 * reads town then place in one fixed order.
 */
package com.norbetra.arsamall.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbetra.arsamall.view.dialog.WheelViewDialog2;

public class CityPlaceBean implements WheelViewDialog2.WheelViewItemText, Parcelable {

    private String town;
    private String place;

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

    /**
     * The label is the town alone, so two entries with the same town and different places show
     * identical text.
     */
    @Override
    public String getText() {
        return town;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.town);
        dest.writeString(this.place);
    }

    public CityPlaceBean() {
    }

    /**
     * Reads must follow the order writeToParcel used; swapping either side alone would load the
     * place value into town.
     */
    protected CityPlaceBean(Parcel in) {
        this.town = in.readString();
        this.place = in.readString();
    }

    public static final Parcelable.Creator<CityPlaceBean> CREATOR = new Parcelable.Creator<CityPlaceBean>() {
        @Override
        public CityPlaceBean createFromParcel(Parcel source) {
            return new CityPlaceBean(source);
        }

        @Override
        public CityPlaceBean[] newArray(int size) {
            return new CityPlaceBean[size];
        }
    };
}
