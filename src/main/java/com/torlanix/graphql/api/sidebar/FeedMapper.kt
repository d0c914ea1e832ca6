/*
 * Maps a response reader into a Feed by delegating to Feed.invoke, through the ResponseFieldMapper
 * interface.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object FeedMapper : ResponseFieldMapper<Android_getSidebarQuery.Feed> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Feed = Android_getSidebarQuery.Feed.invoke(responseReader)
}
