/*
 * Writes a list of Data1 items in order, each through its own marshaller; a null list writes no
 * items, and a null item passes null to writeObject.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Data1

internal object HotListWriter : Function2<List<Data1?>?, ResponseWriter.ListItemWriter, Unit> {
    operator override fun invoke(list: List<Data1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { 
            listItemWriter.writeObject(
                it?.marshaller()
            )
        }
    }
}
