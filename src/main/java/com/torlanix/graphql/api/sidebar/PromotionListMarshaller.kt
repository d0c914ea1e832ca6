package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter as u

/**
 * Integer list counterpart of PromotionTargetListReader, writing values with listItemWriter.b.
 */
object PromotionListMarshaller : Function2<List<Int>?, u.ListItemWriter, Unit> {
    override fun invoke(
        list: List<Int>?,
        listItemWriter: u.ListItemWriter
    ) {
        // A null list writes nothing; integers go to the writer in order.
        list?.let { items ->
            items.forEach { value ->
                listItemWriter.writeInt(value)
            }
        }
    }
}
