/*
 * Writes a list of Promotion entries in order, each through its own marshaller; a null list writes
 * no items, and a null entry passes null to writeObject.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Promotion

internal object MainInfoPromotionWriter : Function2<List<Promotion?>?, ResponseWriter.ListItemWriter, Unit> {
    operator override fun invoke(list: List<Promotion?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { 
            listItemWriter.writeObject(
                it?.marshaller()
            )
        }
    }
}
