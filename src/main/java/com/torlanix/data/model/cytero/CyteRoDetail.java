/*
 * Holds the full record of one coupon and carries it between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel move every instance field through a Parcel in one
 * fixed, shared order. Adding, removing or reordering a field in one of them without the same
 * change in the other shifts every later read onto the wrong value. Fields are public and mutable,
 * and the few getters add null fallbacks or derived flags on top of them.
 */
package com.torlanix.data.model.cytero;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CyteRoDetail implements IECoupon, Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances: createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CyteRoDetail> CREATOR = new Creator<CyteRoDetail>() {
        @Override
        public CyteRoDetail createFromParcel(Parcel in) {
            return new CyteRoDetail(in);
        }

        @Override
        public CyteRoDetail[] newArray(int size) {
            return new CyteRoDetail[size];
        }
    };
    public boolean IsSingleCode;
    public long Id;
    public String Name;
    public String Description;
    public String TakeEndTimeWarningText;
    public String Code;
    public String ImgUrl;
    public String TotalGiftLimit;
    public int QtyLimit;
    /**
     * The ZERO defaults hold only for objects built with the no-argument constructor; the Parcel
     * constructor replaces them with whatever was written, which can be null.
     */
    public BigDecimal DiscountPrice = BigDecimal.ZERO;
    public String TypeDef;
    public int TotalQty;
    public int CouponTotalCount;
    public BigDecimal CyteRoMaxDiscountLimit = BigDecimal.ZERO;
    public BigDecimal CyteRoUsingMinPrice = BigDecimal.ZERO;
    public boolean HasCyteRoUsingMinPrice;
    public boolean IsOnline;
    public boolean IsOffline;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public String TicketDisplayText;
    public long SlaveId;
    public int SalePageId;
    public double ExchangePointCost;
    public int ShopId;
    public String ShopName;
    public String CyteroWording;
    public TorlanixDate StartDateTime;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public TorlanixDate EndDateTime;
    public String CustomInfo;
    public String CrmShopMemberCardName;
    public int UseAfterDay;
    public int UseDurationDay;
    public String UseDurationType;
    /**
     * Marked nullable, but after the Parcel constructor it is always a list object, empty when no
     * elements were read into it.
     */
    @Nullable
    public List<Integer> ExchangeLocationIdList;
    public boolean IsExchangeLocation;
    /**
     * Binds the JSON key UseRules to this lower-case field; a null here, whether from JSON or from
     * the Parcel, is hidden by getUseRules.
     */
    @SerializedName(value = "UseRules")
    public List<String> useRules = Collections.emptyList();

    /**
     * Leaves fields at their declared defaults, for construction without a Parcel.
     */
    public CyteRoDetail() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, including the date order Start,
     * End, UsingEnd, UsingStart, which must stay paired with the writes. Booleans come back from
     * single bytes, where any nonzero byte means true.
     */
    public CyteRoDetail(Parcel in) {
        Code = in.readString();
        ImgUrl = in.readString();
        TotalGiftLimit = in.readString();
        QtyLimit = in.readInt();
        // readValue returns the BigDecimal that writeValue stored, or null if null was written, so
        // this can replace the ZERO default with null.
        DiscountPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        TypeDef = in.readString();
        StartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        UsingEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        UsingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        TotalQty = in.readInt();
        Id = in.readLong();
        Name = in.readString();
        Description = in.readString();
        CyteroWording = in.readString();
        ShopId = in.readInt();
        ShopName = in.readString();
        IsSingleCode = in.readByte() != 0;
        CouponTotalCount = in.readInt();
        TakeEndTimeWarningText = in.readString();
        // May come back null; getCyteRoMaxDiscountLimit maps that to ZERO.
        CyteRoMaxDiscountLimit = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        CyteRoUsingMinPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        HasCyteRoUsingMinPrice = in.readByte() != 0;
        IsOnline = in.readByte() != 0;
        IsOffline = in.readByte() != 0;
        DiscountTypeDef = in.readString();
        DiscountPercent = in.readDouble();
        TicketDisplayText = in.readString();
        SlaveId = in.readLong();
        SalePageId = in.readInt();
        ExchangePointCost = in.readDouble();
        CustomInfo = in.readString();
        CrmShopMemberCardName = in.readString();
        UseAfterDay = in.readInt();
        UseDurationDay = in.readInt();
        UseDurationType = in.readString();
        // A fresh list is created first because readList fills an existing list instead of
        // returning one.
        ExchangeLocationIdList = new ArrayList<>();
        in.readList(ExchangeLocationIdList, Integer.class.getClassLoader());
        IsExchangeLocation = in.readByte() != 0;
        // createStringArrayList yields null when a null list was written, which getUseRules turns
        // into an empty list.
        useRules = in.createStringArrayList();
    }

    public double getDiscountPercent() {
        return DiscountPercent;
    }

    /**
     * Returns the field as stored, with no null fallback, unlike getCyteRoMaxDiscountLimit.
     */
    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    public BigDecimal getCyteRoMaxDiscountLimit() {
        return CyteRoMaxDiscountLimit == null ? BigDecimal.ZERO : CyteRoMaxDiscountLimit;
    }

    /**
     * Never returns null: a null useRules becomes Collections.emptyList(), which cannot be
     * modified, so callers should not add to the result.
     */
    @NonNull
    public List<String> getUseRules() {
        return null == useRules ? Collections.emptyList() : useRules;
    }

    public boolean isExchangeLocation() {
        return IsExchangeLocation;
    }

    /**
     * True only when SlaveId is strictly positive; for example, 0 or any negative id gives false.
     */
    public boolean isHasNormalCoupon() {
        return SlaveId > 0;
    }

    public boolean isOffline() {
        return IsOffline;
    }

    /**
     * Always null for this type, whatever ExchangeLocationIdList or IsExchangeLocation hold.
     */
    @Nullable
    @Override
    public Integer getExchangeLocationId() {
        return null;
    }

    public boolean isOnline() {
        return IsOnline;
    }

    /**
     * Zero means none of the parcelled fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the Parcel constructor. writeValue and writeParcelable accept null, so null
     * BigDecimals and dates come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Code);
        dest.writeString(ImgUrl);
        dest.writeString(TotalGiftLimit);
        dest.writeInt(QtyLimit);
        dest.writeValue(DiscountPrice);
        dest.writeString(TypeDef);
        dest.writeParcelable(StartDateTime, flags);
        dest.writeParcelable(EndDateTime, flags);
        dest.writeParcelable(UsingEndDateTime, flags);
        dest.writeParcelable(UsingStartDateTime, flags);
        dest.writeInt(TotalQty);
        dest.writeLong(Id);
        dest.writeString(Name);
        dest.writeString(Description);
        dest.writeString(CyteroWording);
        dest.writeInt(ShopId);
        dest.writeString(ShopName);
        dest.writeByte((byte) (IsSingleCode ? 1 : 0));
        dest.writeInt(CouponTotalCount);
        dest.writeString(TakeEndTimeWarningText);
        dest.writeValue(CyteRoMaxDiscountLimit);
        dest.writeValue(CyteRoUsingMinPrice);
        dest.writeByte((byte) (HasCyteRoUsingMinPrice ? 1 : 0));
        dest.writeByte((byte) (IsOnline ? 1 : 0));
        dest.writeByte((byte) (IsOffline ? 1 : 0));
        dest.writeString(DiscountTypeDef);
        dest.writeDouble(DiscountPercent);
        dest.writeString(TicketDisplayText);
        dest.writeLong(SlaveId);
        dest.writeInt(SalePageId);
        dest.writeDouble(ExchangePointCost);
        dest.writeString(CustomInfo);
        dest.writeString(CrmShopMemberCardName);
        dest.writeInt(UseAfterDay);
        dest.writeInt(UseDurationDay);
        dest.writeString(UseDurationType);
        // writeList tags each element with its type, so readList in the constructor can rebuild
        // the Integer values.
        dest.writeList(ExchangeLocationIdList);
        dest.writeByte((byte) (IsExchangeLocation ? 1 : 0));
        dest.writeStringList(useRules);
    }
}
