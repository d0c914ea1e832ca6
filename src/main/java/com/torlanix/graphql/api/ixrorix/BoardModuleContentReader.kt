/*
 * Reads a BoardContent from a ResponseReader by delegating to BoardContent.invoke, returning the
 * result under a nullable type.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardContent
import com.apollographql.apollo.api.internal.ResponseReader

object BoardModuleContentReader : Function1<ResponseReader, BoardContent?> {

    override fun invoke(reader: ResponseReader): BoardContent? {
        return BoardContent.invoke(reader)
    }
}
