package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Inner step of the displayTags read: converts one element's object reader into a DisplayTag.
 */
internal object Android_smartTagDataQuery_ProductList_Companion_invoke_1_displayTags_1_1 :
        Function1<o_2, Android_smartTagDataQuery.DisplayTag> {
    override operator fun invoke(reader: o_2): Android_smartTagDataQuery.DisplayTag = Android_smartTagDataQuery.DisplayTag.invoke(reader)
}
