package com.torlanix.data.model.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The detail of a promotion, as the cart's promotion rule page is handed it.
 */
@Parcelize
class PromotionDetail : Parcelable
