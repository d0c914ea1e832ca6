package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

/**
 * The answer of the first-download e-coupon call for one e-coupon: its code ("API0001" is
 * success), a message and, when the coupon cannot be taken, the dates that explain why.
 */
class CyteRoFirstDownloadByCyteRoId(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: CyteRoFirstDownloadByCyteRoIdData?,
)
