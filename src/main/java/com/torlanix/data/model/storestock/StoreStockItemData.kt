/*
 * Gson model for one store's stock entry: its numeric id, name, link and stock state, each read
 * from its own JSON key.
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

data class StoreStockItemData(
    @SerializedName("StoreId")
    val storeId: Int,
    @SerializedName("StoreName")
    val storeName: String,
    @SerializedName("StoreLink")
    val storeLink: String,
    @SerializedName("StockState")
    val stockState: String
)
