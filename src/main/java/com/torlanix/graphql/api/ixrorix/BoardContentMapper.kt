/*
 * Apollo ResponseFieldMapper for BoardContent; map delegates to BoardContent.invoke and returns a
 * non-null value despite the nullable type parameter.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardContent
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoardContentMapper : ResponseFieldMapper<BoardContent?> {

    override fun map(responseReader: ResponseReader): BoardContent {
        return BoardContent.invoke(responseReader)
    }
}
