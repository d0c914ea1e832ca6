package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.u

/**
 * Integer list counterpart of PromotionTargetListReader, writing values with listItemWriter.b.
 */
object PromotionListMarshaller : Function2<List<Int>?, u.a, Unit> {
    override fun invoke(
        list: List<Int>?,
        listItemWriter: u.a
    ) {
        // A null list writes nothing; integers go to the writer in order.
        list?.let { items ->
            items.forEach { value ->
                listItemWriter.b(value)
            }
        }
    }
}
