package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A group (tab) of a promotion's sale pages: its title, the tag id its sale pages are listed under
 * and its colour ("#RRGGBB").
 */
@Parcelize
data class PromotionEngineGroup(
    @SerializedName("Title")
    val title: String,
    @SerializedName("TagId")
    val tagId: String,
    @SerializedName("ColorCode")
    val colorCode: String,
) : Parcelable
