/*
 * Writes a nullable list of bank strings into a ResponseWriter list element by element, nulls
 * included. A null list writes nothing at all.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object  PayProfileTypeListBanksWriter : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            list.forEach { value -> listItemWriter.writeString(value) }
        }
    }
}
