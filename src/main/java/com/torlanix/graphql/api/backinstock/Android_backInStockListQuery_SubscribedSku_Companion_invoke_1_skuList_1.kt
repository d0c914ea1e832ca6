package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for skuList; nullable items let the list hold null entries.
 */
internal object Android_backInStockListQuery_SubscribedSku_Companion_invoke_1_skuList_1 : Function1<ResponseReader.ListItemReader, Android_backInStockListQuery.SkuList?> {
    // reads the list item as an object with the nested reader
    override fun invoke(reader: ResponseReader.ListItemReader): Android_backInStockListQuery.SkuList? = reader.readObject(Android_backInStockListQuery_SubscribedSku_Companion_invoke_1_skuList_1_1)
}
