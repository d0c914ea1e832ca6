/*
 * Carries one gift detail record as an immutable data class and lets Android move it through a
 * Parcel. writeToParcel writes each property in declaration order, and the Parcel constructor
 * reads them back in that same order; the companion's CREATOR calls that constructor when the
 * framework rebuilds the object. The two sides share nothing but the parcel's read position, so
 * every write must line up with a read of the same type at the same place. Nullable numbers and
 * Booleans are flattened to 0, 0.0 or false on the way out, so a rebuilt object can differ from
 * the original where those were null.
 */
package com.torlanix.data.model.cytero

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import java.math.BigDecimal

/**
 * The three money amounts are BigDecimal, default to ZERO and can never be null. The other
 * properties have no defaults, so every caller of the primary constructor must supply all of them,
 * even when the value is null.
 */
data class GiftCyteRoDetail(
        val Code: String?,
        val CrmShopMemberCardName: String?,
        val DiscountPercent: Double?,
        val DiscountPrice: BigDecimal = BigDecimal.ZERO,
        val DiscountTypeDef: String?,
        val CyteRoId: Long?,
        val CyteRoMaxDiscountLimit: BigDecimal = BigDecimal.ZERO,
        val CyteRoTypeDef: String?,
        val CyteRoUsingMinPrice: BigDecimal = BigDecimal.ZERO,
        val EndDateTime: TorlanixDate?,
        val GiftCyteRoSalePage: SalePageList?,
        val HasCyteRoUsingMinPrice: Boolean?,
        val HasStock: Boolean?,
        val Id: Long?,
        val ImgUrl: String?,
        val IsAchieveUsingMinPrice: Boolean?,
        val IsApplicableForSomeProducts: Boolean?,
        val IsGift: Boolean?,
        val IsMix: Boolean?,
        val IsOffline: Boolean?,
        val IsOnline: Boolean?,
        val IsSelected: Boolean?,
        val IsShoppingCartItemsMeetRange: Boolean?,
        val IsTake: Boolean?,
        val IsUsing: Boolean?,
        val MemberId: Int?,
        val ShopId: Int?,
        val StartDateTime: TorlanixDate?,
        val StatusTypeDef: String?,
        val StatusUpdateDateTime: TorlanixDate?,
        val TicketDisplayText: String?,
        val TypeDef: String?,
        val UseDurationType: String?,
        val UseEndTimeWarningText: String?,
        val UsedPoint: Double?,
        val UsingEndDateTime: TorlanixDate?,
        val UsingStartDateTime: TorlanixDate?,
        val WillAnnulRecently: Boolean?
) : Parcelable {
    // The three string constants match property names of this class: "Id" for Id, "IsSelected" for
    // IsSelected and "GiftCyteRoSalePage" for GiftCyteRoSalePage. If a property is renamed, the
    // matching constant has to change with it.
    companion object {
        const val GIFT_CYTERO_SALE_PAGE_TYPE = "GiftCyteRoSalePage"
        const val SLAVE_ID_TYPE = "Id"
        const val IS_SELECTED_TYPE = "IsSelected"

        @JvmField
        val CREATOR: Parcelable.Creator<GiftCyteRoDetail> = object : Parcelable.Creator<GiftCyteRoDetail> {
            // Delegates to the Parcel constructor, so the read order is kept in one place only.
            override fun createFromParcel(source: Parcel): GiftCyteRoDetail {
                return GiftCyteRoDetail(source)
            }

            // Returns an array of the requested size with every slot set to null.
            override fun newArray(size: Int): Array<GiftCyteRoDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Reads the values back in exactly the order writeToParcel wrote them. A Boolean comes back
    // true only when the stored int is 1. The as BigDecimal casts depend on writeValue having
    // stored a non-null value, and the non-null BigDecimal properties make sure of that.
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readDouble(),
            source.readValue(BigDecimal::class.java.classLoader) as BigDecimal,
            source.readString(),
            source.readLong(),
            (source.readValue(BigDecimal::class.java.classLoader) as BigDecimal),
            source.readString(),
            (source.readValue(BigDecimal::class.java.classLoader) as BigDecimal),
            source.readParcelable(TorlanixDate::class.java.classLoader),
            source.readParcelable(SalePageList::class.java.classLoader),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readLong(),
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readParcelable(TorlanixDate::class.java.classLoader),
            source.readString(),
            source.readParcelable(TorlanixDate::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readDouble(),
            source.readParcelable(TorlanixDate::class.java.classLoader),
            source.readParcelable(TorlanixDate::class.java.classLoader),
            1 == source.readInt())

    // Returns 0, which means no file descriptors or other special objects are flagged in the
    // parcel.
    override fun describeContents() = 0

    // Writes each property in declaration order. Adding, removing or reordering a property means
    // changing this method and the Parcel constructor together. Inside with(dest) the dest. prefix
    // changes nothing, so calls with and without it write to the same parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(Code)
        writeString(CrmShopMemberCardName)
        // A null DiscountPercent is written as 0.0 and comes back as 0.0, not null. For example,
        // an object with DiscountPercent = null, once rebuilt from its parcel, reports 0.0 and is
        // no longer equal to the original.
        writeDouble(DiscountPercent ?: 0.0)
        // writeValue tags the BigDecimal so that readValue can rebuild it on the other side.
        // Because these properties are non-null, the casts on the read side never meet null.
        dest.writeValue(DiscountPrice)
        writeString(DiscountTypeDef)
        // A null CyteRoId becomes 0L here and reads back as 0L. After a round trip, 0 and an
        // absent value look the same.
        dest.writeLong(CyteRoId ?: 0L)
        dest.writeValue(CyteRoMaxDiscountLimit)
        dest.writeString(CyteRoTypeDef)
        dest.writeValue(CyteRoUsingMinPrice)
        // The flags argument is 0. The constructor reads this value with TorlanixDate's class
        // loader, so a null date comes back as null.
        writeParcelable(EndDateTime, 0)
        // GiftCyteRoSalePage is written as a nested Parcelable, so SalePageList reads and writes
        // its own fields. A null value is written as a null marker and comes back as null.
        writeParcelable(GiftCyteRoSalePage, 0)
        // Each nullable Boolean is stored as 1 only when it is true. Both false and null become 0,
        // and the constructor's 1 == readInt() turns 0 back into false, never into null.
        dest.writeInt((if (HasCyteRoUsingMinPrice == true) 1 else 0))
        dest.writeInt((if (HasStock == true) 1 else 0))
        // Id follows the same rule as CyteRoId: null is stored as 0L and returns as 0L.
        dest.writeLong(Id ?: 0L)
        writeString(ImgUrl)
        dest.writeInt((if (IsAchieveUsingMinPrice == true) 1 else 0))
        dest.writeInt((if (IsApplicableForSomeProducts == true) 1 else 0))
        dest.writeInt((if (IsGift == true) 1 else 0))
        dest.writeInt((if (IsMix == true) 1 else 0))
        dest.writeInt((if (IsOffline == true) 1 else 0))
        dest.writeInt((if (IsOnline == true) 1 else 0))
        dest.writeInt((if (IsSelected == true) 1 else 0))
        dest.writeInt((if (IsShoppingCartItemsMeetRange == true) 1 else 0))
        dest.writeInt((if (IsTake == true) 1 else 0))
        dest.writeInt((if (IsUsing == true) 1 else 0))
        // MemberId and ShopId are Int, so writeInt and readInt must stay paired with them. Id and
        // CyteRoId are Long and use writeLong/readLong; mixing the widths would misalign the
        // parcel.
        dest.writeInt(MemberId ?: 0)
        dest.writeInt(ShopId ?: 0)
        writeParcelable(StartDateTime, 0)
        writeString(StatusTypeDef)
        writeParcelable(StatusUpdateDateTime, 0)
        writeString(TicketDisplayText)
        writeString(TypeDef)
        writeString(UseDurationType)
        writeString(UseEndTimeWarningText)
        // UsedPoint loses a null the same way DiscountPercent does and returns as 0.0.
        dest.writeDouble(UsedPoint ?: 0.0)
        writeParcelable(UsingEndDateTime, 0)
        writeParcelable(UsingStartDateTime, 0)
        // This is the last value written, and it matches the constructor's last read. Any value
        // appended after it must also be read after it.
        dest.writeInt((if (WillAnnulRecently == true) 1 else 0))
    }

    // Builds the same Name=value layout that a generated data class toString would, listing every
    // property in declaration order. Null values print as the text null.
    override fun toString() = buildString {
        append("GiftCyteRoDetail(")
        append("Code=").append(Code).append(", ")
        append("CrmShopMemberCardName=").append(CrmShopMemberCardName).append(", ")
        append("DiscountPercent=").append(DiscountPercent).append(", ")
        append("DiscountPrice=").append(DiscountPrice).append(", ")
        append("DiscountTypeDef=").append(DiscountTypeDef).append(", ")
        append("CyteRoId=").append(CyteRoId).append(", ")
        append("CyteRoMaxDiscountLimit=").append(CyteRoMaxDiscountLimit).append(", ")
        append("CyteRoTypeDef=").append(CyteRoTypeDef).append(", ")
        append("CyteRoUsingMinPrice=").append(CyteRoUsingMinPrice).append(", ")
        append("EndDateTime=").append(EndDateTime).append(", ")
        append("GiftCyteRoSalePage=").append(GiftCyteRoSalePage).append(", ")
        append("HasCyteRoUsingMinPrice=").append(HasCyteRoUsingMinPrice).append(", ")
        append("HasStock=").append(HasStock).append(", ")
        append("Id=").append(Id).append(", ")
        append("ImgUrl=").append(ImgUrl).append(", ")
        append("IsAchieveUsingMinPrice=").append(IsAchieveUsingMinPrice).append(", ")
        append("IsApplicableForSomeProducts=").append(IsApplicableForSomeProducts).append(", ")
        append("IsGift=").append(IsGift).append(", ")
        append("IsMix=").append(IsMix).append(", ")
        append("IsOffline=").append(IsOffline).append(", ")
        append("IsOnline=").append(IsOnline).append(", ")
        append("IsSelected=").append(IsSelected).append(", ")
        append("IsShoppingCartItemsMeetRange=").append(IsShoppingCartItemsMeetRange).append(", ")
        append("IsTake=").append(IsTake).append(", ")
        append("IsUsing=").append(IsUsing).append(", ")
        append("MemberId=").append(MemberId).append(", ")
        append("ShopId=").append(ShopId).append(", ")
        append("StartDateTime=").append(StartDateTime).append(", ")
        append("StatusTypeDef=").append(StatusTypeDef).append(", ")
        append("StatusUpdateDateTime=").append(StatusUpdateDateTime).append(", ")
        append("TicketDisplayText=").append(TicketDisplayText).append(", ")
        append("TypeDef=").append(TypeDef).append(", ")
        append("UseDurationType=").append(UseDurationType).append(", ")
        append("UseEndTimeWarningText=").append(UseEndTimeWarningText).append(", ")
        append("UsedPoint=").append(UsedPoint).append(", ")
        append("UsingEndDateTime=").append(UsingEndDateTime).append(", ")
        append("UsingStartDateTime=").append(UsingStartDateTime).append(", ")
        // The final entry closes the parenthesis instead of adding a comma separator.
        append("WillAnnulRecently=").append(WillAnnulRecently).append(")")
    }
}
