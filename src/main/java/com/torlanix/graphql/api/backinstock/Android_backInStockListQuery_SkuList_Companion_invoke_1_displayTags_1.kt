package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for displayTags; the item may be null, so the list can hold null entries.
 */
internal object Android_backInStockListQuery_SkuList_Companion_invoke_1_displayTags_1 : Function1<ResponseReader.ListItemReader, Android_backInStockListQuery.DisplayTag?> {
    // reads the list item as an object with the nested reader
    override fun invoke(reader: ResponseReader.ListItemReader): Android_backInStockListQuery.DisplayTag? = reader.readObject(Android_backInStockListQuery_SkuList_Companion_invoke_1_displayTags_1_1)
}
