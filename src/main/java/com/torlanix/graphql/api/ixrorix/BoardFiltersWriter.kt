/*
 * Writes a filter list through a ListItemWriter in list order, handing writeObject each filter's
 * marshaller.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Filter
import com.apollographql.apollo.api.internal.ResponseWriter

object BoardFiltersWriter : Function2<List<Filter?>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(list: List<Filter?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null entry is not skipped but passed on as a null
        // marshaller.
        if (list != null) {
            for (item_list in list) {
                listItemWriter.writeObject(item_list?.marshaller())
            }
        }
    }
}
