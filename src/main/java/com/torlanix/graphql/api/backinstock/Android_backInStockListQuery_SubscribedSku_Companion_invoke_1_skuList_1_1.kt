package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses one SKU list object from the nested reader supplied for a list item.
 */
internal object Android_backInStockListQuery_SubscribedSku_Companion_invoke_1_skuList_1_1 : Function1<ResponseReader, Android_backInStockListQuery.SkuList> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.SkuList = Android_backInStockListQuery.SkuList.invoke(reader)
}
