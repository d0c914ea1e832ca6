/*
 * Builds a GraphQL query that loads up to six optional sidebar sections for one shop and maps the
 * JSON reply into nested immutable data classes. The outer query class holds shopId and six load
 * flags; its variables object feeds them into the request body, and each flag drives both an
 * @include directive in QUERY_DOCUMENT and a matching booleanCondition in Data.RESPONSE_FIELDS.
 * Parsing goes through SimpleOperationResponseParser, which calls Data's mapper, which in turn
 * calls each nested type's Mapper in a fixed field order. Each nested type pairs an invoke reader
 * with a marshaller that addresses the same RESPONSE_FIELDS indices in the same order, so the
 * document, the descriptors, the readers and the writers must change together.
 */
package com.torlanix.graphql.api.sidebar

import time.Timestamp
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
import com.torlanix.graphql.api.fragment.SidebarCategoryList
import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Each instance is one request. shopId is passed to all six root fields, and each load flag
 * switches one root field on or off. Because this is a data class, two queries with the same seven
 * values are equal; the variables property is declared in the body, so it takes no part in equals,
 * hashCode or toString.
 */
data class Android_getSidebarQuery(
    val shopId: Int,
    val loadCyteroList: Boolean,
    val loadActivityList: Boolean,
    val loadLansaVio: Boolean,
    val loadCmsSidebarInfo: Boolean,
    val loadCategoryList: Boolean,
    val loadCouponList: Boolean
) : Query<Android_getSidebarQuery.Data, Android_getSidebarQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // mutableMapOf gives a LinkedHashMap, so keys come out in insertion order: shopId first, then
    // the six flags. For example, Android_getSidebarQuery(42, true, false, false, false, false,
    // false) yields shopId=42, loadCyteroList=true and the other five flags false.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("shopId", shopId)
      put("loadCyteroList", loadCyteroList)
      put("loadActivityList", loadActivityList)
      put("loadLansaVio", loadLansaVio)
      put("loadCmsSidebarInfo", loadCmsSidebarInfo)
      put("loadCategoryList", loadCategoryList)
      put("loadCouponList", loadCouponList)
    }

    // Writing the variables into the request is handed to VariablesMarshaller, which is built from
    // the enclosing query rather than from this map.
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@Android_getSidebarQuery)
  }

  /**
   * Returns the constant below, so the value is the same for each instance and does not depend on
   * the variables.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Each instance returns the same minified text; the variable values travel separately in the
   * request body and are not spliced into it.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single variables object created with this instance, so repeated calls see the same
   * values.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the server data type and the wrapped type in the Query signature, so the value
   * passes through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Builds a fresh mapper on each call; it creates Data through Data's invoke operator from the
   * root reader, the same path that Data.Mapper() takes.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

  /**
   * Default body: the query text is included and automatic persisted queries are off, with the
   * caller's scalar adapters used for serialization.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Lets the caller choose. autoPersistQueries adds the operationId() value as a persisted-query
   * extension, and withQueryDocument decides whether the QUERY_DOCUMENT text goes into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Uses the same defaults as the first overload, with ScalarTypeAdapters.DEFAULT in place of
   * caller-supplied adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The other three parse overloads all end here. The parser reads the JSON reply and runs the
   * responseFieldMapper on its data object, so Timestamp fields are converted with the adapters
   * passed in; IOException comes from reading the source.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
      source = source,
      operation = this,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Copies the bytes into an in-memory okio Buffer, which is itself a BufferedSource, and then
   * parses that with the given adapters.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
          source = Buffer().apply { write(byteString) },
          scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Delegates with ScalarTypeAdapters.DEFAULT as the adapter set.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * This ByteString form with default adapters goes through the Buffer-wrapping overload above
   * before it reaches the parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the shared OPERATION_NAME, whose name matches the operation declared in
   * QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root of the parsed reply. A property is null when its load flag was false or when the server
   * returned null, and the two root lists may also hold null items.
   */
  data class Data(
    val shopCyteRoList: List<ShopCyteRoList?>?,
    val couponList: CouponList?,
    val lansaVio: LansaVio?,
    val cmsSidebarInfo: CmsSidebarInfo?,
    val activityList: List<ActivityList?>?,
    val shopCategoryList: ShopCategoryList?
  ) : Operation.Data {
    /**
     * Writes the six root fields in RESPONSE_FIELDS index order. A null section is written as a
     * null object or list, and a null list item becomes a null object through item?.marshaller().
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], shopCyteRoList) { value, listItemWriter ->
              value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
      writer.writeObject(RESPONSE_FIELDS[1], couponList?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], lansaVio?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], cmsSidebarInfo?.marshaller())
      writer.writeList(RESPONSE_FIELDS[4], activityList) { value, listItemWriter ->
              value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
      writer.writeObject(RESPONSE_FIELDS[5], shopCategoryList?.marshaller())
    }

    companion object {
      /**
       * Factory for callers that need a ResponseFieldMapper; it forwards to invoke, the same path
       * the query's responseFieldMapper takes.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Reads the six root fields in the order the marshaller writes them, and hands each nested
       * reader to that type's Mapper. With loadCouponList false, the couponList descriptor's false
       * booleanCondition makes the reader return null for it instead of expecting the field.
       */
      operator fun invoke(reader: ResponseReader): Data {
        // Two-level read: readList walks the JSON array, and each element is read as an object by
        // ShopCyteRoList.Mapper. A null element stays null in the list.
        val shopCyteRoList = reader.readList<ShopCyteRoList>(RESPONSE_FIELDS[0]) { reader ->
                reader.readObject<ShopCyteRoList> { reader -> ShopCyteRoList.Mapper().map(reader) } }
        // Single object field. CouponList.Mapper runs inside the couponList object, and the result
        // is null when the flag was false or the server sent null.
        val couponList = reader.readObject<CouponList>(RESPONSE_FIELDS[1]) { reader ->
          CouponList.Mapper().map(reader) }
        val lansaVio = reader.readObject<LansaVio>(RESPONSE_FIELDS[2]) { reader ->
          LansaVio.Mapper().map(reader) }
        val cmsSidebarInfo = reader.readObject<CmsSidebarInfo>(RESPONSE_FIELDS[3]) { reader ->
          CmsSidebarInfo.Mapper().map(reader) }
        val activityList = reader.readList<ActivityList>(RESPONSE_FIELDS[4]) { reader ->
                reader.readObject<ActivityList> { reader -> ActivityList.Mapper().map(reader) } }
        val shopCategoryList = reader.readObject<ShopCategoryList>(RESPONSE_FIELDS[5]) { reader ->
          ShopCategoryList.Mapper().map(reader) }
        return Data(shopCyteRoList, couponList, lansaVio, cmsSidebarInfo, activityList,
            shopCategoryList)
      }

      /**
       * Descriptors are given as response name, field name, arguments, optional flag (true for all
       * six) and one include condition. Argument maps use the kind/variableName form to point at
       * the shopId variable, while literal arguments such as type "list" or device "app" and
       * pageName "index" are plain strings that match the document. booleanCondition(flag, false)
       * is the non-inverted form, tying each field to its own flag being true.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forList("shopCyteRoList", "shopCyteRoList",
          mapOf<String, Any>(
        "shopId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "shopId"
        )
      ), true, listOf(ResponseField.Condition.booleanCondition("loadCyteroList", false))),
          ResponseField.forObject("couponList", "couponList", mapOf<String, Any>(
        "shopId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "shopId"
        ),
        "type" to "list"
      ), true, listOf(ResponseField.Condition.booleanCondition("loadCouponList", false))),
          ResponseField.forObject("lansaVio", "lansaVio", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "shopId"
            )
          ), true, listOf(ResponseField.Condition.booleanCondition("loadLansaVio", false))),
          ResponseField.forObject("cmsSidebarInfo", "cmsSidebarInfo", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "shopId"
            ),
            "device" to "app",
            "pageName" to "index"
          ), true, listOf(ResponseField.Condition.booleanCondition("loadCmsSidebarInfo", false))),
          ResponseField.forList("activityList", "activityList", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "shopId"
            )
          ), true, listOf(ResponseField.Condition.booleanCondition("loadActivityList", false))),
          ResponseField.forObject("shopCategoryList", "shopCategoryList", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "shopId"
            )
          ), true, listOf(ResponseField.Condition.booleanCondition("loadCategoryList", false))))
    }
  }

  /**
   * The e-coupon wrapper returned when loadCyteroList is true.
   */
  data class ShopCyteRoList(
    val __typename: String = "ShopCyteRoList",
    val cyteRoList: List<CyteRoList?>?
  ) {
    /**
     * Writes __typename and then the cyteRoList array, using the index positions of
     * RESPONSE_FIELDS below.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each list item is written through its own marshaller; null items pass null to writeObject.
      writer.writeList(RESPONSE_FIELDS[1], cyteRoList) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<ShopCyteRoList> = ResponseFieldMapper { reader ->
        invoke(reader) }

      operator fun invoke(reader: ResponseReader): ShopCyteRoList {
        // __typename is non-optional in RESPONSE_FIELDS; the !! throws NullPointerException when
        // the reply gives no value for it. The same pattern holds in each nested type below.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val cyteRoList = reader.readList<CyteRoList>(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject<CyteRoList> { reader -> CyteRoList.Mapper().map(reader) } }
        return ShopCyteRoList(__typename, cyteRoList)
      }

      /**
       * cyteRoList is optional, so a missing or null list maps to null instead of raising an
       * error.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forList("cyteRoList",
          "cyteRoList", null, true, emptyList()))
    }
  }

  /**
   * One entry of the cyteRoList array. All fields other than __typename are nullable, and the two
   * date-times use the TIMESTAMP custom scalar.
   */
  data class CyteRoList(
    val __typename: String = "CyteRo",
    val name: String?,
    val typeDef: String?,
    val couponTotalCount: Int?,
    val startDateTime: Timestamp?,
    val endDateTime: Timestamp?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], typeDef)
      writer.writeInt(RESPONSE_FIELDS[3], couponTotalCount)
      // These casts succeed because RESPONSE_FIELDS[4] and [5] are built with forCustomType; if
      // either entry were built with another factory, the cast would throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, startDateTime)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endDateTime)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<CyteRoList> = ResponseFieldMapper { reader ->
        invoke(reader) }

      operator fun invoke(reader: ResponseReader): CyteRoList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])
        val typeDef = reader.readString(RESPONSE_FIELDS[2])
        val couponTotalCount = reader.readInt(RESPONSE_FIELDS[3])
        // readCustomType converts the raw JSON value to Timestamp through the adapter that the
        // ScalarTypeAdapters given to parse hold for CustomType.TIMESTAMP.
        val startDateTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val endDateTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
        return CyteRoList(__typename, name, typeDef, couponTotalCount, startDateTime, endDateTime)
      }

      /**
       * Indices are 0 __typename, 1 name, 2 typeDef, 3 couponTotalCount, 4 startDateTime, 5
       * endDateTime. The reader and the marshaller both address fields by these positions.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forString("name",
          "name", null, true, emptyList()), ResponseField.forString("typeDef", "typeDef", null, true, emptyList()), ResponseField.forInt(
          "couponTotalCount", "couponTotalCount", null, true, emptyList()), ResponseField.forCustomType("startDateTime",
          "startDateTime", null, true, CustomType.TIMESTAMP, emptyList()), ResponseField.forCustomType("endDateTime",
          "endDateTime", null, true, CustomType.TIMESTAMP, emptyList()))
    }
  }

  /**
   * Object returned for the couponList root field, which QUERY_DOCUMENT requests with the literal
   * argument type "list"; it holds the feed array.
   */
  data class CouponList(
    val __typename: String = "CouponList",
    val feed: List<Feed?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], feed) { value, listItemWriter -> value?.forEach { item ->
              listItemWriter.writeObject(item?.marshaller()) } }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<CouponList> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Reads __typename and then feed; each feed element is mapped by Feed.Mapper inside its own
       * JSON object.
       */
      operator fun invoke(reader: ResponseReader): CouponList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val feed = reader.readList<Feed>(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject<Feed> { reader -> Feed.Mapper().map(reader) } }
        return CouponList(__typename, feed)
      }

      /**
       * feed is optional: an absent or null list maps to null, while an empty JSON array gives an
       * empty list.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forList("feed", "feed",
          null, true, emptyList()))
    }
  }

  /**
   * Feed item that pairs an optional coupon object with TIMESTAMP start and end dates.
   */
  data class Feed(
    val __typename: String = "Feed",
    val coupon: Coupon?,
    val startDate: Timestamp?,
    val endDate: Timestamp?
  ) {
    /**
     * coupon?.marshaller() passes null to writeObject when there is no coupon, which mirrors the
     * reader returning null for a missing optional object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], coupon?.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, startDate)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, endDate)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<Feed> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Feed {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The lambda receives a reader scoped to the coupon JSON object, so Coupon's own
        // RESPONSE_FIELDS resolve inside it and not at the feed level.
        val coupon = reader.readObject<Coupon>(RESPONSE_FIELDS[1]) { reader ->
          Coupon.Mapper().map(reader) }
        // Both dates go through the TIMESTAMP adapter; the casts rely on indices 2 and 3 being
        // forCustomType descriptors.
        val startDate = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val endDate = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        return Feed(__typename, coupon, startDate, endDate)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forObject("coupon",
          "coupon", null, true, emptyList()), ResponseField.forCustomType("startDate",
          "startDate", null, true, CustomType.TIMESTAMP, emptyList()), ResponseField.forCustomType("endDate",
          "endDate", null, true, CustomType.TIMESTAMP, emptyList()))
    }
  }

  /**
   * Coupon details held as plain strings; countLimit, usageLimit and isEnabled are read with
   * readString, so any other conversion is left to callers.
   */
  data class Coupon(
    val __typename: String = "Coupon",
    val kind: String?,
    val countLimit: String?,
    val usageLimit: String?,
    val isEnabled: String?
  ) {
    /**
     * All five values are written as strings in RESPONSE_FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], kind)
      writer.writeString(RESPONSE_FIELDS[2], countLimit)
      writer.writeString(RESPONSE_FIELDS[3], usageLimit)
      writer.writeString(RESPONSE_FIELDS[4], isEnabled)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<Coupon> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Coupon {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val kind = reader.readString(RESPONSE_FIELDS[1])
        val countLimit = reader.readString(RESPONSE_FIELDS[2])
        val usageLimit = reader.readString(RESPONSE_FIELDS[3])
        val isEnabled = reader.readString(RESPONSE_FIELDS[4])
        return Coupon(__typename, kind, countLimit, usageLimit, isEnabled)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forString("kind", "kind",
          null, true, emptyList()), ResponseField.forString("countLimit", "countLimit",
          null, true, emptyList()), ResponseField.forString("usageLimit", "usageLimit",
          null, true, emptyList()), ResponseField.forString("isEnabled", "isEnabled",
          null, true, emptyList()))
    }
  }

  /**
   * Shop introduction, requested when loadLansaVio is true.
   */
  data class LansaVio(
    val __typename: String = "LansaVio",
    val shopName: String?,
    val promotionList: List<PromotionList?>?
  ) {
    /**
     * Writes __typename, shopName and promotionList in that order, each promotion through its own
     * marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], shopName)
      writer.writeList(RESPONSE_FIELDS[2], promotionList) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<LansaVio> = ResponseFieldMapper { reader ->
        invoke(reader) }

      /**
       * Reads the shop name and the promotion array; each promotion object is mapped by
       * PromotionList.Mapper.
       */
      operator fun invoke(reader: ResponseReader): LansaVio {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val shopName = reader.readString(RESPONSE_FIELDS[1])
        val promotionList = reader.readList<PromotionList>(RESPONSE_FIELDS[2]) { reader ->
                reader.readObject<PromotionList> { reader -> PromotionList.Mapper().map(reader) } }
        return LansaVio(__typename, shopName, promotionList)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forString("shopName",
          "shopName", null, true, emptyList()), ResponseField.forList("promotionList",
          "promotionList", null, true, emptyList()))
    }
  }

  /**
   * A promotion entry. Besides __typename, id is the only non-nullable field, here and in
   * RESPONSE_FIELDS, where its optional flag is false.
   */
  data class PromotionList(
    val __typename: String = "Promotion",
    val id: Int,
    val name: String?,
    val promotionTargetType: String?,
    val promotionTargetList: List<Int?>?,
    val promotionConditionType: String?,
    val promotionConditionDiscountType: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], promotionTargetType)
      // Target ids are scalars, so each item is written with writeInt rather than as an object;
      // null items are passed through as null.
      writer.writeList(RESPONSE_FIELDS[4], promotionTargetList) { value, listItemWriter ->
              value?.forEach { item -> listItemWriter.writeInt(item) } }
      writer.writeString(RESPONSE_FIELDS[5], promotionConditionType)
      writer.writeString(RESPONSE_FIELDS[6], promotionConditionDiscountType)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<PromotionList> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): PromotionList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // id is declared non-optional; the !! throws NullPointerException if the reply holds null
        // or leaves it out, so no PromotionList is built without an id.
        val id = reader.readInt(RESPONSE_FIELDS[1])!!
        val name = reader.readString(RESPONSE_FIELDS[2])
        val promotionTargetType = reader.readString(RESPONSE_FIELDS[3])
        // Scalar list: for each element, the item reader's readInt returns a nullable Int, which
        // matches List<Int?>.
        val promotionTargetList = reader.readList<Int>(RESPONSE_FIELDS[4]) { reader ->
                reader.readInt() }
        val promotionConditionType = reader.readString(RESPONSE_FIELDS[5])
        val promotionConditionDiscountType = reader.readString(RESPONSE_FIELDS[6])
        return PromotionList(__typename, id, name, promotionTargetType, promotionTargetList,
            promotionConditionType, promotionConditionDiscountType)
      }

      /**
       * Index 1, id, is the only entry here besides __typename with optional false; index 4 is a
       * list that the reader fills with scalars rather than objects.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forInt("id", "id",
          null, false, emptyList()), ResponseField.forString("name", "name", null, true, emptyList()),
          ResponseField.forString("promotionTargetType", "promotionTargetType", null, true, emptyList()),
          ResponseField.forList("promotionTargetList", "promotionTargetList", null, true,
          emptyList()), ResponseField.forString("promotionConditionType", "promotionConditionType",
          null, true, emptyList()), ResponseField.forString("promotionConditionDiscountType",
          "promotionConditionDiscountType", null, true, emptyList()))
    }
  }

  /**
   * Sidebar layout settings, requested with the literal arguments device "app" and pageName
   * "index". The two menus are nullable objects, while the three switches are non-null booleans.
   */
  data class CmsSidebarInfo(
    val __typename: String = "CmsSidebarInfo",
    val customLinkListMenu: CustomLinkListMenu?,
    val activityMenu: ActivityMenu?,
    val customLinkListMenuSwitch: Boolean,
    val categoryMenuSwitch: Boolean,
    val activityMenuSwitch: Boolean
  ) {
    /**
     * The menu objects go through their own marshallers, and the switches are then written as
     * plain booleans in index order 3 to 5.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], customLinkListMenu?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], activityMenu?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[3], customLinkListMenuSwitch)
      writer.writeBoolean(RESPONSE_FIELDS[4], categoryMenuSwitch)
      writer.writeBoolean(RESPONSE_FIELDS[5], activityMenuSwitch)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<CmsSidebarInfo> = ResponseFieldMapper { reader ->
        invoke(reader) }

      operator fun invoke(reader: ResponseReader): CmsSidebarInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val customLinkListMenu = reader.readObject<CustomLinkListMenu>(RESPONSE_FIELDS[1])
                { reader -> CustomLinkListMenu.Mapper().map(reader) }
        val activityMenu = reader.readObject<ActivityMenu>(RESPONSE_FIELDS[2]) { reader ->
          ActivityMenu.Mapper().map(reader) }
        // The three switches are non-optional in RESPONSE_FIELDS; the !! makes a null or missing
        // switch throw, so a parsed CmsSidebarInfo always has all three set.
        val customLinkListMenuSwitch = reader.readBoolean(RESPONSE_FIELDS[3])!!
        val categoryMenuSwitch = reader.readBoolean(RESPONSE_FIELDS[4])!!
        val activityMenuSwitch = reader.readBoolean(RESPONSE_FIELDS[5])!!
        return CmsSidebarInfo(__typename, customLinkListMenu, activityMenu,
            customLinkListMenuSwitch, categoryMenuSwitch, activityMenuSwitch)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forObject("customLinkListMenu",
          "customLinkListMenu", null, true, emptyList()), ResponseField.forObject("activityMenu",
          "activityMenu", null, true, emptyList()), ResponseField.forBoolean("customLinkListMenuSwitch",
          "customLinkListMenuSwitch", null, false, emptyList()), ResponseField.forBoolean("categoryMenuSwitch",
          "categoryMenuSwitch", null, false, emptyList()), ResponseField.forBoolean("activityMenuSwitch",
          "activityMenuSwitch", null, false, emptyList()))
    }
  }

  /**
   * Custom link menu: an optional title and a list of links, each of which may carry its own child
   * links.
   */
  data class CustomLinkListMenu(
    val __typename: String = "CustomLinkListMenu",
    val title: String?,
    val customLinkList: List<CustomLinkList?>?
  ) {
    /**
     * Writes the title and then each link through CustomLinkList's marshaller, in the order that
     * invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeList(RESPONSE_FIELDS[2], customLinkList) { value, listItemWriter ->
              value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<CustomLinkListMenu> = ResponseFieldMapper { reader ->
        invoke(reader) }

      operator fun invoke(reader: ResponseReader): CustomLinkListMenu {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val title = reader.readString(RESPONSE_FIELDS[1])
        val customLinkList = reader.readList<CustomLinkList>(RESPONSE_FIELDS[2]) { reader ->
                reader.readObject<CustomLinkList> { reader -> CustomLinkList.Mapper().map(reader) } }
        return CustomLinkListMenu(__typename, title, customLinkList)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forString("title", "title",
          null, true, emptyList()), ResponseField.forList("customLinkList", "customLinkList",
          null, true, emptyList()))
    }
  }

  /**
   * A top-level custom link. Its text and linkUrl come from the SidebarCmsLink fragment held in
   * fragments, which is read from the same JSON object as childList.
   */
  data class CustomLinkList(
    val __typename: String = "CustomLink",
    val childList: List<ChildList?>?,
    val fragments: Fragments
  ) {
    /**
     * The order mirrors invoke: __typename, childList, then the fragment's fields.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], childList) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
      // The fragment marshaller writes into this same writer, so its fields land in the link
      // object itself rather than in a nested object.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the SidebarCmsLink fragment that is spread into this selection.
     */
    data class Fragments(
      val sidebarCmsLink: SidebarCmsLink
    ) {
      /**
       * writeFragment passes the fragment's own marshaller to this writer, which flattens the
       * fragment's fields into the parent object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(sidebarCmsLink.marshaller())
      }

      companion object {
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader)
                }

        /**
         * Reads the fragment from the parent's reader. The descriptor is built with no conditions,
         * and the !! turns a null result into a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val sidebarCmsLink = reader.readFragment<SidebarCmsLink>(RESPONSE_FIELDS[0]) { reader ->
            SidebarCmsLink.Mapper().map(reader) }!!
          return Fragments(sidebarCmsLink)
        }

        val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<CustomLinkList> = ResponseFieldMapper { reader ->
        invoke(reader) }

      /**
       * Reads the link's own fields first, then builds the fragment holder from the same reader.
       */
      operator fun invoke(reader: ResponseReader): CustomLinkList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val childList = reader.readList<ChildList>(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject<ChildList> { reader -> ChildList.Mapper().map(reader) } }
        // Calls Fragments.invoke directly on this reader rather than through readObject, because
        // the fragment fields sit on the same JSON object as the link's own fields.
        val fragments = Fragments.invoke(reader)
        return CustomLinkList(__typename, childList, fragments)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forList("childList",
          "childList", null, true, emptyList()), ResponseField.forString("__typename",
          "__typename", null, false, emptyList()))
    }
  }

  /**
   * A child custom link. It selects only __typename and the SidebarCmsLink fragment, with no
   * childList of its own, so parsed links stop at two levels.
   */
  data class ChildList(
    val __typename: String = "CustomLink",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Same flattening as in CustomLinkList: the fragment's fields are written into this child
      // object.
      fragments.marshaller().marshal(writer)
    }

    /**
     * A holder of the same shape as CustomLinkList.Fragments, but a separate class for this nested
     * selection.
     */
    data class Fragments(
      val sidebarCmsLink: SidebarCmsLink
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(sidebarCmsLink.marshaller())
      }

      companion object {
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader)
                }

        operator fun invoke(reader: ResponseReader): Fragments {
          val sidebarCmsLink = reader.readFragment<SidebarCmsLink>(RESPONSE_FIELDS[0]) { reader ->
            SidebarCmsLink.Mapper().map(reader) }!!
          return Fragments(sidebarCmsLink)
        }

        val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<ChildList> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): ChildList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the child's own reader, so text and linkUrl come from the
        // child object.
        val fragments = Fragments.invoke(reader)
        return ChildList(__typename, fragments)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forString("__typename",
          "__typename", null, false, emptyList()))
    }
  }

  /**
   * Activity menu labels: caption and title, both nullable strings.
   */
  data class ActivityMenu(
    val __typename: String = "ActivityMenu",
    val caption: String?,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], caption)
      writer.writeString(RESPONSE_FIELDS[2], title)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<ActivityMenu> = ResponseFieldMapper { reader ->
        invoke(reader) }

      /**
       * Both labels are optional, so either one may come back null without failing the read.
       */
      operator fun invoke(reader: ResponseReader): ActivityMenu {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val caption = reader.readString(RESPONSE_FIELDS[1])
        val title = reader.readString(RESPONSE_FIELDS[2])
        return ActivityMenu(__typename, caption, title)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forString("caption",
          "caption", null, true, emptyList()), ResponseField.forString("title", "title",
          null, true, emptyList()))
    }
  }

  /**
   * An activityList item; its id is a nullable String, unlike PromotionList.id, which is a
   * non-null Int.
   */
  data class ActivityList(
    val __typename: String = "ActivityResult",
    val id: String?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], name)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<ActivityList> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Reads __typename, id and name in descriptor order; only __typename is required.
       */
      operator fun invoke(reader: ResponseReader): ActivityList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])
        val name = reader.readString(RESPONSE_FIELDS[2])
        return ActivityList(__typename, id, name)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forString("id", "id",
          null, true, emptyList()), ResponseField.forString("name", "name", null, true, emptyList()))
    }
  }

  /**
   * Category section: a nullable count and a list of top-level categories. count is taken from the
   * reply and is not recomputed from the size of categoryList.
   */
  data class ShopCategoryList(
    val __typename: String = "ShopCategoryList",
    val count: Int?,
    val categoryList: List<CategoryList?>?
  ) {
    /**
     * count is written with writeInt, passing null through when it is absent, before the category
     * list.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], count)
      writer.writeList(RESPONSE_FIELDS[2], categoryList) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<ShopCategoryList> = ResponseFieldMapper { reader ->
        invoke(reader) }

      operator fun invoke(reader: ResponseReader): ShopCategoryList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val count = reader.readInt(RESPONSE_FIELDS[1])
        val categoryList = reader.readList<CategoryList>(RESPONSE_FIELDS[2]) { reader ->
                reader.readObject<CategoryList> { reader -> CategoryList.Mapper().map(reader) } }
        return ShopCategoryList(__typename, count, categoryList)
      }

      /**
       * count is optional, so the reader returns null for it instead of failing when it is absent.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forInt("count", "count",
          null, true, emptyList()), ResponseField.forList("categoryList", "categoryList",
          null, true, emptyList()))
    }
  }

  /**
   * A top-level category. Its id, name, level, parent fields and sort come from the
   * SidebarCategoryList fragment, which is read from the same JSON object as childList.
   */
  data class CategoryList(
    val __typename: String = "CategoryList",
    val childList: List<ChildList1?>?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], childList) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
      // The fragment's fields are written after childList into this same object, which matches the
      // read order in invoke.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the SidebarCategoryList fragment that is spread into the top-level category selection.
     */
    data class Fragments(
      val sidebarCategoryList: SidebarCategoryList
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(sidebarCategoryList.marshaller())
      }

      companion object {
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader)
                }

        /**
         * As with the link fragments, the !! means a null fragment result fails the read of the
         * whole category.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val sidebarCategoryList = reader.readFragment<SidebarCategoryList>(RESPONSE_FIELDS[0]) { reader ->
            SidebarCategoryList.Mapper().map(reader) }!!
          return Fragments(sidebarCategoryList)
        }

        val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<CategoryList> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): CategoryList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val childList = reader.readList<ChildList1>(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject<ChildList1> { reader -> ChildList1.Mapper().map(reader) } }
        // Uses the same reader as the category's own fields, so the fragment reads from this
        // object.
        val fragments = Fragments.invoke(reader)
        return CategoryList(__typename, childList, fragments)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forList("childList",
          "childList", null, true, emptyList()), ResponseField.forString("__typename",
          "__typename", null, false, emptyList()))
    }
  }

  /**
   * Child category. Like ChildList for links, it carries only __typename and the fragment, so
   * parsed categories stop at two levels.
   */
  data class ChildList1(
    val __typename: String = "CategoryList",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * A holder of the same shape as CategoryList.Fragments, kept as a separate class for the child
     * selection.
     */
    data class Fragments(
      val sidebarCategoryList: SidebarCategoryList
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(sidebarCategoryList.marshaller())
      }

      companion object {
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader)
                }

        operator fun invoke(reader: ResponseReader): Fragments {
          val sidebarCategoryList = reader.readFragment<SidebarCategoryList>(RESPONSE_FIELDS[0]) { reader ->
            SidebarCategoryList.Mapper().map(reader) }!!
          return Fragments(sidebarCategoryList)
        }

        val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<ChildList1> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): ChildList1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Builds the fragment from this child's reader, so each child gets its own id, name and
        // parent fields.
        val fragments = Fragments.invoke(reader)
        return ChildList1(__typename, fragments)
      }

      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, emptyList()), ResponseField.forString("__typename",
          "__typename", null, false, emptyList()))
    }
  }

  /**
   * Constants shared by all instances of the query.
   */
  companion object {
    /**
     * Operation identifier returned by operationId(); OperationRequestBodyComposer includes it in
     * the persisted-query extension when autoPersistQueries is true.
     */
    const val OPERATION_ID: String =
        "39f00f3adb7f4a3d0d6e0c1369dded4df62ba26238b0a1774ed86bb925afebe6"

    @Suppress("LocalVariableName")
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getSidebar(${'$'}shopId: Int!, ${'$'}loadCyteroList: Boolean!, ${'$'}loadActivityList: Boolean!, ${'$'}loadLansaVio: Boolean!, ${'$'}loadCmsSidebarInfo: Boolean!, ${'$'}loadCategoryList: Boolean!, ${'$'}loadCouponList: Boolean!) {
        |  shopCyteRoList(shopId: ${'$'}shopId) @include(if: ${'$'}loadCyteroList) {
        |    __typename
        |    cyteRoList {
        |      __typename
        |      name
        |      typeDef
        |      couponTotalCount
        |      startDateTime
        |      endDateTime
        |    }
        |  }
        |  couponList(shopId: ${'$'}shopId, type: "list") @include(if: ${'$'}loadCouponList) {
        |    __typename
        |    feed {
        |      __typename
        |      coupon {
        |        __typename
        |        kind
        |        countLimit
        |        usageLimit
        |        isEnabled
        |      }
        |      startDate
        |      endDate
        |    }
        |  }
        |  lansaVio(shopId: ${'$'}shopId) @include(if: ${'$'}loadLansaVio) {
        |    __typename
        |    shopName
        |    promotionList {
        |      __typename
        |      id
        |      name
        |      promotionTargetType
        |      promotionTargetList
        |      promotionConditionType
        |      promotionConditionDiscountType
        |    }
        |  }
        |  cmsSidebarInfo(shopId: ${'$'}shopId, device: "app", pageName: "index") @include(if: ${'$'}loadCmsSidebarInfo) {
        |    __typename
        |    customLinkListMenu {
        |      __typename
        |      title
        |      customLinkList {
        |        __typename
        |        ...SidebarCmsLink
        |        childList {
        |          __typename
        |          ...SidebarCmsLink
        |        }
        |      }
        |    }
        |    activityMenu {
        |      __typename
        |      caption
        |      title
        |    }
        |    customLinkListMenuSwitch
        |    categoryMenuSwitch
        |    activityMenuSwitch
        |  }
        |  activityList(shopId: ${'$'}shopId) @include(if: ${'$'}loadActivityList) {
        |    __typename
        |    id
        |    name
        |  }
        |  shopCategoryList(shopId: ${'$'}shopId) @include(if: ${'$'}loadCategoryList) {
        |    __typename
        |    count
        |    categoryList {
        |      __typename
        |      ...SidebarCategoryList
        |      childList {
        |        __typename
        |        ...SidebarCategoryList
        |      }
        |    }
        |  }
        |}
        |fragment SidebarCmsLink on CustomLink {
        |  __typename
        |  text
        |  linkUrl
        |}
        |fragment SidebarCategoryList on CategoryList {
        |  __typename
        |  id
        |  name
        |  isParent
        |  level
        |  parentId
        |  parentName
        |  sort
        |}
        """.trimMargin())

    /**
     * Singleton whose name must equal the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_getSidebar"
    }
  }
}
