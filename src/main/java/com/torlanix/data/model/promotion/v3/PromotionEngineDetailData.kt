package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The detail of a promotion engine promotion, as the promotion pages pass it on.
 */
@Parcelize
class PromotionEngineDetailData : Parcelable
