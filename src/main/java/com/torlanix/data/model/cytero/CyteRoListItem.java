/*
 * Holds the summary form of one coupon in a list, with fewer fields than CyteRoDetail, and passes
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. Here the using dates go Start then End, the reverse of
 * CyteRoDetail. That works only because each class keeps its own read and write in step.
 */
package com.torlanix.data.model.cytero;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

public class CyteRoListItem implements Parcelable {

    public long CyteRoId;
    public int ShopId;
    public String Name;
    public String CyteRoTypeDef;
    /**
     * ZERO here holds only for the no-argument constructor; unparcelling sets it to null if null
     * was written.
     */
    public BigDecimal DiscountPrice = BigDecimal.ZERO;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public boolean IsAppDrawOut;
    public boolean IsWebDrawOut;
    public boolean IsOnline;
    public boolean IsOffline;
    public boolean HasCyteRoUsingMinPrice;
    public BigDecimal CyteRoUsingMinPrice = BigDecimal.ZERO;
    public boolean HasRemainedCyteRo;
    public int CouponTotalCount;
    public String TicketDisplayText;
    public boolean IsApplicableForSomeProducts;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public String UseDurationType;

    /**
     * Leaves every field at its declared default: zero, false or null, or ZERO for the two
     * BigDecimal fields.
     */
    public CyteRoListItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean becomes one byte, 1 for true and 0 for false. The BigDecimal values go through
     * writeValue, which also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.CyteRoId);
        dest.writeInt(this.ShopId);
        dest.writeString(this.Name);
        dest.writeString(this.CyteRoTypeDef);
        dest.writeValue(this.DiscountPrice);
        dest.writeParcelable(this.StartDateTime, flags);
        dest.writeParcelable(this.EndDateTime, flags);
        dest.writeParcelable(this.UsingStartDateTime, flags);
        dest.writeParcelable(this.UsingEndDateTime, flags);
        dest.writeByte(this.IsAppDrawOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsWebDrawOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOffline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasCyteRoUsingMinPrice ? (byte) 1 : (byte) 0);
        dest.writeValue(this.CyteRoUsingMinPrice);
        dest.writeByte(this.HasRemainedCyteRo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.CouponTotalCount);
        dest.writeString(this.TicketDisplayText);
        dest.writeByte(this.IsApplicableForSomeProducts ? (byte) 1 : (byte) 0);
        dest.writeString(this.DiscountTypeDef);
        dest.writeDouble(this.DiscountPercent);
        dest.writeString(this.UseDurationType);
    }

    /**
     * Reads back in write order, and a flag written as 1 gives true because any nonzero byte reads
     * as true. A field inserted in only one of the two methods shifts all later reads; for
     * example, an int would be read where a string was written.
     */
    public CyteRoListItem(Parcel in) {
        this.CyteRoId = in.readLong();
        this.ShopId = in.readInt();
        this.Name = in.readString();
        this.CyteRoTypeDef = in.readString();
        this.DiscountPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.StartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.IsAppDrawOut = in.readByte() != 0;
        this.IsWebDrawOut = in.readByte() != 0;
        this.IsOnline = in.readByte() != 0;
        this.IsOffline = in.readByte() != 0;
        this.HasCyteRoUsingMinPrice = in.readByte() != 0;
        this.CyteRoUsingMinPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.HasRemainedCyteRo = in.readByte() != 0;
        this.CouponTotalCount = in.readInt();
        this.TicketDisplayText = in.readString();
        this.IsApplicableForSomeProducts = in.readByte() != 0;
        this.DiscountTypeDef = in.readString();
        this.DiscountPercent = in.readDouble();
        this.UseDurationType = in.readString();
    }

    /**
     * Static factory Android uses to rebuild instances; newArray only sizes an array of nulls.
     */
    public static final Creator<CyteRoListItem> CREATOR = new Creator<CyteRoListItem>() {
        @Override
        public CyteRoListItem createFromParcel(Parcel source) {
            return new CyteRoListItem(source);
        }

        @Override
        public CyteRoListItem[] newArray(int size) {
            return new CyteRoListItem[size];
        }
    };
}
