package com.torlanix.graphql.api

import d0.s_2

/**
 * Writes productList entries in order; a null list writes nothing and null entries pass a null
 * marshaller.
 */
internal object Android_smartTagDataQuery_ProductInfo_marshaller_1_1 : Function2<List<Android_smartTagDataQuery.ProductList?>?,
        s_2.a_2, Unit> {
    override fun invoke(list: List<Android_smartTagDataQuery.ProductList?>?, listItemWriter: s_2.a_2) {
        list?.forEach {
            listItemWriter.c(it?.marshaller())
        }
    }
}
