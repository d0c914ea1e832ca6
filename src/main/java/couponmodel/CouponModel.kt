/*
 * Holds a coupon's values and answers the IECoupon interface from them. Online, offline and the
 * discount getters return the constructor values. The normal-coupon and exchange-location checks
 * are always false, and the exchange location id and maximum discount limit are always null.
 */
package couponmodel

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.cytero.IECoupon
import java.math.BigDecimal

/** A member's coupon as the in-store use page describes it. */
class CouponModel(
    val isCyteRo: Boolean,
    val isGift: Boolean,
    val isCyteRoCustom: Boolean,
    val title: String?,
    val hasPriceThreshold: Boolean,
    val priceThreshold: BigDecimal?,
    val memberLevelHint: String?,
    val isMemberLevelHintEnabled: Boolean,
    val imageUrl: String?,
    val expireDate: TorlanixDate,
    val cyteRoCustomTypeName: String?,
    private val online: Boolean,
    private val offline: Boolean,
    private val discountPrice: BigDecimal?,
    private val discountPercent: Double,
    private val discountTypeDef: String?,
) : IECoupon {
    override fun isHasNormalCoupon() = false
    override fun isOnline() = online
    override fun isOffline() = offline
    override fun isExchangeLocation() = false
    override fun getExchangeLocationId(): Int? = null
    /**
     * The three discount values are private and reach callers only through these getters.
     */
    override fun getDiscountPrice() = discountPrice
    override fun getDiscountPercent() = discountPercent
    override fun getDiscountTypeDef() = discountTypeDef
    override fun getCyteRoMaxDiscountLimit(): BigDecimal? = null
}
