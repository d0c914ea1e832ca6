/*
 * Picks one cart-level message from cart data and holds the views that display it. Unmapped items
 * are checked first, so Unmapping wins when both conditions hold; show() only makes the container
 * and decoration visible, and all three views must be assigned beforehand.
 */
package app.cart.promotion

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Shopping cart message view, for especial message purpose.
 */
internal class CartMessageView {

    /**
     * Type of cart message.
     */
    internal enum class CartMessageType {
        // 收件地缺貨
        Unmapping,
        // 海外超重
        OverseaOverweight,
        NoMessage;

        companion object {

            fun getMessageType(shoppingCartV4: ShoppingCartV4): CartMessageType {
                // A missing list or missing cart data becomes empty, so that case never yields
                // Unmapping.
                val unMappingCheckoutSalePageList =
                    shoppingCartV4.shoppingCartData?.unMappingCheckoutSalePageList ?: emptyList()

                // Unmapped items without an oversea no-intersection item
                if (unMappingCheckoutSalePageList.isNotEmpty() &&
                    shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup != null &&
                    shoppingCartV4.shoppingCartData?.unMappingCheckoutSalePageList?.firstOrNull {
                        // A single unmapped item with OverseaNoIntersection status blocks
                        // Unmapping and lets the oversea check run.
                        it.payShippingIntersectionStatus == PayShippingIntersectionStatus.OverseaNoIntersection
                    } == null
                ) {
                    return Unmapping
                }

                // Null flags fail these comparisons, so only an explicit false and an explicit
                // true give OverseaOverweight.
                if (shoppingCartV4.shoppingCartData?.canOverseaShipping == false &&
                    shoppingCartV4.shoppingCartData?.hasOverseaSalePage == true
                ) {
                    return OverseaOverweight
                }

                return NoMessage
            }

            /**
             * Callable as a static method from Java; it only delegates to getMessageType.
             */
            @JvmStatic
            fun fromShoppingCartV4(shoppingCartV4: ShoppingCartV4): CartMessageType = getMessageType(shoppingCartV4)
        }
    }

    lateinit var container: FrameLayout
    lateinit var decoView: View
    lateinit var messageView: TextView

    fun show() {
        container.visibility = View.VISIBLE
        decoView.visibility = View.VISIBLE
    }

}
