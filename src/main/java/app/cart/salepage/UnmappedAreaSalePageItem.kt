/*
 * Adapts one SalePageList entry to CartInfo with the same getter mapping as SalePageItem, and also
 * keeps the unmappedAreaDisplayName passed in by the caller. Each getter reads the wrapped entry
 * live on every call. The two setters at the end have empty bodies, so the item cannot be changed
 * through CartInfo. It reports the caller's sequence as its type and a fixed status of 28.
 */
package app.cart.salepage

import app.bridge.theme.CartInfo
import app.cms.config.AppConfig
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import java.math.BigDecimal

class UnmappedAreaSalePageItem(
    val salePageList: SalePageList,
    val areaId: Long,
    val unmappedAreaDisplayName: String,
    val sequence: Int,
) : CartInfo {
    /**
     * getType echoes the constructor's sequence, while getStatus always returns 28 for this class.
     */
    override fun getType(): Int = sequence
    override fun getStatus(): Int = 28
    override val gifts: List<SalePageGiftList>? get() = null
    override val promotions: List<SalePagePromotionList>? get() = null
    override val subtotal: BigDecimal? get() = salePageList.purchaseExtraAmountThreshold
    /**
     * Yields the pairsPrice of the points-pay pair, or zero (not null) when the pair is absent.
     */
    override val totalPrice: BigDecimal? get() = if (salePageList.pointsPayPair != null) salePageList.pointsPayPair.pairsPrice else BigDecimal.ZERO
    override val discount: BigDecimal? get() = salePageList.totalDiscount
    override val shippingFee: BigDecimal? get() = salePageList.totalPayment
    override val currency: String? get() = salePageList.skuPropertyDisplay
    override val groupId: Int get() = salePageList.qty
    override val sortIndex: Int get() = salePageList.saleProductSKUId
    /**
     * Always null here, which matches the empty setDeliveryPeriod below.
     */
    override val selectedPeriod: SelectedDeliveryPeriod? get() = null
    override val deliveryPeriods: List<DeliveryPeriodList>? get() = salePageList.deliveryPeriodList
    override val paymentName: String? get() = salePageList.salePageKindDef
    // true only for the SalePageKindDef constant at ordinal 1
    override val isEditable: Boolean get() = SalePageKindDef.from(salePageList.salePageKindDef)?.ordinal == 1
    override val isGiftEnabled: Boolean get() = salePageList.isPurchaseExtra
    override val maxQuantity: Int get() = salePageList.qtyLimit
    override val orderNote: String? get() = salePageList.code
    override val shippingType: Int get() = salePageList.salePageGroupSeq
    override val isTaxIncluded: Boolean get() = false
    override val isLimited: Boolean get() = salePageList.isPromotionMutuallyExclusive
    /**
     * Both itemCount and stock (below) read from pointsPayPair and fall back to 0 without one; a
     * pair with pointsPayId 5 gives an itemCount of 5.
     */
    override val itemCount: Int get() = salePageList.pointsPayPair?.pointsPayId ?: 0
    /**
     * Maps a null appOnlyPromotion to false.
     */
    override val isCheckedOut: Boolean get() = if (salePageList.appOnlyPromotion == null) false else salePageList.appOnlyPromotion
    override val isSelectable: Boolean get() = salePageList.isExcludePromotionByCyteRo
    override val isFreeShipping: Boolean get() = salePageList.isPointsPayPair
    override val isSoldOut: Boolean get() = salePageList.isApplicableSelectedCyteRo
    override val isBackOrder: Boolean get() = false
    override val shopName: String? get() = salePageList.picUrl
    override val imageUrl: String? get() = salePageList.saleProductShippingTypeDef
    override val isEmpty: Boolean get() = salePageList.isRetailStoreSalePage
    override val isAvailable: Boolean get() = salePageList.isEnableBookingPickupDate
    override val isSelected: Boolean get() = salePageList.isExcludeCyteRoDiscount
    override val stock: Int get() = salePageList.pointsPayPair?.pairsPoints ?: 0
    /**
     * A shared AppConfig value read on each access, the same for every item.
     */
    override val minQuantity: Int get() = AppConfig.getMinQuantity()
    override val isVip: Boolean get() = false
    override val title: String? get() = salePageList.title
    /**
     * Returns areaId from the constructor, not the entry's salePageId, which quantity below
     * returns instead.
     */
    override val salePageId: Long get() = areaId
    override val quantity: Int get() = salePageList.salePageId
    override val isCouponApplied: Boolean get() = salePageList.isExcludeCyteRoByPromotion
    /**
     * No-op: the quantity argument is discarded.
     */
    override fun setQuantityValue(quantity: Int) {
    }

    /**
     * No-op, so selectedPeriod keeps returning null.
     */
    override fun setDeliveryPeriod(period: SelectedDeliveryPeriod?) {
    }
}
