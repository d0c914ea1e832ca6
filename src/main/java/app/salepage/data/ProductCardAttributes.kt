package app.salepage.data

/**
 * How a category shows its product cards: the favourite and cart buttons and the image ratio
 * ("width:height").
 */
data class ProductCardAttributes(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imgRatio: String,
)
