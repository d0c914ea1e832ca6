package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Filter
import e.d.a.g.t.n
import e.d.a.g.t.q

class FilterMapper : n<Filter?> {

    /**
     * Filter parsing stays in Filter.invoke; this mapper only forwards the reader.
     */
    override fun map(responseReader: q): Filter? {
        return Filter.invoke(responseReader)
    }
}
