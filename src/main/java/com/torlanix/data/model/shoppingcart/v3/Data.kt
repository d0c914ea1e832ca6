/*
 * Top-level cart payload whose shopList may be null.
 */
package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName

data class Data (

    @SerializedName("ShopList"         ) val shopList         : List<ShopList>?

)
