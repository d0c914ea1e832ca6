/*
 * Reads a WorkContent from a ResponseReader by delegating to WorkContent.invoke, and exposes the
 * result as a nullable WorkContent.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.WorkContent
import com.apollographql.apollo.api.internal.ResponseReader

object BoardWorkContentReader : Function1<ResponseReader, WorkContent?> {

    override fun invoke(reader: ResponseReader): WorkContent? {
        return WorkContent.invoke(reader)
    }
}
