package com.torlanix.graphql.api.fragment

import e.d.a.g.o
import e.d.a.g.t.n
import e.d.a.g.t.q
import e.d.a.g.t.u

data class SalePageFromSearch(
  val __typename: String = "SalePageFromSearch",
  val salePageId: Int?,
  val title: String?,
  val price: Double?,
  val picUrl: String?,
  val picList: List<String?>?,
  val suggestPrice: Double?,
  val isSoldOut: Boolean?
) {
  fun marshaller(): e.d.a.g.t.o = object : e.d.a.g.t.o {
    override fun marshal(writer: u) {
      writer.f(RESPONSE_FIELDS[0], __typename)
      writer.a(RESPONSE_FIELDS[1], salePageId)
      writer.f(RESPONSE_FIELDS[2], title)
      writer.h(RESPONSE_FIELDS[3], price)
      writer.f(RESPONSE_FIELDS[4], picUrl)
      // A null picList writes a null list; null items inside a present list are passed through
      // individually.
      writer.d(RESPONSE_FIELDS[5], picList) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.a(it)
          }
        }
      writer.h(RESPONSE_FIELDS[6], suggestPrice)
      writer.e(RESPONSE_FIELDS[7], isSoldOut)
    }
  }

  companion object {
    /**
     * Each entry pairs with the same index in marshal and invoke, so reordering or inserting a
     * field here shifts every reader and writer call; the fifth argument marks the field nullable,
     * and only __typename is false.
     */
    private val RESPONSE_FIELDS = arrayOf(
      o(o.d.STRING, "__typename", "__typename", emptyMap(), false,
          emptyList()),
      o(o.d.INT, "salePageId", "salePageId", emptyMap(), true, emptyList()),
      o(o.d.STRING, "title", "title", emptyMap(), true, emptyList()),
      o(o.d.DOUBLE, "price", "price", emptyMap(), true, emptyList()),
      o(o.d.STRING, "picUrl", "picUrl", emptyMap(), true, emptyList()),
      o(o.d.LIST, "picList", "picList", emptyMap(), true, emptyList()),
      o(o.d.DOUBLE, "suggestPrice", "suggestPrice", emptyMap(), true, emptyList()),
      o(o.d.BOOLEAN, "isSoldOut", "isSoldOut", emptyMap(), true,
          emptyList())
    )

    /**
     * trimMargin strips everything up to each leading pipe, leaving two-space indented field lines
     * in the query text.
     */
    val FRAGMENT_DEFINITION: String = """fragment SalePageFromSearch on SalePageFromSearch {
      |  __typename
      |  salePageId
      |  title
      |  price
      |  picUrl
      |  picList
      |  suggestPrice
      |  isSoldOut
      |}""".trimMargin()

    /**
     * __typename is non-null in the schema, so a response missing it throws here rather than
     * producing a partial object.
     */
    operator fun invoke(reader: q): SalePageFromSearch = with(reader) {
      SalePageFromSearch(
        __typename = g(RESPONSE_FIELDS[0])!!,
        salePageId = d(RESPONSE_FIELDS[1]),
        title = g(RESPONSE_FIELDS[2]),
        price = f(RESPONSE_FIELDS[3]),
        picUrl = g(RESPONSE_FIELDS[4]),
        picList = h(RESPONSE_FIELDS[5]) { reader -> reader.readString() },
        suggestPrice = f(RESPONSE_FIELDS[6]),
        isSoldOut = e(RESPONSE_FIELDS[7])
      )
    }

    fun Mapper(): n<SalePageFromSearch> = n {
      invoke(it)
    }
  }
}
