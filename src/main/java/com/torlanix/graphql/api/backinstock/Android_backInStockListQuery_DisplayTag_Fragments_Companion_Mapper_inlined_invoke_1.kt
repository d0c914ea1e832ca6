package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps the DisplayTag.Fragments factory, so fragment fields are read through the same mapper
 * interface.
 */
class Android_backInStockListQuery_DisplayTag_Fragments_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.DisplayTag.Fragments> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.DisplayTag.Fragments = Android_backInStockListQuery.DisplayTag.Fragments.Companion(responseReader)
}
