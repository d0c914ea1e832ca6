package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Coupon parsing to the ResponseFieldMapper interface by delegating.
 */
public class CouponFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.Coupon?> {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.Coupon? =
      Android_getSidebarQuery.Coupon.invoke(reader)
}
