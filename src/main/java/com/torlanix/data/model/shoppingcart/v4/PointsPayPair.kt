package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * The points-pay choice of a cart line: its id, the points and the price paid with them.
 */
@Parcelize
class PointsPayPair(
    @SerializedName("PointsPayId")
    val pointsPayId: Int = 0,
    @SerializedName("PairsPoints")
    val pairsPoints: Int = 0,
    @SerializedName("PairsPrice")
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
) : Parcelable
