package itemactions

import android.view.View
import app.cart.promotion.SalePageItem
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView

/**
 * A tap on a gift coupon row; action 1 opens the row's sale page.
 */
class ItemActionClickListener(
    private val action: Int,
    private val view: SalePageGiftCouponItemView,
    private val wrapper: SalePageItem,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (action == 1) {
            view.onItemClickListener?.onSalePageShipping(wrapper.salePageItem)
        }
    }
}
