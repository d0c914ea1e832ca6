package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Filter
import com.apollographql.apollo.api.internal.ResponseReader as q

object BoardFilterItemReader : Function1<q.ListItemReader, Filter?> {

    /**
     * Used per list item; passes BoardFilterReader to readObject rather than reading fields
     * directly.
     */
    override fun invoke(reader: q.ListItemReader): Filter? {
        return reader.readObject(BoardFilterReader) 
    }
}
