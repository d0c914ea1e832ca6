/*
 * Presents one SalePageList to cart code through the CartInfo interface. Each property is a getter
 * that reads the wrapped object on every access, so nothing is cached and later changes to that
 * object show up at once. The only write path is setQuantityValue, which changes qty on the
 * wrapped object; quantity then reports the new value. Status, VIP, tax and back-order answers are
 * constants, and promotions, gifts and the selected period are always null.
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
 * mSalePageList is held by reference. itemId and itemViewType are fixed at construction and come
 * back unchanged from salePageId and getType.
 */
class SalePageCartItem(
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
     * Read from AppConfig on each access, so every item gets the same lower bound whatever its
     * sale page says.
     */
    override val minQuantity: Int
        get() = AppConfig.getMinQuantity()

    override val quantity: Int
        get() = mSalePageList.qty

    override val currency: String?
        get() = mSalePageList.skuPropertyDisplay

    override val shippingFee: BigDecimal
        get() = mSalePageList.totalPayment

    override fun getType(): Int =
        itemViewType

    override val shopName: String?
        get() = mSalePageList.picUrl

    override val subtotal: BigDecimal?
        get() = mSalePageList.purchaseExtraAmountThreshold

    override val discount: BigDecimal
        get() = mSalePageList.totalDiscount

    /**
     * Both null cases end up as zero. If there is no pointsPayPair, or the pair's pairsPrice is
     * null, the result is BigDecimal.ZERO, so callers never see null.
     */
    override val totalPrice: BigDecimal
        get() = (mSalePageList.pointsPayPair?.pairsPrice) ?: BigDecimal.ZERO

    override val itemCount: Int
        get() = mSalePageList.pointsPayPair?.pointsPayId ?: 0

    override val stock: Int
        get() = (mSalePageList.pointsPayPair?.pairsPoints) ?: 0

    override val shippingType: Int
        get() = mSalePageList.salePageGroupSeq

    override val paymentName: String?
        get() = mSalePageList.salePageKindDef

    /**
     * A null code becomes an empty string, which lets this property be non-null here.
     */
    override val orderNote: String
        get() = mSalePageList.code ?: ""

    /**
     * The same constant for every instance. The sibling adapters in this package each return their
     * own number.
     */
    override fun getStatus(): Int =
        25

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

    override val isCheckedOut: Boolean
        get() = mSalePageList.appOnlyPromotion ?: false

    override val isSelectable: Boolean
        get() = mSalePageList.isExcludePromotionByCyteRo

    override val isSelected: Boolean
        get() = mSalePageList.isExcludeCyteRoDiscount

    override val isVip: Boolean
        get() = true

    override val isTaxIncluded: Boolean
        get() = false

    override val isCouponApplied: Boolean
        get() = mSalePageList.isExcludeCyteRoByPromotion

    /**
     * SalePageKindDef.from can yield null, and null == 1 is false. Only the enum constant with
     * ordinal 1 (the second declared) gives true, so reordering that enum changes the result.
     */
    override val isEditable: Boolean
        get() = SalePageKindDef.from(mSalePageList.salePageKindDef)?.ordinal == 1

    override val isGiftEnabled: Boolean
        get() = mSalePageList.isPurchaseExtra

    override val isFreeShipping: Boolean
        get() = mSalePageList.isPointsPayPair

    /**
     * Writes straight into the shared SalePageList, so the next read of quantity returns qty and
     * any other holder of that object sees it too. Nothing here clamps qty to
     * minQuantity..maxQuantity.
     */
    override fun setQuantityValue(qty: Int) {
        mSalePageList.qty = qty
    }

    override val sortIndex: Int
        get() = mSalePageList.saleProductSKUId

    override val isBackOrder: Boolean
        get() = false

    override val salePageId: Long
        get() = itemId

    override val groupId: Int
        get() = mSalePageList.salePageId

    /**
     * Ignores its argument, so selectedPeriod stays null whatever is passed.
     */
    override fun setDeliveryPeriod(periodValue: SelectedDeliveryPeriod?) {}

    override val deliveryPeriods: List<DeliveryPeriodList>?
        get() =
        mSalePageList.deliveryPeriodList

    override val selectedPeriod: SelectedDeliveryPeriod? get() = null
}
