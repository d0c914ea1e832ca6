/*
 * Writes a list of CategoryList elements, not ShopCategoryList, into a response list writer, each
 * through the marshaller it supplies.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

object ShopCategoryListMarshaller : Function2<List<Android_getSidebarQuery.CategoryList>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        list: List<Android_getSidebarQuery.CategoryList>?,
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
