package giftcoupon

import android.view.View
import app.cart.salepage.ShippingTypeSalePageItem
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView

/**
 * A tap on a gift coupon row that the chosen shipping cannot take: opens its sale page.
 */
class UnmappingItemClickListener(
    private val view: SalePageGiftCouponItemView,
    private val wrapper: ShippingTypeSalePageItem,
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.onItemClickListener?.onSalePageShipping(wrapper.salePageList)
    }
}
