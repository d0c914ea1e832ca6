package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

/**
 * The answer of the e-coupon detail call: its code ("API0001" is success), a message and the
 * e-coupon.
 */
class CyteRoIncludeDetail {
    @JvmField
    var ReturnCode: String? = null

    @JvmField
    var Message: String? = null

    @JvmField
    @SerializedName("Data")
    var CyteRoDetail: CyteRoDetail? = null
}
