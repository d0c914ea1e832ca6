/*
 * Gson model for a list of membership card display entries, each with an id, image URL, title and
 * description text.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * A missing Data key leaves the list null rather than empty.
 */
data class MembershipCardMeta(
    @SerializedName("Data")
    val data: List<CardMeta>? = null
) {
    data class CardMeta(
        @SerializedName("Id")
        val id: String?,
        @SerializedName("ImageUrl")
        val imageUrl: String?,
        @SerializedName("Title")
        val title: String?,
        @SerializedName("Descriptions")
        val descriptions: String?
    )
}
