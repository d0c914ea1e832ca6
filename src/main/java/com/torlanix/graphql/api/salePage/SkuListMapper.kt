/*
 * Builds a SkuList from a ResponseReader by delegating to SkuList.invoke, exposed as an Apollo
 * ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  SkuListMapper : ResponseFieldMapper<Android_salePageQuery.SkuList> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.SkuList = Android_salePageQuery.SkuList.invoke(responseReader)
}
