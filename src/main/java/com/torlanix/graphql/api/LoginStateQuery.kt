/*
 * Defines a GraphQL query with no arguments that asks for welcomePage.loginMemberStatus.status and
 * turns the reply into nested immutable objects. The Apollo runtime builds the request through
 * composeRequestBody. On reply it runs parse, where SimpleOperationResponseParser walks the JSON
 * with the mapper from responseFieldMapper, descending Data, then WelcomePage, then
 * LoginMemberStatus. Each level keeps a RESPONSE_FIELDS table that its reader (invoke) and its
 * marshaller both index by position, so the table, the reader, the writer and QUERY_DOCUMENT must
 * stay in step. Every level may be null except the __typename strings.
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
 * Whether the member the session belongs to is still logged in.
 */
class LoginStateQuery() : Query<LoginStateQuery.Data, LoginStateQuery.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization. The query takes no arguments, so the shared empty variables
     * are returned on every call.
     */
    @Transient
    private val variables: Operation.Variables = Operation.EMPTY_VARIABLES

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Operation data and result are the same class, so nothing is wrapped, and a null data block
     * (for example a reply carrying only errors) stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each call builds a new mapper that reads the root object through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that the streaming overload above does the
     * actual parse.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The single-argument overloads fall back to ScalarTypeAdapters.DEFAULT. This query reads only
     * strings and objects, so it consults no custom scalar adapter.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries false and withQueryDocument true, the body carries the full minified
     * query text and no persisted-query extension.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller pick persisted-query mode. With withQueryDocument false the query text is
     * left out, and the request then relies on the persisted-query extension to name the
     * operation.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        // Writes welcomePage under its response name; a null welcomePage is written as a null
        // object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller())
        }

        companion object {
            /**
             * Sole entry. Because it is marked optional, a null welcomePage yields Data(null)
             * rather than a parse error.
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
            val loginMemberStatus: LoginMemberStatus?
        ) {
            /**
             * Fields are written in RESPONSE_FIELDS order, __typename first, so the marshalled
             * object mirrors what invoke reads.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], loginMemberStatus?.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("loginMemberStatus", "loginMemberStatus", null, true, null)
                )

                /**
                 * __typename is declared non-optional and asserted with !!, so a null value ends
                 * the parse with an exception rather than falling back to the default.
                 * loginMemberStatus may be null.
                 */
                operator fun invoke(reader: ResponseReader): WelcomePage = WelcomePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    loginMemberStatus = reader.readObject(RESPONSE_FIELDS[1]) { LoginMemberStatus(it) }
                )
            }

            data class LoginMemberStatus(
                val __typename: String = "LoginMemberStatus",
                val status: String?
            ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], status)
                }

                companion object {
                    /**
                     * status is the only payload field and is optional, so a LoginMemberStatus can
                     * exist with status null.
                     */
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("status", "status", null, true, null)
                    )

                    operator fun invoke(reader: ResponseReader): LoginMemberStatus = LoginMemberStatus(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        status = reader.readString(RESPONSE_FIELDS[1])
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Constant identifier for this operation. In persisted-query mode the request composer
         * sends it as the hash in place of the document.
         */
        const val OPERATION_ID: String = "bb6d791442b258212c6342669890e2cb65a7f78e3b087b618ed121e5e1141022"

        /**
         * trimMargin strips everything up to each '|', and minify then collapses the whitespace,
         * so the text sent is compact while the source stays readable.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query loginState {
            |  welcomePage {
            |    __typename
            |    loginMemberStatus {
            |      __typename
            |      status
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Must match the operation name inside QUERY_DOCUMENT, because the request body names the
         * operation by this value.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "loginState"
        }
    }
}
