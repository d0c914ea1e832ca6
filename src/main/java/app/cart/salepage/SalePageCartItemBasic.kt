/*
 * Wraps a single SalePageList so it can be shown and queried as a CartInfo entry. Every getter
 * reads through to the wrapped object at call time, so this type holds no copy of the cart data.
 * The setters are no-ops, so nothing done through this interface changes the item. Promotions,
 * gifts and the selected period are always null, and getStatus, isVip, isTaxIncluded and
 * isBackOrder return constants.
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
 * Only references are stored. itemId and itemViewType are returned unchanged by salePageId and
 * getType.
 */
class SalePageCartItemBasic(
    private val mSalePageList: SalePageList,
    private val itemId: Long,
    private val itemViewType: Int,
) : CartInfo {
    override val title: String?
        get() = mSalePageList.title

    override val imageUrl: String?
        get() = mSalePageList.saleProductShippingTypeDef

    override val maxQuantity: Int
        get() = mSalePageList.qtyLimit

    /**
     * Taken from AppConfig on each read rather than per item.
     */
    override val minQuantity: Int
        get() = AppConfig.getMinQuantity()

    override val quantity: Int
        get() = mSalePageList.qty

    override val currency: String?
        get() = mSalePageList.skuPropertyDisplay

    override val shippingFee: BigDecimal?
        get() = mSalePageList.totalPayment

    override fun getType(): Int =
        itemViewType

    override val shopName: String?
        get() = mSalePageList.picUrl

    override val subtotal: BigDecimal?
        get() = mSalePageList.purchaseExtraAmountThreshold

    override val discount: BigDecimal?
        get() = mSalePageList.totalDiscount

    /**
     * Example: with no pointsPayPair the result is BigDecimal.ZERO. With a pair, whatever its
     * pairsPrice holds is returned without substitution.
     */
    override val totalPrice: BigDecimal?
        get() = if (mSalePageList.pointsPayPair != null) mSalePageList.pointsPayPair.pairsPrice else BigDecimal.ZERO

    /**
     * Defaults to 0 when there is no pointsPayPair, and stock does the same.
     */
    override val itemCount: Int
        get() = mSalePageList.pointsPayPair?.pointsPayId ?: 0

    override val stock: Int
        get() = (mSalePageList.pointsPayPair?.pairsPoints) ?: 0

    override val shippingType: Int
        get() = mSalePageList.salePageGroupSeq

    override val paymentName: String?
        get() = mSalePageList.salePageKindDef

    /**
     * May be null, since code is returned directly.
     */
    override val orderNote: String?
        get() = mSalePageList.code

    /**
     * Constant status shared by all instances of this class.
     */
    override fun getStatus(): Int =
        4

    override val promotions: List<SalePagePromotionList>?
        get() = null

    override val gifts: List<SalePageGiftList>?
        get() = null

    override val isLimited: Boolean
        get() = mSalePageList.isPromotionMutuallyExclusive

    override val isEmpty: Boolean
        get() = mSalePageList.isRetailStoreSalePage

    override val isAvailable: Boolean
        get() = mSalePageList.isEnableBookingPickupDate

    override val isSoldOut: Boolean
        get() = mSalePageList.isApplicableSelectedCyteRo

    /**
     * Null appOnlyPromotion is treated as false.
     */
    override val isCheckedOut: Boolean
        get() = mSalePageList.appOnlyPromotion ?: false

    override val isSelectable: Boolean
        get() = mSalePageList.isExcludePromotionByCyteRo

    override val isSelected: Boolean
        get() = mSalePageList.isExcludeCyteRoDiscount

    override val isVip: Boolean
        get() = false

    override val isTaxIncluded: Boolean
        get() = false

    override val isCouponApplied: Boolean
        get() = mSalePageList.isExcludeCyteRoByPromotion

    /**
     * Maps the kind through SalePageKindDef.from and checks for ordinal 1. A kind that from cannot
     * resolve gives null, so the check is false.
     */
    override val isEditable: Boolean
        get() = SalePageKindDef.from(mSalePageList.salePageKindDef)?.ordinal == 1

    override val isGiftEnabled: Boolean
        get() = mSalePageList.isPurchaseExtra

    override val isFreeShipping: Boolean
        get() = mSalePageList.isPointsPayPair

    /**
     * Does nothing, so the wrapped qty and this item's quantity stay as they were.
     */
    override fun setQuantityValue(qty: Int) {}

    override val sortIndex: Int
        get() = mSalePageList.saleProductSKUId

    override val isBackOrder: Boolean
        get() = false

    override val salePageId: Long
        get() = itemId

    /**
     * Comes from the model, unlike salePageId, which is the constructor's itemId.
     */
    override val groupId: Int
        get() = mSalePageList.salePageId

    override fun setDeliveryPeriod(periodValue: SelectedDeliveryPeriod?) {}

    /**
     * Passed straight from the model, while selectedPeriod below is always null and
     * setDeliveryPeriod ignores its input.
     */
    override val deliveryPeriods: List<DeliveryPeriodList>?
        get() =
        mSalePageList.deliveryPeriodList

    override val selectedPeriod: SelectedDeliveryPeriod? get() = null
}
