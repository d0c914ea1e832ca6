package items

import java.math.BigDecimal

/** One traced (favourite) sale page of the favourites list. */
data class TraceItem(
    val salePageId: Int,
    val title: String?,
    val picUrl: String?,
    val price: BigDecimal
)
