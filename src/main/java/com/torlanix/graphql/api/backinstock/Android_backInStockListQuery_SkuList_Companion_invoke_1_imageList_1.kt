package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each imageList item is read as a string and may be null.
 */
internal object Android_backInStockListQuery_SkuList_Companion_invoke_1_imageList_1 : Function1<ResponseReader.ListItemReader, String?> {
    override fun invoke(reader: ResponseReader.ListItemReader): String? = reader.readString()
}
