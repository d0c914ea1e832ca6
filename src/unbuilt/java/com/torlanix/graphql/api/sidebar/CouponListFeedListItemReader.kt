package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.q

/**
 * Reads a Feed list element through reader.b, which hands a q to CouponListFeedReader.
 */
public object CouponListFeedListItemReader : (q.a) -> Android_getSidebarQuery.Feed
    {
  public override operator fun invoke(reader: q.a): Android_getSidebarQuery.Feed =
      reader.b(CouponListFeedReader)
}
