/*
 * Holds one member coupon as parsed by Gson from JSON, with each JSON key bound to a Kotlin
 * property through @SerializedName. Several property names differ from their keys, such as
 * OuterRedeemCode becoming offlineUseOuterCode, so search by the annotation string when matching
 * server payloads. Every property is nullable, so a key that is missing or null in the JSON leaves
 * null and callers must handle it. Money values use BigDecimal so that amounts keep their exact
 * decimal digits.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * As a data class, equality and hashCode cover every property, including catalogList by its
 * elements. The piece threshold (an Int count) and the price threshold (a BigDecimal amount) are
 * kept as separate properties, and the class does not check one against the other.
 */
data class MemberCoupon(
    @SerializedName("Id")
    val couponId: Long?,
    @SerializedName("SlaveId")
    val couponSlaveId: Long?,
    /** 此 coupon 的類型 */
    @SerializedName("TypeDef")
    val couponType: CouponType?,
    /** 此 coupon 的折扣類型 */
    @SerializedName("DiscountTypeDef")
    val discountType: CouponDiscountType?,
    /** 此 coupon 的 ActTypeDef */
    @SerializedName("ActTypeDef")
    val actType: CouponActType?,
    /** 其作用的優惠方案 ID */
    @SerializedName("CyteRoCustomId")
    val cyteRoCustomId: Long?,
    /** 其作用的優惠方案名稱 */
    @SerializedName("CyteRoCustomName")
    val cyteRoCustomName: String?,
    /** 是否為實體票券 */
    @SerializedName("IsOffline")
    val isOffline: Boolean?,
    /** 是否為線上優惠券 */
    @SerializedName("IsOnline")
    val isOnline: Boolean?,
    @SerializedName("CatalogList")
    val catalogList: List<CouponCatalog>?,
    /** 折扣的金額 */
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal?,
    /** 折扣的百分比 */
    @SerializedName("DiscountPercent")
    val discountPercent: BigDecimal?,
    /** 票券顯示文字 */
    @SerializedName("TicketDisplayText")
    val displayText: String?,
    @SerializedName("IsApplicableForSomeProducts")
    val isApplicableForSomeProducts: Boolean?,
    /** 使用門檻 */
    @SerializedName("UsingMinPiece")
    val pieceThreshold: Int?,
    /** 使用門檻 */
    @SerializedName("UsingMinPrice")
    val priceThreshold: BigDecimal?,
    /** 票券圖片 */
    @SerializedName("ImgUrl")
    val imageUrl: String?,
    /** 開始的使用日期 */
    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,
    /** 最後的使用日期 */
    @SerializedName("UsingEndDateTime")
    val usingEndDateTime: TorlanixDate?,
    /** 排序 */
    @SerializedName("Sort")
    val sort: Int?,
    /** 票券的狀態 */
    @SerializedName("Status")
    val status: MyCouponStatus?,
    /** 票券的驗證方式 */
    @SerializedName("CyteRoVerificationTypeDef")
    val verificationType: CouponVerificationType?,
    /** 是否為外部兌換票券 */
    @SerializedName("IsExchangeLocation")
    val isExchangeLocation: Boolean?,
    /** 外部兌換地點 ID */
    @SerializedName("ExchangeLocationId")
    val exchangeLocationId: Long?,
    @SerializedName("OuterRedeemCode")
    val offlineUseOuterCode: String?,
    @SerializedName("OuterRedeemUrl")
    val offlineUseOuterUrl: String?,
)
