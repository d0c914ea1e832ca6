package com.torlanix.data.model.displaytag

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * One tag of a display tag group, the time it is shown in and its badge picture. Gson accepts
 * either lowercase or capitalised keys.
 */
data class DisplayTagKey(
    @SerializedName(value = "id", alternate = ["Id"])
    val id: String?,
    @SerializedName(value = "startTime", alternate = ["StartTime"])
    val startTime: TorlanixDate?,
    @SerializedName(value = "endTime", alternate = ["EndTime"])
    val endTime: TorlanixDate?,
    @SerializedName(value = "picUrl", alternate = ["PicUrl"])
    val productBadgeImageUrl: ProductBadgeImageUrl?,
)
