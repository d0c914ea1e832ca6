package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes the tags list item by item; a null list writes nothing, and a null element is written as
 * a null marshaller.
 */
internal object Android_smartTagDataQuery_Page_marshaller_1_1 : Function2<List<Android_smartTagDataQuery.Tag?>?, ResponseWriter.ListItemWriter,
        Unit> {
    override fun invoke(list: List<Android_smartTagDataQuery.Tag?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // Order is kept, so written items match the list's original positions.
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
