/*
 * Describes a query that takes a shop id, a page name and an optional page id. It asks for one CMS
 * theme's header and center module lists, the center list's paging, an image route path and the
 * page title, always passing device "app". Constructor values flow into the variables object,
 * which the request composer serializes and which the cmsTheme field's argument map refers to by
 * name. On reply, parse hands the JSON to SimpleOperationResponseParser with the mapper from
 * responseFieldMapper. Each nested type then reads its part through its own positional
 * RESPONSE_FIELDS table. Module and paging contents are read through the CmsModule and Paging
 * fragment classes, whose definitions are appended to the query text.
 */
package com.torlanix.graphql.api.cms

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
import com.torlanix.graphql.api.fragment.CmsModule
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * A CMS page with its header and center modules, read through the cms package's readers and
 * writers (QueryResponseFieldMapper, CmsThemeHeaderReader, CenterMarshaller, ...).
 */
data class GetCmsPageWithHeaderQuery(
    val shopId: Int,
    val pageName: String,
    val pageId: Input<String> = Input.absent()
) : Query<GetCmsPageWithHeaderQuery.Data, GetCmsPageWithHeaderQuery.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization. As a property rather than a constructor parameter, it plays
     * no part in equals or hashCode, and each instance, including one made by copy, builds its own
     * from its own values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // pageId is added only when its Input is defined. GetCmsPageWithHeaderQuery(3, "home")
        // yields {shopId=3, pageName=home}. A defined pageId "p1" adds pageId=p1, and a defined
        // Input holding null adds pageId=null.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("shopId" to shopId, "pageName" to pageName).apply {
            if (pageId.defined) put("pageId", pageId.value)
        }

        // Mirrors valueMap for the request body. The two required variables are always written and
        // pageId only when defined, so an absent pageId is left out of the JSON rather than sent
        // as null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("pageName", pageName)
            if (pageId.defined) writer.writeString("pageId", pageId.value)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the operation data and the result type, so nothing is wrapped and a null data
     * block stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns a new QueryResponseFieldMapper on every call; the parse overloads below rely on it
     * to build Data from the root object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = QueryResponseFieldMapper()

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh Buffer for the streaming overload. The single-argument forms
     * below use ScalarTypeAdapters.DEFAULT, so the JSON custom scalars inside CmsModule are
     * converted by whatever adapter that default set holds for CustomType.JSON.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The defaults send the full query document, fragment definitions included, without the
     * persisted-query extension.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passing withQueryDocument false drops the query text and its appended fragment definitions
     * from the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val cmsTheme: CmsTheme?
    ) : Operation.Data {
        // cmsTheme is written with the same ResponseField, arguments included, that invoke reads
        // it with.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cmsTheme?.marshaller())
        }

        companion object {
            /**
             * The argument map records shopId, pageName and pageId as references to variables of
             * the same names, and device as the literal "app". Apollo resolves the references
             * against variables() whenever it needs the field's concrete arguments, such as when
             * keying its normalized cache.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("cmsTheme", "cmsTheme", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "pageName" to mapOf("kind" to "Variable", "variableName" to "pageName"), "device" to "app", "pageId" to mapOf("kind" to "Variable", "variableName" to "pageId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                cmsTheme = reader.readObject(RESPONSE_FIELDS[0]) { CmsTheme(it) }
            )
        }
    }

    /**
     * The cmsTheme object. Its header and center both come from the server field modules,
     * requested twice under different aliases.
     */
    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val header: Header?,
        val center: Center?,
        val imageRoutePath: String?,
        val pageMetaData: PageMetaData?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], header?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], center?.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], imageRoutePath)
            writer.writeObject(RESPONSE_FIELDS[4], pageMetaData?.marshaller())
        }

        companion object {
            /**
             * header and center share the field name modules but have distinct response names and
             * part arguments. The JSON therefore carries them under the keys header and center,
             * and each is read separately. Swapping the first two arguments of forObject would
             * look up a key named modules that the reply does not contain.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("header", "modules", mapOf<String, Any>("part" to "header"), true, null),
                ResponseField.forObject("center", "modules", mapOf<String, Any>("part" to "center"), true, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject("pageMetaData", "pageMetaData", null, true, null)
            )

            /**
             * __typename is non-optional and asserted with !!, so its absence stops the parse.
             * Every other field may come back null independently of the rest.
             */
            operator fun invoke(reader: ResponseReader): CmsTheme = CmsTheme(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                header = reader.readObject(RESPONSE_FIELDS[1]) { Header(it) },
                center = reader.readObject(RESPONSE_FIELDS[2]) { Center(it) },
                imageRoutePath = reader.readString(RESPONSE_FIELDS[3]),
                pageMetaData = reader.readObject(RESPONSE_FIELDS[4]) { PageMetaData(it) }
            )
        }
    }

    /**
     * Header module list. Only its data list is requested, with no paging, unlike Center.
     */
    data class Header(
        val __typename: String = "CmsThemeModuleList",
        val data: List<Data1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list is written as null. Null entries inside it are written as null objects,
            // and the others through their own marshaller.
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            /**
             * Each list element is read as an object through Data1.invoke.
             */
            operator fun invoke(reader: ResponseReader): Header = Header(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Data1(it) } }
            )
        }
    }

    /**
     * One header module: its own __typename plus the CmsModule fragment, read from the same JSON
     * object.
     */
    data class Data1(
        val __typename: String = "CmsThemeModule",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written into this same object, not nested under a key,
            // matching how invoke reads them.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.invoke receives this very reader, so CmsModule reads its fields from the
             * same module object Data1 was read from.
             */
            operator fun invoke(reader: ResponseReader): Data1 = Data1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )
        }

        data class Fragments(
            val cmsModule: CmsModule
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(cmsModule.marshaller())
            }

            companion object {
                /**
                 * The type condition means readFragment returns the mapped value only when the
                 * object's __typename is CmsThemeModule, and null otherwise.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("CmsThemeModule"))))
                )

                /**
                 * The !! turns a non-matching __typename into an exception, so every Data1
                 * produced by invoke carries a CmsModule.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    cmsModule = reader.readFragment(RESPONSE_FIELDS[0]) { CmsModule.invoke(it) }!!
                )
            }
        }
    }

    /**
     * Center module list. Besides the modules it carries paging, which is read through the Paging
     * fragment.
     */
    data class Center(
        val __typename: String = "CmsThemeModuleList",
        val data: List<Data2?>?,
        val paging: Paging?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            // paging follows data so the marshalled order matches RESPONSE_FIELDS; a null paging
            // is written as a null object.
            writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null),
                ResponseField.forObject("paging", "paging", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Center = Center(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Data2(it) } },
                paging = reader.readObject(RESPONSE_FIELDS[2]) { Paging(it) }
            )
        }
    }

    /**
     * Same shape and reading path as Data1 but a separate type for the center list, so edits to
     * Data1 do not reach it.
     */
    data class Data2(
        val __typename: String = "CmsThemeModule",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Data2 = Data2(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )
        }

        data class Fragments(
            val cmsModule: CmsModule
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(cmsModule.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("CmsThemeModule"))))
                )

                /**
                 * As in Data1, a module whose __typename is not CmsThemeModule makes readFragment
                 * return null and the !! throw.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    cmsModule = reader.readFragment(RESPONSE_FIELDS[0]) { CmsModule.invoke(it) }!!
                )
            }
        }
    }

    /**
     * Paging object of the center list. Its actual fields live in the Paging fragment, reached
     * through Fragments.
     */
    data class Paging(
        val __typename: String = "Paging",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Paging = Paging(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )
        }

        /**
         * The fully qualified name is needed because this nested class, also called Paging, hides
         * the fragment class of that name inside the query.
         */
        data class Fragments(
            val paging: com.torlanix.graphql.api.fragment.Paging
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(paging.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("Paging"))))
                )

                /**
                 * readFragment yields the fragment only when __typename is Paging; otherwise the
                 * !! throws, so a Paging produced by invoke always holds fragment data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    paging = reader.readFragment(RESPONSE_FIELDS[0]) { com.torlanix.graphql.api.fragment.Paging.invoke(it) }!!
                )
            }
        }
    }

    /**
     * Wrapper on the path to the page title; both it and its pageContent may be null.
     */
    data class PageMetaData(
        val __typename: String = "PageMetaData",
        val pageContent: PageContent?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], pageContent?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageContent", "pageContent", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PageMetaData = PageMetaData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                pageContent = reader.readObject(RESPONSE_FIELDS[1]) { PageContent(it) }
            )
        }
    }

    data class PageContent(
        val __typename: String = "PageContent",
        val pageTitle: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], pageTitle)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("pageTitle", "pageTitle", null, true, null)
            )

            /**
             * pageTitle is optional, so a present pageContent may still carry no title.
             */
            operator fun invoke(reader: ResponseReader): PageContent = PageContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                pageTitle = reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    companion object {
        /**
         * Constant operation identifier. The request composer sends it as the persisted-query hash
         * when composeRequestBody gets autoPersistQueries true.
         */
        const val OPERATION_ID: String = "7ad7d04dfcf26bf532141239466b9edb14766614f7afaa9202aa1fff59a21422"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, where a bare $ would start a
         * Kotlin template. The CmsModule and Paging definitions are appended after newlines
         * because the query spreads both, and a GraphQL document must define every fragment it
         * uses. minify then compacts the whole text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query getCmsPageWithHeader(${'$'}shopId: Int!, ${'$'}pageName: String!, ${'$'}pageId: String) {
            |  cmsTheme(shopId: ${'$'}shopId, pageName: ${'$'}pageName, device: "app", pageId: ${'$'}pageId) {
            |    __typename
            |    header: modules(part: "header") {
            |      __typename
            |      data {
            |        __typename
            |        ...CmsModule
            |      }
            |    }
            |    center: modules(part: "center") {
            |      __typename
            |      data {
            |        __typename
            |        ...CmsModule
            |      }
            |      paging {
            |        __typename
            |        ...Paging
            |      }
            |    }
            |    imageRoutePath
            |    pageMetaData {
            |      __typename
            |      pageContent {
            |        __typename
            |        pageTitle
            |      }
            |    }
            |  }
            |}
            """.trimMargin() + "\n" + CmsModule.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.Paging.FRAGMENT_DEFINITION
        )

        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getCmsPageWithHeader"
        }
    }
}
