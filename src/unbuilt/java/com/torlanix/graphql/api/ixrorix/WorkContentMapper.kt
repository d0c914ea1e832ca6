package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.WorkContent
import e.d.a.g.t.n
import e.d.a.g.t.q

class WorkContentMapper : n<WorkContent?> {

    /**
     * Delegates to WorkContent.invoke, matching BoardWorkContentReader but behind a map call.
     */
    override fun map(responseReader: q): WorkContent? {
        return WorkContent.invoke(responseReader)
    }
}
