package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses one display tag object from the reader handed in for a list item.
 */
internal object Android_backInStockListQuery_SkuList_Companion_invoke_1_displayTags_1_1 : Function1<ResponseReader, Android_backInStockListQuery.DisplayTag> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.DisplayTag = Android_backInStockListQuery.DisplayTag.invoke(reader)
}
