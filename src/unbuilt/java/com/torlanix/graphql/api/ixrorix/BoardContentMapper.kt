package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardContent
import e.d.a.g.t.n
import e.d.a.g.t.q

class BoardContentMapper : n<BoardContent?> {

    /**
     * Builds each BoardContent through BoardContent.invoke; this class adds no field handling.
     */
    override fun map(responseReader: q): BoardContent? {
        return BoardContent.invoke(responseReader)
    }
}
