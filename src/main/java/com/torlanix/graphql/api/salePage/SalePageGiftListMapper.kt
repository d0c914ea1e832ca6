/*
 * Builds a SalePageGiftList from a ResponseReader by delegating to SalePageGiftList.invoke,
 * exposed as an Apollo ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  SalePageGiftListMapper : ResponseFieldMapper<Android_salePageQuery.SalePageGiftList> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.SalePageGiftList = Android_salePageQuery.SalePageGiftList.invoke(responseReader)
}
