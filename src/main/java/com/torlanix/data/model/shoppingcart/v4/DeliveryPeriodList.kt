package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The delivery periods a sale page can be delivered in.
 */
@Parcelize
class DeliveryPeriodList : Parcelable
