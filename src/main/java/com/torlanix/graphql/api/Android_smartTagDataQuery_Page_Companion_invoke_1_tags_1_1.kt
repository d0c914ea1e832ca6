package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Inner step of the tags list read: turns one element's object reader into a Tag.
 */
internal object Android_smartTagDataQuery_Page_Companion_invoke_1_tags_1_1 :
        Function1<ResponseReader, Android_smartTagDataQuery.Tag> {
    override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.Tag = Android_smartTagDataQuery.Tag.invoke(reader)
}
