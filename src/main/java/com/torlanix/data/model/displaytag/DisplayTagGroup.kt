/*
 * Holds display tag groups, each a group id with timed keys, and builds them from two sources.
 * fromBff converts nullable GraphQL fragments, turning start and end times into epoch-millisecond
 * text and keeping only the one-to-one badge picture. fromJson decodes a JSON array with the
 * shared Gson instance, accepting either field-name casing from the annotations. Both return an
 * empty list instead of null.
 */
package com.torlanix.data.model.displaytag

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.fragment.DisplayTag
import json.JsonHelper

data class DisplayTagGroup(
    @SerializedName(value = "group", alternate = ["Group"])
    val groupId: String?,
    @SerializedName(value = "keys", alternate = ["Key"])
    val keys: List<DisplayTagKey>?,
) {
    companion object {
        /**
         * A null element still yields a group with null id and keys, so the output has one group
         * per input element.
         */
        fun fromBff(bffDisplayTags: List<DisplayTag?>?): List<DisplayTagGroup> {
            if (bffDisplayTags == null) {
                return emptyList()
            } else {
                return bffDisplayTags.map { tag ->
                    DisplayTagGroup(
                        groupId = tag?.group,
                        keys = tag?.keys?.map { key ->
                            DisplayTagKey(
                                id = key?.id,
                                startTime = key?.startTime?.let {
                                    // Only the middle TorlanixDate argument is filled, from the
                                    // tag's time value as text.
                                    TorlanixDate("", it.toEpochMillis().toString(), "")
                                },
                                endTime = key?.endTime?.let {
                                    TorlanixDate("", it.toEpochMillis().toString(), "")
                                },
                                productBadgeImageUrl = ProductBadgeImageUrl(
                                    oneToOneUrl = key?.picUrl?.ratioOneToOne,
                                    threeToFourUrl = null
                                )
                            )
                        }
                    )
                }
            }
        }

        @JvmStatic
        fun fromJson(json: String): List<DisplayTagGroup> {
            // Any parse exception, or a null result from Gson, ends as an empty list.
            return runCatching {
                // The anonymous TypeToken subclass keeps the generic element type so Gson builds
                // DisplayTagGroup items rather than raw maps.
                val t = object : TypeToken<List<DisplayTagGroup>>() {}
                JsonHelper.gson.fromJson<List<DisplayTagGroup>?>(
                    /* json = */
                    json,
                    /* typeOfT = */
                    t.type
                ) ?: emptyList()
            }.getOrDefault(emptyList())
        }
    }
}
