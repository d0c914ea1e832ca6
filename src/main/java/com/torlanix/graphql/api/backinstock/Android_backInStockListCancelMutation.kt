/*
 * Builds and runs a GraphQL mutation that removes a member's back-in-stock entry for one SKU on a
 * sale page in a shop, and reads back the server's message. The constructor values feed the
 * variables object, which composeRequestBody sends together with the minified QUERY_DOCUMENT. On
 * the way back, every parse overload ends in SimpleOperationResponseParser. That parser uses
 * responseFieldMapper to call Data.invoke, which in turn builds the nested DeleteBackInStock. The
 * marshallers write the same fields back out in the same order as the RESPONSE_FIELDS arrays.
 */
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * All four values are non-null and become the mutation's variables. saleId is sent to the server
 * as the salePageId field of the input object, not under its own name.
 */
data class Android_backInStockListCancelMutation(
        val shopId: Int, 
        val saleId: String, 
        val skuId: String, 
        val memberCode: String
) : Mutation<Android_backInStockListCancelMutation.Data, Android_backInStockListCancelMutation.Data, Operation.Variables> {

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so the full query text goes
     * in the body by default.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    /**
     * DEFAULT adapters are enough here because every variable is an Int or a String.
     */
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Every other parse overload ends here: the ByteString versions wrap their bytes in an okio
     * Buffer, and the versions without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The parser asks for this mapper to turn the response reader into Data, and it simply
     * delegates to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Returns data unchanged, since this mutation's data type and its wrapped type are both Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * deleteBackInStock is null when the server returns null for that field, which RESPONSE_FIELDS
     * allows.
     */
    public data class Data(
        public val deleteBackInStock: DeleteBackInStock?
    ) : Operation.Data {
        public override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                public override fun marshal(writer: ResponseWriter) {
                    // A null deleteBackInStock passes a null marshaller, so the field is written
                    // as null.
                    writer.writeObject(RESPONSE_FIELDS[0], deleteBackInStock?.marshaller())
                }
            }
        }

        public companion object {
            /**
             * Each argument entry names a variable, which is resolved against the keys of the
             * variables valueMap, so those keys must match. The input key salePageId takes the
             * saleId variable. The true flag marks the field as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("deleteBackInStock", "deleteBackInStock", mapOf(
                    "shopId" to mapOf(
                    "kind" to "Variable" ,
                    "variableName" to "shopId"
                    ),
                    "input" to mapOf(
                    "memberCode" to mapOf(
                    "kind" to "Variable" ,
                    "variableName" to "memberCode"
                    ),
                    "salePageId" to mapOf(
                    "kind" to "Variable" ,
                    "variableName" to "saleId"
                    ),
                    "skuId" to mapOf(
                    "kind" to "Variable" ,
                    "variableName" to "skuId"
                    )
                    )
                    ), true, listOf<ResponseField.Condition>())
            )

            public operator fun invoke(reader: ResponseReader): Data {
                // The lambda reads the nested object with its own reader, and readObject yields
                // null when the field is null.
                return Data(reader.readObject<DeleteBackInStock>(RESPONSE_FIELDS[0]) { reader ->
                    DeleteBackInStock.invoke(reader)
                }
                )
            }

            /**
             * Gives callers that need a ResponseFieldMapper the same result as calling invoke
             * directly.
             */
            public fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    public override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The "BackInStockResponse" default only applies when this class is built by hand, because
     * invoke always passes the value it read.
     */
    public data class DeleteBackInStock(
        public val __typename: String = "BackInStockResponse",
        public val message: String?
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                public override fun marshal(writer: ResponseWriter) {
                    // The writes use the same indexes as RESPONSE_FIELDS, so __typename comes
                    // before message.
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], message)
                }
            }
        }

        public companion object {
            /**
             * __typename is declared non-null (false) and message is declared nullable (true).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, listOf<ResponseField.Condition>()),
                    ResponseField.forString("message", "message", null, true, listOf<ResponseField.Condition>())
            )

            public operator fun invoke(reader: ResponseReader): DeleteBackInStock {
                return DeleteBackInStock(
                        reader.readString(RESPONSE_FIELDS[0])!!, 
                        reader.readString(RESPONSE_FIELDS[1])
                        )
            }

            public fun Mapper(): ResponseFieldMapper<DeleteBackInStock> {
                return object : ResponseFieldMapper<DeleteBackInStock> {
                    public override fun map(responseReader: ResponseReader): DeleteBackInStock {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // A new map is built on every call, so callers cannot change the operation's state
            // through it.
            val result: MutableMap<String, Any> = mutableMapOf()
            result["shopId"] = shopId
            result["saleId"] = saleId
            result["skuId"] = skuId
            result["memberCode"] = memberCode
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // shopId is written with writeInt to match Int!, and the other three are written as
            // strings. Their names must match the $ variables in QUERY_DOCUMENT.
            return InputFieldMarshaller { writer ->
                        writer.writeInt("shopId", shopId)
                        writer.writeString("saleId", saleId)
                        writer.writeString("skuId", skuId)
                        writer.writeString("memberCode", memberCode)
            }
        }
    }

    public companion object {
        const val OPERATION_ID: String = "8e95d6dda7d04d9536a33cd0619a87b61ef904af0ee41d4899f00ef27292bad7"

        /**
         * ${'$'} puts a literal dollar sign into the Kotlin string for each GraphQL variable.
         * minify compacts the text once, when the companion object is set up.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation android_backInStockListCancel(${'$'}shopId: Int!, ${'$'}saleId: String!, ${'$'}skuId: String!, ${'$'}memberCode: String!) {\n" +
                "  deleteBackInStock(shopId: ${'$'}shopId, input: {memberCode: ${'$'}memberCode, salePageId: ${'$'}saleId, skuId: ${'$'}skuId}) {\n" +
                "    __typename\n" +
                "    message\n" +
                "  }\n" +
                "}")

        /**
         * This name matches the operation name declared in QUERY_DOCUMENT, and it is what name()
         * returns.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_backInStockListCancel"
            }
        }
    }
}
