package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Outer step of the tags list read: each list item reader is asked for an object, parsed by the
 * inner tags callback.
 */
internal object Android_smartTagDataQuery_Page_Companion_invoke_1_tags_1 :
        Function1<ResponseReader.ListItemReader, Android_smartTagDataQuery.Tag> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): Android_smartTagDataQuery.Tag =
            reader.readObject(Android_smartTagDataQuery_Page_Companion_invoke_1_tags_1_1)
}
