/*
 * Models a JSON reply holding a return code and, nested under Data, a quantity for each sale page
 * id.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class ShoppingCartProductsQty(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
) {
    data class Data(
        @SerializedName("AllQty") val allQty: List<Product>,
    )

    /**
     * If Gson finds either key absent, that Int field stays 0.
     */
    data class Product(
        @SerializedName("SalePageId") val salePageId: Int,
        @SerializedName("Qty") val qty: Int,
    )
}
