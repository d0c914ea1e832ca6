package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardModule
import com.apollographql.apollo.api.internal.ResponseReader as q

object DataBoardModuleReader : Function1<q, BoardModule?> {

    /**
     * Reads the nested BoardModule by delegating straight to BoardModule.invoke.
     */
    override fun invoke(reader: q): BoardModule? {
        return BoardModule.invoke(reader)
    }
}
