/*
 * Apollo ResponseFieldMapper for WorkContent whose map delegates to WorkContent.invoke and returns
 * a non-null WorkContent.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.WorkContent
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WorkContentMapper : ResponseFieldMapper<WorkContent?> {

    override fun map(responseReader: ResponseReader): WorkContent {
        return WorkContent.invoke(responseReader)
    }
}
