/*
 * Apollo ResponseFieldMapper for Filter; map delegates to Filter.invoke and returns a non-null
 * Filter despite the nullable type parameter.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Filter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FilterMapper : ResponseFieldMapper<Filter?> {

    override fun map(responseReader: ResponseReader): Filter {
        return Filter.invoke(responseReader)
    }
}
