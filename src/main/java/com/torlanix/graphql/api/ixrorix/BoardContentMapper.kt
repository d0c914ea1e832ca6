package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardContent
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class BoardContentMapper : n<BoardContent?> {

    /**
     * Builds each BoardContent through BoardContent.invoke; this class adds no field handling.
     */
    override fun map(responseReader: q): BoardContent {
        return BoardContent.invoke(responseReader)
    }
}
