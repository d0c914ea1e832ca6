/*
 * Describes one GraphQL query operation that, for a shop id, a keyword and optional search
 * options, asks for search categories and for the shop's pay and shipping types. Callers fill a
 * Builder, whose build() creates the query and its Variables. Variables supplies both the variable
 * map and the marshaller that OperationRequestBodyComposer uses to write the request. A response
 * goes through the parse overloads to SimpleOperationResponseParser, which calls
 * responseFieldMapper(). That mapper reads the tree Data, then Search, then Category and
 * PayTypeAndShippingType, each of whose Fragments mapper hands off to a fragment class. Each
 * response class caches its toString and hashCode, and its marshaller writes the fields back in
 * the order its $responseFields array lists them.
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
import com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse;
import com.torlanix.graphql.api.fragment.SearchCategoryResultResponse;
import com.torlanix.graphql.api.type.SearchQueryOptions;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Android_searchFiltersQuery implements Query<Android_searchFiltersQuery.Data, Android_searchFiltersQuery.Data, Android_searchFiltersQuery.Variables> {
   /**
    * operationId() returns this same literal instead of reading the constant, so a change here
    * must be made there too or the two will disagree.
    */
   public static final String OPERATION_ID = "df1f7900f515acbfb44c957dedf184fa18ee0512f01c48de82c474f56abd2f92";
   /**
    * $shopId and $keyword are declared non-null and $queryOpts is optional, which matches the
    * checks in the constructor and Builder. $shopId feeds both category and
    * payTypeAndShippingType. The field names and argument maps in the $responseFields arrays below
    * must agree with this text, because the mappers read fields by those names.
    */
   public static final String QUERY_DOCUMENT = "query android_searchFilters($shopId: Int!, $keyword: String!, $queryOpts: SearchQueryOptions) {\n  search {\n    __typename\n    category(shopId: $shopId, keyword: $keyword, queryOption: $queryOpts) {\n      __typename\n      ...SearchCategoryResultResponse\n    }\n    payTypeAndShippingType(shopId: $shopId) {\n      __typename\n      ...PayTypeAndShippingTypeListResponse\n    }\n  }\n}\nfragment SearchCategoryResultResponse on SearchCategoryResultResponse {\n  __typename\n  categories {\n    __typename\n    id\n    name\n    childCategories {\n      __typename\n      id\n      name\n    }\n  }\n  totalSize\n}\nfragment PayTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse {\n  __typename\n  payTypes {\n    __typename\n    typeDef\n    typeDesc\n  }\n  shippingTypes {\n    __typename\n    typeDef\n    typeDesc\n  }\n}";
   /**
    * Assigned once in the static block near the end of the class, so it is set before name() can
    * be called on any instance.
    */
   public static final OperationName OPERATION_NAME;
   /**
    * Built once in the constructor and returned as the same object by every variables() call.
    */
   private final Android_searchFiltersQuery.Variables variables;

   /**
    * queryOpts is passed through Utils.checkNotNull with a "queryOpts == null" message. To leave the variable
    * unset, pass the Input value itself, not a null reference; the Builder starts from Input.absent() for that
    * purpose.
    */
   public Android_searchFiltersQuery(int shopId, String keyword, Input<SearchQueryOptions> queryOpts) {
      // keyword is the only plain reference argument. shopId is a primitive int and cannot be
      // null, so it has no check and its value is not validated.
      Utils.checkNotNull(keyword, "keyword == null");
      Utils.checkNotNull(queryOpts, "queryOpts == null");
      this.variables = new Android_searchFiltersQuery.Variables(shopId, keyword, queryOpts);
   }

   public String operationId() {
      return "df1f7900f515acbfb44c957dedf184fa18ee0512f01c48de82c474f56abd2f92";
   }

   /**
    * Holds the same text as QUERY_DOCUMENT, kept as a second literal. Edits to the document must
    * be made in both places.
    */
   public String queryDocument() {
      return "query android_searchFilters($shopId: Int!, $keyword: String!, $queryOpts: SearchQueryOptions) {\n  search {\n    __typename\n    category(shopId: $shopId, keyword: $keyword, queryOption: $queryOpts) {\n      __typename\n      ...SearchCategoryResultResponse\n    }\n    payTypeAndShippingType(shopId: $shopId) {\n      __typename\n      ...PayTypeAndShippingTypeListResponse\n    }\n  }\n}\nfragment SearchCategoryResultResponse on SearchCategoryResultResponse {\n  __typename\n  categories {\n    __typename\n    id\n    name\n    childCategories {\n      __typename\n      id\n      name\n    }\n  }\n  totalSize\n}\nfragment PayTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse {\n  __typename\n  payTypes {\n    __typename\n    typeDef\n    typeDesc\n  }\n  shippingTypes {\n    __typename\n    typeDef\n    typeDesc\n  }\n}";
   }

   /**
    * Data is used as both the raw and the wrapped type parameter of Query, so the parsed object is
    * returned unchanged.
    */
   public Android_searchFiltersQuery.Data wrapData(Android_searchFiltersQuery.Data data) {
      return data;
   }

   public Android_searchFiltersQuery.Variables variables() {
      return this.variables;
   }

   /**
    * Creates a new Data.Mapper on each call. That mapper creates its child mappers as fields, so
    * the whole mapper tree is rebuilt per call and is not shared between parses.
    */
   public ResponseFieldMapper<Android_searchFiltersQuery.Data> responseFieldMapper() {
      return new Android_searchFiltersQuery.Data.Mapper();
   }

   public static Android_searchFiltersQuery.Builder builder() {
      return new Android_searchFiltersQuery.Builder();
   }

   public OperationName name() {
      return OPERATION_NAME;
   }

  /**
   * All four parse overloads end here. The ByteString forms copy into a Buffer and the forms
   * without adapters pass ScalarTypeAdapters.DEFAULT, so custom scalar handling only applies when
   * callers pass their own adapters.
   */
  @Override
  public Response<Android_searchFiltersQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Android_searchFiltersQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Writing the ByteString into a fresh okio Buffer gives a BufferedSource, so the
    // BufferedSource overload does the parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Android_searchFiltersQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Android_searchFiltersQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Flags: automatic persisted queries off and the query document included, so the full text of
    // queryDocument() goes into the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same flags as the overload above, with default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Caller picks both flags. With withQueryDocument false the body leaves out the document, and
    // the server then has to identify the operation another way, such as by operationId().
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

   static {
      // The name returned here differs from the class name. It is the name declared in the query
      // document text.
      OPERATION_NAME = new OperationName() {
         @Override
         public String name() {
            return "android_searchFilters";
         }
      };
   }

   /**
    * Accumulates variables before build(). shopId is an int field, so a Builder never given shopId
    * builds a query with shopId 0. keyword stays null until set, and build() rejects that.
    */
   public static final class Builder {
      private int shopId;
      private String keyword;
      private Input<SearchQueryOptions> queryOpts;

      Builder() {
         // queryOpts starts as Input.absent() instead of null, so build() works without any queryOpts call.
         this.queryOpts = Input.absent();
      }

      public Android_searchFiltersQuery.Builder shopId(int shopId) {
         this.shopId = shopId;
         return this;
      }

      /**
       * No null check here; a null keyword is caught only when build() runs.
       */
      public Android_searchFiltersQuery.Builder keyword(String keyword) {
         this.keyword = keyword;
         return this;
      }

      /**
       * This overload wraps the plain value with Input.fromNullable(queryOpts). queryOptsInput instead takes an
       * already wrapped value and passes it through Utils.checkNotNull.
       */
      public Android_searchFiltersQuery.Builder queryOpts(SearchQueryOptions queryOpts) {
         this.queryOpts = Input.fromNullable(queryOpts);
         return this;
      }

      public Android_searchFiltersQuery.Builder queryOptsInput(Input<SearchQueryOptions> queryOpts) {
         this.queryOpts = Utils.checkNotNull(queryOpts, "queryOpts == null");
         return this;
      }

      /**
       * Only keyword is checked here. queryOpts cannot be null because of the constructor default
       * and the check in queryOptsInput, and the constructor repeats both checks anyway.
       */
      public Android_searchFiltersQuery build() {
         Utils.checkNotNull(this.keyword, "keyword == null");
         return new Android_searchFiltersQuery(this.shopId, this.keyword, this.queryOpts);
      }
   }

   /**
    * Root of the parsed response. It holds only the search object, which may be null, unlike the
    * fields of the nested classes.
    */
   public static class Data implements Operation.Data {
      /**
       * The fourth argument true marks search as optional, and the null arguments map means the
       * field takes no arguments.
       */
      static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forObject("search", "search", null, true, Collections.emptyList())};
      final Android_searchFiltersQuery.Search search;
      /**
       * Lazily cached string and hash, marked transient so they are left out of serialization and
       * volatile so a value computed on one thread is seen by others. A race can compute the same
       * value twice, but both results are equal because the fields are final.
       */
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public Data(Android_searchFiltersQuery.Search search) {
         this.search = search;
      }

      public Android_searchFiltersQuery.Search search() {
         return this.search;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
               // A null search is written as a null object rather than skipped, so the null
               // survives being written back.
               writer.writeObject(
                  Android_searchFiltersQuery.Data.$responseFields[0],
                  Android_searchFiltersQuery.Data.this.search != null
                     ? Android_searchFiltersQuery.Data.this.search.marshaller()
                     : null
               );
            }
         };
      }

      public String toString() {
         // Computed on first call and reused afterwards. This is only correct because search is
         // final and Search is itself immutable.
         if (this.$toString == null) {
            this.$toString = "Data{search=" + this.search + "}";
         }

         return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (o instanceof Android_searchFiltersQuery.Data) {
            Android_searchFiltersQuery.Data that = (Android_searchFiltersQuery.Data)o;
            // Null-aware compare: two Data objects whose search fields are both null are equal.
            return this.search == null ? that.search == null : this.search.equals(that.search);
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         // A separate flag is used instead of testing $hashCode for zero, because zero is a
         // possible hash. With search null the result is 1000003 ^ 0 = 1000003.
         if (!this.$hashCodeMemoized) {
            this.$hashCode = 1000003 ^ (this.search == null ? 0 : this.search.hashCode());
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Android_searchFiltersQuery.Data> {
         /**
          * One Search.Mapper per Data.Mapper, reused for every map call on this instance.
          */
         final Android_searchFiltersQuery.Search.Mapper searchFieldMapper = new Android_searchFiltersQuery.Search.Mapper();

         public Android_searchFiltersQuery.Data map(ResponseReader responseReader) {
            // The anonymous ObjectReader hands the nested reader for the search object to the
            // Search mapper, so parsing descends one level for each nested object.
            Android_searchFiltersQuery.Search search = responseReader.readObject(
               Android_searchFiltersQuery.Data.$responseFields[0],
               new ResponseReader.ObjectReader<Android_searchFiltersQuery.Search>() {
                  public Android_searchFiltersQuery.Search read(ResponseReader reader) {
                     return Mapper.this.searchFieldMapper.map(reader);
                  }
               }
            );
            return new Android_searchFiltersQuery.Data(search);
         }
      }
   }

   /**
    * Holds the two selections made under search. Unlike Data, it requires all of its fields.
    */
   public static class Search {
      /**
       * Positions matter: the marshaller and mapper use index 0 for __typename, 1 for category and
       * 2 for payTypeAndShippingType. Each argument map entry points to a query variable by name.
       * The category argument queryOption points to the variable queryOpts, so an argument name
       * and its variable name need not match.
       */
      static final ResponseField[] $responseFields = new ResponseField[]{
         ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
         ResponseField.forObject(
            "category",
            "category",
            Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(3)
               .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "shopId").build()))
               .put("keyword", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "keyword").build()))
               .put("queryOption", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "queryOpts").build()))
               .build()),
            false,
            Collections.emptyList()
         ),
         ResponseField.forObject(
            "payTypeAndShippingType",
            "payTypeAndShippingType",
            Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(1).put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "shopId").build())).build()),
            false,
            Collections.emptyList()
         )
      };
      final String __typename;
      final Android_searchFiltersQuery.Category category;
      final Android_searchFiltersQuery.PayTypeAndShippingType payTypeAndShippingType;
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      /**
       * All three fields are passed through Utils.checkNotNull with a "== null" message, and later code uses them
       * without null checks. equals, hashCode and the marshaller call methods on them directly.
       */
      public Search(String __typename, Android_searchFiltersQuery.Category category, Android_searchFiltersQuery.PayTypeAndShippingType payTypeAndShippingType) {
         this.__typename = Utils.checkNotNull(__typename, "__typename == null");
         this.category = Utils.checkNotNull(category, "category == null");
         this.payTypeAndShippingType = Utils.checkNotNull(payTypeAndShippingType, "payTypeAndShippingType == null");
      }

      public String __typename() {
         return this.__typename;
      }

      public Android_searchFiltersQuery.Category category() {
         return this.category;
      }

      public Android_searchFiltersQuery.PayTypeAndShippingType payTypeAndShippingType() {
         return this.payTypeAndShippingType;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
               writer.writeString(Android_searchFiltersQuery.Search.$responseFields[0], Android_searchFiltersQuery.Search.this.__typename);
               // category.marshaller() is called without a null test; the constructor's checks
               // guarantee category is set.
               writer.writeObject(Android_searchFiltersQuery.Search.$responseFields[1], Android_searchFiltersQuery.Search.this.category.marshaller());
               writer.writeObject(Android_searchFiltersQuery.Search.$responseFields[2], Android_searchFiltersQuery.Search.this.payTypeAndShippingType.marshaller());
            }
         };
      }

      public String toString() {
         if (this.$toString == null) {
            this.$toString = "Search{__typename="
               + this.__typename
               + ", category="
               + this.category
               + ", payTypeAndShippingType="
               + this.payTypeAndShippingType
               + "}";
         }

         return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (o instanceof Android_searchFiltersQuery.Search) {
            Android_searchFiltersQuery.Search that = (Android_searchFiltersQuery.Search)o;
            // Plain equals calls are enough because the constructor routes every field through
            // Utils.checkNotNull.
            return this.__typename.equals(that.__typename) && this.category.equals(that.category) && this.payTypeAndShippingType.equals(that.payTypeAndShippingType);
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         if (!this.$hashCodeMemoized) {
            // Multiplication binds tighter than XOR, so each step is (previous * 1000003) ^ next
            // field hash. Fields are folded in the order __typename, category,
            // payTypeAndShippingType. Reordering the terms changes the hash, so it must stay
            // consistent with equals.
            this.$hashCode = ((1000003 ^ this.__typename.hashCode()) * 1000003 ^ this.category.hashCode()) * 1000003 ^ this.payTypeAndShippingType.hashCode();
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Android_searchFiltersQuery.Search> {
         /**
          * Both child mappers are created with this mapper and reused across map calls.
          */
         final Android_searchFiltersQuery.Category.Mapper categoryFieldMapper = new Android_searchFiltersQuery.Category.Mapper();
         final Android_searchFiltersQuery.PayTypeAndShippingType.Mapper payTypeAndShippingTypeFieldMapper = new Android_searchFiltersQuery.PayTypeAndShippingType.Mapper();

         public Android_searchFiltersQuery.Search map(ResponseReader responseReader) {
            // Fields are read in the same order as the $responseFields indexes. A null from the
            // reader for any of them reaches the constructor, where Utils.checkNotNull rejects it.
            String __typename = responseReader.readString(Android_searchFiltersQuery.Search.$responseFields[0]);
            Android_searchFiltersQuery.Category category = responseReader.readObject(
               Android_searchFiltersQuery.Search.$responseFields[1],
               new ResponseReader.ObjectReader<Android_searchFiltersQuery.Category>() {
                  public Android_searchFiltersQuery.Category read(ResponseReader reader) {
                     return Mapper.this.categoryFieldMapper.map(reader);
                  }
               }
            );
            Android_searchFiltersQuery.PayTypeAndShippingType payTypeAndShippingType = responseReader.readObject(
               Android_searchFiltersQuery.Search.$responseFields[2],
               new ResponseReader.ObjectReader<Android_searchFiltersQuery.PayTypeAndShippingType>() {
                  public Android_searchFiltersQuery.PayTypeAndShippingType read(ResponseReader reader) {
                     return Mapper.this.payTypeAndShippingTypeFieldMapper.map(reader);
                  }
               }
            );
            return new Android_searchFiltersQuery.Search(__typename, category, payTypeAndShippingType);
         }
      }
   }

   /**
    * Wraps the category result. Its data is reached only through the SearchCategoryResultResponse
    * fragment, held in Fragments.
    */
   public static class Category {
      static final ResponseField[] $responseFields = new ResponseField[]{
         ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
         ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"SearchCategoryResultResponse"})))
      };
      final String __typename;
      /**
       * Private, unlike __typename, so callers reach the fragment only through fragments().
       */
      private final Android_searchFiltersQuery.Category.Fragments fragments;
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public Category(String __typename, Android_searchFiltersQuery.Category.Fragments fragments) {
         this.__typename = Utils.checkNotNull(__typename, "__typename == null");
         this.fragments = Utils.checkNotNull(fragments, "fragments == null");
      }

      public String __typename() {
         return this.__typename;
      }

      public Android_searchFiltersQuery.Category.Fragments fragments() {
         return this.fragments;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
               writer.writeString(Android_searchFiltersQuery.Category.$responseFields[0], Android_searchFiltersQuery.Category.this.__typename);
               // The fragment's marshaller writes into the same writer, not a nested object, so
               // its fields sit at the same level as __typename, as a fragment spread does in the
               // query.
               Android_searchFiltersQuery.Category.this.fragments.marshaller().marshal(writer);
            }
         };
      }

      public String toString() {
         if (this.$toString == null) {
            this.$toString = "Category{__typename="
               + this.__typename
               + ", fragments="
               + this.fragments
               + "}";
         }

         return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (o instanceof Android_searchFiltersQuery.Category) {
            Android_searchFiltersQuery.Category that = (Android_searchFiltersQuery.Category)o;
            // Both fields are non-null by construction, so plain equals calls are enough.
            return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         if (!this.$hashCodeMemoized) {
            // Worked: the result is ((1000003 ^ h1) * 1000003) ^ h2, with h1 the __typename hash
            // and h2 the fragments hash.
            this.$hashCode = (1000003 ^ this.__typename.hashCode()) * 1000003 ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Android_searchFiltersQuery.Category> {
         /**
          * Held as a field so the fragment mapper is built once per Category.Mapper.
          */
         final Android_searchFiltersQuery.Category.Fragments.Mapper fragmentsFieldMapper = new Android_searchFiltersQuery.Category.Fragments.Mapper();

         public Android_searchFiltersQuery.Category map(ResponseReader responseReader) {
            String __typename = responseReader.readString(Android_searchFiltersQuery.Category.$responseFields[0]);
            // The __typename read above is handed to the fragment mapper with the reader, and that type
            // decides whether the fragment is read.
            Android_searchFiltersQuery.Category.Fragments fragments = responseReader.readFragment(
               Android_searchFiltersQuery.Category.$responseFields[1], new ResponseReader.ObjectReader<Android_searchFiltersQuery.Category.Fragments>() {
                  public Android_searchFiltersQuery.Category.Fragments read(ResponseReader reader) {
                     return Mapper.this.fragmentsFieldMapper.mapFragment(reader, __typename);
                  }
               }
            );
            // fragments comes from mapFragment, which never returns null; it throws at
            // Utils.checkNotNull when the fragment is not read.
            return new Android_searchFiltersQuery.Category(__typename, fragments);
         }
      }

      /**
       * Holds the single fragment that Category spreads. Its only field is required, so a
       * Fragments always carries the SearchCategoryResultResponse data.
       */
      public static class Fragments {
         final SearchCategoryResultResponse searchCategoryResultResponse;
         private transient volatile String $toString;
         private transient volatile int $hashCode;
         private transient volatile boolean $hashCodeMemoized;

         public Fragments(SearchCategoryResultResponse searchCategoryResultResponse) {
            this.searchCategoryResultResponse = Utils.checkNotNull(searchCategoryResultResponse, "searchCategoryResultResponse == null");
         }

         public SearchCategoryResultResponse searchCategoryResultResponse() {
            return this.searchCategoryResultResponse;
         }

         public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
               public void marshal(ResponseWriter writer) {
                  SearchCategoryResultResponse searchCategoryResultResponse = Android_searchFiltersQuery.Category.Fragments.this.searchCategoryResultResponse;
                  // The constructor already passed this value through Utils.checkNotNull, so this null branch
                  // only matters if that call lets null through.
                  if (searchCategoryResultResponse != null) {
                     searchCategoryResultResponse.marshaller().marshal(writer);
                  }
               }
            };
         }

         public String toString() {
            if (this.$toString == null) {
               this.$toString = "Fragments{searchCategoryResultResponse=" + this.searchCategoryResultResponse + "}";
            }

            return this.$toString;
         }

         @Override
         public boolean equals(Object o) {
            if (o == this) {
               return true;
            } else if (o instanceof Android_searchFiltersQuery.Category.Fragments) {
               Android_searchFiltersQuery.Category.Fragments that = (Android_searchFiltersQuery.Category.Fragments)o;
               // No null test because the constructor checks the field; comparing two Fragments
               // compares the fragment objects by their own equals.
               return this.searchCategoryResultResponse.equals(that.searchCategoryResultResponse);
            } else {
               return false;
            }
         }

         @Override
         public int hashCode() {
            if (!this.$hashCodeMemoized) {
               // With one field the hash is 1000003 ^ fragment hash.
               this.$hashCode = 1000003 ^ this.searchCategoryResultResponse.hashCode();
               this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
         }

         public static final class Mapper {
            /**
             * The fragment class's own mapper, created once per Fragments.Mapper.
             */
            final SearchCategoryResultResponse.Mapper searchCategoryResultResponseFieldMapper = new SearchCategoryResultResponse.Mapper();

            /**
             * Delegates to mapFragment and returns Object. It declares IOException, but
             * mapFragment throws no checked exception.
             */
            public Object map(ResponseReader responseReader, String conditionalType) throws IOException {
               return mapFragment(responseReader, conditionalType);
            }

            public Android_searchFiltersQuery.Category.Fragments mapFragment(ResponseReader responseReader, String conditionalType) {
               // When conditionalType is in SearchCategoryResultResponse.POSSIBLE_TYPES the
               // fragment is read from this reader; otherwise the value is null. A null then fails
               // at Utils.checkNotNull, so a category whose __typename is not listed fails mapping
               // and is never silently empty.
               SearchCategoryResultResponse searchCategoryResultResponse = SearchCategoryResultResponse.POSSIBLE_TYPES.contains(conditionalType)
                  ? this.searchCategoryResultResponseFieldMapper.map(responseReader) : null;
               return new Android_searchFiltersQuery.Category.Fragments(
                  Utils.checkNotNull(searchCategoryResultResponse, "searchCategoryResultResponse == null")
               );
            }
         }
      }
   }

   /**
    * Holds the three query variables and exposes them two ways: as a name to value map and as a
    * marshaller that writes them for the request body.
    */
   public static final class Variables extends Operation.Variables {
      private final int shopId;
      private final String keyword;
      private final Input<SearchQueryOptions> queryOpts;
      /**
       * LinkedHashMap keeps insertion order, so valueMap() lists shopId, keyword and queryOpts in
       * the order they are put in. It is transient, like the response caches.
       */
      private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

      Variables(int shopId, String keyword, Input<SearchQueryOptions> queryOpts) {
         this.shopId = shopId;
         this.keyword = keyword;
         this.queryOpts = queryOpts;
         // shopId is autoboxed to an Integer here. keyword is put even when null, since this
         // constructor does not check it; the query constructor checks it first.
         this.valueMap.put("shopId", shopId);
         this.valueMap.put("keyword", keyword);
         // An absent Input, as the Builder default gives, leaves the queryOpts key out altogether.
         // A defined Input puts its value, which may be null.
         if (queryOpts.defined) {
            this.valueMap.put("queryOpts", queryOpts.value);
         }
      }

      public int shopId() {
         return this.shopId;
      }

      public String keyword() {
         return this.keyword;
      }

      public Input<SearchQueryOptions> queryOpts() {
         return this.queryOpts;
      }

      @Override
      public Map<String, Object> valueMap() {
         // Returns an unmodifiable view of the map, so callers cannot add or remove variables. The
         // view still reflects the backing map.
         return Collections.unmodifiableMap(this.valueMap);
      }

      public InputFieldMarshaller marshaller() {
         return new InputFieldMarshaller() {
            public void marshal(InputFieldWriter writer) throws IOException {
               // shopId and keyword are always written. queryOpts is written only when its Input
               // is defined, matching the keys in valueMap.
               writer.writeInt("shopId", Variables.this.shopId);
               writer.writeString("keyword", Variables.this.keyword);
               if (Variables.this.queryOpts.defined) {
                  // A defined Input with a null value writes a null object. An absent Input writes
                  // nothing, which leaves the variable out instead of sending null.
                  writer.writeObject("queryOpts", Variables.this.queryOpts.value != null ? Variables.this.queryOpts.value.marshaller() : null);
               }
            }
         };
      }
   }

   /**
    * Mirrors Category for the payTypeAndShippingType selection: a required __typename plus one
    * fragment, here PayTypeAndShippingTypeListResponse.
    */
   public static class PayTypeAndShippingType {
      static final ResponseField[] $responseFields = new ResponseField[]{
         ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
         ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"PayTypeAndShippingTypeListResponse"})))
      };
      final String __typename;
      private final Android_searchFiltersQuery.PayTypeAndShippingType.Fragments fragments;
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public PayTypeAndShippingType(String __typename, Android_searchFiltersQuery.PayTypeAndShippingType.Fragments fragments) {
         this.__typename = Utils.checkNotNull(__typename, "__typename == null");
         this.fragments = Utils.checkNotNull(fragments, "fragments == null");
      }

      public String __typename() {
         return this.__typename;
      }

      public Android_searchFiltersQuery.PayTypeAndShippingType.Fragments fragments() {
         return this.fragments;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
               writer.writeString(Android_searchFiltersQuery.PayTypeAndShippingType.$responseFields[0], Android_searchFiltersQuery.PayTypeAndShippingType.this.__typename);
               // The fragment's fields are written at the same level as __typename, as in
               // Category.
               Android_searchFiltersQuery.PayTypeAndShippingType.this.fragments.marshaller().marshal(writer);
            }
         };
      }

      public String toString() {
         if (this.$toString == null) {
            this.$toString = "PayTypeAndShippingType{__typename="
               + this.__typename
               + ", fragments="
               + this.fragments
               + "}";
         }

         return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (o instanceof Android_searchFiltersQuery.PayTypeAndShippingType) {
            Android_searchFiltersQuery.PayTypeAndShippingType that = (Android_searchFiltersQuery.PayTypeAndShippingType)o;
            // Both fields are required by the constructor, so they are compared without null
            // tests.
            return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         if (!this.$hashCodeMemoized) {
            // Same formula as Category.hashCode: ((1000003 ^ h1) * 1000003) ^ h2.
            this.$hashCode = (1000003 ^ this.__typename.hashCode()) * 1000003 ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Android_searchFiltersQuery.PayTypeAndShippingType> {
         final Android_searchFiltersQuery.PayTypeAndShippingType.Fragments.Mapper fragmentsFieldMapper = new Android_searchFiltersQuery.PayTypeAndShippingType.Fragments.Mapper();

         public Android_searchFiltersQuery.PayTypeAndShippingType map(ResponseReader responseReader) {
            // The __typename read here is captured by the anonymous reader below and passed on as
            // conditionalType.
            String __typename = responseReader.readString(Android_searchFiltersQuery.PayTypeAndShippingType.$responseFields[0]);
            Android_searchFiltersQuery.PayTypeAndShippingType.Fragments fragments = responseReader.readFragment(
               Android_searchFiltersQuery.PayTypeAndShippingType.$responseFields[1],
               new ResponseReader.ObjectReader<Android_searchFiltersQuery.PayTypeAndShippingType.Fragments>() {
                  public Android_searchFiltersQuery.PayTypeAndShippingType.Fragments read(ResponseReader reader) {
                     // mapFragment receives this nested reader and the parent's __typename, and
                     // that type decides whether the fragment is read.
                     return Mapper.this.fragmentsFieldMapper.mapFragment(reader, __typename);
                  }
               }
            );
            return new Android_searchFiltersQuery.PayTypeAndShippingType(__typename, fragments);
         }
      }

      /**
       * Holds the single fragment that PayTypeAndShippingType spreads; its field is required.
       */
      public static class Fragments {
         final PayTypeAndShippingTypeListResponse payTypeAndShippingTypeListResponse;
         private transient volatile String $toString;
         private transient volatile int $hashCode;
         private transient volatile boolean $hashCodeMemoized;

         public Fragments(PayTypeAndShippingTypeListResponse payTypeAndShippingTypeListResponse) {
            this.payTypeAndShippingTypeListResponse = Utils.checkNotNull(
               payTypeAndShippingTypeListResponse, "payTypeAndShippingTypeListResponse == null"
            );
         }

         public PayTypeAndShippingTypeListResponse payTypeAndShippingTypeListResponse() {
            return this.payTypeAndShippingTypeListResponse;
         }

         public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
               public void marshal(ResponseWriter writer) {
                  PayTypeAndShippingTypeListResponse payTypeAndShippingTypeListResponse = Android_searchFiltersQuery.PayTypeAndShippingType.Fragments.this.payTypeAndShippingTypeListResponse;
                  // As in Category.Fragments, the constructor's check means this null branch can
                  // only be reached if that check lets null through.
                  if (payTypeAndShippingTypeListResponse != null) {
                     payTypeAndShippingTypeListResponse.marshaller().marshal(writer);
                  }
               }
            };
         }

         public String toString() {
            if (this.$toString == null) {
               this.$toString = "Fragments{payTypeAndShippingTypeListResponse="
                  + this.payTypeAndShippingTypeListResponse
                  + "}";
            }

            return this.$toString;
         }

         @Override
         public boolean equals(Object o) {
            if (o == this) {
               return true;
            } else if (o instanceof Android_searchFiltersQuery.PayTypeAndShippingType.Fragments) {
               Android_searchFiltersQuery.PayTypeAndShippingType.Fragments that = (Android_searchFiltersQuery.PayTypeAndShippingType.Fragments)o;
               // Compares the fragment objects by their own equals; the field is non-null by
               // construction.
               return this.payTypeAndShippingTypeListResponse.equals(that.payTypeAndShippingTypeListResponse);
            } else {
               return false;
            }
         }

         @Override
         public int hashCode() {
            if (!this.$hashCodeMemoized) {
               // With one field the hash is 1000003 ^ fragment hash.
               this.$hashCode = 1000003 ^ this.payTypeAndShippingTypeListResponse.hashCode();
               this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
         }

         public static final class Mapper {
            /**
             * The fragment class's own mapper, created once per Fragments.Mapper and reused.
             */
            final PayTypeAndShippingTypeListResponse.Mapper payTypeAndShippingTypeListResponseFieldMapper = new PayTypeAndShippingTypeListResponse.Mapper();

            /**
             * Delegates to mapFragment; it declares IOException, but mapFragment throws no checked
             * exception.
             */
            public Object map(ResponseReader responseReader, String conditionalType) throws IOException {
               return mapFragment(responseReader, conditionalType);
            }

            public Android_searchFiltersQuery.PayTypeAndShippingType.Fragments mapFragment(
               ResponseReader responseReader, String conditionalType
            ) {
               // Reads the fragment only if conditionalType is listed in
               // PayTypeAndShippingTypeListResponse.POSSIBLE_TYPES. Any other __typename yields
               // null, which then fails at Utils.checkNotNull, so mapping of the whole Search
               // fails.
               PayTypeAndShippingTypeListResponse payTypeAndShippingTypeListResponse = PayTypeAndShippingTypeListResponse.POSSIBLE_TYPES.contains(conditionalType)
                  ? this.payTypeAndShippingTypeListResponseFieldMapper.map(responseReader) : null;
               return new Android_searchFiltersQuery.PayTypeAndShippingType.Fragments(
                  Utils.checkNotNull(payTypeAndShippingTypeListResponse, "payTypeAndShippingTypeListResponse == null")
               );
            }
         }
      }
   }
}
