/*
 * Asks a GraphQL endpoint through Apollo for the welcome page's announcement actions for one shop,
 * device, app version and OS version. The four constructor values become the operation's
 * variables; composeRequestBody sends them with the query text, and the parse methods read the
 * JSON answer back into the nested Data, WelcomePage, AppAnnouncementList and Action classes. Each
 * nested class keeps a RESPONSE_FIELDS array whose positions both its invoke reader and its
 * marshaller index, so each field's index must agree in both places and with the fields listed in
 * QUERY_DOCUMENT.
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
 * The announcements to show at start on this device and app version.
 */
data class AppAnnouncementQuery(
    val shopId: Int,
    val device: String,
    val appVersion: String,
    val osVersion: String
) : Query<AppAnnouncementQuery.Data, AppAnnouncementQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map keys must be the variable names declared in QUERY_DOCUMENT, because the field
        // arguments refer to them by those names.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "device" to device, "appVersion" to appVersion, "osVersion" to osVersion)

        // shopId is written as an int to match its Int! type in the query, and the other three as
        // strings for String!; all four are declared non-null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("device", device)
            writer.writeString("appVersion", appVersion)
            writer.writeString("osVersion", osVersion)
        }
    }

    /**
     * This fixed id string lets the server match the query when a request is sent without the
     * query text.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result type, so the parsed data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * The other three overloads all lead here: the ByteString ones copy the bytes into an okio
     * Buffer, and the adapter-less ones pass ScalarTypeAdapters.DEFAULT, which is enough because
     * the query uses only Int and String.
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
     * With autoPersistQueries false and withQueryDocument true, the body carries the full query
     * text and the variables; the three-argument overload lets a caller choose otherwise.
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
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller())
        }

        companion object {
            /**
             * forObject takes the response name, field name, arguments, an optional flag and
             * conditions; welcomePage is optional, so Data holds null when the answer lacks it.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                welcomePage = reader.readObject(RESPONSE_FIELDS[0]) { WelcomePage(it) }
            )
        }

        data class WelcomePage(
            val __typename: String = "WelcomePage",
            val appAnnouncementList: AppAnnouncementList?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], appAnnouncementList?.marshaller())
            }

            companion object {
                /**
                 * The arguments map turns each appAnnouncementList argument into a reference to
                 * the operation variable of the same name, so the values come from variables()
                 * rather than being fixed here.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("appAnnouncementList", "appAnnouncementList", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "device" to mapOf("kind" to "Variable", "variableName" to "device"), "appVersion" to mapOf("kind" to "Variable", "variableName" to "appVersion"), "osVersion" to mapOf("kind" to "Variable", "variableName" to "osVersion")), true, null)
                )

                /**
                 * __typename is declared non-optional, so the !! throws a NullPointerException if
                 * the answer omits it.
                 */
                operator fun invoke(reader: ResponseReader): WelcomePage = WelcomePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    appAnnouncementList = reader.readObject(RESPONSE_FIELDS[1]) { AppAnnouncementList(it) }
                )
            }

            data class AppAnnouncementList(
                val __typename: String = "AppAnnouncementList",
                val actions: List<Action?>?
            ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // value?.forEach writes nothing for a null list, and it?.marshaller() writes a
                    // null item as a null object, since both the list and its items may be null.
                    writer.writeList(RESPONSE_FIELDS[1], actions) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
                }

                companion object {
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forList("actions", "actions", null, true, null)
                    )

                    /**
                     * readList builds one Action per object entry, so a null entry stays null in
                     * actions.
                     */
                    operator fun invoke(reader: ResponseReader): AppAnnouncementList = AppAnnouncementList(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        actions = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Action(it) } }
                    )
                }

                data class Action(
                    val __typename: String = "AppAnnouncementAction",
                    val code: String?,
                    val message: String?,
                    val announcementId: String?,
                    val frequency: String?
                ) {
                    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        writer.writeString(RESPONSE_FIELDS[1], code)
                        writer.writeString(RESPONSE_FIELDS[2], message)
                        writer.writeString(RESPONSE_FIELDS[3], announcementId)
                        writer.writeString(RESPONSE_FIELDS[4], frequency)
                    }

                    companion object {
                        /**
                         * Apart from __typename, every Action field is optional, so code, message,
                         * announcementId and frequency can each be null and are read without !!.
                         */
                        private val RESPONSE_FIELDS = arrayOf(
                            ResponseField.forString("__typename", "__typename", null, false, null),
                            ResponseField.forString("code", "code", null, true, null),
                            ResponseField.forString("message", "message", null, true, null),
                            ResponseField.forString("announcementId", "announcementId", null, true, null),
                            ResponseField.forString("frequency", "frequency", null, true, null)
                        )

                        operator fun invoke(reader: ResponseReader): Action = Action(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            code = reader.readString(RESPONSE_FIELDS[1]),
                            message = reader.readString(RESPONSE_FIELDS[2]),
                            announcementId = reader.readString(RESPONSE_FIELDS[3]),
                            frequency = reader.readString(RESPONSE_FIELDS[4])
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "bef5ac88106e548d3486276daa66807b8450792dd5a208f64a1d2a7b3543cf04"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, so the text holds $shopId and the
         * like; trimMargin drops each line's leading '|', and minify then collapses the
         * whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query appAnnouncement(${'$'}shopId: Int!, ${'$'}device: String!, ${'$'}appVersion: String!, ${'$'}osVersion: String!) {
            |  welcomePage {
            |    __typename
            |    appAnnouncementList(shopId: ${'$'}shopId, device: ${'$'}device, appVersion: ${'$'}appVersion, osVersion: ${'$'}osVersion) {
            |      __typename
            |      actions {
            |        __typename
            |        code
            |        message
            |        announcementId
            |        frequency
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * This name must match the one after 'query' in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appAnnouncement"
        }
    }
}
