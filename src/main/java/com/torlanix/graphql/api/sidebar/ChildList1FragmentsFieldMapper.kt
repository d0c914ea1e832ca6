/*
 * Maps the Fragments part of a ChildList1 by handing the reader to Fragments.invoke; the mapper
 * keeps no state and can be reused.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ChildList1FragmentsFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList1.Fragments?>
    {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.ChildList1.Fragments? =
      Android_getSidebarQuery.ChildList1.Fragments.invoke(reader)
}
