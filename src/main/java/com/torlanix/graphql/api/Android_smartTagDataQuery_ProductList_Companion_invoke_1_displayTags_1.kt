package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Outer step of the displayTags read: each list item is read as an object and parsed through the
 * inner displayTags callback.
 */
internal object Android_smartTagDataQuery_ProductList_Companion_invoke_1_displayTags_1 :
        Function1<ResponseReader.ListItemReader, Android_smartTagDataQuery.DisplayTag> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): Android_smartTagDataQuery.DisplayTag =
            reader.readObject(Android_smartTagDataQuery_ProductList_Companion_invoke_1_displayTags_1_1)
}
