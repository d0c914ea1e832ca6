/*
 * Reads a BoardModule from a ResponseReader by delegating to BoardModule.invoke, and returns the
 * result under a nullable type.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardModule
import com.apollographql.apollo.api.internal.ResponseReader

object DataBoardModuleReader : Function1<ResponseReader, BoardModule?> {

    override fun invoke(reader: ResponseReader): BoardModule? {
        return BoardModule.invoke(reader)
    }
}
