package com.torlanix.data.model.salepagev2info

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The answer of the sale page info call: its code and the sale page.
 */
@Parcelize
class SalePageV2Info(
    @SerializedName("ReturnCode")
    var returnCode: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Data")
    var data: Data? = null,
) : Parcelable
