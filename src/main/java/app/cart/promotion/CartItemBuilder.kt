package app.cart.promotion

import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.annotation.VisibleForTesting
import app.bridge.theme.CartApi
import app.bridge.theme.CartItemSource
import app.core.ShopApp
import app.shoppingcart.promotion.holder.PromotionMatchItem
import app.shoppingcart.promotion.holder.PromotionNonMatchItem
import app.display.PromotionTypes
import app.theme.dpToPx
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Build cart items from [ShoppingCartV4].
 */
class CartItemBuilder(val shoppingCart: ShoppingCartV4?, val mIShoppingCartDataManager: CartApi) {

    /**
     * Returns nothing, not even a header, for an empty list.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createPromotionItems(list: List<PromotionList>, key: Int): ArrayList<CartItemSource> {
        val result = ArrayList<CartItemSource>()
        if (list.isNotEmpty()) {
            // Section header item
            when (key) {
                10 -> result += PromotionMatchItem()
                11 -> result += PromotionNonMatchItem()
            }

            // Create promotion items by condition and discount type
            list.forEach {
                // Engine promotions skip the type checks below.
                if (it.isPromotionEngine) {
                    result.add(PromotionEngineItem(it))
                    return@forEach
                }

                val promotionConditionTypeDef = it.promotionConditionTypeDef
                val promotionConditionDiscountTypeDef = it.promotionConditionDiscountTypeDef
                // The first matching check wins, so order matters; total-price discount is tested
                // before total-price condition. A promotion that matches none adds no row.
                when {
                    PromotionTypes.isTotalPriceDiscount(promotionConditionTypeDef, promotionConditionDiscountTypeDef) ->
                        result.add(
                            PromotionDiscountItem(it, PromotionTypeDef.TotalPrice)
                        )
                    PromotionTypes.isReachQtyCondition(promotionConditionTypeDef, promotionConditionDiscountTypeDef) -> {
                        result.add(
                            PromotionConditionItem(it, PromotionTypeDef.ReachQty)
                        )
                    }
                    PromotionTypes.isTotalPriceCondition(promotionConditionTypeDef, promotionConditionDiscountTypeDef) ->
                        result.add(
                            PromotionConditionItem(it, PromotionTypeDef.TotalPrice)
                        )
                    PromotionTypes.isTotalQtyCondition(promotionConditionTypeDef, promotionConditionDiscountTypeDef) ->
                        result.add(
                            PromotionConditionItem(it, PromotionTypeDef.TotalQty)
                        )
                    PromotionTypes.isTotalPriceFreeGiftCondition(promotionConditionTypeDef, promotionConditionDiscountTypeDef) ->
                        result.add(
                            PromotionConditionItem(it, PromotionTypeDef.TotalPriceFreeGift)
                        )
                }
            }
        }

        return result
    }

    /**
     * Matches subclasses too, because it uses isInstance.
     */
    fun containsItemOfType(list: List<CartItemSource>, itemClass: Class<*>): Boolean {
        for (item in list) {
            if (itemClass.isInstance(item)) {
                return true
            }
        }
        return false
    }

    fun addSalePageItems(
        salePageGroupType: SalePageGroupType,
        items: MutableList<CartItemSource>,
        salePageGroupList: SalePageGroupList
    ) {

        when (salePageGroupType) {
            SalePageGroupType.Normal -> {
                // Throws if the cart, its data or selectedCyteRoSlaveId is null; Normal groups
                // need a loaded cart.
                val slaveId = shoppingCart?.shoppingCartData?.selectedCyteRoSlaveId!!
                // Stamps are used when a code is active or at least one coupon is listed; the
                // coupons need not be usable.
                val useStamp = hasActiveCyteRoCode() || getCyteRoCount() > 0
                salePageGroupList.salePageList.forEach {
                    // Delivery period is looked up per SKU for each row.
                    val delivery = mIShoppingCartDataManager.getDeliveryPeriod(it.saleProductSKUId.toLong())
                    items.add(
                        SalePageCartItem(it, slaveId, useStamp, delivery)
                    )
                }
            }
            SalePageGroupType.GiftCoupon -> {
                salePageGroupList.salePageList.forEach {
                    items.add(
                        SalePageItem(it)
                    )
                }
            }
        }
    }

    enum class SalePageGroupType {
        Normal,
        GiftCoupon
    }

    /**
     * Zero when the cart, its data or the coupon list is null.
     */
    fun getCyteRoCount(): Int =
        shoppingCart?.shoppingCartData?.cyteRoCouponDetailList?.size ?: 0

    /**
     * Get whether there is an active cytero code.
     *
     * @return true if there is an active cytero.
     */
    fun hasActiveCyteRoCode(): Boolean =
        shoppingCart?.shoppingCartData?.hasActiveCyteroCode ?: false

    /**
     * Whether no CyteRo item is ready to use.
     *
     * @return True if there is no one item that ready to use.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun isNoUsableCyteRo(): Boolean =
        shoppingCart?.shoppingCartData?.cyteRoCouponDetailList?.any {
            it.IsOnline && it.IsAchieveUsingMinPrice && it.IsShoppingCartItemsMeetRange
        } != true

    /**
     * Converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return The pixel value equivalent to dp depending on device density
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun dpToPx(dp: Int): Int {
        val resources: Resources = ShopApp.getResources()
        val metrics: DisplayMetrics = resources.displayMetrics
        return dpToPx(dp.toFloat(), metrics)
    }
}
