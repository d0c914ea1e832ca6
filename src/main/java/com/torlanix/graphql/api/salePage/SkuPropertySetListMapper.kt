/*
 * Builds a SkuPropertySetList from a ResponseReader by delegating to SkuPropertySetList.invoke,
 * exposed as an Apollo ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  SkuPropertySetListMapper : ResponseFieldMapper<Android_salePageQuery.SkuPropertySetList> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.SkuPropertySetList = Android_salePageQuery.SkuPropertySetList.invoke(responseReader)
}
