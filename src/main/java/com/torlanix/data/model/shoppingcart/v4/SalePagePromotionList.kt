package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A promotion a sale page of the cart takes part in.
 */
@Parcelize
class SalePagePromotionList : Parcelable
