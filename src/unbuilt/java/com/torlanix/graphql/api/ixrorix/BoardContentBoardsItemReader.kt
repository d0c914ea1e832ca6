package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Board
import e.d.a.g.t.q

object BoardContentBoardsItemReader : Function1<q.a, Board?> {

    /**
     * Per-item entry point that wraps BoardContentBoardReader through reader.b for each board.
     */
    override fun invoke(reader: q.a): Board? {
        return reader.b(BoardContentBoardReader) 
    }
}
