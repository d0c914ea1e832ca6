package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for a list; readObject reads the element through CustomLinkListReader.
 */
object CustomLinkListItemReader : Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.CustomLinkList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.CustomLinkList = reader.readObject(CustomLinkListReader)
}
