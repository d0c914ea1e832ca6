package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardModule
import e.d.a.g.t.q

object DataBoardModuleReader : Function1<q, BoardModule?> {

    /**
     * Reads the nested BoardModule by delegating straight to BoardModule.invoke.
     */
    override fun invoke(reader: q): BoardModule? {
        return BoardModule.invoke(reader)
    }
}
