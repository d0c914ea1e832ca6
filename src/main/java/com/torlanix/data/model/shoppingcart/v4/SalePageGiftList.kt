package com.torlanix.data.model.shoppingcart.v4

/**
 * A gift that comes with a sale page of the cart.
 */
class SalePageGiftList
