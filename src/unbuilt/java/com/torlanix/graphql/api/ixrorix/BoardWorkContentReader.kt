package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.WorkContent
import e.d.a.g.t.q

object BoardWorkContentReader : Function1<q, WorkContent?> {

    /**
     * Returns whatever WorkContent.invoke yields from the same reader, null included.
     */
    override fun invoke(reader: q): WorkContent? {
        return WorkContent.invoke(reader)
    }
}
