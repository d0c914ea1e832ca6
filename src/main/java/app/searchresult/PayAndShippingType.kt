package app.searchresult

/**
 * The payment and shipping types of the shop, which the filter panel offers.
 */
data class PayAndShippingType(val payTypes: List<TypeForSearch>, val shippingTypes: List<TypeForSearch>)
