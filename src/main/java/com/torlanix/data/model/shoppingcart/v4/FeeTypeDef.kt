package com.torlanix.data.model.shoppingcart.v4

/**
 * How a delivery's fee is charged: never, or not above an order amount.
 */
enum class FeeTypeDef {
    Free,
    OverPrice;

    companion object {
        /** The fee type of that name, or null for none or an unknown one. */
        @JvmStatic
        fun from(name: String?): FeeTypeDef? = entries.find { it.name == name }
    }
}
