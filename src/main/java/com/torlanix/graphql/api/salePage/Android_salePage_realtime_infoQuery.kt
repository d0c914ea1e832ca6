/*
 * Describes one GraphQL query that fetches a sale page by shop id, sale page id and source, and
 * turns the JSON response into typed objects. The query text and operation name sit in the
 * companion object, and the variables object writes the three constructor arguments both as a map
 * and through a marshaller. Every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data; Data reads SalePage, which in turn reads RealTimeData and a
 * list of SellingQty. Each nested type also has a marshaller that writes back the fields listed in
 * its RESPONSE_FIELDS array.
 */
package com.torlanix.graphql.api.salePage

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
import com.torlanix.graphql.api.type.SalePageSourceType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The real-time data of a sale page and the stock left of each SKU.
 */
data class Android_salePage_realtime_infoQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : Query<Android_salePage_realtime_infoQuery.Data, Android_salePage_realtime_infoQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Map form of the variables, keyed like the $-variables in QUERY_DOCUMENT; here source is
        // put as the enum itself, not as its raw string.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("salePageId", salePageId)
            put("source", source)
        }

        // Wire form of the variables: source is written as its rawValue, so ANDROIDAPP goes out as
        // "AndroidApp".
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("salePageId", salePageId)
            writer.writeString("source", source.rawValue)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the operation's data type and its wrapped type, so wrapping returns the same
     * object, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Start of response parsing: each reader the parser hands over becomes a Data through
     * Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * The byte-string overload and the two default-adapter overloads all delegate here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The false and true arguments send the request without automatic persisted queries and with
     * the full query document.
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

    /**
     * Root of the result; salePage is null when the response carries no salePage object.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
        }

        companion object {
            /**
             * Declares salePage as a nullable object field whose three arguments point by name to
             * the query variables shopId, salePageId and source.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                salePage = reader.readObject(RESPONSE_FIELDS[0]) { SalePage(it) }
            )
        }
    }

    /**
     * __typename defaults to "SalePage", but invoke always sets it from the response.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val realTimeData: RealTimeData?,
        val sellingQty: List<SellingQty?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], realTimeData?.marshaller())
            // value?.forEach writes nothing inside the list when sellingQty is null; a null entry
            // is written through a null marshaller.
            writer.writeList(RESPONSE_FIELDS[2], sellingQty) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("realTimeData", "realTimeData", null, true, null),
                ResponseField.forList("sellingQty", "sellingQty", null, true, null)
            )

            /**
             * readString with !! throws when __typename is missing, because that field is declared
             * non-null; realTimeData and sellingQty may come back null.
             */
            operator fun invoke(reader: ResponseReader): SalePage = SalePage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                realTimeData = reader.readObject(RESPONSE_FIELDS[1]) { RealTimeData(it) },
                sellingQty = reader.readList(RESPONSE_FIELDS[2]) { item -> item.readObject { SellingQty(it) } }
            )
        }
    }

    /**
     * Holds only __typename, because the query selects nothing else under realTimeData.
     */
    data class RealTimeData(
        val __typename: String = "SalePageRealTimeData"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): RealTimeData = RealTimeData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    /**
     * stockQty is nullable, so an entry without a stock figure reads as null, not as zero.
     */
    data class SellingQty(
        val __typename: String = "SellingQty",
        val stockQty: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], stockQty)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("stockQty", "stockQty", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SellingQty = SellingQty(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                stockQty = reader.readInt(RESPONSE_FIELDS[1])
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "f82789933d527e833a0eed157f5d4c564796b4bc64f50112f5fad6a692bcb115"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, so the text reads $shopId and so
         * on; trimMargin cuts each line up to its bar, and the result is minified once when the
         * companion object loads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_salePage_realtime_info(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!) {
            |  salePage(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, source: ${'$'}source) {
            |    __typename
            |    realTimeData {
            |      __typename
            |    }
            |    sellingQty {
            |      __typename
            |      stockQty
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Returned by name(); matches the operation name declared inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_salePage_realtime_info"
        }
    }
}
