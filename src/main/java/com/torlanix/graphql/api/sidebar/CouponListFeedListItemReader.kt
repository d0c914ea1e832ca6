package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a Feed list element through readObject, which hands a ResponseReader to CouponListFeedReader.
 */
public object CouponListFeedListItemReader : (ResponseReader.ListItemReader) -> Android_getSidebarQuery.Feed
    {
  public override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.Feed =
      reader.readObject(CouponListFeedReader)
}
