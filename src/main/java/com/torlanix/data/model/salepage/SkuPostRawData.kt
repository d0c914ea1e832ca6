package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

/**
 * The request for the selling quantities of some SKUs: their ids, comma separated.
 */
class SkuPostRawData(
    @SerializedName("SaleProductSKUIdList")
    val saleProductSKUIdList: String,
)
