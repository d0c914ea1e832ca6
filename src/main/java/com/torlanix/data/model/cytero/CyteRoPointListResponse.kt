package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

/**
 * The answer of the point-exchange e-coupon list call.
 */
class CyteRoPointListResponse {
    @JvmField var ReturnCode: String? = null
    @SerializedName("Data") val shopCyteRoList: List<CyteRoPointListItem>? = null
}
