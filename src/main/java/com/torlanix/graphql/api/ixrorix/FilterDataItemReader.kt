package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Data1
import com.apollographql.apollo.api.internal.ResponseReader

object FilterDataItemReader : Function1<ResponseReader.ListItemReader, Data1?> {

    override fun invoke(reader: ResponseReader.ListItemReader): Data1? {
        // Per-item reader: routes each element through readObject with FilterDataReader.
        return reader.readObject { FilterDataReader(it)!! }
    }
}
