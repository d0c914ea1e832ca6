package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Filter
import com.apollographql.apollo.api.internal.ResponseReader

object BoardFilterItemReader : Function1<ResponseReader.ListItemReader, Filter?> {

    /**
     * Used per list item; passes BoardFilterReader to readObject rather than reading fields
     * directly.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): Filter? {
        return reader.readObject(BoardFilterReader) 
    }
}
