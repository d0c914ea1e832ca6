/*
 * Carries a member's status for one coupon as a Parcelable: its code, usage flags, using dates,
 * slave id and exchange location. The Parcel constructor and writeToParcel share one field order,
 * so they must change together.
 */
package com.torlanix.data.model.cytero;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

public final class CyteRoMemberCyteRoStatusList implements Parcelable {
    public static final Creator<CyteRoMemberCyteRoStatusList> CREATOR = new Creator<CyteRoMemberCyteRoStatusList>() {
        @Override
        public CyteRoMemberCyteRoStatusList createFromParcel(Parcel in) {
            return new CyteRoMemberCyteRoStatusList(in);
        }

        @Override
        public CyteRoMemberCyteRoStatusList[] newArray(int size) {
            return new CyteRoMemberCyteRoStatusList[size];
        }
    };
    public long CyteRoId;
    public String CouponCode;
    public boolean IsUsing;
    public boolean HasNormalCoupon;
    /**
     * Both using dates may be null; writeParcelable and readParcelable carry a null through the
     * Parcel as null.
     */
    public @Nullable
    TorlanixDate UsingEndDateTime;
    public @Nullable TorlanixDate UsingStartDateTime;
    public long CyteRoSlaveId;
    public String UseDurationType;
    /**
     * Boxed so that the absence of a location can be null, which writeValue and readValue keep
     * across the Parcel.
     */
    public @Nullable Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
    public @Nullable String CyteRoSlaveExchangeChannelType;

    public CyteRoMemberCyteRoStatusList() {
    }

    /**
     * Reads in the write order; IsUsing, HasNormalCoupon and IsExchangeLocation each come from a
     * single byte, where nonzero means true.
     */
    public CyteRoMemberCyteRoStatusList(Parcel in) {
        CyteRoId = in.readLong();
        CouponCode = in.readString();
        IsUsing = in.readByte() != 0;
        HasNormalCoupon = in.readByte() != 0;
        UsingEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        UsingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        CyteRoSlaveId = in.readLong();
        UseDurationType = in.readString();
        // The cast is needed because readValue returns Object; the result is null when null was
        // written.
        ExchangeLocationId = (Integer) in.readValue(Integer.class.getClassLoader());
        IsExchangeLocation = in.readByte() != 0;
        CyteRoSlaveExchangeChannelType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(CyteRoId);
        dest.writeString(CouponCode);
        dest.writeByte((byte) (IsUsing ? 1 : 0));
        dest.writeByte((byte) (HasNormalCoupon ? 1 : 0));
        dest.writeParcelable(UsingEndDateTime, flags);
        dest.writeParcelable(UsingStartDateTime, flags);
        dest.writeLong(CyteRoSlaveId);
        dest.writeString(UseDurationType);
        dest.writeValue(ExchangeLocationId);
        dest.writeByte((byte) (IsExchangeLocation ? 1 : 0));
        dest.writeString(CyteRoSlaveExchangeChannelType);
    }
}
