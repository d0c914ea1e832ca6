package config

/** What a sold-out sale page offers instead of adding to the cart, as the sale page data names it. */
enum class SoldOutActionType(val value: String) {
    BACK_IN_STOCK_ALERT("BackInStockAlert")
}
