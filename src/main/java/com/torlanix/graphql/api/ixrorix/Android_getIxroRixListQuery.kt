/*
 * Builds a GraphQL query for a shop's board module in which each board carries one page of works,
 * paged and filtered by the same variables for every board, and each work carries six optional
 * strings: id, primaryId, mainImage, staffName, brandName and modelHeight. The variables exist
 * twice, as valueMap and as an inline marshaller, and both include shopId every time and each
 * Input only when it is defined. SimpleOperationResponseParser hands the response to
 * responseFieldMapper, after which each nested class reads its fields through its own
 * RESPONSE_FIELDS array and its marshaller writes them back with the same descriptors.
 */
package com.torlanix.graphql.api.ixrorix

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
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The staff board works that show a sale page: the first board of the shop's board module with the
 * works that pass the given filters (a sale page id), each with its picture, staff and brand.
 */
data class Android_getIxroRixListQuery(
    val shopId: Int,
    val boardPagingOpts: Input<PagingInput> = Input.absent(),
    val workPagingOpts: Input<PagingInput> = Input.absent(),
    val workFilters: Input<List<WorkFilterInput?>> = Input.absent()
) : Query<Android_getIxroRixListQuery.Data, Android_getIxroRixListQuery.Data, Operation.Variables> {
    /**
     * Being a body property keeps it out of equals, hashCode and copy; transient keeps it out of
     * Java serialization. It reads the query's properties when called, so each instance's
     * variables match its own values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys appear only for defined Inputs; an Input defined with null adds its key with a null
        // value. Field arguments naming these variables resolve against this map.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("shopId", shopId)
            if (boardPagingOpts.defined) put("boardPagingOpts", boardPagingOpts.value)
            if (workPagingOpts.defined) put("workPagingOpts", workPagingOpts.value)
            if (workFilters.defined) put("workFilters", workFilters.value)
        }

        // Writes the request's variables in the same order and with the same defined checks as
        // valueMap, so the two must be changed together.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            // For a defined paging Input holding null, value?.marshaller() yields null and an
            // explicit null is written; an absent one writes no key.
            if (boardPagingOpts.defined) writer.writeObject("boardPagingOpts", boardPagingOpts.value?.marshaller())
            if (workPagingOpts.defined) writer.writeObject("workPagingOpts", workPagingOpts.value?.marshaller())
            // A defined filter list is wrapped with WorkFilterListWriter through a constructor
            // reference; a null list skips let and null is written.
            if (workFilters.defined) writer.writeList("workFilters", workFilters.value?.let(::WorkFilterListWriter))
        }
    }

    /**
     * A fixed constant shared by every instance; it is sent as the persisted query hash only when
     * the body is composed with autoPersistQueries true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the raw and the wrapped type, so the parsed value is returned as it is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this on the response's data object; Data.invoke starts the walk down
     * through boardModule, boardContent, boards and workContent.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer and parses through the stream overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * DEFAULT adapters suffice here because every response field is an Int, a String or a list of
     * them.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries false and withQueryDocument true put the full query text in the body.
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
        val boardModule: BoardModule?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], boardModule?.marshaller())
        }

        companion object {
            /**
             * Binds boardModule's shopId and boardPagingOpts arguments to the variables with those
             * names; optional true lets boardModule be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("boardModule", "boardModule", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "boardPagingOpts" to mapOf("kind" to "Variable", "variableName" to "boardPagingOpts")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                boardModule = reader.readObject(RESPONSE_FIELDS[0]) { BoardModule(it) }
            )
        }
    }

    data class BoardModule(
        val __typename: String = "BoardModule",
        val boardContent: BoardContent?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], boardContent?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("boardContent", "boardContent", null, true, null)
            )

            /**
             * The !! turns a missing __typename, the only required field, into an exception;
             * boardContent may come back null.
             */
            operator fun invoke(reader: ResponseReader): BoardModule = BoardModule(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                boardContent = reader.readObject(RESPONSE_FIELDS[1]) { BoardContent(it) }
            )
        }
    }

    data class BoardContent(
        val __typename: String = "BoardContent",
        val boards: List<Board?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list and null entries are written as nulls, so a list read as [board, null]
            // is written back with both positions.
            writer.writeList(RESPONSE_FIELDS[1], boards) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("boards", "boards", null, true, null)
            )

            /**
             * Each item is read as an object with Board.invoke; a null item stays null in the
             * list.
             */
            operator fun invoke(reader: ResponseReader): BoardContent = BoardContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                boards = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Board(it) } }
            )
        }
    }

    /**
     * A board selects only its work page, so no filter groups are read.
     */
    data class Board(
        val __typename: String = "Board",
        val workContent: WorkContent?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], workContent?.marshaller())
        }

        companion object {
            /**
             * The argument map ties workContent to workPagingOpts and workFilters, so every board
             * in the answer is paged and filtered with the same inputs.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("workContent", "workContent", mapOf<String, Any>("workPagingOpts" to mapOf("kind" to "Variable", "variableName" to "workPagingOpts"), "workFilters" to mapOf("kind" to "Variable", "variableName" to "workFilters")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Board = Board(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                workContent = reader.readObject(RESPONSE_FIELDS[1]) { WorkContent(it) }
            )
        }
    }

    data class WorkContent(
        val __typename: String = "WorkContent",
        val works: List<Work?>?,
        val paging: Paging?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], works) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("works", "works", null, true, null),
                ResponseField.forObject("paging", "paging", null, true, null)
            )

            /**
             * Reads works item by item with Work.invoke and then the paging object; a null paging
             * leaves the property null.
             */
            operator fun invoke(reader: ResponseReader): WorkContent = WorkContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                works = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Work(it) } },
                paging = reader.readObject(RESPONSE_FIELDS[2]) { Paging(it) }
            )
        }
    }

    /**
     * next and length are nullable Ints taken as sent; nothing here derives or checks them.
     */
    data class Paging(
        val __typename: String = "Paging",
        val next: Int?,
        val length: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], next)
            writer.writeInt(RESPONSE_FIELDS[2], length)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("next", "next", null, true, null),
                ResponseField.forInt("length", "length", null, true, null)
            )

            /**
             * readInt gives null for a null optional value, so a response without paging numbers
             * still parses.
             */
            operator fun invoke(reader: ResponseReader): Paging = Paging(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                next = reader.readInt(RESPONSE_FIELDS[1]),
                length = reader.readInt(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Every data field is an optional String, so any may be null even when the work is present;
     * only __typename is required.
     */
    data class Work(
        val __typename: String = "Work",
        val id: String?,
        val primaryId: String?,
        val mainImage: String?,
        val staffName: String?,
        val brandName: String?,
        val modelHeight: String?
    ) {
        /**
         * Writes the seven fields in RESPONSE_FIELDS order, indices 0 through 6.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], primaryId)
            writer.writeString(RESPONSE_FIELDS[3], mainImage)
            writer.writeString(RESPONSE_FIELDS[4], staffName)
            writer.writeString(RESPONSE_FIELDS[5], brandName)
            writer.writeString(RESPONSE_FIELDS[6], modelHeight)
        }

        companion object {
            /**
             * These indices must line up with invoke and marshaller: index 3 is mainImage in the
             * array, in the reader and in the writer.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("primaryId", "primaryId", null, true, null),
                ResponseField.forString("mainImage", "mainImage", null, true, null),
                ResponseField.forString("staffName", "staffName", null, true, null),
                ResponseField.forString("brandName", "brandName", null, true, null),
                ResponseField.forString("modelHeight", "modelHeight", null, true, null)
            )

            /**
             * Each string is read with readString and kept as is, with no trimming or parsing;
             * modelHeight, for example, stays a String.
             */
            operator fun invoke(reader: ResponseReader): Work = Work(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
                primaryId = reader.readString(RESPONSE_FIELDS[2]),
                mainImage = reader.readString(RESPONSE_FIELDS[3]),
                staffName = reader.readString(RESPONSE_FIELDS[4]),
                brandName = reader.readString(RESPONSE_FIELDS[5]),
                modelHeight = reader.readString(RESPONSE_FIELDS[6])
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "11ddb5a5d073d4e369f27364b0b903f57d1f982783139fb2ff74582ab68e5815"

        /**
         * trimMargin removes the | margins and ${'$'} yields a literal dollar sign, so
         * ${'$'}workFilters becomes $workFilters; the minifier then collapses whitespace. The
         * selected fields must match the RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_getIxroRixList(${'$'}shopId: Int!, ${'$'}boardPagingOpts: PagingInput, ${'$'}workPagingOpts: PagingInput, ${'$'}workFilters: [WorkFilterInput]) {
            |  boardModule(shopId: ${'$'}shopId, boardPagingOpts: ${'$'}boardPagingOpts) {
            |    __typename
            |    boardContent {
            |      __typename
            |      boards {
            |        __typename
            |        workContent(workPagingOpts: ${'$'}workPagingOpts, workFilters: ${'$'}workFilters) {
            |          __typename
            |          works {
            |            __typename
            |            id
            |            primaryId
            |            mainImage
            |            staffName
            |            brandName
            |            modelHeight
            |          }
            |          paging {
            |            __typename
            |            next
            |            length
            |          }
            |        }
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Its string matches the operation name in the document's first line.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getIxroRixList"
        }
    }
}
