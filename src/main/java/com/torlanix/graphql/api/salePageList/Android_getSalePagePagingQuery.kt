/*
 * Describes one GraphQL query that asks for a single page of a shop category's sale pages, and
 * turns the reply into Kotlin objects. The constructor arguments become request variables through
 * `variables`, and `composeRequestBody` packs them with `QUERY_DOCUMENT` into the request. A reply
 * goes through `parse`, then `SimpleOperationResponseParser`, then `responseFieldMapper`, and is
 * read as `Data`, then `ShopCategory`, then `SalePageList`, whose item fields are read by the
 * shared `SalePageListResponse` fragment. Each nested class's `marshaller` writes the same tree
 * back out in the same field order that its reader used.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.fragment.SalePageListResponse
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * `shopId`, `categoryId` and `salePageListStartIndex` are always sent. The other four default to
 * `Input.absent()` and are left out of the request unless the caller defines them.
 */
data class Android_getSalePagePagingQuery(
    val shopId: Int,
    val categoryId: Int,
    val salePageListOrderBy: Input<String> = Input.absent(),
    val salePageListIsCuratorable: Input<Boolean> = Input.absent(),
    val salePageListStartIndex: Int,
    val locationId: Input<Int> = Input.absent(),
    val shippingType: Input<List<String>> = Input.absent()
) : Query<Android_getSalePagePagingQuery.Data, Android_getSalePagePagingQuery.Data, Operation.Variables> {

    // Optional inputs are only sent when they were explicitly defined
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds the variable map. For example, shopId 5, categoryId 7, startIndex 0 and a defined
        // locationId of 3, with the rest absent, give {shopId=5, categoryId=7,
        // salePageListStartIndex=0, locationId=3}. An input that is defined but holds null still
        // gets its key, with a null value.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getSalePagePagingQuery.shopId
            this["categoryId"] = this@Android_getSalePagePagingQuery.categoryId
            if (this@Android_getSalePagePagingQuery.salePageListOrderBy.defined) {
                this["salePageListOrderBy"] = this@Android_getSalePagePagingQuery.salePageListOrderBy.value
            }
            if (this@Android_getSalePagePagingQuery.salePageListIsCuratorable.defined) {
                this["salePageListIsCuratorable"] = this@Android_getSalePagePagingQuery.salePageListIsCuratorable.value
            }
            this["salePageListStartIndex"] = this@Android_getSalePagePagingQuery.salePageListStartIndex
            if (this@Android_getSalePagePagingQuery.locationId.defined) {
                this["locationId"] = this@Android_getSalePagePagingQuery.locationId.value
            }
            if (this@Android_getSalePagePagingQuery.shippingType.defined) {
                this["shippingType"] = this@Android_getSalePagePagingQuery.shippingType.value
            }
        }

        // Writes the same variables as `valueMap` and applies the same `defined` checks, so any
        // change to one of them has to be made to the other too.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getSalePagePagingQuery.shopId)
            writer.writeInt("categoryId", this@Android_getSalePagePagingQuery.categoryId)
            if (this@Android_getSalePagePagingQuery.salePageListOrderBy.defined) {
                writer.writeString("salePageListOrderBy", this@Android_getSalePagePagingQuery.salePageListOrderBy.value)
            }
            if (this@Android_getSalePagePagingQuery.salePageListIsCuratorable.defined) {
                writer.writeBoolean("salePageListIsCuratorable", this@Android_getSalePagePagingQuery.salePageListIsCuratorable.value)
            }
            writer.writeInt("salePageListStartIndex", this@Android_getSalePagePagingQuery.salePageListStartIndex)
            if (this@Android_getSalePagePagingQuery.locationId.defined) {
                writer.writeInt("locationId", this@Android_getSalePagePagingQuery.locationId.value)
            }
            if (this@Android_getSalePagePagingQuery.shippingType.defined) {
                // If `shippingType` is defined but null, the `let` yields null and a null list is
                // written. Otherwise each item is written as a string, to fit the `[String!]` type
                // declared in the query.
                writer.writeList("shippingType", this@Android_getSalePagePagingQuery.shippingType.value?.let { value ->
                    InputFieldWriter.ListWriter.invoke { listItemWriter ->
                        value.forEach { item ->
                            listItemWriter.writeString(item)
                        }
                    }
                })
            }
        }
    }

    /**
     * Wraps the `salePageList` object from the reply. Its own field is only `__typename`, and all
     * of its data is carried by the fragment.
     */
    data class SalePageList(
        val __typename: String = "SalePageListResponse",
        val fragments: Fragments
    ) {
        /**
         * Holds the fragment whose selection set is spread into `salePageList` in
         * `QUERY_DOCUMENT`.
         */
        data class Fragments(
            val salePageListResponse: com.torlanix.graphql.api.fragment.SalePageListResponse
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.salePageListResponse.marshaller())
            }

            companion object {
                /**
                 * The fragment entry is keyed on `__typename`, and the reader reads the fragment's
                 * fields from the current object.
                 */
                val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The `!!` throws if the reader returns no fragment, so a `SalePageList` never
                    // exists without its `SalePageListResponse` data.
                    val salePageListResponse = readFragment<SalePageListResponse>(RESPONSE_FIELDS[0]) { reader ->
                        com.torlanix.graphql.api.fragment.SalePageListResponse(reader)
                    }!!

                    Fragments(
                        salePageListResponse = salePageListResponse
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper { invoke(it) }
            }
        }

        /**
         * Writes `__typename` and then the fragment's fields into the same writer, so the output
         * is one flat object, as the reply was.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageList.__typename)
            this@SalePageList.fragments.marshaller().marshal(writer)
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageList = reader.run {
                // `__typename` is marked non-optional in `RESPONSE_FIELDS`, and the `!!` throws if
                // the reply has no value for it.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Passes the same reader along, so the fragment reads its fields from the same
                // JSON object as `__typename`.
                val fragments = Fragments(reader)

                SalePageList(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageList> =
                ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The category object chosen by `shopId` and `categoryId`. It holds the requested page of sale
     * pages.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val salePageList: SalePageList?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@ShopCategory.salePageList?.marshaller())
        }

        companion object {
            /**
             * The `salePageList` argument map names query variables. Their values come from
             * `valueMap` when the request is built. `maxCount` is the fixed literal 40 and has to
             * match the `maxCount: 40` in `QUERY_DOCUMENT`. The `true` marks the field optional,
             * so it may be null.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("salePageList", "salePageList", mapOf<String, Any>(
                        "startIndex" to mapOf<String, Any>("kind" to "Variable", "variableName" to "salePageListStartIndex"),
                        "maxCount" to "40",
                        "orderBy" to mapOf<String, Any>("kind" to "Variable", "variableName" to "salePageListOrderBy"),
                        "isCuratorable" to mapOf<String, Any>("kind" to "Variable", "variableName" to "salePageListIsCuratorable"),
                        "locationId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "locationId"),
                        "shippingType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shippingType")
                    ), true, null)
            )

            operator fun invoke(reader: ResponseReader): ShopCategory = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // `readObject` gives null when the reply has null for `salePageList`, and that
                // null is kept in the result.
                val salePageList = readObject<SalePageList>(RESPONSE_FIELDS[1]) { reader ->
                    SalePageList(reader)
                }

                ShopCategory(
                    __typename = __typename,
                    salePageList = salePageList
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopCategory> =
                ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Root of the result. `shopCategory` is null when the reply's `shopCategory` field is null.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.shopCategory?.marshaller())
        }

        companion object {
            /**
             * The arguments name `shopId` and `categoryId`, the two required variables that choose
             * the category.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any>(
                        "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                        "categoryId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "categoryId")
                    ), true, null)
            )

            /**
             * Entry point used by `responseFieldMapper`. Reading goes top-down, from here into
             * `ShopCategory` and then `SalePageList`.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val shopCategory = readObject<ShopCategory>(RESPONSE_FIELDS[0]) { reader ->
                    ShopCategory(reader)
                }

                Data(
                    shopCategory = shopCategory
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> =
                ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * `Data` is both the raw and the wrapped type of this query, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Returns the one `variables` object built with this instance. Its maps read the constructor
     * values each time they are called.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /**
     * Every `parse` overload ends here. The `ByteString` forms copy the bytes into a `Buffer`, and
     * the overloads without adapters use `ScalarTypeAdapters.DEFAULT`.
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
     * Calls `compose` with autoPersistQueries false and withQueryDocument true, so the body
     * carries the full query text and does not rely on a persisted query.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets callers choose persisted-query and query-text behaviour themselves.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        const val OPERATION_ID: String = "a688c2f95d26b6fbabc352126ae43ade648baa0ea25df0723af1a348525fc501"

        // Minified once, when the companion object is first used. The fields it selects must match
        // the `RESPONSE_FIELDS` arrays above and the `SalePageListResponse` reader, or the reply
        // will not parse.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getSalePagePaging(\$shopId: Int!, \$categoryId: Int!, \$salePageListOrderBy: String, \$salePageListIsCuratorable: Boolean, \$salePageListStartIndex: Int!, \$locationId: Int, \$shippingType: [String!]) {\n  shopCategory(shopId: \$shopId, categoryId: \$categoryId) {\n    __typename\n    salePageList(startIndex: \$salePageListStartIndex, maxCount: 40, orderBy: \$salePageListOrderBy, isCuratorable: \$salePageListIsCuratorable, locationId: \$locationId, shippingType: \$shippingType) {\n      __typename\n      ... SalePageListResponse\n    }\n  }\n}\nfragment SalePageListResponse on SalePageListResponse {\n  __typename\n  dataSource\n  listModeDef\n  orderByDef\n  salePageList {\n    __typename\n    ... SalePage\n  }\n  shopCategoryId\n  shopCategoryName\n  statusDef\n  totalSize\n}\nfragment SalePage on SalePage {\n  __typename\n  salePageId\n  title\n  price\n  isDynamicPic\n  dynamicPicUrl\n  picList\n  picUrl\n  suggestPrice\n  isSoldOut\n  isComingSoon\n}"
        )

        // Returns the same name as the `query` declaration in `QUERY_DOCUMENT`.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePagePaging"
        }
    }
}
