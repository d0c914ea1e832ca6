package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

data class Android_subscribeBackInStockMutation(
    val shopId: Int,
    val saleId: String,
    val skuId: String,
    val memberCode: String,
) : Mutation<Android_subscribeBackInStockMutation.Data, Android_subscribeBackInStockMutation.Data, Operation.Variables> {
    /**
     * Marked transient so serializing this data class carries only the four constructor values;
     * the variables object is rebuilt from them.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            return mapOf(
                "shopId" to shopId,
                "saleId" to saleId,
                "skuId" to skuId,
                "memberCode" to memberCode,
            )
        }

        // Write order and names must match the variable declarations in QUERY_DOCUMENT; shopId is
        // sent as an Int to satisfy Int!, the others as strings.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                writer ->
                writer.writeInt("shopId", shopId)
                writer.writeString("saleId", saleId)
                writer.writeString("skuId", skuId)
                writer.writeString("memberCode", memberCode)
            }
        }

    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT

    }

    /**
     * Data and the wrapped type are the same here, so data passes through unchanged, including
     * null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data(responseReader)
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME

    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in a fresh buffer so all byte-string parsing goes through the streaming
        // parser.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Always embeds the full query document and disables persisted queries; only the
     * three-argument overload lets callers send the id alone.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters,
        )
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT,
        )
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters,
        )
    }

    data class Data(
        val subscribeBackInStock: SubscribeBackInStock?,
    ) : Operation.Data {

        /**
         * Writes the nested object through its own marshaller; a null subscription result is
         * written as a null object.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    subscribeBackInStock?.marshaller(),
                )
            }
        }

        companion object {
            /**
             * Argument maps mirror the query text: each "Variable" entry names a key from the
             * operation's variable map, so "salePageId" resolves to the saleId value at read time.
             * Renaming a variable requires changing both the query string and these maps.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "subscribeBackInStock",
                    "subscribeBackInStock",
                    mapOf(
                        Pair(
                            "shopId",
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "shopId",
                            )
                        ),
                        Pair(
                            "input",
                            mapOf(
                                "memberCode" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "memberCode",
                                ),
                                "salePageId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "saleId",
                                ),
                                "skuId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "skuId",
                                ),
                            )
                        ),
                    ),
                    true,
                    emptyList(),
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    subscribeBackInStock = reader.readObject<SubscribeBackInStock>(
                        RESPONSE_FIELDS[0]
                    ) { reader ->
                        SubscribeBackInStock(reader)
                    },
                )
            }
        }
    }

    data class SubscribeBackInStock(
        val __typename: String = "BackInStockResponse",
        val message: String?,
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], message)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList(),
                ),
                ResponseField.forString(
                    "message",
                    "message",
                    emptyMap(),
                    true,
                    emptyList(),
                ),
            )

            fun Mapper(): ResponseFieldMapper<SubscribeBackInStock> {
                return ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }

            operator fun invoke(reader: ResponseReader): SubscribeBackInStock {
                return SubscribeBackInStock(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    message = reader.readString(RESPONSE_FIELDS[1]),
                )
            }
        }
    }

    companion object {
        /**
         * Sent instead of the document when persisted queries are enabled, so it must change
         * whenever QUERY_DOCUMENT's text changes.
         */
        const val OPERATION_ID: String =
            "159dd5fd30aa3c46031b6b9c3bfa3f6fd40687e3173849a84b8d97773cb1f27f"

        /**
         * The document declares the GraphQL variable as $saleId but passes it to the server input
         * field salePageId; the variable maps below must keep using "saleId" or the value will not
         * bind.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation android_subscribeBackInStock(\$shopId: Int!, \$saleId: String!, \$skuId: String!, \$memberCode: String!) {\n" +
                    "  subscribeBackInStock(shopId: \$shopId, input: {memberCode: \$memberCode, salePageId: \$saleId, skuId: \$skuId}) {\n" +
                    "    __typename\n" +
                    "    message\n" +
                    "  }\n" +
                    "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // Must match the operation name inside QUERY_DOCUMENT so the server sees one
                // consistent name.
                return "android_subscribeBackInStock"
            }
        }
    }
}
