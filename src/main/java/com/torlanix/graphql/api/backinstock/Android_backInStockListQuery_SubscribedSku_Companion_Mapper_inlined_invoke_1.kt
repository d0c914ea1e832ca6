package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the SubscribedSku companion factory as a ResponseFieldMapper for the subscribed SKU
 * object.
 */
class Android_backInStockListQuery_SubscribedSku_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.SubscribedSku> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.SubscribedSku = Android_backInStockListQuery.SubscribedSku.Companion(responseReader)
}
