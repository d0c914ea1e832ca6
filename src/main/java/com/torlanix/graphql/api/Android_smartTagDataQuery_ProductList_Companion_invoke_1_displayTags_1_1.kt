package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Inner step of the displayTags read: converts one element's object reader into a DisplayTag.
 */
internal object Android_smartTagDataQuery_ProductList_Companion_invoke_1_displayTags_1_1 :
        Function1<ResponseReader, Android_smartTagDataQuery.DisplayTag> {
    override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.DisplayTag = Android_smartTagDataQuery.DisplayTag.invoke(reader)
}
