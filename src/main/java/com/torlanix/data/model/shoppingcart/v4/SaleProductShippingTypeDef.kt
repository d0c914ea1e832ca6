package com.torlanix.data.model.shoppingcart.v4

/**
 * How a cart line ships, by the name the cart sends. The cart row picks its picture tag by position
 * (normal, pre-order, custom made, regular order, partial pickup), so the order is kept.
 */
enum class SaleProductShippingTypeDef {
    Normal,
    PreOrder,
    PreOrderByDate,
    CustomMade,
    Immediately,
    PreOrderByPeriod,
    RegularOrder,
    PartialPickup;

    companion object {
        /** The type of that name; a line without a known type ships as a normal one. */
        @JvmStatic
        fun from(name: String?): SaleProductShippingTypeDef = entries.find { it.name == name } ?: Normal
    }
}
