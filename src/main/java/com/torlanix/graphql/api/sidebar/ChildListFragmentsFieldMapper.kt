/*
 * Maps the Fragments part of a ChildList by passing the reader to ChildList.Fragments.invoke; it
 * keeps no state between calls.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ChildListFragmentsFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList.Fragments?> {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.ChildList.Fragments? =
      Android_getSidebarQuery.ChildList.Fragments.invoke(reader)
}
