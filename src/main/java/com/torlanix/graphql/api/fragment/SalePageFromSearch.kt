/*
 * Converts one search-result sale page between an Apollo GraphQL response and a Kotlin value, in
 * both directions. RESPONSE_FIELDS fixes the order and nullability of the eight fields. The
 * marshaller writes by array index and invoke reads by the same indices, so both must stay in step
 * with the array and with FRAGMENT_DEFINITION. Mapper wraps invoke for callers that take a
 * ResponseFieldMapper.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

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
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], salePageId)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeDouble(RESPONSE_FIELDS[3], price)
      writer.writeString(RESPONSE_FIELDS[4], picUrl)
      // A null picList reaches the lambda as null, and the safe call then writes no items; null
      // entries inside the list are passed on to writeString unchanged.
      writer.writeList(RESPONSE_FIELDS[5], picList) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeString(it)
          }
        }
      writer.writeDouble(RESPONSE_FIELDS[6], suggestPrice)
      writer.writeBoolean(RESPONSE_FIELDS[7], isSoldOut)
    }
  }

  companion object {
    /**
     * Only index 0 is declared non-nullable (the false argument), which matches the !! on
     * __typename in invoke; every other field may be absent.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", emptyMap(), false,
          emptyList()),
      ResponseField.forInt("salePageId", "salePageId", emptyMap(), true, emptyList()),
      ResponseField.forString("title", "title", emptyMap(), true, emptyList()),
      ResponseField.forDouble("price", "price", emptyMap(), true, emptyList()),
      ResponseField.forString("picUrl", "picUrl", emptyMap(), true, emptyList()),
      ResponseField.forList("picList", "picList", emptyMap(), true, emptyList()),
      ResponseField.forDouble("suggestPrice", "suggestPrice", emptyMap(), true, emptyList()),
      ResponseField.forBoolean("isSoldOut", "isSoldOut", emptyMap(), true,
          emptyList())
    )

    /**
     * trimMargin removes each line's indentation up to and including the "|", so the fragment text
     * carries no Kotlin source indentation.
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
     * A missing __typename makes the !! throw NullPointerException, while the other seven fields
     * simply become null.
     */
    operator fun invoke(reader: ResponseReader): SalePageFromSearch = with(reader) {
      SalePageFromSearch(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        salePageId = readInt(RESPONSE_FIELDS[1]),
        title = readString(RESPONSE_FIELDS[2]),
        price = readDouble(RESPONSE_FIELDS[3]),
        picUrl = readString(RESPONSE_FIELDS[4]),
        picList = readList(RESPONSE_FIELDS[5]) { reader -> reader.readString() },
        suggestPrice = readDouble(RESPONSE_FIELDS[6]),
        isSoldOut = readBoolean(RESPONSE_FIELDS[7])
      )
    }

    fun Mapper(): ResponseFieldMapper<SalePageFromSearch> = ResponseFieldMapper.invoke {
      invoke(it)
    }
  }
}
