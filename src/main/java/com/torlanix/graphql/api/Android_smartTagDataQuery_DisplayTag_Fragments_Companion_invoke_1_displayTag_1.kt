package com.torlanix.graphql.api

import com.torlanix.graphql.api.fragment.DisplayTag
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds the shared fragment DisplayTag, not the query's own DisplayTag type, from the reader.
 */
internal object Android_smartTagDataQuery_DisplayTag_Fragments_Companion_invoke_1_displayTag_1 :
        Function1<ResponseReader, DisplayTag> {
    override operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag.invoke(reader)
}
