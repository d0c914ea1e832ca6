package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The delivery periods a sale page can be delivered in.
 */
@Parcelize
class DeliveryPeriodList(
    @SerializedName("PeriodValue")
    val periodValue: Int = 0,
    @SerializedName("PeriodTypeDef")
    val periodTypeDef: String? = null,
    @SerializedName("DisplayName")
    val displayName: String? = null,
) : Parcelable
