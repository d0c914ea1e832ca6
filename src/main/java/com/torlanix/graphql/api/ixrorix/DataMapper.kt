/*
 * Apollo ResponseFieldMapper for Data whose map passes the reader to Data.invoke and returns a
 * non-null Data.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Data?> {

    override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(responseReader)
    }
}
