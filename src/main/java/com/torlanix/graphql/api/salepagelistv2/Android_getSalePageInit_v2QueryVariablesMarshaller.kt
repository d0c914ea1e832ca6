/*
 * Serializes the variables of an Android_getSalePageInit_v2Query through an InputFieldWriter,
 * keyed by their GraphQL variable names. Plain values are written on every call. Each
 * Input-wrapped value is written only when its defined flag is set, so absent variables are left
 * out of the request entirely.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class Android_getSalePageInit_v2QueryVariablesMarshaller(
    private val query: Android_getSalePageInit_v2Query
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("shopId", query.shopId)
        writer.writeInt("categoryId", query.categoryId)
        // Optional variables are only written when they were set
        if (query.salePageListOrderBy.defined) {
            writer.writeString("salePageListOrderBy", query.salePageListOrderBy.value)
        }
        if (query.salePageListIsCuratorable.defined) {
            writer.writeBoolean("salePageListIsCuratorable", query.salePageListIsCuratorable.value)
        }
        writer.writeInt("salePageListStartIndex", query.salePageListStartIndex)
        writer.writeInt("salePageListCount", query.salePageListCount)
        if (query.templateTargetId.defined) {
            writer.writeString("templateTargetId", query.templateTargetId.value)
        }
        if (query.locationId.defined) {
            writer.writeInt("locationId", query.locationId.value)
        }
        if (query.shippingType.defined) {
            // A defined list whose value is null passes null to writeList instead of a ListWriter,
            // so shippingType is sent as an explicit null rather than omitted; a non-null list
            // writes each string in order.
            writer.writeList(
                "shippingType",
                query.shippingType.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { listItemWriter.writeString(it) }
                    }
                }
            )
        }
        if (query.serviceType.defined) {
            writer.writeString("serviceType", query.serviceType.value)
        }
    }
}
