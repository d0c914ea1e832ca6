package app.cart.promotion.oversea

/**
 * One area an oversea cart can ship to, as the area list shows it (areaName), with the area and
 * delivery type it stands for and whether it is the chosen one.
 */
data class OverseaShippingItem(
    val areaName: String,
    val areaId: Long,
    val name: String,
    val deliveryTypeId: Int,
    val deliveryTypeName: String?,
    val isSelected: Boolean,
)
