/*
 * Makes each SalePageItem take half of the two-span grid and every other row type take the full
 * width.
 */
package e.a.a.d.a.a.salepage

import androidx.recyclerview.widget.GridLayoutManager
import app.shop.module.promotion.ui.engine.wrapper.SalePageItem

class SalePageSpanSizeLookup constructor(
        private val fragment: SalePageListFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (fragment.salePageData[position] is SalePageItem) {
            1
        } else {
            2
        }
    }
}
