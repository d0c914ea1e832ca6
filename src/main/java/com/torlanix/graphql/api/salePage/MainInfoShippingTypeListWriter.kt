/*
 * Writes a nullable list of ShippingTypeList items into a ResponseWriter list through each item's
 * marshaller. A null list writes nothing, and a null item hands writeObject a null marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object  MainInfoShippingTypeListWriter : Function2<List<Android_salePageQuery.ShippingTypeList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_salePageQuery.ShippingTypeList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            list.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
    }
}
