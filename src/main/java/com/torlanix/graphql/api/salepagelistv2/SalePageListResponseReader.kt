/*
 * Wraps the invoke of the SalePageListResponse fragment as a Function1, so it can be passed as a
 * parser value.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.apollographql.apollo.api.internal.ResponseReader

internal object SalePageListResponseReader : Function1<ResponseReader, SalePageListResponse> {
    override fun invoke(reader: ResponseReader): SalePageListResponse = SalePageListResponse.invoke(reader)
}
