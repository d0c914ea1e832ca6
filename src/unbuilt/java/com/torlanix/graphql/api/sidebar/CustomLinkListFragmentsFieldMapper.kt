package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Maps the fragment spreads of CustomLinkList; parsing is delegated to
 * CustomLinkList.Fragments.invoke.
 */
public class CustomLinkListFragmentsFieldMapper : n<Android_getSidebarQuery.CustomLinkList.Fragments?>
    {
  public override fun map(reader: q): Android_getSidebarQuery.CustomLinkList.Fragments? =
      Android_getSidebarQuery.CustomLinkList.Fragments.invoke(reader)
}
