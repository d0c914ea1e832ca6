/*
 * Serializes a nullable list of SkuList items, writing each item as an object through its
 * marshaller. A null list writes nothing, and null items pass a null marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object  MajorListSkuWriter : Function2<List<Android_salePageQuery.SkuList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_salePageQuery.SkuList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            list.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
    }
}
