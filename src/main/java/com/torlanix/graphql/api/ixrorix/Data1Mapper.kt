package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Data1
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class Data1Mapper : n<Data1?> {

    /**
     * Delegates to Data1.invoke; the mapper holds no state between calls.
     */
    override fun map(responseReader: q): Data1 {
        return Data1.invoke(responseReader)
    }
}
