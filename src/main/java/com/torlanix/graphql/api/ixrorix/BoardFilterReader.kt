/*
 * Reads one Filter from a ResponseReader by delegating to Filter.invoke, and its result type is
 * non-null.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Filter
import com.apollographql.apollo.api.internal.ResponseReader

object BoardFilterReader : Function1<ResponseReader, Filter> {

    override fun invoke(reader: ResponseReader): Filter {
        return Filter.invoke(reader)
    }
}
