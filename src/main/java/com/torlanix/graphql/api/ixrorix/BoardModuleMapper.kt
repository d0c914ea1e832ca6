package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardModule
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class BoardModuleMapper : n<BoardModule?> {

    /**
     * Delegates to BoardModule.invoke; nullability of the result comes from that call alone.
     */
    override fun map(responseReader: q): BoardModule {
        return BoardModule.invoke(responseReader)
    }
}
