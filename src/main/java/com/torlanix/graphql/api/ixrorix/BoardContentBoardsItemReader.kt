package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Board
import com.apollographql.apollo.api.internal.ResponseReader

object BoardContentBoardsItemReader : Function1<ResponseReader.ListItemReader, Board?> {

    /**
     * Per-item entry point that wraps BoardContentBoardReader through readObject for each board.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): Board? {
        return reader.readObject { BoardContentBoardReader(it)!! }
    }
}
