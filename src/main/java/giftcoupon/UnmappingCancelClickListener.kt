package giftcoupon

import android.view.View
import app.cart.salepage.ShippingTypeSalePageItem
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView

/**
 * The cancel button of a gift coupon row that the chosen shipping cannot take: asks to take the
 * item out of the cart.
 */
class UnmappingCancelClickListener(
    private val view: SalePageGiftCouponItemView,
    private val wrapper: ShippingTypeSalePageItem,
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.onItemClickListener?.onSalePageEdit(wrapper.salePageList)
    }
}
