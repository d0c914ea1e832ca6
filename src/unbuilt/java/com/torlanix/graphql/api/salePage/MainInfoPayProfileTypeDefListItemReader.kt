package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object MainInfoPayProfileTypeDefListItemReader : Function1<q.a, String> {
  /**
   * Items of this list are plain strings, so no object reader is involved.
   */
  public override fun invoke(reader: q.a): String = reader.readString()
}
