/*
 * Supplies the query's single variable, shopId, both as a name-to-value map and by writing it
 * through an InputFieldWriter, in each case reading it from the owning query.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class VariablesImpl(val query: Android_getRemoteConfig_welcomePageQuery) : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this)

    /**
     * The key must match the variable name in QUERY_DOCUMENT and in the argument map of
     * Data.RESPONSE_FIELDS.
     */
    override fun valueMap(): Map<String, Any?> = mapOf("shopId" to query.shopId)
}

class VariablesMarshaller(private val variables: VariablesImpl) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        // writes the shopId variable
        writer.writeInt("shopId", variables.query.shopId)
    }
}
