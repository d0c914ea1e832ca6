package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Adapts CouponList parsing to the n mapper interface by delegating.
 */
public class CouponListFieldMapper : n<Android_getSidebarQuery.CouponList?> {
  public override fun map(reader: q): Android_getSidebarQuery.CouponList? =
      Android_getSidebarQuery.CouponList.invoke(reader)
}
