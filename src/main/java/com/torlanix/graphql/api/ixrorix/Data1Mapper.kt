/*
 * Apollo ResponseFieldMapper for Data1 that delegates parsing to Data1.invoke and returns a
 * non-null Data1 from map.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Data1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Data1Mapper : ResponseFieldMapper<Data1?> {

    override fun map(responseReader: ResponseReader): Data1 {
        return Data1.invoke(responseReader)
    }
}
