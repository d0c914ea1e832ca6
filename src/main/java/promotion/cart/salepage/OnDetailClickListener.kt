package promotion.cart.salepage

import com.torlanix.data.model.promotion.v3.SalePage
import promotion.engine.model.CategoryWrapper
import promotion.engine.model.SalePageItem

/** Taps on the rows of a promotion engine tab. */
interface OnDetailClickListener {
    fun onSalePageClick(data: SalePage)

    /** The add button of a sale page row. */
    fun onSalePageItemClick(data: SalePageItem, position: Int)

    fun onCategoryClick(data: CategoryWrapper)
}
