package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.u

/**
 * Writes CategoryList elements, not ShopCategoryList, through each element's marshaller.
 */
object ShopCategoryListMarshaller : Function2<List<Android_getSidebarQuery.CategoryList>?, u.a, Unit> {
    override fun invoke(
        list: List<Android_getSidebarQuery.CategoryList>?,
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
