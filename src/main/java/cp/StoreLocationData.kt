package cp

/** The store chosen on the shop's store-choice page, as its script sends it. */
class StoreLocationData(
    val locationId: Int = 0,
    val locationCode: String? = null,
    val storeName: String? = null,
    val priceValue: String? = null,
)
