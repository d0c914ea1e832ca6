package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Data1
import e.d.a.g.t.q

object FilterDataItemReader : Function1<q.a, Data1?> {

    override fun invoke(reader: q.a): Data1? {
        // Per-item reader: routes each element through reader.b with FilterDataReader.
        return reader.b(FilterDataReader) 
    }
}
