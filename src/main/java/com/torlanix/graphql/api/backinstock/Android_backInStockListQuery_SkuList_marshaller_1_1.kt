package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes each string in order; a null list writes no items, and null elements pass through.
 */
internal object Android_backInStockListQuery_SkuList_marshaller_1_1 : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(obj: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        obj?.forEach { listItemWriter.writeString(it) }
    }
}
