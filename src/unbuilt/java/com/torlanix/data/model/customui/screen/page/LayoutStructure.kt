/*
 * Copies the five string lists of a GraphQL layout structure into a model, removing null entries
 * from each list.
 */
package com.torlanix.data.model.customui.screen.page

import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

data class LayoutStructure(
    val right: List<String>?,
    val left: List<String>?,
    val top: List<String>?,
    val bottom: List<String>?,
    val center: List<String>?
) {
    companion object {
        /**
         * A null input still yields an object, with all five lists null. A non-null input keeps
         * each list's order, so ["a", null, "b"] becomes ["a", "b"].
         */
        fun from(data: Android_getCustomUIQuery.LayoutStructure?): LayoutStructure = LayoutStructure(
            right = data?.right?.filterNotNull(),
            left = data?.left?.filterNotNull(),
            top = data?.top?.filterNotNull(),
            bottom = data?.bottom?.filterNotNull(),
            center = data?.center?.filterNotNull()
        )
    }
}
