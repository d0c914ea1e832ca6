package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One pay type the checkout offers.
 */
@Parcelize
class DisplayPayType : Parcelable
