/*
 * Apollo ResponseFieldMapper for BoardModule; map hands the reader to BoardModule.invoke and
 * returns a non-null BoardModule despite the nullable parameter.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.BoardModule
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoardModuleMapper : ResponseFieldMapper<BoardModule?> {

    override fun map(responseReader: ResponseReader): BoardModule {
        return BoardModule.invoke(responseReader)
    }
}
