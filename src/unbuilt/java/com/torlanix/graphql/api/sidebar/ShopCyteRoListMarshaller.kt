package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.u

/**
 * Writes each ShopCyteRoList element through its own marshaller into the list writer.
 */
object ShopCyteRoListMarshaller : Function2<List<Android_getSidebarQuery.ShopCyteRoList>?, u.a, Unit> {
    override fun invoke(
        list: List<Android_getSidebarQuery.ShopCyteRoList>?,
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
