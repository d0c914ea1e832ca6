package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.q

/**
 * Per-item reader for a list; reader.b reads the element through CustomLinkListReader.
 */
object CustomLinkListItemReader : Function1<q.a, Android_getSidebarQuery.CustomLinkList> {
    override fun invoke(reader: q.a): Android_getSidebarQuery.CustomLinkList = reader.b(CustomLinkListReader)
}
