/*
 * Groups one shop's sale-page items, and salePageList may be null.
 */
package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName

data class ShopList (

    @SerializedName("SalePageList" ) val salePageList  : List<SalePageList>?

)
