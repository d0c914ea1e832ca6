/*
 * Writes a board list item by item through a ListItemWriter, using each board's own marshaller in
 * list order.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Board
import com.apollographql.apollo.api.internal.ResponseWriter

object BoardContentBoardsWriter : Function2<List<Board?>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(list: List<Board?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, while a null board still reaches writeObject as a null
        // marshaller.
        if (list != null) {
            for (item_list in list) {
                listItemWriter.writeObject(item_list?.marshaller())
            }
        }
    }
}
