package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts Coupon parsing to the n mapper interface by delegating.
 */
public class CouponFieldMapper : n<Android_getSidebarQuery.Coupon?> {
  public override fun map(reader: q): Android_getSidebarQuery.Coupon? =
      Android_getSidebarQuery.Coupon.invoke(reader)
}
