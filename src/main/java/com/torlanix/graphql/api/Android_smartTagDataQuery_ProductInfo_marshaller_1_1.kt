package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes productList entries in order; a null list writes nothing and null entries pass a null
 * marshaller.
 */
internal object Android_smartTagDataQuery_ProductInfo_marshaller_1_1 : Function2<List<Android_smartTagDataQuery.ProductList?>?,
        ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_smartTagDataQuery.ProductList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
