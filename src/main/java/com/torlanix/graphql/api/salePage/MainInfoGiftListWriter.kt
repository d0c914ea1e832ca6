/*
 * Writes a nullable list of SalePageGiftList items into a ResponseWriter list, each through its
 * own marshaller. A null list writes nothing, and a null item passes null to writeObject.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object  MainInfoGiftListWriter : Function2<List<Android_salePageQuery.SalePageGiftList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_salePageQuery.SalePageGiftList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            list.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
    }
}
