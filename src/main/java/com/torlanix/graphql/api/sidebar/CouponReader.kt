/*
 * Builds one Coupon from a response reader by delegating to Coupon.invoke, exposed as a reusable
 * function object.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CouponReader : Function1<ResponseReader, Android_getSidebarQuery.Coupon> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.Coupon = Android_getSidebarQuery.Coupon.invoke(reader)
}
