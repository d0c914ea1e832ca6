package app.bridge.theme

import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import java.math.BigDecimal

/**
 * One cart row, mixing read-only state with a few mutators.
 */
interface CartInfo : CartItemSource {

    /**
     * Changes the stored quantity and is expected to stay within minQuantity and maxQuantity.
     */
    fun setQuantityValue(quantity: Int)

    /**
     * Get the promotion range information of the sale page.
     */
    val promotions: List<SalePagePromotionList>?

    /**
     * Get a gift list that need to show on the gift dialog
     */
    val gifts: List<SalePageGiftList>?

    /**
     * Get a list of delivery periods.
     */
    val deliveryPeriods: List<DeliveryPeriodList>?

    /**
     * Get the selected delivery period.
     */
    val selectedPeriod: SelectedDeliveryPeriod?

    /**
     * a field that check the products are available, checkedout, have enough stock or not.
     */
    val isAvailable: Boolean

    /**
     * Name of the shop that the item belongs to.
     */
    val shopName: String?

    /**
     * 前台商品
     */
    val salePageId: Long

    /**
     * 商品圖片網址
     */
    val imageUrl: String?

    /**
     * 商品名稱
     */
    val title: String?

    /**
     * minQuantity, quantity and maxQuantity bound the purchasable count.
     */
    val maxQuantity: Int

    val quantity: Int

    val minQuantity: Int

    /**
     * count 商品購買數量
     */
    val itemCount: Int

    /**
     * isSelected is the current state; isSelectable says whether the user may change it.
     */
    val isSelected: Boolean

    val isEditable: Boolean

    val isLimited: Boolean

    val isSelectable: Boolean

    /**
     * Back-order items use backOrderShippingFee on CartApi.
     */
    val isBackOrder: Boolean

    val isCheckedOut: Boolean

    val isSoldOut: Boolean

    /**
     * 顯示的庫存數
     */
    val stock: Int

    /**
     * True for a placeholder row that has no product.
     */
    val isEmpty: Boolean

    val isCouponApplied: Boolean

    val isTaxIncluded: Boolean

    val paymentName: String?

    val currency: String?

    val isFreeShipping: Boolean

    /**
     * Null when no fee has been computed; isFreeShipping is reported separately.
     */
    val shippingFee: BigDecimal?

    val orderNote: String?

    val shippingType: Int

    val isGiftEnabled: Boolean

    /**
     * subtotal comes before the discount; totalPrice is the amount after adjustments.
     */
    val subtotal: BigDecimal?

    val totalPrice: BigDecimal?

    val isVip: Boolean
    val discount: BigDecimal?
    /**
     * groupId and sortIndex place the row in the grouped, ordered cart list.
     */
    val groupId: Int
    val sortIndex: Int
    fun setDeliveryPeriod(period: SelectedDeliveryPeriod?)
}
