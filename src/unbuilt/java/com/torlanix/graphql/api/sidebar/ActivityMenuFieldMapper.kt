package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Adapts ActivityMenu parsing to the n mapper interface by delegating to its invoke.
 */
public class ActivityMenuFieldMapper : n<Android_getSidebarQuery.ActivityMenu?> {
  public override fun map(reader: q): Android_getSidebarQuery.ActivityMenu? =
      Android_getSidebarQuery.ActivityMenu.invoke(reader)
}
