/*
 * Apollo ResponseFieldMapper for Work; map passes the reader to Work.invoke and returns a non-null
 * Work.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.Work
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WorkMapper : ResponseFieldMapper<Work?> {

    override fun map(responseReader: ResponseReader): Work {
        return Work.invoke(responseReader)
    }
}
