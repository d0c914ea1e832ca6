/*
 * Writes each string of the list in order through the item writer, and a null list writes no
 * items.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object InstallmentListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    operator override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeString(it) }
    }
}
