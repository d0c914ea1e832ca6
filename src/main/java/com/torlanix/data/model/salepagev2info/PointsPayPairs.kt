package com.torlanix.data.model.salepagev2info

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One way to pay for a points-pay product: so many points plus a price.
 */
@Parcelize
class PointsPayPairs(
    @SerializedName("PointsPayId")
    var pointsPayId: String = "",
    @SerializedName("PairsPoints")
    var pairsPoints: Int = 0,
    @SerializedName("PairsPrice")
    var pairsPrice: BigDecimal = BigDecimal.ZERO,
) : Parcelable
