/*
 * Writes a list of ActivityList values into a response list writer, each element serialized
 * through the marshaller that element supplies.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

object ActivityListMarshaller : Function2<List<Android_getSidebarQuery.ActivityList>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        list: List<Android_getSidebarQuery.ActivityList>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes nothing; a null element passes null to writeObject.
        list?.let { items ->
            items.forEach { value ->
                listItemWriter.writeObject(value?.marshaller())
            }
        }
    }
}
