/*
 * Adapts ProductCardAttribute parsing to Apollo's ResponseFieldMapper interface. The map method
 * only forwards the reader to ProductCardAttribute.invoke and returns its result.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductCardAttributeMapper : ResponseFieldMapper<Android_getSalePageInit_v2Query.ProductCardAttribute> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInit_v2Query.ProductCardAttribute = Android_getSalePageInit_v2Query.ProductCardAttribute.invoke(responseReader)
}
