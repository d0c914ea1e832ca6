package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads one Feed object from a q reader by delegating.
 */
public object CouponListFeedReader : (q) -> Android_getSidebarQuery.Feed {
  public override operator fun invoke(reader: q): Android_getSidebarQuery.Feed = Android_getSidebarQuery.Feed.invoke(
      reader)
}
