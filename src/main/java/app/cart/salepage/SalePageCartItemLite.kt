/*
 * Lets cart code treat one SalePageList as a CartInfo. Each property forwards to the wrapped
 * salePage when read, so values always reflect that object's current state. Both setters ignore
 * their arguments, so this type is read-only from the cart's side. Promotions, gifts and the
 * selected period are always null. Status, VIP, tax and back-order answers are fixed constants.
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

/**
 * salePage is stored by reference. itemId and itemViewType are handed back unchanged by salePageId
 * and getType.
 */
class SalePageCartItemLite(
    private val salePage: SalePageList,
    private val itemId: Long,
    private val itemViewType: Int,
) : CartInfo {
    override val title: String?
        get() = salePage.title

    override val imageUrl: String?
        get() = salePage.saleProductShippingTypeDef

    override val maxQuantity: Int
        get() = salePage.qtyLimit

    /**
     * Shared across all items through AppConfig, not read from salePage.
     */
    override val minQuantity: Int
        get() = AppConfig.getMinQuantity()

    override val quantity: Int
        get() = salePage.qty

    override val currency: String?
        get() = salePage.skuPropertyDisplay

    override val shippingFee: BigDecimal?
        get() = salePage.totalPayment

    override fun getType(): Int =
        itemViewType

    override val shopName: String?
        get() = salePage.picUrl

    override val subtotal: BigDecimal?
        get() = salePage.purchaseExtraAmountThreshold

    override val discount: BigDecimal?
        get() = salePage.totalDiscount

    /**
     * Becomes BigDecimal.ZERO only when pointsPayPair is missing. Otherwise the pair's pairsPrice
     * is returned directly.
     */
    override val totalPrice: BigDecimal?
        get() = if (salePage.pointsPayPair != null) salePage.pointsPayPair.pairsPrice else BigDecimal.ZERO

    /**
     * Falls back to 0 without a pointsPayPair, as stock does.
     */
    override val itemCount: Int
        get() = salePage.pointsPayPair?.pointsPayId ?: 0

    override val stock: Int
        get() = (salePage.pointsPayPair?.pairsPoints) ?: 0

    override val shippingType: Int
        get() = salePage.salePageGroupSeq

    override val paymentName: String?
        get() = salePage.salePageKindDef

    /**
     * Returned as is, so it may be null.
     */
    override val orderNote: String?
        get() = salePage.code

    /**
     * Fixed status for this class, distinct from the constants of the sibling adapters.
     */
    override fun getStatus(): Int =
        27

    override val promotions: List<SalePagePromotionList>?
        get() = null

    override val gifts: List<SalePageGiftList>?
        get() = null

    override val isLimited: Boolean
        get() = salePage.isPromotionMutuallyExclusive

    override val isEmpty: Boolean
        get() = salePage.isRetailStoreSalePage

    override val isAvailable: Boolean
        get() = salePage.isEnableBookingPickupDate

    override val isSoldOut: Boolean
        get() = salePage.isApplicableSelectedCyteRo

    /**
     * A null flag counts as false.
     */
    override val isCheckedOut: Boolean
        get() = salePage.appOnlyPromotion ?: false

    override val isSelectable: Boolean
        get() = salePage.isExcludePromotionByCyteRo

    override val isSelected: Boolean
        get() = salePage.isExcludeCyteRoDiscount

    override val isVip: Boolean
        get() = false

    override val isTaxIncluded: Boolean
        get() = false

    override val isCouponApplied: Boolean
        get() = salePage.isExcludeCyteRoByPromotion

    /**
     * Only the SalePageKindDef constant with ordinal 1 yields true. An unresolved kind gives null
     * from from, which never equals 1.
     */
    override val isEditable: Boolean
        get() = SalePageKindDef.from(salePage.salePageKindDef)?.ordinal == 1

    override val isGiftEnabled: Boolean
        get() = salePage.isPurchaseExtra

    override val isFreeShipping: Boolean
        get() = salePage.isPointsPayPair

    /**
     * Ignored, so quantity keeps reporting salePage.qty.
     */
    override fun setQuantityValue(qty: Int) {}

    override val sortIndex: Int
        get() = salePage.saleProductSKUId

    override val isBackOrder: Boolean
        get() = false

    override val salePageId: Long
        get() = itemId

    /**
     * Taken from the model, whereas salePageId returns the constructor's itemId.
     */
    override val groupId: Int
        get() = salePage.salePageId

    /**
     * The argument is dropped, and selectedPeriod remains null.
     */
    override fun setDeliveryPeriod(periodValue: SelectedDeliveryPeriod?) {}

    override val deliveryPeriods: List<DeliveryPeriodList>?
        get() =
        salePage.deliveryPeriodList

    override val selectedPeriod: SelectedDeliveryPeriod? get() = null
}
