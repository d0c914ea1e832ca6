package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Filter
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class FilterMapper : n<Filter?> {

    /**
     * Filter parsing stays in Filter.invoke; this mapper only forwards the reader.
     */
    override fun map(responseReader: q): Filter {
        return Filter.invoke(responseReader)
    }
}
