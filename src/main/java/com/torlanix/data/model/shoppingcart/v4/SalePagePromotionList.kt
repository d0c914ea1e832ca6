package com.torlanix.data.model.shoppingcart.v4

/**
 * A promotion a sale page of the cart takes part in.
 */
class SalePagePromotionList
