package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads one ActivityList object by delegating to ActivityList.invoke.
 */
object ActivityListReader : Function1<q, Android_getSidebarQuery.ActivityList> {
    override fun invoke(reader: q): Android_getSidebarQuery.ActivityList = Android_getSidebarQuery.ActivityList.invoke(reader)
}
