/*
 * Describes one delivery option for a shopping cart: its fee, fee threshold and names, and flags
 * for lowest fee, free fee, selected and default-selectable. It also carries pickup-booking
 * permission, a description and a hint. Gson fills the fields from the JSON keys in each
 * SerializedName, and the object travels between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must stay in step field by field: boxed values go through
 * writeValue/readValue so that null survives, strings go through writeString, and the two
 * primitive flags go as single bytes. The description and hint getters turn null into an empty
 * string, while every other getter returns the raw field, which for the object-typed fields may be
 * null.
 */
package com.torlanix.data.model.shoppingcart.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;

public class DeliveryType implements Parcelable {

    /**
     * These constants spell the same JSON keys as the SerializedName on Id and IsSelected, so code
     * working with the raw JSON can refer to those keys by constant.
     */
    public static final String ID = "Id";
    public static final String IS_SELECTED = "IsSelected";

    @SerializedName("Id")
    @Expose
    public Integer Id;

    @SerializedName("FeeTypeDef")
    @Expose
    public String FeeTypeDef;

    @SerializedName("FeeTypeDefDesc")
    @Expose
    public String FeeTypeDefDesc;

    @SerializedName("Fee")
    @Expose
    public BigDecimal Fee;

    @SerializedName("OverPrice")
    @Expose
    public BigDecimal OverPrice;

    @SerializedName("TypeName")
    @Expose
    public String TypeName;

    @SerializedName("IsReachFreeFee")
    @Expose
    public Boolean IsReachFreeFee;

    @SerializedName("ShippingProfileTypeDef")
    @Expose
    public String ShippingProfileTypeDef;

    @SerializedName("TemperatureTypeDef")
    @Expose
    public String TemperatureTypeDef;

    @SerializedName("IsLowestFee")
    @Expose
    public Boolean IsLowestFee;

    @SerializedName("IsSelected")
    @Expose
    public Boolean IsSelected;

    /**
     * Starts at zero so that an instance holds a number rather than null when built by the no-arg
     * constructor, or by Gson when the JSON has no TotalFee key. A parcel carrying null still
     * restores null.
     */
    @SerializedName("TotalFee")
    @Expose
    public BigDecimal TotalFee = BigDecimal.ZERO;

    @SerializedName("CanDefaultSelected")
    @Expose
    public boolean mCanDefaultSelected;

    /**
     * Unlike the fields above, this field and the two below have no Expose annotation. A Gson
     * instance built with excludeFieldsWithoutExposeAnnotation therefore leaves them at their
     * defaults.
     */
    @SerializedName("CanBookingPickupDate")
    public boolean mCanBookingPickupDate;

    @SerializedName("Description")
    public String mDescription;

    @SerializedName("Hint")
    public String mHint;

    public Integer getId() {
        return Id;
    }

    public String getFeeTypeDef() {
        return FeeTypeDef;
    }

    public String getFeeTypeDefDesc() {
        return FeeTypeDefDesc;
    }

    public BigDecimal getFee() {
        return Fee;
    }

    public BigDecimal getOverPrice() {
        return OverPrice;
    }

    public String getTypeName() {
        return TypeName;
    }

    public Boolean getIsReachFreeFee() {
        return IsReachFreeFee;
    }

    public String getShippingProfileTypeDef() {
        return ShippingProfileTypeDef;
    }

    public String getTemperatureTypeDef() {
        return TemperatureTypeDef;
    }

    public Boolean getIsLowestFee() {
        return IsLowestFee;
    }

    public Boolean getIsSelected() {
        return IsSelected;
    }

    public BigDecimal getTotalFee() {
        return TotalFee;
    }

    public boolean isCanDefaultSelected() {
        return mCanDefaultSelected;
    }

    public boolean canBookingPickupDate() {
        return mCanBookingPickupDate;
    }

    @NonNull
    public String getDescription() {
        // Maps a null description, whether it came from JSON or from a parcel, to an empty string
        // so callers can use the result without a null check. getHint below does the same.
        return mDescription == null ? "" : mDescription;
    }

    @NonNull
    public String getHint() {
        return mHint == null ? "" : mHint;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setFeeTypeDef(String feeTypeDef) {
        FeeTypeDef = feeTypeDef;
    }

    public void setFeeTypeDefDesc(String feeTypeDefDesc) {
        FeeTypeDefDesc = feeTypeDefDesc;
    }

    public void setFee(BigDecimal fee) {
        Fee = fee;
    }

    public void setOverPrice(BigDecimal overPrice) {
        OverPrice = overPrice;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void setIsReachFreeFee(Boolean isReachFreeFee) {
        IsReachFreeFee = isReachFreeFee;
    }

    public void setShippingProfileTypeDef(String shippingProfileTypeDef) {
        ShippingProfileTypeDef = shippingProfileTypeDef;
    }

    public void setTemperatureTypeDef(String temperatureTypeDef) {
        TemperatureTypeDef = temperatureTypeDef;
    }

    public void setIsLowestFee(Boolean isLowestFee) {
        IsLowestFee = isLowestFee;
    }

    public void setIsSelected(Boolean isSelected) {
        IsSelected = isSelected;
    }

    public void setTotalFee(BigDecimal totalFee) {
        TotalFee = totalFee;
    }

    public void setCanDefaultSelected(boolean canDefaultSelected) {
        mCanDefaultSelected = canDefaultSelected;
    }

    public void setCanBookingPickupDate(boolean canBookingPickupDate) {
        mCanBookingPickupDate = canBookingPickupDate;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * The NonNull mark is only an annotation, so a null passed here is still stored, and getHint
     * then returns an empty string.
     */
    public void setHint(@NonNull String hint) {
        mHint = hint;
    }

    public DeliveryType() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is a boxed Integer, so writeValue is used instead of writeInt. It writes a type tag
        // before the value, or a null tag for null, and readValue turns that tag back into null.
        // The BigDecimal fields go the same way and are written as Serializable objects.
        dest.writeValue(this.Id);
        dest.writeString(this.FeeTypeDef);
        dest.writeString(this.FeeTypeDefDesc);
        dest.writeValue(this.Fee);
        dest.writeValue(this.OverPrice);
        dest.writeString(this.TypeName);
        dest.writeValue(this.IsReachFreeFee);
        dest.writeString(this.ShippingProfileTypeDef);
        dest.writeString(this.TemperatureTypeDef);
        dest.writeValue(this.IsLowestFee);
        dest.writeValue(this.IsSelected);
        dest.writeValue(this.TotalFee);
        // Each primitive flag takes one byte, 1 for true and 0 for false. The constructor turns
        // any non-zero byte back into true.
        dest.writeByte(this.mCanDefaultSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mCanBookingPickupDate ? (byte) 1 : (byte) 0);
        dest.writeString(this.mDescription);
        dest.writeString(this.mHint);
    }

    public DeliveryType(Parcel in) {
        // Reads must follow writeToParcel exactly. The casts assume each readValue returns the
        // type written at that position, so a reordering either throws ClassCastException or
        // silently swaps same-typed fields.
        this.Id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.FeeTypeDef = in.readString();
        this.FeeTypeDefDesc = in.readString();
        this.Fee = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.OverPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.TypeName = in.readString();
        this.IsReachFreeFee = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ShippingProfileTypeDef = in.readString();
        this.TemperatureTypeDef = in.readString();
        this.IsLowestFee = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.IsSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.TotalFee = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.mCanDefaultSelected = in.readByte() != 0;
        this.mCanBookingPickupDate = in.readByte() != 0;
        this.mDescription = in.readString();
        this.mHint = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance from the parcel, and calls newArray to
     * size arrays for typed array reads.
     */
    public static final Parcelable.Creator<DeliveryType> CREATOR = new Parcelable.Creator<DeliveryType>() {
        @Override
        public DeliveryType createFromParcel(Parcel source) {
            return new DeliveryType(source);
        }

        @Override
        public DeliveryType[] newArray(int size) {
            return new DeliveryType[size];
        }
    };
}
