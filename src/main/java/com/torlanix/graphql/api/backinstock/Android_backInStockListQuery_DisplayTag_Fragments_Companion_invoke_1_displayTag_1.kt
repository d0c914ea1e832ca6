package com.torlanix.graphql.api.backinstock

import com.torlanix.graphql.api.fragment.DisplayTag
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds the shared DisplayTag fragment; unlike sibling readers its result is non-null.
 */
internal object Android_backInStockListQuery_DisplayTag_Fragments_Companion_invoke_1_displayTag_1 : Function1<ResponseReader, DisplayTag> {
    override fun invoke(reader: ResponseReader): DisplayTag = DisplayTag.invoke(reader)
}
