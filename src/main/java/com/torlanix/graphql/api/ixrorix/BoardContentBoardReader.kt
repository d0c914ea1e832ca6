/*
 * Adapts a ResponseReader-taking function to the Board parser by handing the reader straight to
 * Board.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Board
import com.apollographql.apollo.api.internal.ResponseReader

object BoardContentBoardReader : Function1<ResponseReader, Board?> {

    override fun invoke(reader: ResponseReader): Board? {
        return Board.invoke(reader)
    }
}
