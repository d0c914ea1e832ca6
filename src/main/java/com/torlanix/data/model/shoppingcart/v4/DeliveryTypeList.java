/*
 * Holds one delivery option as read from JSON by Gson, with its fee, threshold, type codes and
 * flags, and lets it cross Android component boundaries as a Parcelable. Gson fills the public
 * fields through their serialized names, while writeToParcel and the Parcel constructor copy every
 * field to and from a Parcel in one fixed order. The getters and setters read and write the same
 * public fields directly, so nothing is copied or checked between them.
 */
package com.torlanix.data.model.shoppingcart.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DeliveryTypeList implements Parcelable {

    /**
     * Equals the JSON key of the Id field below, but unlike IS_SELECTED it is not referenced by
     * that field's annotation, so renaming one does not change the other.
     */
    public static final String ID = "Id";
    public static final String IS_SELECTED = "IsSelected";

    @SerializedName("CanBookingPickupDate")
    public boolean mCanBookingPickupDate;

    /**
     * 用來決定此運送方式是否成為預設選項
     */
    @SerializedName("CanDefaultSelected")
    @Expose
    public boolean mCanDefaultSelected;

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

    /**
     * 配送保溫方式
     */
    @SerializedName("TemperatureTypeDef")
    @Expose
    public String TemperatureTypeDef;

    @SerializedName("IsLowestFee")
    @Expose
    public Boolean IsLowestFee;

    @SerializedName(IS_SELECTED)
    @Expose
    public Boolean IsSelected;

    /**
     * Starts at zero rather than null, so when the JSON has no TotalFee key the object built
     * through the no-argument constructor still reports a zero total.
     */
    @SerializedName("TotalFee")
    @Expose
    public BigDecimal TotalFee = BigDecimal.ZERO;

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; newArray only
     * allocates an array whose slots are all null.
     */
    public static final Creator<DeliveryTypeList> CREATOR = new Creator<DeliveryTypeList>() {

        public DeliveryTypeList createFromParcel(Parcel in) {
            return new DeliveryTypeList(in);
        }

        public DeliveryTypeList[] newArray(int size) {
            return (new DeliveryTypeList[size]);
        }

    };

    public DeliveryTypeList() {
    }

    public boolean canBookingPickupDate() {
        return mCanBookingPickupDate;
    }

    public BigDecimal getFee() {
        return Fee;
    }

    public String getFeeTypeDef() {
        return FeeTypeDef;
    }

    public String getFeeTypeDefDesc() {
        return FeeTypeDefDesc;
    }

    public Integer getId() {
        return Id;
    }

    public Boolean getIsLowestFee() {
        return IsLowestFee;
    }

    public Boolean getIsReachFreeFee() {
        return IsReachFreeFee;
    }

    public Boolean getIsSelected() {
        return IsSelected;
    }

    public BigDecimal getOverPrice() {
        return OverPrice;
    }

    public String getShippingProfileTypeDef() {
        return ShippingProfileTypeDef;
    }

    public String getTemperatureTypeDef() {
        return TemperatureTypeDef;
    }

    public BigDecimal getTotalFee() {
        return TotalFee;
    }

    public String getTypeName() {
        return TypeName;
    }

    public boolean isCanDefaultSelected() {
        return mCanDefaultSelected;
    }

    public void setCanBookingPickupDate(boolean canBookingPickupDate) {
        this.mCanBookingPickupDate = canBookingPickupDate;
    }

    public void setCanDefaultSelected(boolean canDefaultSelected) {
        this.mCanDefaultSelected = canDefaultSelected;
    }

    public void setFee(BigDecimal fee) {
        Fee = fee;
    }

    public void setFeeTypeDef(String feeTypeDef) {
        FeeTypeDef = feeTypeDef;
    }

    public void setFeeTypeDefDesc(String feeTypeDefDesc) {
        FeeTypeDefDesc = feeTypeDefDesc;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setIsLowestFee(Boolean isLowestFee) {
        this.IsLowestFee = isLowestFee;
    }

    public void setIsReachFreeFee(Boolean isReachFreeFee) {
        IsReachFreeFee = isReachFreeFee;
    }

    public void setIsSelected(Boolean isSelected) {
        IsSelected = isSelected;
    }

    public void setOverPrice(BigDecimal overPrice) {
        OverPrice = overPrice;
    }

    public void setShippingProfileTypeDef(String shippingProfileTypeDef) {
        ShippingProfileTypeDef = shippingProfileTypeDef;
    }

    public void setTemperatureTypeDef(String temperatureTypeDef) {
        TemperatureTypeDef = temperatureTypeDef;
    }

    public void setTotalFee(BigDecimal totalFee) {
        TotalFee = totalFee;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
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
        // No file descriptors are written, so no special-content flag is set.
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
        // Every value here must be read back at the same position by the Parcel constructor, since
        // a Parcel holds no field names; writeValue tags each value with its type and also encodes
        // null, so unset Integer, Boolean and BigDecimal fields come back as null.
        dest.writeValue(Id);
        dest.writeString(FeeTypeDef);
        dest.writeString(FeeTypeDefDesc);
        // BigDecimal has no dedicated Parcel type, so writeValue stores it as a Serializable.
        dest.writeValue(Fee);
        dest.writeValue(OverPrice);
        dest.writeString(TypeName);
        dest.writeValue(IsReachFreeFee);
        dest.writeString(ShippingProfileTypeDef);
        dest.writeString(TemperatureTypeDef);
        dest.writeValue(IsLowestFee);
        dest.writeValue(IsSelected);
        dest.writeValue(TotalFee);
        // The two primitive booleans are written last, as single bytes, 1 for true and 0 for
        // false.
        dest.writeByte((byte) (mCanDefaultSelected ? 1 : 0));
        dest.writeByte((byte) (mCanBookingPickupDate ? 1 : 0));
    }

    public DeliveryTypeList(Parcel in) {
        // Reads in exactly the order writeToParcel wrote; reordering or inserting a field on one
        // side only shifts every later value, so reads land in the wrong fields or fail on the
        // casts.
        Id = (Integer) in.readValue(Integer.class.getClassLoader());
        FeeTypeDef = in.readString();
        FeeTypeDefDesc = in.readString();
        Fee = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        OverPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        TypeName = in.readString();
        IsReachFreeFee = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ShippingProfileTypeDef = in.readString();
        TemperatureTypeDef = in.readString();
        IsLowestFee = (Boolean) in.readValue(Boolean.class.getClassLoader());
        IsSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        TotalFee = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        // Any nonzero byte counts as true, so the 1 written above reads back as true and 0 as
        // false.
        mCanDefaultSelected = (in.readByte() != 0);
        mCanBookingPickupDate = (in.readByte() != 0);
    }

}
