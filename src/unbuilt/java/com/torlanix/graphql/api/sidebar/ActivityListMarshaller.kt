package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.u

/**
 * Writes each ActivityList element through its own marshaller into the list writer.
 */
object ActivityListMarshaller : Function2<List<Android_getSidebarQuery.ActivityList>?, u.a, Unit> {
    override fun invoke(
        list: List<Android_getSidebarQuery.ActivityList>?,
        listItemWriter: u.a
    ) {
        // A null list writes nothing; each element is written in the list's order.
        list?.let { items ->
            items.forEach { value ->
                listItemWriter.d(value?.marshaller())
            }
        }
    }
}
