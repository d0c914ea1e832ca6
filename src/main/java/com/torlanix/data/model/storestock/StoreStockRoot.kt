package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

/** A SKU's stock in the stores of a place, as StoreStock/GetStoreStockList answers it. */
class StoreStockRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: StoreStockData? = null,
)
