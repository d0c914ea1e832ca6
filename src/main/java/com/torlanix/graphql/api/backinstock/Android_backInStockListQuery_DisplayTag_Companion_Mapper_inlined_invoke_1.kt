package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the DisplayTag companion factory as a ResponseFieldMapper for reading one display tag.
 */
class Android_backInStockListQuery_DisplayTag_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.DisplayTag> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.DisplayTag = Android_backInStockListQuery.DisplayTag.Companion(responseReader)
}
