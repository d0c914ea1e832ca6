package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Maps one Feed object by delegating to Feed.invoke.
 */
object FeedMapper : n<Android_getSidebarQuery.Feed> {
    override fun map(responseReader: q): Android_getSidebarQuery.Feed = Android_getSidebarQuery.Feed.invoke(responseReader)
}
