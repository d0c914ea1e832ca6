/*
 * Serializes the sale page query's variables into an InputFieldWriter: shopId as an int,
 * salePageId as a string, and source as the raw string value of its enum.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class  VariablesMarshaller(private val query: Android_salePageQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("shopId", query.shopId)
        writer.writeString("salePageId", query.salePageId)
        // The enum is not written directly; its rawValue string goes out under the "source" key.
        writer.writeString("source", query.source.rawValue)
    }
}
