/*
 * Holds a shop's online and phone customer-service contact details. Gson fills them from the JSON
 * keys named in each SerializedName, and the object moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor are a matched pair: the constructor must
 * read the six strings in exactly the order they were written. CREATOR is the entry point Android
 * uses to reach that constructor. Any of the six strings may be null, both from JSON and after a
 * parcel round trip, because writeString and readString carry null through.
 */
package com.torlanix.data.model.lansavio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopCustomerServiceData implements Parcelable {

    @SerializedName("OnlineCRM")
    @Expose
    public String onlineCRM;

    @SerializedName("OnlineCRMCode")
    @Expose
    public String onlineCRMCode;

    @SerializedName("OnlineCRMTimeData")
    @Expose
    public String onlineCRMTimeData;

    @SerializedName("PhoneCRM")
    @Expose
    public String phoneCRM;

    @SerializedName("PhoneCRMExt")
    @Expose
    public String phoneCRMExt;

    @SerializedName("PhoneCRMTimeData")
    @Expose
    public String phoneCRMTimeData;

    public String getOnlineCRM() {
        return onlineCRM;
    }

    public String getOnlineCRMCode() {
        return onlineCRMCode;
    }

    public String getOnlineCRMTimeData() {
        return onlineCRMTimeData;
    }

    public String getPhoneCRM() {
        return phoneCRM;
    }

    public String getPhoneCRMExt() {
        return phoneCRMExt;
    }

    public String getPhoneCRMTimeData() {
        return phoneCRMTimeData;
    }

    public void setOnlineCRM(String onlineCRM) {
        this.onlineCRM = onlineCRM;
    }

    public void setOnlineCRMCode(String onlineCRMCode) {
        this.onlineCRMCode = onlineCRMCode;
    }

    public void setOnlineCRMTimeData(String onlineCRMTimeData) {
        this.onlineCRMTimeData = onlineCRMTimeData;
    }

    public void setPhoneCRM(String phoneCRM) {
        this.phoneCRM = phoneCRM;
    }

    public void setPhoneCRMTimeData(String phoneCRMTimeData) {
        this.phoneCRMTimeData = phoneCRMTimeData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneCRM);
        dest.writeString(this.phoneCRMExt);
        dest.writeString(this.phoneCRMTimeData);
        dest.writeString(this.onlineCRM);
        dest.writeString(this.onlineCRMCode);
        dest.writeString(this.onlineCRMTimeData);
    }

    /**
     * Lets Gson and callers build an empty instance whose six fields all start null.
     */
    public ShopCustomerServiceData() {
    }

    public ShopCustomerServiceData(Parcel in) {
        this.phoneCRM = in.readString();
        this.phoneCRMExt = in.readString();
        this.phoneCRMTimeData = in.readString();
        this.onlineCRM = in.readString();
        this.onlineCRMCode = in.readString();
        this.onlineCRMTimeData = in.readString();
    }

    public static final Parcelable.Creator<ShopCustomerServiceData> CREATOR
            = new Parcelable.Creator<ShopCustomerServiceData>() {

        @Override
        public ShopCustomerServiceData createFromParcel(Parcel source) {
            return new ShopCustomerServiceData(source);
        }

        @Override
        public ShopCustomerServiceData[] newArray(int size) {
            return new ShopCustomerServiceData[size];
        }
    };
}
