/*
 * Defines a GraphQL query that asks for a member's back-in-stock subscription count at one shop
 * and parses the reply. Callers build it with shopId and memberCode, and variables() exposes these
 * both as a map and through a marshaller that composeRequestBody uses to write the request body.
 * Every parse overload ends in the BufferedSource form, which hands the source to
 * SimpleOperationResponseParser. That parser reads through responseFieldMapper into Data, which in
 * turn reads the optional BackInStock object. Data and BackInStock can also be written back out by
 * their marshallers, which use the same RESPONSE_FIELDS arrays that reading uses.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.torlanix.graphql.api.ParameterValidator
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.ResponseReader
import okio.BufferedSource
import okio.ByteString

data class Android_getBackInStockCountQuery (
    val shopId: Int,
    val memberCode: String,
) : Query<Android_getBackInStockCountQuery.Data, Android_getBackInStockCountQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // A new map is built on each call, holding exactly the two keys shopId and memberCode.
            val result = mutableMapOf<String, Any>()
            result["shopId"] = shopId
            result["memberCode"] = memberCode
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object: InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // this@Android_getBackInStockCountQuery selects the outer query's properties,
                    // since inside these nested anonymous objects a plain this refers to the
                    // marshaller.
                    writer.writeInt("shopId", this@Android_getBackInStockCountQuery.shopId)
                    writer.writeString("memberCode", this@Android_getBackInStockCountQuery.memberCode)
                }
            }
        }
    }

    /**
     * Defaults to no automatic persisted-query hash, the full query document included, and the
     * default scalar adapters; the next overload changes only the adapters.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * The composer builds the body from this operation's name and variables and, depending on the
     * two flags, its query document or OPERATION_ID.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the parsed type and the wrapped type here, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * Each parse overload ends in the BufferedSource and ScalarTypeAdapters form below.
     */
    override fun parse(byteString: ByteString): Response<Data> {
        return this.parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Checks both arguments and wraps the bytes into a readable source
        return parse(ParameterValidator.toBufferedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return this.parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source = source, operation = this, scalarTypeAdapters = scalarTypeAdapters)
    }

    data class Data(
        val backInStock: BackInStock?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes backInStock under the same field definition used to read it; a null
            // backInStock passes a null marshaller.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
            }
        }

        companion object {
            /**
             * The backInStock field takes its shopId and memberCode arguments from the operation
             * variables of the same names, and optional = true lets the response carry null for
             * it.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    responseName = "backInStock",
                    fieldName = "backInStock",
                    arguments = mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        ),
                        "memberCode" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "memberCode"
                        )
                    ),
                    optional = true,
                    conditions = emptyList()
                )
            )

            /**
             * Reads the nested object through a child reader built by the lambda; backInStock is
             * null when the response holds null there.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    backInStock = reader.readObject<BackInStock>(RESPONSE_FIELDS[0]) { reader -> BackInStock(reader) }
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper so Data can be read wherever a mapper is
             * expected.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper<Data> { reader -> invoke(reader) }
            }
        }
    }

    data class BackInStock(
        val __typename: String = "BackInStock",
        /**
         * 計算該會員在該商店的到貨訂閱數目
         */
        val totalSubscribedCount: Int?,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], totalSubscribedCount)
            }
        }

        companion object {
            /**
             * Order matters: invoke and the marshaller index this array, with __typename at 0 and
             * totalSubscribedCount at 1.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forInt(
                    responseName = "totalSubscribedCount",
                    fieldName = "totalSubscribedCount",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                )
            )

            operator fun invoke(reader: ResponseReader): BackInStock {
                return BackInStock(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    totalSubscribedCount = reader.readInt(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<BackInStock> {
                return ResponseFieldMapper<BackInStock> { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and sent by the composer in place of the document when
         * persisted queries are requested.
         */
        const val OPERATION_ID: String = "027b53c1bf769f2e25d5d5c4e42a3017e59bda0d6f41d59df92dfc824cbd443d"

        /**
         * Minified once when the companion initializes; ${'$'} emits a literal dollar sign, so
         * $shopId reaches the document instead of being read as a Kotlin template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query android_getBackInStockCount(${'$'}shopId: Int!, ${'$'}memberCode: String!) {
          |  backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) {
          |    __typename
          |    totalSubscribedCount
          |  }
          |}
          """.trimMargin()
        )

        /**
         * Matches the name declared in the query document, android_getBackInStockCount.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_getBackInStockCount"
            }
        }

    }
}
