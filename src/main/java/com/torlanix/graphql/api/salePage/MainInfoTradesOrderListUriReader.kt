/*
 * Builds one TradesOrderListUri from a reader already positioned on that object's fields by
 * delegating to TradesOrderListUri.invoke, which does the actual field reading.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.TradesOrderListUri

internal object MainInfoTradesOrderListUriReader : Function1<ResponseReader, TradesOrderListUri> {
    operator override fun invoke(reader: ResponseReader): TradesOrderListUri {
        return TradesOrderListUri.invoke(
            reader
        )
    }
}
