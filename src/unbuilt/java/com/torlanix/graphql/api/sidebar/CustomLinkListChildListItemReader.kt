package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.q

/**
 * Reads a ChildList list element through reader.b, which hands a q to CustomLinkListChildReader.
 */
public object CustomLinkListChildListItemReader : (q.a) ->
    Android_getSidebarQuery.ChildList {
  public override operator fun invoke(reader: q.a): Android_getSidebarQuery.ChildList =
      reader.b(CustomLinkListChildReader)
}
