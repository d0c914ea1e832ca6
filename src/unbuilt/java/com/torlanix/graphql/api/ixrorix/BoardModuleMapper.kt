package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardModule
import e.d.a.g.t.n
import e.d.a.g.t.q

class BoardModuleMapper : n<BoardModule?> {

    /**
     * Delegates to BoardModule.invoke; nullability of the result comes from that call alone.
     */
    override fun map(responseReader: q): BoardModule? {
        return BoardModule.invoke(responseReader)
    }
}
