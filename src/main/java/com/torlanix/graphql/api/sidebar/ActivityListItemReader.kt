package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for a list; readObject reads the element through ActivityListReader.
 */
object ActivityListItemReader : Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.ActivityList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ActivityList = reader.readObject(ActivityListReader)
}
