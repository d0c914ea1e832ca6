package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Board
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Hands the whole reading of a Board to Board.invoke, keeping no parsing of its own.
 */
class BoardMapper : n<Board?> {

    override fun map(responseReader: q): Board {
        return Board.invoke(responseReader)
    }
}
