/*
 * Turns a GraphQL search result into typed Kotlin objects and writes it back out. Mapper() hands a
 * ResponseReader to the companion invoke, which reads the top-level fields in the order of
 * RESPONSE_FIELDS. It then builds one wrapper per nested object (SalePageList, PriceRange,
 * Paging). Each wrapper reads its own __typename and then passes the same reader to its Fragments
 * holder, which reads the named fragment. marshaller() walks the same tree in the same order, so
 * the reader and writer sides must stay in step whenever a field is added or moved.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * Only priceRange may be null; salePageList and paging are required, and a missing value for them
 * makes invoke throw instead of building the object.
 */
data class SearchResultResponse(
  val __typename: String = "SearchResultResponse",
  val salePageList: List<SalePageList>,
  val priceRange: PriceRange?,
  val paging: Paging
) {
  /**
   * The field indexes here must match the positions in the companion RESPONSE_FIELDS and the ones
   * invoke reads; otherwise values are written under the wrong key.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // Each list item is written as a nested object through that item's own marshaller, keeping the
    // list order.
    writer.writeList(RESPONSE_FIELDS[1], salePageList) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
    // A null priceRange gives a null marshaller here, so the field is written without an object
    // instead of failing.
    writer.writeObject(RESPONSE_FIELDS[2], priceRange?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], paging.marshaller())
  }

  /**
   * Holds one search hit: its __typename, plus the SalePageFromSearch fragment data read from the
   * same response object.
   */
  data class SalePageList(
    val __typename: String = "SalePageFromSearch",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment is marshalled into this same writer rather than as a child object, because
      // the fragment's fields sit beside __typename in one object.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Keeps the fragment apart from the wrapper's own field, so the wrapper adds only __typename
     * to the fragment.
     */
    data class Fragments(
      val salePageFromSearch: SalePageFromSearch
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(salePageFromSearch.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", emptyList())
        )

        /**
         * readFragment is given a single fragment field with no type conditions; if the reader
         * yields null, the !! throws a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              salePageFromSearch = reader.readFragment(RESPONSE_FIELDS[0]) { SalePageFromSearch.invoke(it) }!!
          )
        }

        /**
         * Lets callers parse the fragment holder on its own with a reader that is already placed
         * on the object.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written; the second entry is not referenced anywhere in this
       * class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
      )

      /**
       * Reads __typename first and then the fragments from the same reader; a missing __typename
       * throws through !!.
       */
      operator fun invoke(reader: ResponseReader): SalePageList {
        return SalePageList(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<SalePageList> = ResponseFieldMapper.invoke { responseReader ->
        SalePageList.invoke(responseReader)
      }
    }
  }

  /**
   * Has the same structure as SalePageList, but wraps the PriceRangeFromSearch fragment; the
   * parent treats it as optional.
   */
  data class PriceRange(
    val __typename: String = "PriceRangeFromSearch",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val priceRangeFromSearch: PriceRangeFromSearch
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(priceRangeFromSearch.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", emptyList())
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              priceRangeFromSearch = reader.readFragment(RESPONSE_FIELDS[0]) { PriceRangeFromSearch.invoke(it) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
      )

      /**
       * Any PriceRange that does get built must still have a non-null __typename and fragment, or
       * the !! throws.
       */
      operator fun invoke(reader: ResponseReader): PriceRange {
        return PriceRange(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PriceRange> = ResponseFieldMapper.invoke { responseReader ->
        PriceRange.invoke(responseReader)
      }
    }
  }

  /**
   * The nested class shares its name with the Paging fragment type, which is why the fields below
   * name that type by its full package path.
   */
  data class Paging(
    val __typename: String = "Paging",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val paging: com.torlanix.graphql.api.fragment.Paging
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(paging.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", emptyList())
        )

        /**
         * The full path picks the fragment class, not this enclosing wrapper class.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              paging = reader.readFragment(RESPONSE_FIELDS[0]) { com.torlanix.graphql.api.fragment.Paging.invoke(it) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Paging {
        return Paging(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper.invoke { responseReader ->
        Paging.invoke(responseReader)
      }
    }
  }

  companion object {
    @JvmField
    val POSSIBLE_TYPES: List<String> = listOf("SearchResultResponse")

    /**
     * trimMargin removes everything up to and including each leading '|', which leaves the query
     * text indented with two spaces per level. Each nested selection asks for __typename before
     * its fragment spread, matching the order in which the wrappers read.
     */
    val FRAGMENT_DEFINITION: String = """fragment SearchResultResponse on SearchResultResponse {
        |  __typename
        |  salePageList {
        |    __typename
        |    ...SalePageFromSearch
        |  }
        |  priceRange {
        |    __typename
        |    ...PriceRangeFromSearch
        |  }
        |  paging {
        |    __typename
        |    ...Paging
        |  }
        |}""".trimMargin()

    /**
     * Order sets the indexes: 0 __typename, 1 salePageList, 2 priceRange (the only nullable
     * field), 3 paging.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField.forList("salePageList", "salePageList", emptyMap(), false, emptyList()),
        ResponseField.forObject("priceRange", "priceRange", emptyMap(), true, emptyList()),
        ResponseField.forObject("paging", "paging", emptyMap(), false, emptyList())
    )

    /**
     * A null list or any null element in salePageList throws. For example, a list of [hit, null]
     * fails at map { it!! } even though the first element parsed.
     */
    operator fun invoke(reader: ResponseReader): SearchResultResponse {
      return SearchResultResponse(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          salePageList = reader.readList(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject { SalePageList.invoke(it) }
          }!!.map { it!! },
          priceRange = reader.readObject(RESPONSE_FIELDS[2]) { PriceRange.invoke(it) },
          paging = reader.readObject(RESPONSE_FIELDS[3]) { Paging.invoke(it) }!!
      )
    }

    /**
     * Entry point for parsing; it only delegates to invoke, so all null checks and the read order
     * come from there.
     */
    fun Mapper(): ResponseFieldMapper<SearchResultResponse> = ResponseFieldMapper.invoke { responseReader ->
      SearchResultResponse.invoke(responseReader)
    }
  }
}
