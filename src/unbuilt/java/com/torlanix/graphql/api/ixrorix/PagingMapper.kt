package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Paging
import e.d.a.g.t.n
import e.d.a.g.t.q

class PagingMapper : n<Paging?> {

    /**
     * Paging is read only through Paging.invoke on the response reader.
     */
    override fun map(responseReader: q): Paging? {
        return Paging.invoke(responseReader)
    }
}
