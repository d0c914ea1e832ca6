package com.torlanix.data.model.shoppingcart.v4

/**
 * The kinds of cart promotion, by the name the cart sends. The cart opens a promotion's page by
 * position (0 the promotion, 1 to 3 its detail, 4 the promotion engine event), so the order is kept.
 */
enum class PromotionTypeDef {
    ReachQty,
    TotalPrice,
    TotalPriceFreeGift,
    TotalQty,
    PromotionEngine;

    companion object {
        /** The kind of that name, or null for none or an unknown one. */
        @JvmStatic
        fun from(name: String?): PromotionTypeDef? = entries.find { it.name == name }
    }
}
