/*
 * Apollo ResponseFieldMapper for Paging whose map passes the reader to Paging.invoke and returns a
 * non-null Paging.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Paging
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PagingMapper : ResponseFieldMapper<Paging?> {

    override fun map(responseReader: ResponseReader): Paging {
        return Paging.invoke(responseReader)
    }
}
