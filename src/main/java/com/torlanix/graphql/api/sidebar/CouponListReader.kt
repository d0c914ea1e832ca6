/*
 * Builds one CouponList from a response reader by delegating to CouponList.invoke, usable wherever
 * a reader function is expected.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CouponListReader : Function1<ResponseReader, Android_getSidebarQuery.CouponList> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CouponList = Android_getSidebarQuery.CouponList.invoke(reader)
}
