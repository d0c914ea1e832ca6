/*
 * Apollo ResponseFieldMapper for Board that delegates to Board.invoke, with map narrowing the
 * nullable type parameter to a non-null Board.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Board
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoardMapper : ResponseFieldMapper<Board?> {

    override fun map(responseReader: ResponseReader): Board {
        return Board.invoke(responseReader)
    }
}
