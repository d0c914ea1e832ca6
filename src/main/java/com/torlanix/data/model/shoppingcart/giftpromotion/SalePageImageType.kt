/*
 * Two image kinds, each mapped by Gson to and from the string in its SerializedName.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

enum class SalePageImageType {
    @SerializedName("SalePage")
    SalePage,

    @SerializedName("SaleProductSKU")
    SaleProductSKU
}
