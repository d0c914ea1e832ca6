package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Data1
import com.apollographql.apollo.api.internal.ResponseWriter as u

object FilterDataWriter : Function2<List<Data1?>?, u.ListItemWriter, Unit> {

    override fun invoke(list: List<Data1?>?, listItemWriter: u.ListItemWriter) {
        // A null list is skipped entirely, so no items are emitted.
        if (list != null) {
            for (item_list in list) {
                // Null Data1 items pass null to d, keeping the remaining items at their positions.
                listItemWriter.writeObject(item_list?.marshaller())
            }
        }
    }
}
