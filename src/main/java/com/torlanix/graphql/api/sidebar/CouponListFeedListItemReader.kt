package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads a Feed list element through readObject, which hands a ResponseReader to CouponListFeedReader.
 */
public object CouponListFeedListItemReader : (q.ListItemReader) -> Android_getSidebarQuery.Feed
    {
  public override operator fun invoke(reader: q.ListItemReader): Android_getSidebarQuery.Feed =
      reader.readObject(CouponListFeedReader)
}
