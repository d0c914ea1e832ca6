package stockalert

/** Clicks on a product row of the back-in-stock list. */
interface ProductActionListener {
    fun onProductClick(product: BackInStockProduct)
    fun onRemoveClick(product: BackInStockProduct)
}
