package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts CouponList parsing to the ResponseFieldMapper interface by delegating.
 */
public class CouponListFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.CouponList?> {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.CouponList? =
      Android_getSidebarQuery.CouponList.invoke(reader)
}
