package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of the promotion list as a nested object.
object PromotionListFromListItemReader : (ResponseReader.ListItemReader) -> Android_getSidebarQuery.PromotionList? {
    /**
     * Each promotion entry is read as a nested object; the result may be null.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.PromotionList? =
        reader.readObject(PromotionListFromReader)
}
