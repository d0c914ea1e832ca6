package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the nested subscribedSku object; the result is nullable, so an absent object maps to null.
 */
internal object Android_backInStockListQuery_BackInStock_Companion_invoke_1_subscribedSku_1 : Function1<ResponseReader, Android_backInStockListQuery.SubscribedSku?> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.SubscribedSku? = Android_backInStockListQuery.SubscribedSku.invoke(reader)
}
