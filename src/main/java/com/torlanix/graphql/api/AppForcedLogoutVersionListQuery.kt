/*
 * Defines one Apollo GraphQL query that fetches, for a single shop, a list of app versions and a
 * message for each. It maps the result into data classes nested in the same order as the JSON:
 * Data, WelcomePage, ForcedLogoutVersionList, then the VersionList entries. Requests are built by
 * composeRequestBody from the query text and the single shopId variable. Responses pass through
 * parse or responseFieldMapper into the nested reader-based invoke functions. Each level indexes
 * its own RESPONSE_FIELDS array in both reading and writing, so the array order, both readers and
 * QUERY_DOCUMENT must stay aligned.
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
 * The app versions whose members must log in again, each with the message shown.
 */
data class AppForcedLogoutVersionListQuery(
    val shopId: Int
) : Query<AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The only key is shopId, matching $shopId in QUERY_DOCUMENT. For example,
        // AppForcedLogoutVersionListQuery(5) yields shopId=5.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        // Emits shopId as a JSON integer, to match its Int! declaration.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The raw and wrapped result types are the same Data class, so the value is returned as is,
     * including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every parse path ends here. Data.invoke reads welcomePage, and the readers below it descend
     * one level per nested class.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new Buffer and reuses the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT. Every selected field is a built-in String or
     * object type.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false and true mean the query is not sent as an automatic persisted query and the full query
     * text is always included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * When autoPersistQueries is true and withQueryDocument is false, the request names the query
     * only by OPERATION_ID.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        // A null welcomePage is written as a null object, so a round trip keeps the absence of the
        // field.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", null, true, null)
            )

            /**
             * readObject returns null for a null welcomePage. Otherwise it hands a nested reader
             * to WelcomePage.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                welcomePage = reader.readObject(RESPONSE_FIELDS[0]) { WelcomePage(it) }
            )
        }

        data class WelcomePage(
            val __typename: String = "WelcomePage",
            val forcedLogoutVersionList: ForcedLogoutVersionList?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], forcedLogoutVersionList?.marshaller())
            }

            companion object {
                /**
                 * The argument map at index 1 binds forcedLogoutVersionList's shopId argument to
                 * the operation variable of the same name. It must agree with the argument written
                 * in QUERY_DOCUMENT.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("forcedLogoutVersionList", "forcedLogoutVersionList", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
                )

                /**
                 * Because __typename is non-optional, !! throws NullPointerException if the server
                 * omits it.
                 */
                operator fun invoke(reader: ResponseReader): WelcomePage = WelcomePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    forcedLogoutVersionList = reader.readObject(RESPONSE_FIELDS[1]) { ForcedLogoutVersionList(it) }
                )
            }

            /**
             * versionList is nullable at two levels. A null list, an empty list and a list holding
             * null entries are all possible, distinct results.
             */
            data class ForcedLogoutVersionList(
                val __typename: String = "ForcedLogoutVersionList",
                val versionList: List<VersionList?>?
            ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Writes the entries in order, and a null entry is written as a null object.
                    // When versionList itself is null, value?.forEach skips the loop.
                    writer.writeList(RESPONSE_FIELDS[1], versionList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
                }

                companion object {
                    /**
                     * forList marks versionList as an optional list. How its items are read is
                     * decided by the lambda in invoke, not by this entry.
                     */
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forList("versionList", "versionList", null, true, null)
                    )

                    /**
                     * readList calls the lambda once per array element and reads each one as a
                     * VersionList object. A JSON array [{…}, null] therefore gives a two-entry
                     * list whose second entry is null.
                     */
                    operator fun invoke(reader: ResponseReader): ForcedLogoutVersionList = ForcedLogoutVersionList(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        versionList = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { VersionList(it) } }
                    )
                }

                /**
                 * The class is named after the versionList field, while the server's type for each
                 * entry is ForcedLogoutVersion. That is why the default __typename differs from
                 * the class name.
                 */
                data class VersionList(
                    val __typename: String = "ForcedLogoutVersion",
                    val version: String?,
                    val message: String?
                ) {
                    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        // version and message are nullable independently, so an entry may carry
                        // either one without the other.
                        writer.writeString(RESPONSE_FIELDS[1], version)
                        writer.writeString(RESPONSE_FIELDS[2], message)
                    }

                    companion object {
                        /**
                         * This order fixes the indexes: 0 is __typename, 1 is version and 2 is
                         * message. Both marshaller and invoke rely on it.
                         */
                        private val RESPONSE_FIELDS = arrayOf(
                            ResponseField.forString("__typename", "__typename", null, false, null),
                            ResponseField.forString("version", "version", null, true, null),
                            ResponseField.forString("message", "message", null, true, null)
                        )

                        /**
                         * Only __typename is forced non-null. A missing version or message is kept
                         * as null.
                         */
                        operator fun invoke(reader: ResponseReader): VersionList = VersionList(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            version = reader.readString(RESPONSE_FIELDS[1]),
                            message = reader.readString(RESPONSE_FIELDS[2])
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A fixed identifier returned by operationId(). It is not computed from QUERY_DOCUMENT
         * here, so changing the query text does not update it.
         */
        const val OPERATION_ID: String = "fed83c55ecdcf581d88ae5a63024a6b0b10fac7a4868a386d7a2c10e75e9ea95"

        /**
         * trimMargin drops everything up to each |, ${'$'} inserts a literal $, and minify
         * compacts the result into the text that is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query appForcedLogoutVersionList(${'$'}shopId: Int!) {
            |  welcomePage {
            |    __typename
            |    forcedLogoutVersionList(shopId: ${'$'}shopId) {
            |      __typename
            |      versionList {
            |        __typename
            |        version
            |        message
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Returns appForcedLogoutVersionList, matching the name declared after the query keyword.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appForcedLogoutVersionList"
        }
    }
}
