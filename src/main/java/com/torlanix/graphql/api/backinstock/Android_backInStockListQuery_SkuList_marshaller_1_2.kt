package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes each display tag's marshaller; a null element writes null, a null list writes no items.
 */
internal object Android_backInStockListQuery_SkuList_marshaller_1_2 : Function2<List<Android_backInStockListQuery.DisplayTag?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(obj: List<Android_backInStockListQuery.DisplayTag?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        obj?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
