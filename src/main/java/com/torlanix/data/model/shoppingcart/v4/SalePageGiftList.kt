package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A gift that comes with a sale page of the cart.
 */
@Parcelize
class SalePageGiftList : Parcelable
