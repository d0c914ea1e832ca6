package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

public object MainInfoPayProfileTypeDefListItemReader : Function1<q.ListItemReader, String> {
  /**
   * Items of this list are plain strings, so no object reader is involved.
   */
  public override fun invoke(reader: q.ListItemReader): String = reader.readString()
}
