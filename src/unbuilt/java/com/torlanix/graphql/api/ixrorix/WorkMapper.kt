package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Work
import e.d.a.g.t.n
import e.d.a.g.t.q

class WorkMapper : n<Work?> {

    /**
     * Work is built by Work.invoke; this class adds no checks.
     */
    override fun map(responseReader: q): Work? {
        return Work.invoke(responseReader)
    }
}
