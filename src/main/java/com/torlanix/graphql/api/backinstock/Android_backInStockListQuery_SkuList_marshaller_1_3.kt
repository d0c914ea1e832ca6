package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes each promotion price's marshaller in order; null elements write null, a null list writes
 * nothing.
 */
internal object Android_backInStockListQuery_SkuList_marshaller_1_3 : Function2<List<Android_backInStockListQuery.PromotionPrice?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(obj: List<Android_backInStockListQuery.PromotionPrice?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        obj?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
