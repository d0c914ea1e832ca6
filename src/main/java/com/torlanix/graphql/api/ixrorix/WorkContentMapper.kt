package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.WorkContent
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class WorkContentMapper : n<WorkContent?> {

    /**
     * Delegates to WorkContent.invoke, matching BoardWorkContentReader but behind a map call.
     */
    override fun map(responseReader: q): WorkContent {
        return WorkContent.invoke(responseReader)
    }
}
