package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one CustomLinkList object from a field-level reader.
 */
object CustomLinkListReader : Function1<ResponseReader, Android_getSidebarQuery.CustomLinkList> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CustomLinkList = Android_getSidebarQuery.CustomLinkList.invoke(reader)
}
