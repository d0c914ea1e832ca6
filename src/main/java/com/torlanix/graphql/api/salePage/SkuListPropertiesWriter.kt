/*
 * Serializes a SKU's nullable list of PropertyList items, writing each as an object through its
 * marshaller. A null list writes nothing, and null items pass a null marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object  SkuListPropertiesWriter : Function2<List<Android_salePageQuery.PropertyList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_salePageQuery.PropertyList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            list.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
    }
}
