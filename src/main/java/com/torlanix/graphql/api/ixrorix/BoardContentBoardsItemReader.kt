package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Board
import com.apollographql.apollo.api.internal.ResponseReader as q

object BoardContentBoardsItemReader : Function1<q.ListItemReader, Board?> {

    /**
     * Per-item entry point that wraps BoardContentBoardReader through readObject for each board.
     */
    override fun invoke(reader: q.ListItemReader): Board? {
        return reader.readObject { BoardContentBoardReader(it)!! }
    }
}
