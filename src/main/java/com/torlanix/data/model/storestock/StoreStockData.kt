/*
 * Gson model that wraps the list of per-store stock entries read from "StockList".
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

data class StoreStockData(
    @SerializedName("StockList")
    val stockList: List<StoreStockItemData>
)
