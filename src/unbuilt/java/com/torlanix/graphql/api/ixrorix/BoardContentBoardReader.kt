package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Board
import e.d.a.g.t.q

object BoardContentBoardReader : Function1<q, Board?> {

    /**
     * Same delegation to Board.invoke as BoardMapper, exposed as a function object.
     */
    override fun invoke(reader: q): Board? {
        return Board.invoke(reader)
    }
}
