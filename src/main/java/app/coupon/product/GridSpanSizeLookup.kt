package app.coupon.product

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup(private val fragment: CouponProductFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // View type 2 items take half the row, so two sit side by side; e.g. with a span count of
        // 4 each gets 2.
        var count = fragment.spanCount

        // Items of view type 2 take half of the span count.
        if (fragment.items[position].getViewType() == 2) {
            count /= 2
        }
        return count
    }
}
