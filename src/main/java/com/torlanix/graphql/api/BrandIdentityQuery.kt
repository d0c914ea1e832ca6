/*
 * Defines one Apollo GraphQL query that takes a shop id, sends it as the Int! variable $shopId,
 * and maps the JSON reply into a tree of nullable data classes: Data, then WelcomePage, then
 * CustomizedBrandIdentityDisplaySettings, then three link objects that each hold display text and
 * a URL. A caller builds the query with a shop id and hands it to an Apollo client or to the parse
 * and composeRequestBody methods here. Requests carry QUERY_DOCUMENT, the variables object and
 * OPERATION_NAME, and replies come back through responseFieldMapper or parse into Data. Each
 * nested class pairs an invoke reader with a marshaller writer that index the same private
 * RESPONSE_FIELDS array, so that array's order is shared between reading and writing.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The member zone links the shop has set: two custom link groups and the outside points page.
 */
data class BrandIdentityQuery(
    val shopId: Int
) : Query<BrandIdentityQuery.Data, BrandIdentityQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match $shopId in QUERY_DOCUMENT and the variable named in WelcomePage's
        // argument map; a query built with shopId 42 yields {"shopId": 42}.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        // Writes the same single Int as valueMap when the request body is composed, so the two
        // must list the same names and values.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type, so the reply is passed through unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The client uses this entry point to turn a reply into Data; it delegates to Data.invoke,
     * which reads the tree from the top down.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * All parse overloads end here. The ByteString forms first wrap the bytes in an okio Buffer,
     * and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh Buffer so the source-based parser can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Uses false for autoPersistQueries and true for withQueryDocument, so the body carries the
     * full query text and no persisted-query hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose whether the persisted-query hash and the query text go into the body;
     * passing false for both sends neither of them.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the reply; welcomePage is null when the server returns null for it.
     */
    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        // Writes the tree back field by field; a null welcomePage is written as a null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller())
        }

        companion object {
            /**
             * Index 0 is shared by marshaller and invoke. Adding a field means appending it here
             * and using its new index in both.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                welcomePage = reader.readObject(RESPONSE_FIELDS[0]) { WelcomePage(it) }
            )
        }

        // The __typename default only applies to instances built by hand; invoke always fills it
        // from the reply.
        data class WelcomePage(
            val __typename: String = "WelcomePage",
            val customizedBrandIdentityDisplaySettings: CustomizedBrandIdentityDisplaySettings?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], customizedBrandIdentityDisplaySettings?.marshaller())
            }

            companion object {
                /**
                 * The argument map binds the shopId argument of
                 * customizedBrandIdentityDisplaySettings to the operation variable of the same
                 * name rather than to a fixed value, so the argument resolves from variables().
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("customizedBrandIdentityDisplaySettings", "customizedBrandIdentityDisplaySettings", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
                )

                /**
                 * __typename is non-optional and forced with !!, so a reply without it fails the
                 * parse instead of yielding a WelcomePage.
                 */
                operator fun invoke(reader: ResponseReader): WelcomePage = WelcomePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    customizedBrandIdentityDisplaySettings = reader.readObject(RESPONSE_FIELDS[1]) { CustomizedBrandIdentityDisplaySettings(it) }
                )
            }

            /**
             * The three link fields are read independently, so any of them may be null while the
             * others are present.
             */
            data class CustomizedBrandIdentityDisplaySettings(
                val __typename: String = "CustomizedBrandIdentityDisplaySettings",
                val vipMemberCustomLinkGroup01: VipMemberCustomLinkGroup01?,
                val vipMemberCustomLinkGroup02: VipMemberCustomLinkGroup02?,
                val outerUserPoint: OuterUserPoint?
            ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], vipMemberCustomLinkGroup01?.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[2], vipMemberCustomLinkGroup02?.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[3], outerUserPoint?.marshaller())
                }

                companion object {
                    /**
                     * This order fixes the indices 0 to 3 used by both marshaller and invoke.
                     * Swapping the two group entries would read vipMemberCustomLinkGroup02 data
                     * into the Group01 property.
                     */
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forObject("vipMemberCustomLinkGroup01", "vipMemberCustomLinkGroup01", null, true, null),
                        ResponseField.forObject("vipMemberCustomLinkGroup02", "vipMemberCustomLinkGroup02", null, true, null),
                        ResponseField.forObject("outerUserPoint", "outerUserPoint", null, true, null)
                    )

                    /**
                     * Each readObject call builds its object only for a non-null value, so a
                     * missing link leaves just that property null.
                     */
                    operator fun invoke(reader: ResponseReader): CustomizedBrandIdentityDisplaySettings = CustomizedBrandIdentityDisplaySettings(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        vipMemberCustomLinkGroup01 = reader.readObject(RESPONSE_FIELDS[1]) { VipMemberCustomLinkGroup01(it) },
                        vipMemberCustomLinkGroup02 = reader.readObject(RESPONSE_FIELDS[2]) { VipMemberCustomLinkGroup02(it) },
                        outerUserPoint = reader.readObject(RESPONSE_FIELDS[3]) { OuterUserPoint(it) }
                    )
                }

                /**
                 * VipMemberCustomLinkGroup01, VipMemberCustomLinkGroup02 and OuterUserPoint have
                 * the same shape and default typename but are separate classes, so a value of one
                 * cannot be passed where another is expected.
                 */
                data class VipMemberCustomLinkGroup01(
                    val __typename: String = "CustomLink",
                    val displayText: String?,
                    val url: String?
                ) {
                    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        writer.writeString(RESPONSE_FIELDS[1], displayText)
                        writer.writeString(RESPONSE_FIELDS[2], url)
                    }

                    companion object {
                        private val RESPONSE_FIELDS = arrayOf(
                            ResponseField.forString("__typename", "__typename", null, false, null),
                            ResponseField.forString("displayText", "displayText", null, true, null),
                            ResponseField.forString("url", "url", null, true, null)
                        )

                        /**
                         * displayText and url are optional and may each be null independently;
                         * only __typename is required.
                         */
                        operator fun invoke(reader: ResponseReader): VipMemberCustomLinkGroup01 = VipMemberCustomLinkGroup01(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            displayText = reader.readString(RESPONSE_FIELDS[1]),
                            url = reader.readString(RESPONSE_FIELDS[2])
                        )
                    }
                }

                data class VipMemberCustomLinkGroup02(
                    val __typename: String = "CustomLink",
                    val displayText: String?,
                    val url: String?
                ) {
                    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        writer.writeString(RESPONSE_FIELDS[1], displayText)
                        writer.writeString(RESPONSE_FIELDS[2], url)
                    }

                    companion object {
                        private val RESPONSE_FIELDS = arrayOf(
                            ResponseField.forString("__typename", "__typename", null, false, null),
                            ResponseField.forString("displayText", "displayText", null, true, null),
                            ResponseField.forString("url", "url", null, true, null)
                        )

                        operator fun invoke(reader: ResponseReader): VipMemberCustomLinkGroup02 = VipMemberCustomLinkGroup02(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            displayText = reader.readString(RESPONSE_FIELDS[1]),
                            url = reader.readString(RESPONSE_FIELDS[2])
                        )
                    }
                }

                /**
                 * Follows the same reading and writing rules as the two link groups, with its
                 * fields read from the outerUserPoint object.
                 */
                data class OuterUserPoint(
                    val __typename: String = "CustomLink",
                    val displayText: String?,
                    val url: String?
                ) {
                    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        writer.writeString(RESPONSE_FIELDS[1], displayText)
                        writer.writeString(RESPONSE_FIELDS[2], url)
                    }

                    companion object {
                        private val RESPONSE_FIELDS = arrayOf(
                            ResponseField.forString("__typename", "__typename", null, false, null),
                            ResponseField.forString("displayText", "displayText", null, true, null),
                            ResponseField.forString("url", "url", null, true, null)
                        )

                        operator fun invoke(reader: ResponseReader): OuterUserPoint = OuterUserPoint(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            displayText = reader.readString(RESPONSE_FIELDS[1]),
                            url = reader.readString(RESPONSE_FIELDS[2])
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(). The default composeRequestBody forms leave it out of the
         * body; it is sent only when autoPersistQueries is true.
         */
        const val OPERATION_ID: String = "0f5210038bf088df2eef2748fd9b9c7cd33b146711cccf6287b7b11f423353ce"

        /**
         * Built once when the companion loads. trimMargin strips everything up to each leading |,
         * ${'$'} puts a literal dollar sign into the raw string (where it would otherwise start a
         * Kotlin template), and minify then shrinks runs of whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query brandIdentity(${'$'}shopId: Int!) {
            |  welcomePage {
            |    __typename
            |    customizedBrandIdentityDisplaySettings(shopId: ${'$'}shopId) {
            |      __typename
            |      vipMemberCustomLinkGroup01 {
            |        __typename
            |        displayText
            |        url
            |      }
            |      vipMemberCustomLinkGroup02 {
            |        __typename
            |        displayText
            |        url
            |      }
            |      outerUserPoint {
            |        __typename
            |        displayText
            |        url
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Must match the name after query in QUERY_DOCUMENT, because the request body sends both.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "brandIdentity"
        }
    }
}
