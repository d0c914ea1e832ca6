/*
 * Holds no state, so one instance can be reused for any number of map calls.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts ChildList1 parsing to the ResponseFieldMapper interface by delegating.
 */
public class ChildList1FieldMapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList1?>
    {
  /**
   * Nullable because of the interface, but ChildList1.invoke returns a non-null ChildList1.
   */
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.ChildList1? =
      Android_getSidebarQuery.ChildList1.invoke(reader)
}
