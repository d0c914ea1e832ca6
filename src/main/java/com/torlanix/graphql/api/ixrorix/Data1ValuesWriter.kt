package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter

object Data1ValuesWriter : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(list: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // Nothing is written when the list is null.
        if (list != null) {
            for (item_list in list) {
                // Each string, null or not, is written in list order.
                listItemWriter.writeString(item_list)
            }
        }
    }
}
