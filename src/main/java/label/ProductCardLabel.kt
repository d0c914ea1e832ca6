package label

/** The label a product card carries for the list it is shown in. */
enum class ProductCardLabel {
    BACK_IN_STOCK_ALERT
}
