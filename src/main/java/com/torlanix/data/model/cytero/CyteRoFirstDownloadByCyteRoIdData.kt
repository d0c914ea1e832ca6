package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * When the app was first downloaded, when the first-download e-coupon was taken, and the period
 * in which it can be taken.
 */
class CyteRoFirstDownloadByCyteRoIdData(
    @SerializedName("FirstDownloadDateTime")
    val firstDownloadDateTime: TorlanixDate?,
    @SerializedName("TakenDateTime")
    val takenDateTime: TorlanixDate?,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?,
)
