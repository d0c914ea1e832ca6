package com.torlanix.data.model.shoppingcart.v4

/**
 * What a cart promotion that depends on checkout applies to: the pay type or the shipping type.
 */
enum class PayShippingTargetTypeDef {
    PayType,
    ShippingType,
}
