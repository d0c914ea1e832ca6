/*
 * Writes a Data1 list through a ListItemWriter, passing each element's marshaller to writeObject
 * in list order.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Data1
import com.apollographql.apollo.api.internal.ResponseWriter

object FilterDataWriter : Function2<List<Data1?>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(list: List<Data1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, while null elements still reach writeObject with a null
        // marshaller.
        if (list != null) {
            for (item_list in list) {
                listItemWriter.writeObject(item_list?.marshaller())
            }
        }
    }
}
