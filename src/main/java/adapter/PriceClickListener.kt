package adapter

import android.view.View
import item.ApplicableActivityHeaderItem
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on the price scrolls to the activities (promotions and coupons) that apply to it. */
class PriceClickListener(val fragment: ProductFirstScreenFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = fragment.productAdapter.getPositionOf(ApplicableActivityHeaderItem::class.java)
        if (position >= 0) {
            fragment.recyclerView?.smoothScrollToPosition(position)
        }
    }
}
