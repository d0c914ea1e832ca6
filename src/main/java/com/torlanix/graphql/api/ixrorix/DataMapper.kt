package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class DataMapper : n<Data?> {

    /**
     * Top-level Data is read only through Data.invoke with the response reader.
     */
    override fun map(responseReader: q): Data {
        return Data.invoke(responseReader)
    }
}
