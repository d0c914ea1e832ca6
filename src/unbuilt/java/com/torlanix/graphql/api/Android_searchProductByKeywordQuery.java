package com.torlanix.graphql.api;

import com.apollographql.apollo.a.b.f;
import com.apollographql.apollo.a.b.g;
import com.apollographql.apollo.a.c;
import com.apollographql.apollo.a.d;
import com.apollographql.apollo.a.e;
import com.apollographql.apollo.a.h;
import com.apollographql.apollo.a.i;
import com.apollographql.apollo.a.j;
import com.apollographql.apollo.a.l;
import com.apollographql.apollo.a.m;
import com.apollographql.apollo.a.n;
import com.apollographql.apollo.a.o;
import com.apollographql.apollo.a.p;
import com.torlanix.graphql.api.fragment.SearchResultResponse;
import com.torlanix.graphql.api.type.PagingInput;
import com.torlanix.graphql.api.type.SearchQueryOptions;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Android_searchProductByKeywordQuery implements j<Android_searchProductByKeywordQuery.Data, Android_searchProductByKeywordQuery.Data, Android_searchProductByKeywordQuery.Variables> {
  /**
   * Identifier sent in place of, or alongside, the query text; it has to change whenever
   * QUERY_DOCUMENT changes, or the server could resolve a different query.
   */
  public static final String OPERATION_ID = "04f475b619e553a671a993dd07a34932a330f2160717b87f7dc125a2cf489693";

  /**
   * Field names and fragment spreads here must match the response field tables and mappers below,
   * because parsing reads fields by these names.
   */
  public static final String QUERY_DOCUMENT = "query android_searchProductByKeyword($shopId: Int!, $keyword: String!, $queryOpts: SearchQueryOptions, $pagingOpts: PagingInput) {\n"
      + "  search {\n"
      + "    __typename\n"
      + "    product(shopId: $shopId, keyword: $keyword, queryOption: $queryOpts, paging: $pagingOpts) {\n"
      + "      __typename\n"
      + "      ...SearchResultResponse\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment SearchResultResponse on SearchResultResponse {\n"
      + "  __typename\n"
      + "  salePageList {\n"
      + "    __typename\n"
      + "    ...SalePageFromSearch\n"
      + "  }\n"
      + "  priceRange {\n"
      + "    __typename\n"
      + "    ...PriceRangeFromSearch\n"
      + "  }\n"
      + "  paging {\n"
      + "    __typename\n"
      + "    ...Paging\n"
      + "  }\n"
      + "}\n"
      + "fragment SalePageFromSearch on SalePageFromSearch {\n"
      + "  __typename\n"
      + "  salePageId\n"
      + "  title\n"
      + "  price\n"
      + "  picUrl\n"
      + "  picList\n"
      + "  suggestPrice\n"
      + "  isSoldOut\n"
      + "}\n"
      + "fragment PriceRangeFromSearch on PriceRangeFromSearch {\n"
      + "  __typename\n"
      + "  min\n"
      + "  max\n"
      + "}\n"
      + "fragment Paging on Paging {\n"
      + "  __typename\n"
      + "  next\n"
      + "  length\n"
      + "  totalLength\n"
      + "}";

  public static final i OPERATION_NAME = new i() {
    @Override
    public String name() {
      return "android_searchProductByKeyword";
    }
  };

  private final Android_searchProductByKeywordQuery.Variables variables;

  public Android_searchProductByKeywordQuery(int shopId, String keyword,
      c<SearchQueryOptions> queryOpts, c<PagingInput> pagingOpts) {
    // The wrappers themselves must be non-null even when the option is unset; an unset option is
    // passed as the empty wrapper, not as null.
    g.a(keyword, "keyword == null");
    g.a(queryOpts, "queryOpts == null");
    g.a(pagingOpts, "pagingOpts == null");
    variables = new Android_searchProductByKeywordQuery.Variables(shopId, keyword, queryOpts, pagingOpts);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Android_searchProductByKeywordQuery.Data wrapData(Android_searchProductByKeywordQuery.Data data) {
    return data;
  }

  @Override
  public Android_searchProductByKeywordQuery.Variables variables() {
    return variables;
  }

  @Override
  public m<Android_searchProductByKeywordQuery.Data> responseFieldMapper() {
    return new Android_searchProductByKeywordQuery.Data.Mapper();
  }

  @Override
  public i name() {
    return OPERATION_NAME;
  }

  public static Android_searchProductByKeywordQuery.Builder builder() {
    return new Android_searchProductByKeywordQuery.Builder();
  }

  public static final class Builder {
    private int shopId;

    private String keyword;

    /**
     * Both options default to the empty wrapper, so a builder that never sets them sends neither
     * variable.
     */
    private c<SearchQueryOptions> queryOpts = c.a();

    private c<PagingInput> pagingOpts = c.a();

    Builder() {
    }

    public Android_searchProductByKeywordQuery.Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public Android_searchProductByKeywordQuery.Builder keyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    /**
     * Wraps the given value as defined, so passing null here still sends an explicit null for the
     * variable, unlike leaving it unset.
     */
    public Android_searchProductByKeywordQuery.Builder queryOpts(SearchQueryOptions queryOpts) {
      this.queryOpts = c.a(queryOpts);
      return this;
    }

    public Android_searchProductByKeywordQuery.Builder pagingOpts(PagingInput pagingOpts) {
      this.pagingOpts = c.a(pagingOpts);
      return this;
    }

    /**
     * Accepts a prepared wrapper, which lets the caller choose between leaving the variable out
     * and sending it; the wrapper itself may not be null.
     */
    public Android_searchProductByKeywordQuery.Builder queryOptsInput(c<SearchQueryOptions> queryOpts) {
      this.queryOpts = g.a(queryOpts, "queryOpts == null");
      return this;
    }

    public Android_searchProductByKeywordQuery.Builder pagingOptsInput(c<PagingInput> pagingOpts) {
      this.pagingOpts = g.a(pagingOpts, "pagingOpts == null");
      return this;
    }

    /**
     * Only keyword is checked; shopId is a primitive and falls back to 0 when never set.
     */
    public Android_searchProductByKeywordQuery build() {
      g.a(keyword, "keyword == null");
      return new Android_searchProductByKeywordQuery(shopId, keyword, queryOpts, pagingOpts);
    }
  }

  public static final class Variables extends h.b_2 {
    private final int shopId;

    private final String keyword;

    private final c<SearchQueryOptions> queryOpts;

    private final c<PagingInput> pagingOpts;

    /**
     * Insertion order is kept, so the map lists shopId, keyword, then whichever optional values
     * are defined, in that order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int shopId, String keyword, c<SearchQueryOptions> queryOpts,
        c<PagingInput> pagingOpts) {
      this.shopId = shopId;
      this.keyword = keyword;
      this.queryOpts = queryOpts;
      this.pagingOpts = pagingOpts;
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("keyword", keyword);
      // Only options marked as defined by the wrapper go into the map; an absent value is left out
      // entirely, while a defined-but-null value is still put in with a null entry.
      if (queryOpts.b) {
        this.valueMap.put("queryOpts", queryOpts.a);
      }
      if (pagingOpts.b) {
        this.valueMap.put("pagingOpts", pagingOpts.a);
      }
    }

    public int shopId() {
      return shopId;
    }

    public String keyword() {
      return keyword;
    }

    public c<SearchQueryOptions> queryOpts() {
      return queryOpts;
    }

    public c<PagingInput> pagingOpts() {
      return pagingOpts;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; the backing map is filled once in the constructor and never
      // changed afterwards.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public d marshaller() {
      return new d() {
        @Override
        public void marshal(e writer) throws IOException {
          writer.a("shopId", Integer.valueOf(shopId));
          writer.a("keyword", keyword);
          // Mirrors the value map: an undefined wrapper writes nothing, a defined null writes an
          // explicit null, and a present object writes through its own marshaller.
          if (queryOpts.b) {
            writer.a("queryOpts", queryOpts.a != null ? queryOpts.a.marshaller() : null);
          }
          if (pagingOpts.b) {
            writer.a("pagingOpts", pagingOpts.a != null ? pagingOpts.a.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements h.a_2 {
    /**
     * search is declared nullable, so a response without it maps to a Data whose search() returns
     * null.
     */
    static final l[] $responseFields = {
      l.e("search", "search", null, true, Collections.emptyList())
    };

    final Android_searchProductByKeywordQuery.Search search;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Android_searchProductByKeywordQuery.Search search) {
      this.search = search;
    }

    public Android_searchProductByKeywordQuery.Search search() {
      return this.search;
    }

    @Override
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // search may be null, so it is written as a null field instead of calling a marshaller
          // on it.
          writer.a($responseFields[0], search != null ? search.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "search=" + search
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Android_searchProductByKeywordQuery.Data) {
        Android_searchProductByKeywordQuery.Data that = (Android_searchProductByKeywordQuery.Data) o;
        return ((this.search == null) ? (that.search == null) : this.search.equals(that.search));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached; this is sound only because every field it reads is
      // final.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Same mixing as the other types: start at 1, multiply by 1000003, XOR in each field's
        // hash; a null search contributes 0.
        h *= 1000003;
        h ^= (search == null) ? 0 : search.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Android_searchProductByKeywordQuery.Data> {
      final Android_searchProductByKeywordQuery.Search.Mapper searchFieldMapper = new Android_searchProductByKeywordQuery.Search.Mapper();

      @Override
      public Android_searchProductByKeywordQuery.Data map(o reader) {
        final Android_searchProductByKeywordQuery.Search search = reader.a($responseFields[0], new o.d<Android_searchProductByKeywordQuery.Search>() {
          @Override
          public Android_searchProductByKeywordQuery.Search read(o reader) {
            return searchFieldMapper.map(reader);
          }
        });
        return new Android_searchProductByKeywordQuery.Data(search);
      }
    }
  }

  public static class Search {
    /**
     * The product arguments are references to the operation variables by name, so renaming a
     * variable in Variables needs the matching variableName entry changed too.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.e("product", "product", Collections.unmodifiableMap(new f<String, Object>(4)
        .a("shopId", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "shopId")
        .a))
        .a("keyword", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "keyword")
        .a))
        .a("queryOption", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "queryOpts")
        .a))
        .a("paging", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "pagingOpts")
        .a))
      .a), false, Collections.emptyList())
    };

    final String __typename;

    final Android_searchProductByKeywordQuery.Product product;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Search(String __typename, Android_searchProductByKeywordQuery.Product product) {
      // Both fields are non-null by schema; a missing one fails construction at once instead of
      // surfacing later in equals or hashCode.
      this.__typename = g.a(__typename, "__typename == null");
      this.product = g.a(product, "product == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Android_searchProductByKeywordQuery.Product product() {
      return this.product;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], product.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Search{"
          + "__typename=" + __typename + ", "
          + "product=" + product
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Android_searchProductByKeywordQuery.Search) {
        Android_searchProductByKeywordQuery.Search that = (Android_searchProductByKeywordQuery.Search) o;
        return this.__typename.equals(that.__typename)
         && this.product.equals(that.product);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= product.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Android_searchProductByKeywordQuery.Search> {
      final Android_searchProductByKeywordQuery.Product.Mapper productFieldMapper = new Android_searchProductByKeywordQuery.Product.Mapper();

      @Override
      public Android_searchProductByKeywordQuery.Search map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final Android_searchProductByKeywordQuery.Product product = reader.a($responseFields[1], new o.d<Android_searchProductByKeywordQuery.Product>() {
          @Override
          public Android_searchProductByKeywordQuery.Product read(o reader) {
            return productFieldMapper.map(reader);
          }
        });
        return new Android_searchProductByKeywordQuery.Search(__typename, product);
      }
    }
  }

  public static class Product {
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("__typename", "__typename", Arrays.asList(
          "SearchResultResponse"))
    };

    final String __typename;

    private final Android_searchProductByKeywordQuery.Product.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Product(String __typename, Android_searchProductByKeywordQuery.Product.Fragments fragments) {
      this.__typename = g.a(__typename, "__typename == null");
      this.fragments = g.a(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Android_searchProductByKeywordQuery.Product.Fragments fragments() {
      return this.fragments;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // Fragment fields are written straight into the same object as __typename, not nested
          // under a separate key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Android_searchProductByKeywordQuery.Product) {
        Android_searchProductByKeywordQuery.Product that = (Android_searchProductByKeywordQuery.Product) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Android_searchProductByKeywordQuery.Product> {
      final Android_searchProductByKeywordQuery.Product.Fragments.Mapper fragmentsFieldMapper = new Android_searchProductByKeywordQuery.Product.Fragments.Mapper();

      @Override
      public Android_searchProductByKeywordQuery.Product map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The reader hands over the resolved runtime type, which decides below whether the
        // fragment applies.
        final Android_searchProductByKeywordQuery.Product.Fragments fragments = reader.a($responseFields[1], new o.a_2<Android_searchProductByKeywordQuery.Product.Fragments>() {
          @Override
          public Android_searchProductByKeywordQuery.Product.Fragments read(String conditionalType,
              o reader) {
            return fragmentsFieldMapper.mapFragments(reader, conditionalType);
          }
        });
        return new Android_searchProductByKeywordQuery.Product(__typename, fragments);
      }
    }

    public static class Fragments {
      final SearchResultResponse searchResultResponse;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(SearchResultResponse searchResultResponse) {
        this.searchResultResponse = g.a(searchResultResponse, "searchResultResponse == null");
      }

      public SearchResultResponse searchResultResponse() {
        return this.searchResultResponse;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            // The constructor already rejects null, so this check never skips anything for objects
            // built through it.
            if (searchResultResponse != null) {
              searchResultResponse.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "searchResultResponse=" + searchResultResponse
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Android_searchProductByKeywordQuery.Product.Fragments) {
          Android_searchProductByKeywordQuery.Product.Fragments that = (Android_searchProductByKeywordQuery.Product.Fragments) o;
          return this.searchResultResponse.equals(that.searchResultResponse);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= searchResultResponse.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final SearchResultResponse.Mapper searchResultResponseFieldMapper = new SearchResultResponse.Mapper();

        /**
         * Kept as a throwing variant that only delegates; all the mapping logic is in
         * mapFragments.
         */
        public Object map(o reader, String conditionalType) throws IOException {
          return mapFragments(reader, conditionalType);
        }

        public Android_searchProductByKeywordQuery.Product.Fragments mapFragments(o reader,
            String conditionalType) {
          SearchResultResponse searchResultResponse = null;
          // The fragment is parsed only when the runtime type reported for this field is one
          // SearchResultResponse can apply to; otherwise the value stays null and the null check
          // below throws, so an unexpected type fails here instead of yielding an empty Fragments.
          if (SearchResultResponse.POSSIBLE_TYPES.contains(conditionalType)) {
            searchResultResponse = searchResultResponseFieldMapper.map(reader);
          }
          return new Android_searchProductByKeywordQuery.Product.Fragments(g.a(searchResultResponse, "searchResultResponse == null"));
        }
      }
    }
  }
}
