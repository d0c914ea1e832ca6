package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Per-item reader for a list; readObject reads the element through CustomLinkListReader.
 */
object CustomLinkListItemReader : Function1<q.ListItemReader, Android_getSidebarQuery.CustomLinkList> {
    override fun invoke(reader: q.ListItemReader): Android_getSidebarQuery.CustomLinkList = reader.readObject(CustomLinkListReader)
}
