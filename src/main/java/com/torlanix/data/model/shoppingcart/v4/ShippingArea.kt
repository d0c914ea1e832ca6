package com.torlanix.data.model.shoppingcart.v4

/**
 * An area the cart can ship to.
 */
class ShippingArea
