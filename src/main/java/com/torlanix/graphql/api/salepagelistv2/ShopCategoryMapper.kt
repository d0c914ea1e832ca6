/*
 * Adapts ShopCategory parsing to Apollo's ResponseFieldMapper interface and leaves the whole read
 * to ShopCategory.invoke with the given reader.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShopCategoryMapper : ResponseFieldMapper<Android_getSalePageInit_v2Query.ShopCategory> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInit_v2Query.ShopCategory = Android_getSalePageInit_v2Query.ShopCategory.invoke(responseReader)
}
