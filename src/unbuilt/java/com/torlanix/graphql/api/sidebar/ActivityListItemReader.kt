package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.q

/**
 * Per-item reader for a list; reader.b reads the element through ActivityListReader.
 */
object ActivityListItemReader : Function1<q.a, Android_getSidebarQuery.ActivityList> {
    override fun invoke(reader: q.a): Android_getSidebarQuery.ActivityList = reader.b(ActivityListReader)
}
