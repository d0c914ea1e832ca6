package cartactions

import android.view.View
import app.cart.promotion.SalePageItem
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView

/**
 * A cart action on a gift coupon row; action 3 is its cancel button, which asks to take the gift
 * coupon's item out of the cart.
 */
class CartActionClickListener(
    private val action: Int,
    private val view: SalePageGiftCouponItemView,
    private val wrapper: SalePageItem,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (action == 3) {
            view.onItemClickListener?.onSalePageEdit(wrapper.salePageItem)
        }
    }
}
