/*
 * Defines a GraphQL query for the Apollo client that searches one shop's products by keyword, with
 * optional search and paging options. A caller builds an instance through builder() or the
 * constructor, and the arguments are held in Variables. Variables exposes them as a read-only map
 * and can also write them into the request body, which composeRequestBody assembles through
 * OperationRequestBodyComposer. Responses go through SimpleOperationResponseParser, which uses
 * responseFieldMapper() to read Data, then Search, then Product, then Fragments. The
 * SearchResultResponse fragment is read only when the product's __typename is one of that
 * fragment's possible types. Each response class keeps its fields final and caches its toString
 * and hashCode the first time they are computed.
 */
package com.torlanix.graphql.api;

import okio.ByteString;
import okio.BufferedSource;
import okio.Buffer;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.torlanix.graphql.api.fragment.SearchResultResponse;
import com.torlanix.graphql.api.type.PagingInput;
import com.torlanix.graphql.api.type.SearchQueryOptions;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Android_searchProductByKeywordQuery implements Query<Android_searchProductByKeywordQuery.Data, Android_searchProductByKeywordQuery.Data, Android_searchProductByKeywordQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); the request composer uses it to refer to this
   * operation, alongside or instead of QUERY_DOCUMENT depending on the flags passed to
   * composeRequestBody.
   */
  public static final String OPERATION_ID = "04f475b619e553a671a993dd07a34932a330f2160717b87f7dc125a2cf489693";

  /**
   * Query text plus the four fragments it spreads; the field names here must match the
   * ResponseField names the mappers read, and the $ variable names must match the keys Variables
   * writes, or reading and binding go out of step.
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

  /**
   * Returned by name(); the string matches the operation name declared at the top of
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "android_searchProductByKeyword";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same
   * instance.
   */
  private final Android_searchProductByKeywordQuery.Variables variables;

  /**
   * shopId is a primitive and needs no null check; the two Input wrappers must themselves be
   * non-null, but they may be absent or carry a value, and Variables treats those two cases
   * differently.
   */
  public Android_searchProductByKeywordQuery(int shopId, String keyword,
      Input<SearchQueryOptions> queryOpts, Input<PagingInput> pagingOpts) {
    Utils.checkNotNull(keyword, "keyword == null");
    Utils.checkNotNull(queryOpts, "queryOpts == null");
    Utils.checkNotNull(pagingOpts, "pagingOpts == null");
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
  public ResponseFieldMapper<Android_searchProductByKeywordQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call; each mapper builds its own nested mappers once and
    // reuses them while reading.
    return new Android_searchProductByKeywordQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Android_searchProductByKeywordQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends here; the parser reads the JSON and maps it with
    // responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Android_searchProductByKeywordQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Writes the bytes into an okio Buffer so the ByteString overloads reuse the BufferedSource
    // path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Android_searchProductByKeywordQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Android_searchProductByKeywordQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults are false for automatic query persistence and true for including the query
    // document.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static Android_searchProductByKeywordQuery.Builder builder() {
    return new Android_searchProductByKeywordQuery.Builder();
  }

  /**
   * A mutable builder; shopId is 0 if never set, keyword must be set before build(), and both
   * option inputs start as absent.
   */
  public static final class Builder {
    private int shopId;

    private String keyword;

    /**
     * Absent means the variable is left out of the value map and the marshalled variables, which
     * differs from a defined Input whose value is null.
     */
    private Input<SearchQueryOptions> queryOpts = Input.absent();

    private Input<PagingInput> pagingOpts = Input.absent();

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

    public Android_searchProductByKeywordQuery.Builder queryOpts(SearchQueryOptions queryOpts) {
      // Wraps the argument with Input.fromNullable; to leave the variable out entirely, pass
      // Input.absent() to queryOptsInput instead.
      this.queryOpts = Input.fromNullable(queryOpts);
      return this;
    }

    public Android_searchProductByKeywordQuery.Builder pagingOpts(PagingInput pagingOpts) {
      this.pagingOpts = Input.fromNullable(pagingOpts);
      return this;
    }

    /**
     * Lets the caller supply the Input directly and so choose absent or defined; only the wrapper
     * itself is null-checked.
     */
    public Android_searchProductByKeywordQuery.Builder queryOptsInput(Input<SearchQueryOptions> queryOpts) {
      this.queryOpts = Utils.checkNotNull(queryOpts, "queryOpts == null");
      return this;
    }

    public Android_searchProductByKeywordQuery.Builder pagingOptsInput(Input<PagingInput> pagingOpts) {
      this.pagingOpts = Utils.checkNotNull(pagingOpts, "pagingOpts == null");
      return this;
    }

    public Android_searchProductByKeywordQuery build() {
      // Checking here makes an unset keyword fail at build time with a clear message; the
      // constructor repeats the same check.
      Utils.checkNotNull(keyword, "keyword == null");
      return new Android_searchProductByKeywordQuery(shopId, keyword, queryOpts, pagingOpts);
    }
  }

  /**
   * Immutable holder for the four query variables; the map and the marshaller below produce the
   * same keys, so the two views of the variables stay consistent.
   */
  public static final class Variables extends Operation.Variables {
    private final int shopId;

    private final String keyword;

    private final Input<SearchQueryOptions> queryOpts;

    private final Input<PagingInput> pagingOpts;

    /**
     * Insertion-ordered, so keys come out as shopId, keyword, then any defined options; transient
     * keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int shopId, String keyword, Input<SearchQueryOptions> queryOpts,
        Input<PagingInput> pagingOpts) {
      this.shopId = shopId;
      this.keyword = keyword;
      this.queryOpts = queryOpts;
      this.pagingOpts = pagingOpts;
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("keyword", keyword);
      // Only defined inputs go in the map; a defined input holding null still adds a key with a
      // null value, while an absent one adds no key.
      if (queryOpts.defined) {
        this.valueMap.put("queryOpts", queryOpts.value);
      }
      if (pagingOpts.defined) {
        this.valueMap.put("pagingOpts", pagingOpts.value);
      }
    }

    public int shopId() {
      return shopId;
    }

    public String keyword() {
      return keyword;
    }

    public Input<SearchQueryOptions> queryOpts() {
      return queryOpts;
    }

    public Input<PagingInput> pagingOpts() {
      return pagingOpts;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map, so callers cannot change the variables after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables in the same order and under the same rules as the value map; shopId
      // and keyword are always written.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("shopId", Integer.valueOf(shopId));
          writer.writeString("keyword", keyword);
          if (queryOpts.defined) {
            // A defined input with a null value is written as an explicit null; otherwise the
            // option type's own marshaller writes its fields.
            writer.writeObject("queryOpts", queryOpts.value != null ? queryOpts.value.marshaller() : null);
          }
          if (pagingOpts.defined) {
            writer.writeObject("pagingOpts", pagingOpts.value != null ? pagingOpts.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The boolean true marks search as nullable in the response, so Data.search may be null and
     * its readers must allow for that.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("search", "search", null, true, Collections.emptyList())
    };

    final Android_searchProductByKeywordQuery.Search search;

    /**
     * The three cache fields are volatile so a value published by one thread is seen by others;
     * two threads may each compute it once, but both get the same result.
     */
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
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The null check is needed because search is nullable, unlike the non-null fields deeper
          // in the tree.
          writer.writeObject($responseFields[0], search != null ? search.marshaller() : null);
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
      // Worked example: with search null, h = 1 * 1000003 ^ 0 = 1000003, and that value is then
      // stored until the object is discarded.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (search == null) ? 0 : search.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Android_searchProductByKeywordQuery.Data> {
      /**
       * One Search.Mapper instance is kept and reused for every map call made through this Data
       * mapper.
       */
      final Android_searchProductByKeywordQuery.Search.Mapper searchFieldMapper = new Android_searchProductByKeywordQuery.Search.Mapper();

      @Override
      public Android_searchProductByKeywordQuery.Data map(ResponseReader reader) {
        // Reads the search object through the nested mapper; Data's constructor accepts whatever
        // is returned, including null.
        final Android_searchProductByKeywordQuery.Search search = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Android_searchProductByKeywordQuery.Search>() {
          @Override
          public Android_searchProductByKeywordQuery.Search read(ResponseReader reader) {
            return searchFieldMapper.map(reader);
          }
        });
        return new Android_searchProductByKeywordQuery.Data(search);
      }
    }
  }

  public static class Search {
    /**
     * The product field carries its arguments as variable references; the keys are the schema's
     * argument names (queryOption, paging), while variableName gives the operation's names
     * (queryOpts, pagingOpts), which must match the keys in Variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("product", "product", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(4)
        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shopId")
        .build()))
        .put("keyword", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "keyword")
        .build()))
        .put("queryOption", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "queryOpts")
        .build()))
        .put("paging", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pagingOpts")
        .build()))
      .build()), false, Collections.emptyList())
    };

    final String __typename;

    final Android_searchProductByKeywordQuery.Product product;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required, so a response with a null typename or product makes mapping throw
     * here rather than yield a partial Search.
     */
    public Search(String __typename, Android_searchProductByKeywordQuery.Product product) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.product = Utils.checkNotNull(product, "product == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Android_searchProductByKeywordQuery.Product product() {
      return this.product;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // No null check is needed here because the constructor already rejects a null product.
          writer.writeObject($responseFields[1], product.marshaller());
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
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, in
        // declaration order; equals compares the same two fields, so equal objects hash equally.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= product.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Android_searchProductByKeywordQuery.Search> {
      /**
       * Created once per Search.Mapper and reused for each product read.
       */
      final Android_searchProductByKeywordQuery.Product.Mapper productFieldMapper = new Android_searchProductByKeywordQuery.Product.Mapper();

      @Override
      public Android_searchProductByKeywordQuery.Search map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Android_searchProductByKeywordQuery.Product product = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Android_searchProductByKeywordQuery.Product>() {
          @Override
          public Android_searchProductByKeywordQuery.Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        return new Android_searchProductByKeywordQuery.Search(__typename, product);
      }
    }
  }

  public static class Product {
    /**
     * The second entry is a fragment pseudo-field limited by a type condition to
     * SearchResultResponse; it carries no value of its own.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"SearchResultResponse"})))
    };

    final String __typename;

    private final Android_searchProductByKeywordQuery.Product.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Product(String __typename, Android_searchProductByKeywordQuery.Product.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Android_searchProductByKeywordQuery.Product.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes its fields straight into this writer, so they sit flat beside
          // __typename rather than nested under a key.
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

    public static final class Mapper implements ResponseFieldMapper<Android_searchProductByKeywordQuery.Product> {
      final Android_searchProductByKeywordQuery.Product.Fragments.Mapper fragmentsFieldMapper = new Android_searchProductByKeywordQuery.Product.Fragments.Mapper();

      @Override
      public Android_searchProductByKeywordQuery.Product map(ResponseReader reader) {
        // __typename must be read first because the fragment reader below passes it on to decide
        // which fragment applies.
        final String __typename = reader.readString($responseFields[0]);
        // readFragment hands the current object's reader to the callback, which maps the fragment
        // fields from that same level.
        final Android_searchProductByKeywordQuery.Product.Fragments fragments = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<Android_searchProductByKeywordQuery.Product.Fragments>() {
          @Override
          public Android_searchProductByKeywordQuery.Product.Fragments read(ResponseReader reader) {
            return fragmentsFieldMapper.mapFragments(reader, __typename);
          }
        });
        return new Android_searchProductByKeywordQuery.Product(__typename, fragments);
      }
    }

    public static class Fragments {
      /**
       * Non-null after construction, since the constructor rejects null.
       */
      final SearchResultResponse searchResultResponse;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(SearchResultResponse searchResultResponse) {
        this.searchResultResponse = Utils.checkNotNull(searchResultResponse, "searchResultResponse == null");
      }

      public SearchResultResponse searchResultResponse() {
        return this.searchResultResponse;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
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
        /**
         * Obtained once from the fragment's companion and reused for each mapFragments call.
         */
        final ResponseFieldMapper<SearchResultResponse> searchResultResponseFieldMapper = SearchResultResponse.Companion.Mapper();

        public Object map(ResponseReader reader, String conditionalType) throws IOException {
          // Untyped entry point that returns the same Fragments as mapFragments.
          return mapFragments(reader, conditionalType);
        }

        public Android_searchProductByKeywordQuery.Product.Fragments mapFragments(ResponseReader reader,
            String conditionalType) {
          SearchResultResponse searchResultResponse = null;
          // If conditionalType is not in POSSIBLE_TYPES, the local stays null and the check below
          // throws, so a product of any other type fails the whole parse instead of producing
          // empty fragments.
          if (SearchResultResponse.POSSIBLE_TYPES.contains(conditionalType)) {
            searchResultResponse = searchResultResponseFieldMapper.map(reader);
          }
          return new Android_searchProductByKeywordQuery.Product.Fragments(Utils.checkNotNull(searchResultResponse, "searchResultResponse == null"));
        }
      }
    }
  }
}
