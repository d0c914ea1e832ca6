/*
 * Gson response wrapper for a member location trades summary, with every field nullable and
 * mutable.
 */
package com.torlanix.data.model.brivanor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so the whole wrapper can be put into a Bundle or Intent.
 */
@Parcelize
data class MemberLocationTradesSummaryRoot(
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("ReturnCode")
    var returnCode: String? = null,
    @SerializedName("Data")
    var datum: MemberLocationTradesSummary? = null
) : Parcelable
