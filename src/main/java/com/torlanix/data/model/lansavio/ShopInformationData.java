/*
 * Groups a shop's introduction, shopping notice, customer-service and function data into one
 * object. Gson fills it from the JSON keys in each SerializedName, and it can be passed through a
 * Parcel. Each part is itself Parcelable, so writeToParcel delegates to the nested objects' own
 * writers. The Parcel constructor rebuilds them through their creators in the same four-step
 * order. Any part may be null: writeParcelable records a null marker and readParcelable returns
 * null for it.
 */
package com.torlanix.data.model.lansavio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopInformationData implements Parcelable {

    @SerializedName("ShopIntroduceData")
    @Expose
    public ShopIntroduceData shopIntroduceData;

    @SerializedName("ShopShoppingNoticeData")
    @Expose
    public ShopShoppingNoticeData shopShoppingNoticeData;

    @SerializedName("ShopCustomerServiceData")
    @Expose
    public ShopCustomerServiceData shopCustomerServiceData;

    @SerializedName("ShopFunction")
    @Expose
    public ShopFunction shopFunction;

    public ShopCustomerServiceData getShopCustomerServiceData() {
        return shopCustomerServiceData;
    }

    public ShopFunction getShopFunction() {
        return shopFunction;
    }

    public ShopIntroduceData getShopIntroduceData() {
        return shopIntroduceData;
    }

    public ShopShoppingNoticeData getShopShoppingNoticeData() {
        return shopShoppingNoticeData;
    }

    public void setShopCustomerServiceData(ShopCustomerServiceData shopCustomerServiceData) {
        this.shopCustomerServiceData = shopCustomerServiceData;
    }

    public void setShopIntroduceData(ShopIntroduceData shopIntroduceData) {
        this.shopIntroduceData = shopIntroduceData;
    }

    public void setShopShoppingNoticeData(ShopShoppingNoticeData shopShoppingNoticeData) {
        this.shopShoppingNoticeData = shopShoppingNoticeData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each object's class name ahead of its fields, which lets the
        // reader find the matching CREATOR. The four calls must stay in the order the constructor
        // reads them.
        dest.writeParcelable(this.shopIntroduceData, flags);
        dest.writeParcelable(this.shopShoppingNoticeData, flags);
        dest.writeParcelable(this.shopCustomerServiceData, flags);
        dest.writeParcelable(this.shopFunction, flags);
    }

    public ShopInformationData() {
    }

    public ShopInformationData(Parcel in) {
        // Each read passes the nested type's own class loader so that the class name written by
        // writeParcelable can be resolved to that application class. The framework's default
        // loader would not find it.
        this.shopIntroduceData = in.readParcelable(ShopIntroduceData.class.getClassLoader());
        this.shopShoppingNoticeData = in.readParcelable(ShopShoppingNoticeData.class.getClassLoader());
        this.shopCustomerServiceData = in.readParcelable(ShopCustomerServiceData.class.getClassLoader());
        this.shopFunction = in.readParcelable(ShopFunction.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShopInformationData> CREATOR = new Parcelable.Creator<ShopInformationData>() {
        @Override
        public ShopInformationData createFromParcel(Parcel source) {
            return new ShopInformationData(source);
        }

        @Override
        public ShopInformationData[] newArray(int size) {
            return new ShopInformationData[size];
        }
    };
}
