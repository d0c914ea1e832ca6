/*
 * Holds one coupon record as Gson reads it from JSON. Each property is bound to its JSON key
 * through @SerializedName, so Kotlin names can differ from the keys: CrmShopMemberCardList fills
 * memberTierList, and UsingMinPiece fills pieceThreshold. Gson fills the nested catalog and member
 * tier lists and the four enum fields from the same object. The four date fields are read through
 * TorlanixDate.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * Every property is nullable, so a key that is absent from the JSON leaves null, and callers must
 * check each field before using it. The money amounts and thresholds use BigDecimal, which avoids
 * binary floating-point rounding of decimal values.
 */
data class Coupon(
    @SerializedName("Id")
    val couponId: Long?,
    @SerializedName("TypeDef")
    val couponType: CouponType?,
    @SerializedName("DiscountTypeDef")
    val discountType: CouponDiscountType?,
    @SerializedName("ActTypeDef")
    val actType: CouponActType?,
    @SerializedName("CatalogList")
    val catalogList: List<CouponCatalog>?,
    @SerializedName("IsOffline")
    val isOffline: Boolean?,
    @SerializedName("IsOnline")
    val isOnline: Boolean?,
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal?,
    @SerializedName("DiscountPercent")
    val discountPercent: BigDecimal?,
    @SerializedName("CrmShopMemberCardList")
    val memberTierList: List<CouponMemberTier>?,
    @SerializedName("TicketDisplayText")
    val displayText: String?,
    @SerializedName("IsApplicableForSomeProducts")
    val isApplicableForSomeProducts: Boolean?,
    @SerializedName("UsingMinPiece")
    val pieceThreshold: Int?,
    @SerializedName("UsingMinPrice")
    val priceThreshold: BigDecimal?,
    @SerializedName("ImgUrl")
    val imageUrl: String?,
    @SerializedName("Sort")
    val sort: Int?,
    @SerializedName("UseDurationType")
    val durationType: CouponDurationType?,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?,
    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,
    @SerializedName("UsingEndDateTime")
    val usingEndDateTime: TorlanixDate?,
    @SerializedName("TotalQty")
    val totalQty: Int?,
    @SerializedName("CyteRoCustomName")
    val cyteRoCustomName: String?,
    @SerializedName("IsAssignLocationDispatched")
    val isAssignLocationDispatched: Boolean?,
    @SerializedName("MemberCollectionDisplayName")
    val memberCollectionDisplayName: String?,
    @SerializedName("MemberCollectionIdList")
    val memberCollectionIdList: List<String>?
)
