/*
 * Adapts one SalePageList entry to CartInfo using the same field-by-field mapping as SalePageItem,
 * and also holds the caller's unmappedShippingType string. Nothing is copied: each getter reads
 * the wrapped entry whenever it is called, so later changes to that entry appear in the results.
 * Both setters have empty bodies, which leaves the item read-only through CartInfo. It reports
 * status 7, with the caller's sequence as its type.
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

class UnmappedShippingTypeSalePageItem(
    val salePageList: SalePageList,
    val areaId: Long,
    val unmappedShippingType: String,
    val sequence: Int
) : CartInfo {
    /**
     * The type comes from the sequence argument. The status is a fixed 7, which this class returns
     * in place of the 17, 26 and 28 of its sibling wrappers.
     */
    override fun getType(): Int = sequence
    override fun getStatus(): Int = 7
    override val gifts: List<SalePageGiftList>? get() = null
    override val promotions: List<SalePagePromotionList>? get() = null
    override val subtotal: BigDecimal? get() = salePageList.purchaseExtraAmountThreshold
    /**
     * Returns zero instead of null when pointsPayPair is absent; otherwise it returns the pair's
     * pairsPrice, for example 80 for a pair priced at 80.
     */
    override val totalPrice: BigDecimal? get() = if (salePageList.pointsPayPair != null) salePageList.pointsPayPair.pairsPrice else BigDecimal.ZERO
    override val discount: BigDecimal? get() = salePageList.totalDiscount
    override val shippingFee: BigDecimal? get() = salePageList.totalPayment
    override val currency: String? get() = salePageList.skuPropertyDisplay
    override val groupId: Int get() = salePageList.qty
    override val sortIndex: Int get() = salePageList.saleProductSKUId
    /**
     * Fixed at null; setDeliveryPeriod below stores nothing that could change it.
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
     * Returns the pair's pointsPayId, or 0 when there is no pair; stock uses pairsPoints with the
     * same fallback to 0.
     */
    override val itemCount: Int get() = salePageList.pointsPayPair?.pointsPayId ?: 0
    /**
     * A null appOnlyPromotion is treated as false.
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
     * Read from AppConfig each time, so it does not depend on the wrapped entry.
     */
    override val minQuantity: Int get() = AppConfig.getMinQuantity()
    override val isVip: Boolean get() = false
    override val title: String? get() = salePageList.title
    /**
     * Exposes the areaId argument; quantity returns the entry's salePageId instead.
     */
    override val salePageId: Long get() = areaId
    override val quantity: Int get() = salePageList.salePageId
    override val isCouponApplied: Boolean get() = salePageList.isExcludeCyteRoByPromotion
    /**
     * Ignores its argument, so quantity stays tied to the entry.
     */
    override fun setQuantityValue(quantity: Int) {
    }

    /**
     * Also ignores its argument.
     */
    override fun setDeliveryPeriod(period: SelectedDeliveryPeriod?) {
    }
}
