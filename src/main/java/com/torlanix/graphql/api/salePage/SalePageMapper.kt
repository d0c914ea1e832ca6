/*
 * Builds a SalePage from a ResponseReader by delegating to SalePage.invoke, exposed as an Apollo
 * ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  SalePageMapper : ResponseFieldMapper<Android_salePageQuery.SalePage> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.SalePage = Android_salePageQuery.SalePage.invoke(responseReader)
}
