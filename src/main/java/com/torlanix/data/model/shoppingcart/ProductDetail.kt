package com.torlanix.data.model.shoppingcart

/**
 * One sale page of a cart preview; the app reads none of its fields.
 */
class ProductDetail
