/*
 * Maps a GraphQL response reader into Android_backInStockListQuery.Data by passing the reader
 * straight to Data.invoke, adding no logic of its own.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Android_backInStockListQueryResponseFieldMapper : ResponseFieldMapper<Android_backInStockListQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.Data {
        return Android_backInStockListQuery.Data.invoke(responseReader)
    }
}
