/*
 * Defines an Apollo GraphQL query that sends one shop id as $shopId and reads back a list of
 * ShopCyteRoList entries, each holding a list of CyteRoList records. Each record carries an id,
 * two Double amounts, two type strings, and start and end Timestamps. Unlike the other queries,
 * the root field is itself a list, so Data holds a list of lists, and nulls may appear at every
 * level. Reading goes through responseFieldMapper or parse into Data.invoke, and writing goes
 * through the marshaller chain, with each class indexing its own RESPONSE_FIELDS array in both
 * directions.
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
 * The shop's e-coupon (CyteRo) events, with their discount and the time they run.
 */
data class CyteRoListQuery(
    val shopId: Int
) : Query<CyteRoListQuery.Data, CyteRoListQuery.Data, Operation.Variables> {
    /**
     * Derived from shopId and rebuilt on copy; it is not part of equals or hashCode.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match $shopId in QUERY_DOCUMENT; shopId 3 gives {"shopId": 3}.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Passes the reply through unchanged, since the raw and wrapped data are the same Data type.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Writes the bytes into a new Buffer and reuses the source-based parse, so every overload ends
     * in SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The shorter overloads fix autoPersistQueries to false and withQueryDocument to true, while
     * this one leaves both to the caller.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * shopCyteRoList is a list at the root. For example, a reply with two shop entries holding
     * three and zero records gives a two-item outer list whose inner lists have sizes 3 and 0.
     */
    data class Data(
        val shopCyteRoList: List<ShopCyteRoList?>?
    ) : Operation.Data {
        // A null outer list writes nothing, and each null entry is written as a null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], shopCyteRoList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("shopCyteRoList", "shopCyteRoList", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * readList hands each element to readObject, which builds a ShopCyteRoList from that
             * element's fields.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                shopCyteRoList = reader.readList(RESPONSE_FIELDS[0]) { item -> item.readObject { ShopCyteRoList(it) } }
            )
        }

        data class ShopCyteRoList(
            val __typename: String = "ShopCyteRoList",
            val cyteRoList: List<CyteRoList?>?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], cyteRoList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("cyteRoList", "cyteRoList", null, true, null)
                )

                operator fun invoke(reader: ResponseReader): ShopCyteRoList = ShopCyteRoList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    cyteRoList = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { CyteRoList(it) } }
                )
            }

            /**
             * discountPercent and discountPrice are separate nullable Doubles; the code reads each
             * one on its own and never derives one from the other.
             */
            data class CyteRoList(
                val __typename: String = "CyteRo",
                val id: Int?,
                val discountPercent: Double?,
                val discountTypeDef: String?,
                val typeDef: String?,
                val discountPrice: Double?,
                val startDateTime: Timestamp?,
                val endDateTime: Timestamp?
            ) {
                /**
                 * The write order follows RESPONSE_FIELDS indices 0 to 7, the same indices that
                 * invoke reads.
                 */
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], id)
                    writer.writeDouble(RESPONSE_FIELDS[2], discountPercent)
                    writer.writeString(RESPONSE_FIELDS[3], discountTypeDef)
                    writer.writeString(RESPONSE_FIELDS[4], typeDef)
                    writer.writeDouble(RESPONSE_FIELDS[5], discountPrice)
                    // The casts hold only while indices 6 and 7 are the forCustomType entries;
                    // moving them makes the cast throw ClassCastException.
                    writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, startDateTime)
                    writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, endDateTime)
                }

                companion object {
                    /**
                     * Every field except __typename is optional, so any of the eight properties
                     * but the first can come back null.
                     */
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forInt("id", "id", null, true, null),
                        ResponseField.forDouble("discountPercent", "discountPercent", null, true, null),
                        ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null),
                        ResponseField.forString("typeDef", "typeDef", null, true, null),
                        ResponseField.forDouble("discountPrice", "discountPrice", null, true, null),
                        ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
                        ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null)
                    )

                    /**
                     * The Timestamp values depend on the adapter found for CustomType.TIMESTAMP in
                     * the ScalarTypeAdapters passed to parse.
                     */
                    operator fun invoke(reader: ResponseReader): CyteRoList = CyteRoList(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readInt(RESPONSE_FIELDS[1]),
                        discountPercent = reader.readDouble(RESPONSE_FIELDS[2]),
                        discountTypeDef = reader.readString(RESPONSE_FIELDS[3]),
                        typeDef = reader.readString(RESPONSE_FIELDS[4]),
                        discountPrice = reader.readDouble(RESPONSE_FIELDS[5]),
                        startDateTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
                        endDateTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
                    )
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "de7bc839a75393950874383e59f79a6b1671f8618cc391c131739aff9a6be413"

        /**
         * Built once at companion load: trimMargin drops the text up to each |, ${'$'} gives a
         * literal dollar sign, and minify then shrinks the whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query cyteRoList(${'$'}shopId: Int!) {
            |  shopCyteRoList(shopId: ${'$'}shopId) {
            |    __typename
            |    cyteRoList {
            |      __typename
            |      id
            |      discountPercent
            |      discountTypeDef
            |      typeDef
            |      discountPrice
            |      startDateTime
            |      endDateTime
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Matches the name cyteRoList after query in QUERY_DOCUMENT, which differs from the root
         * field shopCyteRoList.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "cyteRoList"
        }
    }
}
