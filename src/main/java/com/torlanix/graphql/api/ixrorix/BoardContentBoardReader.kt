package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Board
import com.apollographql.apollo.api.internal.ResponseReader as q

object BoardContentBoardReader : Function1<q, Board?> {

    /**
     * Same delegation to Board.invoke as BoardMapper, exposed as a function object.
     */
    override fun invoke(reader: q): Board? {
        return Board.invoke(reader)
    }
}
