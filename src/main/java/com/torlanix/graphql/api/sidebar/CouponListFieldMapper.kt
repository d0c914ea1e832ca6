package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts CouponList parsing to the n mapper interface by delegating.
 */
public class CouponListFieldMapper : n<Android_getSidebarQuery.CouponList?> {
  public override fun map(reader: q): Android_getSidebarQuery.CouponList? =
      Android_getSidebarQuery.CouponList.invoke(reader)
}
