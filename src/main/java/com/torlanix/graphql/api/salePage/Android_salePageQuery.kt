/*
 * Builds a GraphQL query for one sale page of a shop, chosen by salePageId and a
 * SalePageSourceType, and parses the answer into Data. All three variables are declared non-null
 * in the query document and are put into valueMap every time, while writing them into the request
 * is handed to VariablesMarshaller with this instance. The document selects only __typename under
 * salePage and mainInfo, so a parsed result tells whether each object came back but nothing of its
 * contents. The remaining nested classes share one shape: a single required __typename read by
 * invoke and written back by marshaller.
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
 * The main information of a sale page (product page), read when the BFF sale page API is on.
 */
data class Android_salePageQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : Query<Android_salePageQuery.Data, Android_salePageQuery.Data, Operation.Variables> {
    /**
     * As a body property it is outside equals, hashCode and copy, and transient keeps it out of
     * Java serialization; it reads shopId, salePageId and source when called, so a copy's
     * variables follow the copy.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // There is no Input wrapper, so all three keys are present every time; source goes in as
        // the SalePageSourceType value itself. The salePage argument map resolves against these
        // keys.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("salePageId", salePageId)
            put("source", source)
        }

        // Writing the variables into the request is handed to VariablesMarshaller with this query
        // instance, separately from valueMap above.
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@Android_salePageQuery)
    }

    /**
     * A fixed constant for every instance; used as the persisted query hash when the body is
     * composed with autoPersistQueries true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type, so the parsed value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this on the response's data object; Data.invoke reads salePage and
     * SalePage.invoke reads mainInfo.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer and parses through the stream overload; an
     * IOException propagates.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * DEFAULT adapters suffice for reading, since the only response fields are __typename strings.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries false and withQueryDocument true put the full query text in the body with
     * the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Both flags are the caller's choice here, for example sending only the hash with
     * autoPersistQueries true and withQueryDocument false.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the answer; salePage is null when the response gives null for it.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
        }

        companion object {
            /**
             * The shopId, salePageId and source arguments are bound to the variables of those
             * names; optional true lets salePage be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source")), true, null)
            )

            /**
             * A null salePage gives a null property rather than an exception.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                salePage = reader.readObject(RESPONSE_FIELDS[0]) { SalePage(it) }
            )
        }
    }

    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?
    ) {
        /**
         * Writes __typename and then mainInfo, a null mainInfo as null, in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], mainInfo?.marshaller())
        }

        companion object {
            /**
             * Index 0 is the required __typename and index 1 the optional mainInfo; invoke and
             * marshaller both rely on these indices.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null)
            )

            /**
             * The !! throws when __typename is missing; mainInfo may be null and is otherwise read
             * with MainInfo.invoke.
             */
            operator fun invoke(reader: ResponseReader): SalePage = SalePage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                mainInfo = reader.readObject(RESPONSE_FIELDS[1]) { MainInfo(it) }
            )
        }
    }

    /**
     * Only __typename is selected under mainInfo, so an instance marks that the object was
     * present.
     */
    data class MainInfo(
        val __typename: String = "SalePageMainInfo"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The !! makes a mainInfo without __typename fail to parse.
             */
            operator fun invoke(reader: ResponseReader): MainInfo = MainInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    /**
     * Has the same one-field shape as MainInfo; its default __typename applies only when built
     * directly rather than through invoke.
     */
    data class MainImageVideo(
        val __typename: String = "MainImageVideo"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the single required __typename; invoke throws if the reader returns null for
             * it.
             */
            operator fun invoke(reader: ResponseReader): MainImageVideo = MainImageVideo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    /**
     * One required __typename, read and written under the single descriptor in RESPONSE_FIELDS.
     */
    data class ImageList(
        val __typename: String = "ImageList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ImageList = ImageList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    /**
     * Same pattern: the marshaller writes back exactly the one string that invoke read.
     */
    data class MajorList(
        val __typename: String = "MajorList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): MajorList = MajorList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    /**
     * Carries only __typename, so equality between two instances depends on that string alone, the
     * only constructor property.
     */
    data class SkuList(
        val __typename: String = "SkuList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SkuList = SkuList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class PropertyList(
        val __typename: String = "PropertyList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            /**
             * Index 0 is the only descriptor, declared non-optional, so invoke and marshaller both
             * address it as RESPONSE_FIELDS[0].
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PropertyList = PropertyList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    /**
     * Built like the classes above: one required __typename with its own default name.
     */
    data class SkuPropertySetList(
        val __typename: String = "SkuPropertySetList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SkuPropertySetList = SkuPropertySetList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class ShippingTypeList(
        val __typename: String = "ShippingTypeList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * A null __typename from the reader makes !! throw here, as in each class of this
             * shape.
             */
            operator fun invoke(reader: ResponseReader): ShippingTypeList = ShippingTypeList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class SalePageGiftList(
        val __typename: String = "SalePageGiftList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * invoke passes the read __typename instead of relying on the SalePageGiftList
             * default.
             */
            operator fun invoke(reader: ResponseReader): SalePageGiftList = SalePageGiftList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    /**
     * Only the typename is carried; no other field is declared for it.
     */
    data class PointsPayPairsList(
        val __typename: String = "PointsPayPairsList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PointsPayPairsList = PointsPayPairsList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class PayProfileTypeList(
        val __typename: String = "PayProfileTypeList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads one required string and constructs the class from it.
             */
            operator fun invoke(reader: ResponseReader): PayProfileTypeList = PayProfileTypeList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    /**
     * Constants shared by every instance; QUERY_DOCUMENT is built once, when the companion is
     * first used.
     */
    companion object {
        const val OPERATION_ID: String = "b6dc60dad98590c079bcd33986461b4ba49baaf0246ce4ec9a954a84f0a97723"

        /**
         * trimMargin removes the | margins and ${'$'} yields a literal dollar sign, so
         * ${'$'}salePageId becomes $salePageId; the minifier then collapses whitespace. The three
         * ! marks make every variable required, matching the non-null constructor properties.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_salePage(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!) {
            |  salePage(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, source: ${'$'}source) {
            |    __typename
            |    mainInfo {
            |      __typename
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Returned by name(); its string matches the operation name in the document's first line.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_salePage"
        }
    }
}
