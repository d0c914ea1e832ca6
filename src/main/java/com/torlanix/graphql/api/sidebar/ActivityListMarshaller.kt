package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter as u

/**
 * Writes each ActivityList element through its own marshaller into the list writer.
 */
object ActivityListMarshaller : Function2<List<Android_getSidebarQuery.ActivityList>?, u.ListItemWriter, Unit> {
    override fun invoke(
        list: List<Android_getSidebarQuery.ActivityList>?,
        listItemWriter: u.ListItemWriter
    ) {
        // A null list writes nothing; each element is written in the list's order.
        list?.let { items ->
            items.forEach { value ->
                listItemWriter.writeObject(value?.marshaller())
            }
        }
    }
}
