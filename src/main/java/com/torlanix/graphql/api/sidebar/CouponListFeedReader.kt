package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one Feed object from a ResponseReader by delegating.
 */
public object CouponListFeedReader : (ResponseReader) -> Android_getSidebarQuery.Feed {
  public override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.Feed = Android_getSidebarQuery.Feed.invoke(
      reader)
}
