package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.u

/**
 * Writes each CustomLinkList element through its own marshaller into the list writer.
 */
object CustomLinkListMarshaller : Function2<List<Android_getSidebarQuery.CustomLinkList>?, u.a, Unit> {
    override fun invoke(
        list: List<Android_getSidebarQuery.CustomLinkList>?,
        listItemWriter: u.a
    ) {
        // A null list writes nothing; each element, even null, is written in order.
        list?.let { items ->
            items.forEach { value ->
                listItemWriter.d(value?.marshaller())
            }
        }
    }
}
