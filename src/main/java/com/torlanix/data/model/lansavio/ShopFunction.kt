package com.torlanix.data.model.lansavio

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Which shop information functions are on; null when the shop did not say.
 */
@Parcelize
data class ShopFunction(
    @SerializedName("IsShowQuestionInsert")
    val isShowQuestionInsert: Boolean? = null,
) : Parcelable
