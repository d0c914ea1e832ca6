package item

import com.torlanix.data.model.salepage.SalePageShort

/** The products recommended beside this one; shown while display is set. */
class RecommendProductItem {
    var display = false
    var wrapper: List<SalePageShort> = emptyList()
}
