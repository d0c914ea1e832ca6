/*
 * Writes a nullable list of SkuList entries into a response list item writer, one object per
 * entry.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseWriter

object SubscribedSkuListWriter: Function2<List<Android_backInStockListQuery.SkuList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_backInStockListQuery.SkuList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items at all.
        if (list == null) return
        for (skuList in list) {
            // A null entry passes a null marshaller, so it still takes up one slot in the list.
            listItemWriter.writeObject(skuList?.marshaller())
        }
    }
}
