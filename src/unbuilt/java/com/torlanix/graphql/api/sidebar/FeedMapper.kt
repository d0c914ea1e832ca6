package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Maps one Feed object by delegating to Feed.invoke.
 */
object FeedMapper : n<Android_getSidebarQuery.Feed> {
    override fun map(responseReader: q): Android_getSidebarQuery.Feed? = Android_getSidebarQuery.Feed.invoke(responseReader)
}
