package app.salepage.data

import java.math.BigDecimal

/**
 * One product of a sale page list, as the SalePage fragment of the list queries gives it.
 */
data class SalePageData(
    val id: Int,
    val title: String?,
    val price: BigDecimal?,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String?,
    val picList: List<String>?,
    val picUrl: String?,
    val suggestPrice: BigDecimal?,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
)
