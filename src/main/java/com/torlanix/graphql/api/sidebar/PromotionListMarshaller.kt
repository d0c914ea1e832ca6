/*
 * Writes a nullable list of Ints into a response list writer, one writeInt call per element in
 * list order.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

object PromotionListMarshaller : Function2<List<Int>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        list: List<Int>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes nothing, and an empty list writes no items.
        list?.let { items ->
            items.forEach { value ->
                listItemWriter.writeInt(value)
            }
        }
    }
}
