package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Adapts the generated ActivityList reader to the n mapper interface, delegating parsing.
 */
public class ActivityListFieldMapper : n<Android_getSidebarQuery.ActivityList?> {
  public override fun map(reader: q): Android_getSidebarQuery.ActivityList? =
      Android_getSidebarQuery.ActivityList.invoke(reader)
}
