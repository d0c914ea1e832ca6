package subscribe

/** The back-in-stock alert of one product: its picture, when it was subscribed, and whether it is in stock. */
data class BackInStockItem(
    val imageUrl: String,
    val notice: String,
    val inventory: Boolean,
)
