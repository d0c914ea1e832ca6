package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses the paging object; unlike most object readers here its result is non-null.
 */
internal object Android_backInStockListQuery_SubscribedSku_Companion_invoke_1_paging_1 : Function1<ResponseReader, Android_backInStockListQuery.Paging> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.Paging = Android_backInStockListQuery.Paging.invoke(reader)
}
