package com.torlanix.graphql.api

import d0.s_2

/**
 * Writes the tags list item by item; a null list writes nothing, and a null element is written as
 * a null marshaller.
 */
internal object Android_smartTagDataQuery_Page_marshaller_1_1 : Function2<List<Android_smartTagDataQuery.Tag?>?, s_2.a_2,
        Unit> {
    override fun invoke(list: List<Android_smartTagDataQuery.Tag?>?, listItemWriter: s_2.a_2) {
        // Order is kept, so written items match the list's original positions.
        list?.forEach {
            listItemWriter.c(it?.marshaller())
        }
    }
}
