/*
 * Maps the Fragments part of a CustomLinkList by delegating to CustomLinkList.Fragments.invoke; it
 * keeps no state, so one instance can be reused.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CustomLinkListFragmentsFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.CustomLinkList.Fragments?>
    {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.CustomLinkList.Fragments? =
      Android_getSidebarQuery.CustomLinkList.Fragments.invoke(reader)
}
