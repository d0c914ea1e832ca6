package com.torlanix.data.model.shoppingcart.giftpromotion

/**
 * One picture of a gift sale page; the app reads none of its fields.
 */
class GiftSalePageImage
