package app.shipping

/**
 * The shipping profiles a cart can be sent with, by their ShippingProfileTypeDef name.
 */
enum class ShippingProfileType {
    Home,
    Oversea,
    CashOnDelivery,
    SevenEleven,
    SevenElevenPickup,
    Family,
    FamilyPickup,
    CircleKPickup,
    AlfredPickup,
    LocationPickup,
    PartialPickup,
    RetailStorePickup,
    RetailStoreDelivery,
    IN,
    Unknown;

    /** The profile as analytics names it in checkout options. */
    val wording: String get() = name

    companion object {
        @JvmStatic
        fun from(name: String?): ShippingProfileType? = entries.find { it.name == name }
    }
}
