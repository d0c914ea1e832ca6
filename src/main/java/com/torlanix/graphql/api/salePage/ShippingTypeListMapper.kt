/*
 * Builds a ShippingTypeList from a ResponseReader by delegating to ShippingTypeList.invoke,
 * exposed as an Apollo ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  ShippingTypeListMapper : ResponseFieldMapper<Android_salePageQuery.ShippingTypeList> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.ShippingTypeList = Android_salePageQuery.ShippingTypeList.invoke(responseReader)
}
