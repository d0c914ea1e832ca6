package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Maps the fragment spreads of CustomLinkList; parsing is delegated to
 * CustomLinkList.Fragments.invoke.
 */
public class CustomLinkListFragmentsFieldMapper : n<Android_getSidebarQuery.CustomLinkList.Fragments?>
    {
  public override fun map(reader: q): Android_getSidebarQuery.CustomLinkList.Fragments? =
      Android_getSidebarQuery.CustomLinkList.Fragments.invoke(reader)
}
