package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Work
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class WorkMapper : n<Work?> {

    /**
     * Work is built by Work.invoke; this class adds no checks.
     */
    override fun map(responseReader: q): Work {
        return Work.invoke(responseReader)
    }
}
