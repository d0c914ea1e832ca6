/*
 * Builds a GraphQL query for a shop's board module in which every board carries its filter groups
 * with their string values and one page of works, narrowed by the paging and filter variables, and
 * parses the JSON answer into the nested classes below. valueMap holds shopId every time and each
 * Input only when it is defined, and the argument maps on boardModule and workContent look those
 * variables up by the same names. A response flows from SimpleOperationResponseParser into
 * responseFieldMapper and down through each class's invoke, while each marshaller writes the tree
 * back with the same RESPONSE_FIELDS descriptors.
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
 * A shop's staff boards, each with its work filters and the works that pass the given filters.
 */
data class Android_getIxroRixAndFilterQuery(
    val shopId: Int,
    val boardPagingOpts: Input<PagingInput> = Input.absent(),
    val workPagingOpts: Input<PagingInput> = Input.absent(),
    val workFilters: Input<List<WorkFilterInput?>> = Input.absent()
) : Query<Android_getIxroRixAndFilterQuery.Data, Android_getIxroRixAndFilterQuery.Data, Operation.Variables> {
    /**
     * Kept as a body property, so the data class's equals, hashCode and copy ignore it, and marked
     * transient so Java serialization skips it. Its methods read the query's properties when
     * called, so a copy with other filters gets variables bound to the new values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // An absent Input adds no key, while one built with a null value adds its key mapped to
        // null. With shopId = 5 and only workFilters defined, the map holds those two keys and no
        // paging keys. Field arguments that name a variable resolve against this map.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("shopId", shopId)
            if (boardPagingOpts.defined) put("boardPagingOpts", boardPagingOpts.value)
            if (workPagingOpts.defined) put("workPagingOpts", workPagingOpts.value)
            if (workFilters.defined) put("workFilters", workFilters.value)
        }

        // Writing the variables into the request body is handed to VariablesMarshaller with this
        // query instance; valueMap above is a separate view of the same values.
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@Android_getIxroRixAndFilterQuery)
    }

    /**
     * Returns a fixed constant shared by every instance whatever its variables; it is sent as the
     * persisted query hash when the body is composed with autoPersistQueries true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type, so the parsed value, null included, passes
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this with a reader over the response's data object; Data.invoke then reads
     * boardModule and each nested class reads its own children.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Reads a full response, data and errors, from the stream; an IOException while reading
     * reaches the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT; every response field here is an Int, a String or a list of
     * them, so no custom adapter is needed to read them.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the body carries the whole
     * query text rather than only the operation id.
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
     * Root of the parsed answer; boardModule is null when the response gives null for it.
     */
    data class Data(
        val boardModule: BoardModule?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], boardModule?.marshaller())
        }

        companion object {
            /**
             * The map binds boardModule's shopId and boardPagingOpts arguments to the variables of
             * the same names; the true marks the field optional, as the nullable property expects.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("boardModule", "boardModule", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "boardPagingOpts" to mapOf("kind" to "Variable", "variableName" to "boardPagingOpts")), true, null)
            )

            /**
             * A null boardModule in the response gives a null property, not an exception;
             * otherwise BoardModule.invoke reads its fields.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                boardModule = reader.readObject(RESPONSE_FIELDS[0]) { BoardModule(it) }
            )
        }
    }

    /**
     * The __typename default applies only to direct construction; invoke always passes the value
     * read from the response.
     */
    data class BoardModule(
        val __typename: String = "BoardModule",
        val boardContent: BoardContent?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], boardContent?.marshaller())
        }

        companion object {
            /**
             * Index 0 is the required __typename (optional false) and index 1 the optional
             * boardContent; invoke and marshaller both use these indices, so reordering the array
             * means changing both.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("boardContent", "boardContent", null, true, null)
            )

            /**
             * The !! throws when the response lacks __typename, the only field here declared
             * required; boardContent may be null.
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
        /**
         * A null boards list is written as null, and each null entry inside is written as a null
         * item, so the list keeps its length and positions.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], boards) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("boards", "boards", null, true, null)
            )

            /**
             * readList reads each item as an object with Board.invoke; a response list such as
             * [board, null] gives a two-element list whose second entry is null.
             */
            operator fun invoke(reader: ResponseReader): BoardContent = BoardContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                boards = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Board(it) } }
            )
        }
    }

    /**
     * Holds the board's filter groups alongside the page of works selected for it; the two are
     * read independently.
     */
    data class Board(
        val __typename: String = "Board",
        val filters: List<Filter?>?,
        val workContent: WorkContent?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], filters) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[2], workContent?.marshaller())
        }

        companion object {
            /**
             * workContent's argument map binds workPagingOpts and workFilters to the operation
             * variables, so every board in the answer is paged and filtered with the same inputs.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("filters", "filters", null, true, null),
                ResponseField.forObject("workContent", "workContent", mapOf<String, Any>("workPagingOpts" to mapOf("kind" to "Variable", "variableName" to "workPagingOpts"), "workFilters" to mapOf("kind" to "Variable", "variableName" to "workFilters")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Board = Board(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                filters = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Filter(it) } },
                workContent = reader.readObject(RESPONSE_FIELDS[2]) { WorkContent(it) }
            )
        }
    }

    /**
     * A filter group whose data list holds entries of string values; the list and each entry may
     * be null.
     */
    data class Filter(
        val __typename: String = "WorkFilter",
        val data: List<Data1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Filter = Filter(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Data1(it) } }
            )
        }
    }

    data class Data1(
        val __typename: String = "WorkFilterData",
        val values: List<String?>?
    ) {
        /**
         * Values are strings, so each item goes through writeString rather than an object
         * marshaller; a null value becomes a null item.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], values) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("values", "values", null, true, null)
            )

            /**
             * Each list item is read straight as a string with readString, with no nested object
             * reader.
             */
            operator fun invoke(reader: ResponseReader): Data1 = Data1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                values = reader.readList(RESPONSE_FIELDS[1]) { it.readString() }
            )
        }
    }

    /**
     * One page of works together with its paging record; either may be null independently.
     */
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

            operator fun invoke(reader: ResponseReader): WorkContent = WorkContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                works = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Work(it) } },
                paging = reader.readObject(RESPONSE_FIELDS[2]) { Paging(it) }
            )
        }
    }

    /**
     * next and length are copied from the response as nullable Ints; nothing here computes, checks
     * or defaults them.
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
     * Only resizedMainImages is selected for a work, so each parsed work records just whether that
     * object came back; works carry no ids or image fields here.
     */
    data class Work(
        val __typename: String = "Work",
        val resizedMainImages: ResizedMainImages?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], resizedMainImages?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("resizedMainImages", "resizedMainImages", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Work = Work(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                resizedMainImages = reader.readObject(RESPONSE_FIELDS[1]) { ResizedMainImages(it) }
            )
        }
    }

    /**
     * Only __typename is selected, so an instance merely marks that the object was present in the
     * response.
     */
    data class ResizedMainImages(
        val __typename: String = "ResizedImages"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ResizedMainImages = ResizedMainImages(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "7b5f00ef7590b6cba50760bd1dbaf5fa7171d0d5c96c3b2f7b36b56c24432474"

        /**
         * trimMargin strips each line's leading | and ${'$'} produces a literal dollar sign inside
         * the raw string, so ${'$'}shopId becomes $shopId; the minifier then collapses the
         * whitespace. Variable names and field nesting here must match valueMap and the
         * RESPONSE_FIELDS arrays.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_getIxroRixAndFilter(${'$'}shopId: Int!, ${'$'}boardPagingOpts: PagingInput, ${'$'}workPagingOpts: PagingInput, ${'$'}workFilters: [WorkFilterInput]) {
            |  boardModule(shopId: ${'$'}shopId, boardPagingOpts: ${'$'}boardPagingOpts) {
            |    __typename
            |    boardContent {
            |      __typename
            |      boards {
            |        __typename
            |        filters {
            |          __typename
            |          data {
            |            __typename
            |            values
            |          }
            |        }
            |        workContent(workPagingOpts: ${'$'}workPagingOpts, workFilters: ${'$'}workFilters) {
            |          __typename
            |          works {
            |            __typename
            |            resizedMainImages {
            |              __typename
            |            }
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

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getIxroRixAndFilter"
        }
    }
}
