/*
 * Adapts SalePageList parsing to Apollo's ResponseFieldMapper interface and leaves the whole read
 * to SalePageList.invoke with the given reader.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageListMapper : ResponseFieldMapper<Android_getSalePageInit_v2Query.SalePageList> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInit_v2Query.SalePageList = Android_getSalePageInit_v2Query.SalePageList.invoke(responseReader)
}
