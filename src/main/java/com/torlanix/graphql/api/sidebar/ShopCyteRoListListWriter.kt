/*
 * Writes a nullable list of CyteRoList entries through a list item writer, one object per entry,
 * in list order.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

object ShopCyteRoListListWriter :
    Function2<List<Android_getSidebarQuery.CyteRoList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(values: List<Android_getSidebarQuery.CyteRoList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing.
        if (values != null) {
            for (item in values) {
                listItemWriter.writeObject(item?.marshaller())
            }
        }
    }
}
