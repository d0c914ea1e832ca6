package app.salepage.category

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.math.BigDecimal

/**
 * One product card of a list: the sale page, its pictures and prices, and how the card shows it.
 */
data class ProductCardData(
    val id: Int,
    val title: String,
    val pics: List<String>,
    val coverImageUrl: String = "",
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val isSaleActive: Boolean = true,
    val isFavButtonVisible: Boolean = true,
    val isShoppingCartButtonVisible: Boolean = true,
    val cardEdge: CmsProductCardEdge = CmsProductCardEdge(1.0),
    val onlineDate: String = "",
    val hasProperty: Boolean = false,
    val isAddFav: Boolean = false,
    val isSaleActiveForSetTime: Boolean = false,
    val isSoldOut: Boolean = false,
)
