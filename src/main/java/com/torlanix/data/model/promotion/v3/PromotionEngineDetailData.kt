package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The detail of a promotion engine promotion, as the promotion pages pass it on: its name,
 * period (epoch milliseconds), description, rule, how its discount is worked out and its notes.
 */
@Parcelize
class PromotionEngineDetailData(
    val name: String? = null,
    val startDateTime: Long? = null,
    val endDateTime: Long? = null,
    val description: String? = null,
    val rule: String? = null,
    val discountDescription: String? = null,
    val noteList: List<String>? = null,
) : Parcelable
