package com.torlanix.data.model.shoppingcart.v4

/**
 * Whether the cart's sale pages share a pay and shipping type; overseas sale pages may share none.
 */
enum class PayShippingIntersectionStatus {
    OverseaNoIntersection,
}
