package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Filter
import e.d.a.g.t.q

object BoardFilterItemReader : Function1<q.a, Filter?> {

    /**
     * Used per list item; passes BoardFilterReader to reader.b rather than reading fields
     * directly.
     */
    override fun invoke(reader: q.a): Filter? {
        return reader.b(BoardFilterReader) 
    }
}
