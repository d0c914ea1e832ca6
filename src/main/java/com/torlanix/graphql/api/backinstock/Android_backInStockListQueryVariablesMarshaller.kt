/*
 * Writes the list query's two variables into an input field writer, shopId as an integer and then
 * memberCode as a string, both read from the wrapped query.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class Android_backInStockListQueryVariablesMarshaller(
    private val query: Android_backInStockListQuery,
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("shopId", query.shopId)
        writer.writeString("memberCode", query.memberCode)
    }
}
