package com.torlanix.graphql.api.backinstock

import b0.m_2
import b0.n_2
import b0.o_2
import b0.p_2
import b0.q_2
import b0.s_2

import com.torlanix.graphql.api.ByteStringSources
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType

import d0.e_2
import d0.g_2
import d0.j_2
import d0.l_2
import d0.t_2

import java.io.IOException

import xt.h_2
import xt.i_2

/**
 * One back-in-stock list query for a shop and member; data and wrapped data are the same Data
 * type, so wrapData returns its argument unchanged.
 */
data class Android_backInStockListQuery(val shopId: Int, val memberCode: String) : o_2<Android_backInStockListQuery.Data, Android_backInStockListQuery.Data, m_2.b_2> {
  @Transient
  private val variables: m_2.b_2 = object : m_2.b_2 {
    // The keys here must match the variable names declared in QUERY_DOCUMENT ("shopId",
    // "memberCode"), or the server will not bind them.
    override fun valueMap(): Map<String, Any> = mapOf("shopId" to shopId, "memberCode" to memberCode)

    // Writes the same two variables as valueMap, in the same order; both are non-null because the
    // document declares them as Int! and String!.
    override fun marshaller(): e_2 = e_2 { writer ->
      writer.a("shopId", shopId)
      writer.h("memberCode", memberCode)
    }
  }

  @Throws(IOException::class)
  fun composeRequestBody(): i_2 = composeRequestBody(s_2.c_4)

  @Throws(IOException::class)
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: s_2): i_2 = g_2.a(this, scalarTypeAdapters, autoPersistQueries,
      withQueryDocument)

  @Throws(IOException::class)
  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = g_2.a(this, scalarTypeAdapters, false, true)

  @Throws(IOException::class)
  fun parse(source: h_2, scalarTypeAdapters: s_2): p_2<Data> = t_2.b(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> = parse(
      ByteStringSources.sourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(source: h_2): p_2<Data> = parse(source, s_2.c_4)

  @Throws(IOException::class)
  fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.c_4)

  override fun name(): n_2 = Companion.OPERATION_NAME

  /**
   * The id is a fixed hash tied to the exact query text; if QUERY_DOCUMENT changes, this value
   * must be regenerated with it or the two will not match.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = Companion.QUERY_DOCUMENT

  override fun responseFieldMapper(): l_2<Data> = Data.Mapper()

  override fun variables(): m_2.b_2 = variables

  override fun wrapData(data: Data): Data = data

  data class Data(val backInStock: BackInStock?) : m_2.a_2 {
    override fun marshaller(): d0.m_2 = d0.m_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], backInStock?.marshaller())
    }

    companion object {
      /**
       * Passes shopId and memberCode to the backInStock field as variable references, not literal
       * values; the field may be null.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2(q_2.e_2.OBJECT, "backInStock", "backInStock", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
              "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode")), true, listOf()))

      operator fun invoke(reader: d0.o_2): Data {
        // A null backInStock object yields Data(null) instead of failing.
        val backInStock = reader.c(RESPONSE_FIELDS[0]) { reader -> BackInStock(reader) }
        return Data(backInStock)
      }

      fun Mapper(): l_2<Data> = l_2 { reader -> invoke(reader) }
    }
  }

  data class BackInStock(
    val __typename: String = "BackInStock",
    val totalSubscribedCount: Int?,
    val subscribedSku: SubscribedSku?
  ) {
    fun marshaller(): d0.m_2 = d0.m_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.a(RESPONSE_FIELDS[1], totalSubscribedCount)
      writer.e(RESPONSE_FIELDS[2], subscribedSku?.marshaller())
    }

    companion object {
      /**
       * The order of RESPONSE_FIELDS must match the indexes used in marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.b_2.i("__typename", "__typename", false),
          q_2.b_2.f("totalSubscribedCount", "totalSubscribedCount", true),
          q_2.b_2.h("subscribedSku", "subscribedSku", null, true, null))

      operator fun invoke(reader: d0.o_2): BackInStock {
        // __typename is declared non-null, so a missing value throws here instead of falling back
        // to the constructor default.
        val __typename = reader.b(RESPONSE_FIELDS[0])!!
        val totalSubscribedCount = reader.f(RESPONSE_FIELDS[1])
        val subscribedSku = reader.c(RESPONSE_FIELDS[2]) { reader -> SubscribedSku(reader) }
        return BackInStock(__typename, totalSubscribedCount, subscribedSku)
      }

      fun Mapper(): l_2<BackInStock> = l_2 { reader -> invoke(reader) }
    }
  }

  data class SubscribedSku(
    val __typename: String = "SubscribedSku",
    val skuList: List<SkuList>?,
    val paging: Paging?
  ) {
    fun marshaller(): d0.m_2 = d0.m_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.f(RESPONSE_FIELDS[1], skuList) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.d(value.marshaller())
      } }
      writer.e(RESPONSE_FIELDS[2], paging?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.b_2.i("__typename", "__typename", false),
          q_2.b_2.g("skuList", "skuList", null, true, null),
          q_2.b_2.h("paging", "paging", null, true, null))

      operator fun invoke(reader: d0.o_2): SubscribedSku {
        val __typename = reader.b(RESPONSE_FIELDS[0])!!
        // The list itself and each of its elements go through SkuList; a null list stays null.
        val skuList = reader.h(RESPONSE_FIELDS[1]) { reader -> reader.b { reader -> SkuList(reader) } }
        val paging = reader.c(RESPONSE_FIELDS[2]) { reader -> Paging(reader) }
        return SubscribedSku(__typename, skuList, paging)
      }

      fun Mapper(): l_2<SubscribedSku> = l_2 { reader -> invoke(reader) }
    }
  }

  data class SkuList(
    val __typename: String = "SkuProductCard",
    val id: String?,
    val salePageId: String?,
    val salePageTitle: String?,
    val propertyName: String?,
    val price: Double?,
    val suggestPrice: Double?,
    val imageList: List<String?>?,
    val subscribedTime: i7.b_2?,
    val isSoldOut: Boolean?,
    val soldOutActionType: String?,
    val salePageCode: String?,
    val salePageStatusDef: String?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: Double?,
    val pairsPoints: Int?,
    val displayTags: List<DisplayTag?>?,
    val promotionPrices: List<PromotionPrice?>?
  ) {
    fun marshaller(): d0.m_2 = d0.m_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.h(RESPONSE_FIELDS[1], id)
      writer.h(RESPONSE_FIELDS[2], salePageId)
      writer.h(RESPONSE_FIELDS[3], salePageTitle)
      writer.h(RESPONSE_FIELDS[4], propertyName)
      writer.b(RESPONSE_FIELDS[5], price)
      writer.b(RESPONSE_FIELDS[6], suggestPrice)
      writer.f(RESPONSE_FIELDS[7], imageList) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.h(value)
      } }
      writer.g(RESPONSE_FIELDS[8] as q_2.d_2, subscribedTime)
      writer.d(RESPONSE_FIELDS[9], isSoldOut)
      writer.h(RESPONSE_FIELDS[10], soldOutActionType)
      writer.h(RESPONSE_FIELDS[11], salePageCode)
      writer.h(RESPONSE_FIELDS[12], salePageStatusDef)
      writer.h(RESPONSE_FIELDS[13], priceDisplayType?.rawValue)
      writer.b(RESPONSE_FIELDS[14], pairsPrice)
      writer.a(RESPONSE_FIELDS[15], pairsPoints)
      writer.f(RESPONSE_FIELDS[16], displayTags) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.d(value?.marshaller())
      } }
      writer.f(RESPONSE_FIELDS[17], promotionPrices) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.d(value?.marshaller())
      } }
    }

    companion object {
      /**
       * There are 18 entries, one per constructor field, and indexes 0–17 in marshaller and invoke
       * depend on this exact order; inserting a field shifts every later index.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.b_2.i("__typename", "__typename", false),
          q_2.b_2.i("id", "id", true),
          q_2.b_2.i("salePageId", "salePageId", true),
          q_2.b_2.i("salePageTitle", "salePageTitle", true),
          q_2.b_2.i("propertyName", "propertyName", true),
          q_2.b_2.c("price", "price"),
          q_2.b_2.c("suggestPrice", "suggestPrice"),
          q_2.b_2.g("imageList", "imageList", null, true, null),
          q_2.b_2.b(CustomType.TIMESTAMP, "subscribedTime", "subscribedTime"),
          q_2.b_2.a("isSoldOut", "isSoldOut", true),
          q_2.b_2.i("soldOutActionType", "soldOutActionType", true),
          q_2.b_2.i("salePageCode", "salePageCode", true),
          q_2.b_2.i("salePageStatusDef", "salePageStatusDef", true),
          q_2.b_2.d("priceDisplayType", "priceDisplayType"),
          q_2.b_2.c("pairsPrice", "pairsPrice"),
          q_2.b_2.f("pairsPoints", "pairsPoints", true),
          q_2.b_2.g("displayTags", "displayTags", null, true, null),
          q_2.b_2.g("promotionPrices", "promotionPrices", null, true, null))

      operator fun invoke(reader: d0.o_2): SkuList {
        val __typename = reader.b(RESPONSE_FIELDS[0])!!
        val id = reader.b(RESPONSE_FIELDS[1])
        val salePageId = reader.b(RESPONSE_FIELDS[2])
        val salePageTitle = reader.b(RESPONSE_FIELDS[3])
        val propertyName = reader.b(RESPONSE_FIELDS[4])
        val price = reader.a(RESPONSE_FIELDS[5])
        val suggestPrice = reader.a(RESPONSE_FIELDS[6])
        // Each imageList element is forced non-null, so a null entry throws even though the
        // declared element type is String?.
        val imageList = reader.h(RESPONSE_FIELDS[7]) { reader -> reader.b()!! }
        val subscribedTime = reader.g<i7.b_2>(RESPONSE_FIELDS[8] as q_2.d_2)
        val isSoldOut = reader.e(RESPONSE_FIELDS[9])
        val soldOutActionType = reader.b(RESPONSE_FIELDS[10])
        val salePageCode = reader.b(RESPONSE_FIELDS[11])
        val salePageStatusDef = reader.b(RESPONSE_FIELDS[12])
        // An unknown raw value is handed to PriceDisplayType.safeValueOf instead of failing the
        // parse; a null raw value stays null.
        val priceDisplayType = reader.b(RESPONSE_FIELDS[13])?.let { PriceDisplayType.safeValueOf(it) }
        val pairsPrice = reader.a(RESPONSE_FIELDS[14])
        val pairsPoints = reader.f(RESPONSE_FIELDS[15])
        // displayTags is parsed element by element through DisplayTag, which also reads the
        // fragment fields.
        val displayTags = reader.h(RESPONSE_FIELDS[16]) { reader -> reader.b { reader -> DisplayTag(reader) }
            }
        val promotionPrices = reader.h(RESPONSE_FIELDS[17]) { reader -> reader.b { reader -> PromotionPrice(reader) }
            }
        return SkuList(__typename, id, salePageId, salePageTitle, propertyName, price, suggestPrice, imageList, subscribedTime, isSoldOut,
            soldOutActionType, salePageCode, salePageStatusDef, priceDisplayType, pairsPrice, pairsPoints, displayTags, promotionPrices)
      }

      fun Mapper(): l_2<SkuList> = l_2 { reader -> invoke(reader) }
    }
  }

  data class Paging(
    val __typename: String = "Paging",
    val next: Int,
    val length: Int,
    val totalLength: Int
  ) {
    fun marshaller(): d0.m_2 = d0.m_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.a(RESPONSE_FIELDS[1], next)
      writer.a(RESPONSE_FIELDS[2], length)
      writer.a(RESPONSE_FIELDS[3], totalLength)
    }

    companion object {
      /**
       * All paging counts are declared non-null, and invoke asserts each one with !!, so a
       * response without next, length or totalLength fails the whole parse.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.b_2.i("__typename", "__typename", false),
          q_2.b_2.f("next", "next", false),
          q_2.b_2.f("length", "length", false),
          q_2.b_2.f("totalLength", "totalLength", false))

      operator fun invoke(reader: d0.o_2): Paging {
        val __typename = reader.b(RESPONSE_FIELDS[0])!!
        val next = reader.f(RESPONSE_FIELDS[1])!!
        val length = reader.f(RESPONSE_FIELDS[2])!!
        val totalLength = reader.f(RESPONSE_FIELDS[3])!!
        return Paging(__typename, next, length, totalLength)
      }

      fun Mapper(): l_2<Paging> = l_2 { reader -> invoke(reader) }
    }
  }

  data class DisplayTag(val __typename: String = "DisplayTagGroup", val fragments: Fragments) {
    fun marshaller(): d0.m_2 = d0.m_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * __typename is listed twice: index 0 is read directly and the second entry stands for the
       * fragment spread; only index 0 is used here.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.b_2.i("__typename", "__typename", false),
          q_2.b_2.i("__typename", "__typename", false))

      operator fun invoke(reader: d0.o_2): DisplayTag {
        val __typename = reader.b(RESPONSE_FIELDS[0])!!
        // The fragment fields are read from the same reader object, so Fragments sees the whole
        // DisplayTagGroup entry.
        val fragments = Fragments(reader)
        return DisplayTag(__typename, fragments)
      }

      fun Mapper(): l_2<DisplayTag> = l_2 { reader -> invoke(reader) }
    }

    /**
     * Holds the shared DisplayTag fragment; the fragment's marshaller writes its fields into the
     * same object as __typename.
     */
    data class Fragments(val displayTag: com.torlanix.graphql.api.fragment.DisplayTag) {
      fun marshaller(): d0.m_2 = d0.m_2 { writer ->
        writer.c(displayTag.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
            q_2(q_2.e_2.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf()))

        operator fun invoke(reader: d0.o_2): Fragments {
          // The fragment is not conditional on type, so a null result is treated as an error by
          // the !!.
          val displayTag = reader.d(RESPONSE_FIELDS[0]) { reader ->
              com.torlanix.graphql.api.fragment.DisplayTag(reader) }!!
          return Fragments(displayTag)
        }

        fun Mapper(): l_2<Fragments> = l_2 { reader -> invoke(reader) }
      }
    }
  }

  data class PromotionPrice(val __typename: String = "PromotionPrice", val fragments: Fragments) {
    fun marshaller(): d0.m_2 = d0.m_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * As in DisplayTag, the second __typename entry stands for the PromotionPrice fragment
       * spread and is never indexed.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.b_2.i("__typename", "__typename", false),
          q_2.b_2.i("__typename", "__typename", false))

      operator fun invoke(reader: d0.o_2): PromotionPrice {
        val __typename = reader.b(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PromotionPrice(__typename, fragments)
      }

      fun Mapper(): l_2<PromotionPrice> = l_2 { reader -> invoke(reader) }
    }

    data class Fragments(val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice) {
      fun marshaller(): d0.m_2 = d0.m_2 { writer ->
        writer.c(promotionPrice.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
            q_2(q_2.e_2.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf()))

        operator fun invoke(reader: d0.o_2): Fragments {
          // A missing PromotionPrice fragment throws here rather than producing a partial element.
          val promotionPrice = reader.d(RESPONSE_FIELDS[0]) { reader ->
              com.torlanix.graphql.api.fragment.PromotionPrice(reader) }!!
          return Fragments(promotionPrice)
        }

        fun Mapper(): l_2<Fragments> = l_2 { reader -> invoke(reader) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7063445974a49b145d0787d15d80a4e9149166f275692a08157240246859fc2e"

    /**
     * trimMargin strips the leading "|" margins, then j_2.a processes the text; it must stay in
     * step with OPERATION_ID and with every field read by the mappers above.
     */
    val QUERY_DOCUMENT: String = j_2.a("""query android_backInStockList(${'$'}shopId: Int!, ${'$'}memberCode: String!) {
      |  backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) {
      |    __typename
      |    totalSubscribedCount
      |    subscribedSku {
      |      __typename
      |      skuList {
      |        __typename
      |        id
      |        salePageId
      |        salePageTitle
      |        propertyName
      |        price
      |        suggestPrice
      |        imageList
      |        subscribedTime
      |        isSoldOut
      |        soldOutActionType
      |        salePageCode
      |        salePageStatusDef
      |        priceDisplayType
      |        pairsPrice
      |        pairsPoints
      |        displayTags {
      |          __typename
      |          ... DisplayTag
      |        }
      |        promotionPrices {
      |          __typename
      |          ... PromotionPrice
      |        }
      |      }
      |      paging {
      |        __typename
      |        next
      |        length
      |        totalLength
      |      }
      |    }
      |  }
      |}
      |fragment DisplayTag on DisplayTagGroup {
      |  __typename
      |  group
      |  keys {
      |    __typename
      |    id
      |    startTime
      |    endTime
      |    picUrl {
      |      __typename
      |      ratioOneToOne
      |    }
      |  }
      |}
      |fragment PromotionPrice on PromotionPrice {
      |  __typename
      |  promotionEngineId
      |  memberCollectionId
      |  price
      |  startDateTime
      |  endDateTime
      |  label
      |}""".trimMargin())

    val OPERATION_NAME: n_2 = object : n_2 {
      // This name must match the operation name inside QUERY_DOCUMENT.
      override fun name(): String = "android_backInStockList"
    }
  }
}
