package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter as u

object Data1ValuesWriter : Function2<List<String?>?, u.ListItemWriter, Unit> {

    override fun invoke(list: List<String?>?, listItemWriter: u.ListItemWriter) {
        // Nothing is written when the list is null.
        if (list != null) {
            for (item_list in list) {
                // Each string, null or not, is written in list order.
                listItemWriter.writeString(item_list)
            }
        }
    }
}
