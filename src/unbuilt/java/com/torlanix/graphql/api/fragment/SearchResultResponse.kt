package com.torlanix.graphql.api.fragment

import e.d.a.g.o
import e.d.a.g.t.n
import e.d.a.g.t.q

data class SearchResultResponse(
  val __typename: String = "SearchResultResponse",
  val salePageList: List<SalePageList>,
  val priceRange: PriceRange?,
  val paging: Paging
) {
  /**
   * Writes fields in the same order the reader reads them. priceRange is written as null when
   * absent, and each list item is written through its own marshaller.
   */
  fun marshaller(): e.d.a.g.t.o = e.d.a.g.t.o { writer ->
    writer.f(RESPONSE_FIELDS[0], __typename)
    // The value is null-checked even though salePageList itself is non-null, because the lambda
    // parameter type allows null.
    writer.d(RESPONSE_FIELDS[1], salePageList) { value, listItemWriter ->
      value?.forEach { listItemWriter.d(it.marshaller()) }
    }
    writer.c(RESPONSE_FIELDS[2], priceRange?.marshaller())
    writer.c(RESPONSE_FIELDS[3], paging.marshaller())
  }

  data class SalePageList(
    val __typename: String = "SalePageFromSearch",
    val fragments: Fragments
  ) {
    fun marshaller(): e.d.a.g.t.o = e.d.a.g.t.o { writer ->
      writer.f(RESPONSE_FIELDS[0], __typename)
      // Inlines the fragment's fields into this object's writer, so the output stays flat like the
      // input.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val salePageFromSearch: SalePageFromSearch
    ) {
      fun marshaller(): e.d.a.g.t.o = e.d.a.g.t.o { writer ->
        writer.g(salePageFromSearch.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<o> = arrayOf(
            o(o.d.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
        )

        /**
         * Reads the fragment through a FRAGMENT field. The !! makes a missing SalePageFromSearch
         * fragment throw instead of yielding null.
         */
        operator fun invoke(reader: q): Fragments {
          return Fragments(
              salePageFromSearch = reader.a(RESPONSE_FIELDS[0]) { SalePageFromSearch.invoke(it) }!!
          )
        }

        fun Mapper(): n<Fragments> = n { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read here. The second entry is a duplicate __typename STRING field that is
       * not referenced in the shown code.
       */
      private val RESPONSE_FIELDS: Array<o> = arrayOf(
          o(o.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          o(o.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
      )

      /**
       * The fragment data is read from the same reader object as __typename, not from a nested
       * object. That is why Fragments.invoke gets the reader directly.
       */
      operator fun invoke(reader: q): SalePageList {
        return SalePageList(
            __typename = reader.g(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): n<SalePageList> = n { responseReader ->
        SalePageList.invoke(responseReader)
      }
    }
  }

  data class PriceRange(
    val __typename: String = "PriceRangeFromSearch",
    val fragments: Fragments
  ) {
    fun marshaller(): e.d.a.g.t.o = e.d.a.g.t.o { writer ->
      writer.f(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val priceRangeFromSearch: PriceRangeFromSearch
    ) {
      fun marshaller(): e.d.a.g.t.o = e.d.a.g.t.o { writer ->
        writer.g(priceRangeFromSearch.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<o> = arrayOf(
            o(o.d.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
        )

        /**
         * Same rule as the sale page fragment: a missing PriceRangeFromSearch fragment throws.
         */
        operator fun invoke(reader: q): Fragments {
          return Fragments(
              priceRangeFromSearch = reader.a(RESPONSE_FIELDS[0]) { PriceRangeFromSearch.invoke(it) }!!
          )
        }

        fun Mapper(): n<Fragments> = n { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<o> = arrayOf(
          o(o.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          o(o.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
      )

      operator fun invoke(reader: q): PriceRange {
        return PriceRange(
            __typename = reader.g(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): n<PriceRange> = n { responseReader ->
        PriceRange.invoke(responseReader)
      }
    }
  }

  data class Paging(
    val __typename: String = "Paging",
    val fragments: Fragments
  ) {
    fun marshaller(): e.d.a.g.t.o = e.d.a.g.t.o { writer ->
      writer.f(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val paging: com.torlanix.graphql.api.fragment.Paging
    ) {
      fun marshaller(): e.d.a.g.t.o = e.d.a.g.t.o { writer ->
        writer.g(paging.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<o> = arrayOf(
            o(o.d.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
        )

        /**
         * The fully qualified name picks the top-level Paging fragment type, not the enclosing
         * nested Paging class of the same name.
         */
        operator fun invoke(reader: q): Fragments {
          return Fragments(
              paging = reader.a(RESPONSE_FIELDS[0]) { com.torlanix.graphql.api.fragment.Paging.invoke(it) }!!
          )
        }

        fun Mapper(): n<Fragments> = n { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<o> = arrayOf(
          o(o.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          o(o.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
      )

      operator fun invoke(reader: q): Paging {
        return Paging(
            __typename = reader.g(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): n<Paging> = n { responseReader ->
        Paging.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Query text sent with operations that spread this fragment. Each nested selection requests
     * __typename, which the readers require.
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
     * Order matters: indexes 0 to 3 are used by both invoke and marshaller. Only priceRange is
     * marked optional (true), matching its nullable property.
     */
    private val RESPONSE_FIELDS: Array<o> = arrayOf(
        o(o.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        o(o.d.LIST, "salePageList", "salePageList", emptyMap(), false, emptyList()),
        o(o.d.OBJECT, "priceRange", "priceRange", emptyMap(), true, emptyList()),
        o(o.d.OBJECT, "paging", "paging", emptyMap(), false, emptyList())
    )

    /**
     * Builds from one response object, reading fields in RESPONSE_FIELDS order. A missing
     * __typename, salePageList or paging throws from the !! asserts, and so does any null element
     * inside salePageList. A null priceRange stays null.
     */
    operator fun invoke(reader: q): SearchResultResponse {
      return SearchResultResponse(
          __typename = reader.g(RESPONSE_FIELDS[0])!!,
          salePageList = reader.h(RESPONSE_FIELDS[1]) { reader ->
              reader.b { SalePageList.invoke(it) }
          }!!.map { it!! },
          priceRange = reader.c(RESPONSE_FIELDS[2]) { PriceRange.invoke(it) },
          paging = reader.c(RESPONSE_FIELDS[3]) { Paging.invoke(it) }!!
      )
    }

    fun Mapper(): n<SearchResultResponse> = n { responseReader ->
      SearchResultResponse.invoke(responseReader)
    }
  }
}
