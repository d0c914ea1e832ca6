/*
 * Defines a GraphQL query for the Apollo Android runtime that fetches a sale page by shop, sale
 * page id and source. The same query fetches the page's layout templates, chosen by layout code
 * and template code and by the optional orderBy and targetType. Constructor arguments become the
 * variables, and absent Input values are left out of the variables map. Responses go through the
 * parse overloads into SimpleOperationResponseParser, which calls responseFieldMapper to build
 * Data, then SalePage and its nested MainInfo, SubInfo, HotList and LayoutTemplate. Every nested
 * type pairs a reader with a marshaller over one RESPONSE_FIELDS table, so a field's index must
 * agree in both.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Input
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
 * The extra information of a sale page: its sub information, hot list and layout templates.
 */
data class Android_salePage_extraQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType,
    val orderBy: Input<String> = Input.absent(),
    val layoutCode: String,
    val templateCode: String,
    val targetType: Input<String> = Input.absent()
) : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {
    /**
     * Created once per query instance and not serialized; the data class's equals and hashCode
     * compare only the seven constructor properties.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The five required values go in unconditionally; orderBy and targetType are added only
        // when their Input is defined.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("salePageId", salePageId)
            put("source", source)
            // Example: with the default Input.absent(), orderBy.defined is false and the map has
            // no "orderBy" key. With Input.optional(null), the key is present with a null value,
            // so an explicit null is sent.
            if (orderBy.defined) put("orderBy", orderBy.value)
            put("layoutCode", layoutCode)
            put("templateCode", templateCode)
            if (targetType.defined) put("targetType", targetType.value)
        }

        // Writing the JSON variables is handed to SalePageExtraVariablesMarshaller, built from
        // this enclosing query instance, so that class must write the same seven names the
        // document declares.
        override fun marshaller(): InputFieldMarshaller = SalePageExtraVariablesMarshaller(this@Android_salePage_extraQuery)
    }

    /**
     * OperationRequestBodyComposer sends this id as the persisted-query hash only when
     * autoPersistQueries is true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type of this Query, so parsed data is returned as it
     * is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser's entry point for the top-level data object; Data.invoke then walks down into
     * salePage.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Every parse overload arrives here: ByteString input is first copied into an okio Buffer, and
     * overloads without adapters pass ScalarTypeAdapters.DEFAULT. Malformed input surfaces as
     * IOException.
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
     * Both default overloads send the full query text with autoPersistQueries false; callers that
     * want the id-only form must use the three-argument overload.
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
     * salePage is optional, so a null salePage in the response gives Data(null) rather than a
     * parse failure.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
        }

        companion object {
            /**
             * Only shopId, salePageId and source are bound at the salePage level; the other four
             * variables belong to the nested layoutTemplate field.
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
     * Example: {__typename: "SalePage", mainInfo: null, layoutTemplate: [{__typename:
     * "LayoutTemplateData", title: "A"}, null]} reads as mainInfo == null and a two-element
     * layoutTemplate list whose second element is null.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?,
        val subInfo: SubInfo?,
        val hotList: HotList?,
        val layoutTemplate: List<LayoutTemplate?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], mainInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], subInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], hotList?.marshaller())
            // Null list elements are kept: each one is written as a null object, so the list
            // length is preserved on output.
            writer.writeList(RESPONSE_FIELDS[4], layoutTemplate) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null),
                ResponseField.forObject("subInfo", "subInfo", null, true, null),
                ResponseField.forObject("hotList", "hotList", null, true, null),
                ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf<String, Any>("layoutCode" to mapOf("kind" to "Variable", "variableName" to "layoutCode"), "templateCode" to mapOf("kind" to "Variable", "variableName" to "templateCode"), "orderBy" to mapOf("kind" to "Variable", "variableName" to "orderBy"), "targetType" to mapOf("kind" to "Variable", "variableName" to "targetType")), true, null)
            )

            /**
             * Each !! read of __typename throws NullPointerException when that field is missing or
             * null; the object fields and the list may be null.
             */
            operator fun invoke(reader: ResponseReader): SalePage = SalePage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                mainInfo = reader.readObject(RESPONSE_FIELDS[1]) { MainInfo(it) },
                subInfo = reader.readObject(RESPONSE_FIELDS[2]) { SubInfo(it) },
                hotList = reader.readObject(RESPONSE_FIELDS[3]) { HotList(it) },
                layoutTemplate = reader.readList(RESPONSE_FIELDS[4]) { item -> item.readObject { LayoutTemplate(it) } }
            )
        }
    }

    /**
     * The document selects only __typename under mainInfo, so this type holds nothing more; the
     * same goes for SubInfo and HotList.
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

            operator fun invoke(reader: ResponseReader): MainInfo = MainInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class SubInfo(
        val __typename: String = "SalePageSubInfo"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SubInfo = SubInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class HotList(
        val __typename: String = "SalePageHotList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): HotList = HotList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    /**
     * title is optional in both the field table and the document, so a template without a title
     * reads as title == null.
     */
    data class LayoutTemplate(
        val __typename: String = "LayoutTemplateData",
        val title: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): LayoutTemplate = LayoutTemplate(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                title = reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    data class Data1(
        val __typename: String = "Data1"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Data1 = Data1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class MoreInfo(
        val __typename: String = "MoreInfo"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): MoreInfo = MoreInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class MoreInfoVideo(
        val __typename: String = "MoreInfoVideo"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): MoreInfoVideo = MoreInfoVideo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class CyteRo(
        val __typename: String = "CyteRo"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): CyteRo = CyteRo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class Promotion(
        val __typename: String = "Promotion"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Promotion = Promotion(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class PromotionTargetMemberTierList(
        val __typename: String = "PromotionTargetMemberTierList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PromotionTargetMemberTierList = PromotionTargetMemberTierList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class NotKeyPropertyList(
        val __typename: String = "NotKeyPropertyList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): NotKeyPropertyList = NotKeyPropertyList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class InstallmentList(
        val __typename: String = "InstallmentList"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): InstallmentList = InstallmentList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class FreeShippingTypeTag(
        val __typename: String = "FreeShippingTypeTag"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): FreeShippingTypeTag = FreeShippingTypeTag(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    data class TradesOrderListUri(
        val __typename: String = "TradesOrderListUri"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TradesOrderListUri = TradesOrderListUri(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "26ed11ffade868a4ebdaeaa85587011999f8f193c1bde4bfd37f3b7db2af9c2c"

        /**
         * orderBy and targetType are declared without !, which matches their Input wrappers. Every
         * other variable is non-null here and must always be supplied.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_salePage_extra(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!, ${'$'}orderBy: String, ${'$'}layoutCode: String!, ${'$'}templateCode: String!, ${'$'}targetType: String) {
            |  salePage(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, source: ${'$'}source) {
            |    __typename
            |    mainInfo {
            |      __typename
            |    }
            |    subInfo {
            |      __typename
            |    }
            |    hotList {
            |      __typename
            |    }
            |    layoutTemplate(layoutCode: ${'$'}layoutCode, templateCode: ${'$'}templateCode, orderBy: ${'$'}orderBy, targetType: ${'$'}targetType) {
            |      __typename
            |      title
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * name() must return the same operation name as the one after "query" in the document
         * above.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_salePage_extra"
        }
    }
}
