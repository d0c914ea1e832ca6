package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseWriter as s_2

/**
 * Writes productList entries in order; a null list writes nothing and null entries pass a null
 * marshaller.
 */
internal object Android_smartTagDataQuery_ProductInfo_marshaller_1_1 : Function2<List<Android_smartTagDataQuery.ProductList?>?,
        s_2.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_smartTagDataQuery.ProductList?>?, listItemWriter: s_2.ListItemWriter) {
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
