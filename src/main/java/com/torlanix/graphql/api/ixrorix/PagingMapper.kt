package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Paging
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class PagingMapper : n<Paging?> {

    /**
     * Paging is read only through Paging.invoke on the response reader.
     */
    override fun map(responseReader: q): Paging {
        return Paging.invoke(responseReader)
    }
}
