package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses the backInStock field object; it is nullable, so a missing field yields null.
 */
internal object Android_backInStockListQuery_Data_Companion_invoke_1_backInStock_1 : Function1<ResponseReader, Android_backInStockListQuery.BackInStock?> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.BackInStock? = Android_backInStockListQuery.BackInStock.invoke(reader)
}
