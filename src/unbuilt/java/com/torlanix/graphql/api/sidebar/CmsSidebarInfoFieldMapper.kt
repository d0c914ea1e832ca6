package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Adapts CmsSidebarInfo parsing to the n mapper interface by delegating to its invoke.
 */
public class CmsSidebarInfoFieldMapper : n<Android_getSidebarQuery.CmsSidebarInfo?>
    {
  public override fun map(reader: q): Android_getSidebarQuery.CmsSidebarInfo? =
      Android_getSidebarQuery.CmsSidebarInfo.invoke(reader)
}
