/*
 * Groups several delivery options under one shipping profile type, together with a total fee, a
 * recommendation flag, promotions, a display name and an area id, filled by Gson from JSON. It
 * travels between Android components as a Parcelable, writing its scalar fields and both nested
 * lists in one fixed order. Each DeliveryTypeList element is flattened by its own writeToParcel
 * and rebuilt through its CREATOR.
 */
package com.torlanix.data.model.shoppingcart.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DisplayShippingTypeList implements Parcelable {

    public static final String DELIVERY_TYPE_LIST = "DeliveryTypeList";

    /**
     * Initialised to an empty list so that a freshly constructed object, or JSON without this key,
     * yields no options instead of null.
     */
    @SerializedName(DELIVERY_TYPE_LIST)
    @Expose
    public List<DeliveryTypeList> mDeliveryTypeLists = new ArrayList<>();

    /**
     * 運送方式類型
     */
    @SerializedName("ShippingProfileTypeDef")
    @Expose
    public String ShippingProfileTypeDef;

    @SerializedName("TotalFee")
    @Expose
    public BigDecimal TotalFee;

    @SerializedName("IsRecommand")
    @Expose
    public Boolean IsRecommand;

    @SerializedName("PayShippingPromotionList")
    public List<PayShippingPromotion> payShippingPromotionList;

    @SerializedName("Name")
    @Expose
    public String mName;

    @SerializedName("ShippingAreaId")
    @Expose
    public String mShippingAreaId;

    public static final Creator<DisplayShippingTypeList> CREATOR = new Creator<DisplayShippingTypeList>() {

        public DisplayShippingTypeList createFromParcel(Parcel in) {
            return new DisplayShippingTypeList(in);
        }

        public DisplayShippingTypeList[] newArray(int size) {
            return (new DisplayShippingTypeList[size]);
        }

    };

    public DisplayShippingTypeList() {
    }

    /**
     * Returns the held list itself, so callers that add or remove options change this object.
     */
    public List<DeliveryTypeList> getDeliveryTypeLists() {
        return mDeliveryTypeLists;
    }

    public Boolean getIsRecommand() {
        return IsRecommand;
    }

    public String getName() {
        return mName;
    }

    public List<PayShippingPromotion> getPayShippingPromotionList() {
        return payShippingPromotionList;
    }

    public String getShippingAreaId() {
        return mShippingAreaId;
    }

    public String getShippingProfileTypeDef() {
        return ShippingProfileTypeDef;
    }

    public BigDecimal getTotalFee() {
        return TotalFee;
    }

    /**
     * Stores the caller's list reference as is; passing null replaces the empty default with null.
     */
    public void setDeliveryTypeLists(List<DeliveryTypeList> deliveryTypeLists) {
        mDeliveryTypeLists = deliveryTypeLists;
    }

    public void setIsRecommand(Boolean isRecommand) {
        IsRecommand = isRecommand;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPayShippingPromotionList(List<PayShippingPromotion> payShippingPromotionList) {
        this.payShippingPromotionList = payShippingPromotionList;
    }

    public void setShippingAreaId(String shippingAreaId) {
        mShippingAreaId = shippingAreaId;
    }

    public void setShippingProfileTypeDef(String shippingProfileTypeDef) {
        ShippingProfileTypeDef = shippingProfileTypeDef;
    }

    public void setTotalFee(BigDecimal totalFee) {
        TotalFee = totalFee;
    }

    /**
     *
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    public int describeContents() {
        return 0;
    }

    /**
     *
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May
     * be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order; the Parcel constructor must
        // read back in exactly this sequence.
        dest.writeString(ShippingProfileTypeDef);
        dest.writeValue(TotalFee);
        dest.writeValue(IsRecommand);
        // writeTypedList writes a length of -1 for a null list, so a null list comes back as null
        // rather than empty.
        dest.writeTypedList(mDeliveryTypeLists);
        dest.writeString(mName);
        dest.writeString(mShippingAreaId);
        dest.writeTypedList(payShippingPromotionList);
    }

    /**
     * Mirrors writeToParcel step by step; a field added to one must be added at the same position
     * in the other.
     */
    public DisplayShippingTypeList(Parcel in) {
        ShippingProfileTypeDef = in.readString();
        TotalFee = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        IsRecommand = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Rebuilds each element through DeliveryTypeList.CREATOR, which calls the Parcel
        // constructor of that class.
        mDeliveryTypeLists = in.createTypedArrayList(DeliveryTypeList.CREATOR);
        mName = in.readString();
        mShippingAreaId = in.readString();
        payShippingPromotionList = in.createTypedArrayList(PayShippingPromotion.CREATOR);
    }

}
