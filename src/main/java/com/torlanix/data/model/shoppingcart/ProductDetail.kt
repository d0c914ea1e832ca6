package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

/**
 * One sale page of a cart preview: its picture.
 */
class ProductDetail(@SerializedName("PicUrl") val picUrl: String?)
