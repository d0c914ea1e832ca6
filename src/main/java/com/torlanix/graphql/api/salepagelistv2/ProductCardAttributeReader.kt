/*
 * Wraps ProductCardAttribute.invoke as a Function1, so the parser can be passed as a value
 * wherever a ResponseReader-to-object function is expected.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductCardAttributeReader : Function1<ResponseReader, Android_getSalePageInit_v2Query.ProductCardAttribute> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInit_v2Query.ProductCardAttribute = Android_getSalePageInit_v2Query.ProductCardAttribute.invoke(reader)
}
