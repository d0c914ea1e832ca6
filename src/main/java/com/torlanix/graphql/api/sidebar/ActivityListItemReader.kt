package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Per-item reader for a list; readObject reads the element through ActivityListReader.
 */
object ActivityListItemReader : Function1<q.ListItemReader, Android_getSidebarQuery.ActivityList> {
    override fun invoke(reader: q.ListItemReader): Android_getSidebarQuery.ActivityList = reader.readObject(ActivityListReader)
}
