/*
 * Reads a Data1 from a ResponseReader by delegating to Data1.invoke, returning the result under a
 * nullable type.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Data1
import com.apollographql.apollo.api.internal.ResponseReader

object FilterDataReader : Function1<ResponseReader, Data1?> {

    override fun invoke(reader: ResponseReader): Data1? {
        return Data1.invoke(reader)
    }
}
