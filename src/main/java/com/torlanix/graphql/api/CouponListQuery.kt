/*
 * Defines an Apollo GraphQL query that sends a shop id and a type string as the variables $shopId
 * and $type and reads back a coupon list. The reply maps into Data, then a CouponList holding a
 * nullable list of Feed entries, each of which wraps one Coupon with an id, start and end
 * Timestamps, and a kind. Parsing and request-body composition follow the same chain as the other
 * query classes. The two Timestamp fields are read and written through whatever adapter the
 * supplied ScalarTypeAdapters gives for CustomType.TIMESTAMP, and each class indexes its own
 * private RESPONSE_FIELDS array from both its reader and its marshaller.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import time.Timestamp

/**
 * The shop's coupons, each with the time it can be used and its kind.
 */
data class CouponListQuery(
    val shopId: Int,
    val type: String
) : Query<CouponListQuery.Data, CouponListQuery.Data, Operation.Variables> {
    /**
     * Rebuilt from shopId and type for each instance; as a body property it plays no part in
     * equals or hashCode.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Both names must match the $shopId and $type declarations in QUERY_DOCUMENT and the
        // argument map on couponList; shopId 7 and type "x" yield {"shopId": 7, "type": "x"}.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "type" to type)

        // type is written as a string because the query declares it String!; a Kotlin String here
        // can never be null, which matches that non-null declaration.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("type", type)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Reading the coupon dates needs ScalarTypeAdapters that can handle CustomType.TIMESTAMP; the
     * overloads without adapters pass ScalarTypeAdapters.DEFAULT instead.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The body carries the full query text and no persisted-query hash, because autoPersistQueries
     * is false and withQueryDocument is true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val couponList: CouponList?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], couponList?.marshaller())
        }

        companion object {
            /**
             * Both arguments point at operation variables, so couponList is resolved with the
             * values from variables() and not with constants.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("couponList", "couponList", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "type" to mapOf("kind" to "Variable", "variableName" to "type")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                couponList = reader.readObject(RESPONSE_FIELDS[0]) { CouponList(it) }
            )
        }

        // feed may be null as a whole, and any entry inside it may also be null.
        data class CouponList(
            val __typename: String = "CouponList",
            val feed: List<Feed?>?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null feed writes no items, while a null entry is written as a null object so
                // that list positions are kept.
                writer.writeList(RESPONSE_FIELDS[1], feed) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("feed", "feed", null, true, null)
                )

                operator fun invoke(reader: ResponseReader): CouponList = CouponList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    feed = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Feed(it) } }
                )
            }

            data class Feed(
                val __typename: String = "CouponFeed",
                val coupon: Coupon?
            ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], coupon?.marshaller())
                }

                companion object {
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forObject("coupon", "coupon", null, true, null)
                    )

                    operator fun invoke(reader: ResponseReader): Feed = Feed(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        coupon = reader.readObject(RESPONSE_FIELDS[1]) { Coupon(it) }
                    )
                }

                /**
                 * id and kind are plain nullable scalars; the two dates are custom scalars
                 * converted by the TIMESTAMP adapter.
                 */
                data class Coupon(
                    val __typename: String = "Coupon",
                    val id: Int?,
                    val useStartDate: Timestamp?,
                    val useEndDate: Timestamp?,
                    val kind: String?
                ) {
                    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        writer.writeInt(RESPONSE_FIELDS[1], id)
                        // The cast is needed because RESPONSE_FIELDS is typed as ResponseField. It
                        // holds only while indices 2 and 3 stay the forCustomType entries; moving
                        // them makes the cast throw ClassCastException.
                        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, useStartDate)
                        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, useEndDate)
                        writer.writeString(RESPONSE_FIELDS[4], kind)
                    }

                    companion object {
                        private val RESPONSE_FIELDS = arrayOf(
                            ResponseField.forString("__typename", "__typename", null, false, null),
                            ResponseField.forInt("id", "id", null, true, null),
                            ResponseField.forCustomType("useStartDate", "useStartDate", null, true, CustomType.TIMESTAMP, null),
                            ResponseField.forCustomType("useEndDate", "useEndDate", null, true, CustomType.TIMESTAMP, null),
                            ResponseField.forString("kind", "kind", null, true, null)
                        )

                        /**
                         * __typename is forced with !!, so a coupon without it fails the parse;
                         * the optional dates come back null when absent.
                         */
                        operator fun invoke(reader: ResponseReader): Coupon = Coupon(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            id = reader.readInt(RESPONSE_FIELDS[1]),
                            useStartDate = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                            useEndDate = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                            kind = reader.readString(RESPONSE_FIELDS[4])
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "7e8b264ea5c36ec3daf9ca64806ccf69880ce94ab2456496cfb9a27acd49e9df"

        /**
         * Selects exactly the fields the RESPONSE_FIELDS arrays read, so adding a field here
         * without adding it to the matching class leaves it unread.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query couponList(${'$'}shopId: Int!, ${'$'}type: String!) {
            |  couponList(shopId: ${'$'}shopId, type: ${'$'}type) {
            |    __typename
            |    feed {
            |      __typename
            |      coupon {
            |        __typename
            |        id
            |        useStartDate
            |        useEndDate
            |        kind
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Matches the query name couponList in QUERY_DOCUMENT, which is also the name of the root
         * field that query selects.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "couponList"
        }
    }
}
