/*
 * Builds and decodes one GraphQL query that asks for the promotion list of a shop category
 * identified by two integer arguments, using the Apollo runtime. A caller creates the query
 * through the constructor or the Builder, which freezes the arguments in Variables; the runtime
 * then calls composeRequestBody to serialize the document and variables, and parse to turn a JSON
 * response into Data. Parsing descends through nested Mapper objects, Data to ShopCategory to each
 * PromotionList to its Fragments, with each level reading its fields through that class's own
 * $responseFields array. Each marshaller walks the same tree in the same field order to write a
 * response back out. Every model class caches its hashCode and toString after the first call.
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
import com.torlanix.graphql.api.fragment.Promotion;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData can hand its
 * argument back unchanged.
 */
public final class Android_getShopCategoryPromotionQuery implements Query<Android_getShopCategoryPromotionQuery.Data, Android_getShopCategoryPromotionQuery.Data, Android_getShopCategoryPromotionQuery.Variables> {
  /**
   * Returned by operationId(); the request body composer can use it to identify the operation by
   * hash instead of by its full text.
   */
  public static final String OPERATION_ID = "ef4926032696b92730d7e6cf7ac72b0f29f68d2231cbef238ab3940ed75b8775";

  /**
   * The text must stay in step with the $responseFields arrays below, because the mappers read
   * only the fields named there, by position, and the Promotion fragment is expanded inside each
   * promotionList item.
   */
  public static final String QUERY_DOCUMENT = "query android_getShopCategoryPromotion($shopId: Int!, $categoryId: Int!) {\n"
      + "  shopCategory(shopId: $shopId, categoryId: $categoryId) {\n"
      + "    __typename\n"
      + "    promotionList {\n"
      + "      __typename\n"
      + "      ...Promotion\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment Promotion on Promotion {\n"
      + "  __typename\n"
      + "  description\n"
      + "  endTime\n"
      + "  id\n"
      + "  name\n"
      + "  promotionConditionDiscountType\n"
      + "  promotionConditionType\n"
      + "  rules\n"
      + "  startTime\n"
      + "}";

  /**
   * Shared by every instance, so name() never allocates; the returned string matches the operation
   * name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public final String name() {
      return "android_getShopCategoryPromotion";
    }
  };

  /**
   * Built once in the constructor and never replaced, so the arguments sent with this query cannot
   * change after creation.
   */
  private final Android_getShopCategoryPromotionQuery.Variables variables;

  /**
   * Both arguments are non-null GraphQL Int values, so primitives are used and no null check is
   * needed.
   */
  public Android_getShopCategoryPromotionQuery(int shopId, int categoryId) {
    variables = new Android_getShopCategoryPromotionQuery.Variables(shopId, categoryId);
  }

  @Override
  public final String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity mapping, because the Data and wrapped-data type parameters are the same class.
   */
  @Override
  public final Android_getShopCategoryPromotionQuery.Data wrapData(
      Android_getShopCategoryPromotionQuery.Data data) {
    return data;
  }

  @Override
  public final Android_getShopCategoryPromotionQuery.Variables variables() {
    return variables;
  }

  /**
   * A fresh Mapper tree is created on each call, and parsing begins at its root.
   */
  @Override
  public final ResponseFieldMapper<Android_getShopCategoryPromotionQuery.Data> responseFieldMapper() {
    return new Android_getShopCategoryPromotionQuery.Data.Mapper();
  }

  public static Android_getShopCategoryPromotionQuery.Builder builder() {
    return new Android_getShopCategoryPromotionQuery.Builder();
  }

  @Override
  public final OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The primary parse path; the other three overloads funnel into it after filling in defaults.
   */
  @Override
  public Response<Android_getShopCategoryPromotionQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Android_getShopCategoryPromotionQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the ByteString form can reuse the
    // BufferedSource parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Android_getShopCategoryPromotionQuery.Data> parse(BufferedSource source) throws IOException {
    // Falls back to the default adapters, which cover only the built-in scalars; any custom scalar
    // needs the two-argument overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Android_getShopCategoryPromotionQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes false for autoPersistQueries and true for withQueryDocument, so by default the full
    // query text is sent along with the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The only overload that lets the caller choose both flags; the two shorter overloads fix them
   * as false and true.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public final String operationId() {
    return OPERATION_ID;
  }

  /**
   * Fluent alternative to the constructor; the setters may be called in any order or more than
   * once, and the last value wins.
   */
  public static final class Builder {
    /**
     * Left at 0 if shopId(...) is never called, and build() does not reject that, so a forgotten
     * setter sends 0 to the server.
     */
    private int shopId;

    private int categoryId;

    Builder() {
    }

    public final Android_getShopCategoryPromotionQuery.Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public final Android_getShopCategoryPromotionQuery.Builder categoryId(int categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    /**
     * Each call creates a new query from the current field values, so a single Builder can produce
     * several queries.
     */
    public final Android_getShopCategoryPromotionQuery build() {
      return new Android_getShopCategoryPromotionQuery(shopId, categoryId);
    }
  }

  /**
   * Holds the arguments in two forms: typed getters for Java callers, and a name-to-value map plus
   * a marshaller for the request composer.
   */
  public static final class Variables extends Operation.Variables {
    private final int shopId;

    private final int categoryId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists shopId before categoryId; the field
     * is transient, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int shopId, int categoryId) {
      this.shopId = shopId;
      this.categoryId = categoryId;
      // The ints are autoboxed to Integer here, so valueMap() yields Integer values whose keys
      // match the $variable names in QUERY_DOCUMENT.
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("categoryId", categoryId);
    }

    public final int shopId() {
      return shopId;
    }

    public final int categoryId() {
      return categoryId;
    }

    /**
     * Returns a read-only view, so callers cannot change the arguments that will be sent.
     */
    @Override
    public final Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public final InputFieldMarshaller marshaller() {
      // Writes both variables as GraphQL Int values, in the same order and under the same names as
      // valueMap.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("shopId", Integer.valueOf(shopId));
          writer.writeInt("categoryId", Integer.valueOf(categoryId));
        }
      };
    }
  }

  /**
   * Root of the response tree; it holds only the shopCategory field, which may be null because
   * that field is declared optional.
   */
  public static class Data implements Operation.Data {
    public static final class Mapper implements ResponseFieldMapper<Android_getShopCategoryPromotionQuery.Data> {
      /**
       * Built once per Data.Mapper and reused for every nested read, so a ShopCategory.Mapper, and
       * through it a PromotionList.Mapper, is made only once per parse.
       */
      final Android_getShopCategoryPromotionQuery.ShopCategory.Mapper shopCategoryFieldMapper = new Android_getShopCategoryPromotionQuery.ShopCategory.Mapper();

      @Override
      public final Android_getShopCategoryPromotionQuery.Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the JSON object is present; otherwise
        // shopCategory comes back null and Data still gets built.
        final Android_getShopCategoryPromotionQuery.ShopCategory shopCategory = reader.readObject(Data.$responseFields[0], new ResponseReader.ObjectReader<Android_getShopCategoryPromotionQuery.ShopCategory>() {
          @Override
          public Android_getShopCategoryPromotionQuery.ShopCategory read(ResponseReader reader) {
            return shopCategoryFieldMapper.map(reader);
          }
        });
        return new Data(shopCategory);
      }
    }

    /**
     * Index 0 is read by the mapper and written by the marshaller. Its argument map binds shopId
     * and categoryId to the operation variables of the same names, and the true flag marks the
     * field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("shopCategory", "shopCategory", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shopId")
          .build()))
        .put("categoryId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "categoryId")
          .build()))
        .build()), true, Collections.emptyList())
    };

    /**
     * $hashCode is written before the volatile $hashCodeMemoized flag, so any thread that sees the
     * flag set also sees the stored hash. Racing threads may each compute it, but they get the
     * same value.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile String $toString;

    final Android_getShopCategoryPromotionQuery.ShopCategory shopCategory;

    public Data(Android_getShopCategoryPromotionQuery.ShopCategory shopCategory) {
      this.shopCategory = shopCategory;
    }

    public Android_getShopCategoryPromotionQuery.ShopCategory shopCategory() {
      return this.shopCategory;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null shopCategory is written as a null object, so that Data round-trips through the
          // marshaller unchanged.
          writer.writeObject($responseFields[0], shopCategory != null ? shopCategory.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterward, so the string reflects the fields as they
      // were at that first call.
      if ($toString == null) {
        $toString = "Data{"
          + "shopCategory=" + shopCategory
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison: two Data objects that both lack a shopCategory are equal.
        return ((this.shopCategory == null) ? (that.shopCategory == null) : this.shopCategory.equals(that.shopCategory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the 1000003 multiply-xor scheme; with a null shopCategory, h = (1 * 1000003) ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Null maps to 0, which keeps hashCode consistent with the null-safe equals.
        h ^= (shopCategory == null) ? 0 : shopCategory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class ShopCategory {
    /**
     * Maps one shopCategory object; it must read __typename first and promotionList second,
     * matching the $responseFields order.
     */
    public static final class Mapper implements ResponseFieldMapper<Android_getShopCategoryPromotionQuery.ShopCategory> {
      final Android_getShopCategoryPromotionQuery.PromotionList.Mapper promotionListFieldMapper = new Android_getShopCategoryPromotionQuery.PromotionList.Mapper();

      @Override
      public final Android_getShopCategoryPromotionQuery.ShopCategory map(ResponseReader reader) {
        // __typename is declared non-optional, and the constructor rejects null, so a response
        // that lacks it fails right here.
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as an object and delegated to the shared PromotionList mapper;
        // promotionList is optional, so the whole list may be null.
        final List<Android_getShopCategoryPromotionQuery.PromotionList> promotionList = reader.readList($responseFields[1], new ResponseReader.ListReader<Android_getShopCategoryPromotionQuery.PromotionList>() {
          @Override
          public Android_getShopCategoryPromotionQuery.PromotionList read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Android_getShopCategoryPromotionQuery.PromotionList>() {
              @Override
              public Android_getShopCategoryPromotionQuery.PromotionList read(ResponseReader reader) {
                return promotionListFieldMapper.map(reader);
              }
            });
          }
        });
        return new ShopCategory(__typename, promotionList);
      }
    }

    /**
     * The order matters: [0] is __typename and [1] is promotionList, and both the mapper and the
     * marshaller index into this array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("promotionList", "promotionList", null, true, Collections.emptyList())
    };

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile String $toString;

    final String __typename;

    final List<Android_getShopCategoryPromotionQuery.PromotionList> promotionList;

    public ShopCategory(String __typename, List<Android_getShopCategoryPromotionQuery.PromotionList> promotionList) {
      // Enforces the non-null __typename that equals and hashCode later dereference without any
      // check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.promotionList = promotionList;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Android_getShopCategoryPromotionQuery.PromotionList> promotionList() {
      return this.promotionList;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is written through its own marshaller, so the nested __typename and the
          // fragment fields are produced per item.
          writer.writeList($responseFields[1], promotionList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Android_getShopCategoryPromotionQuery.PromotionList item : (List<Android_getShopCategoryPromotionQuery.PromotionList>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ShopCategory{"
          + "__typename=" + __typename + ", "
          + "promotionList=" + promotionList
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShopCategory) {
        ShopCategory that = (ShopCategory) o;
        // __typename is compared directly because the constructor guarantees it is non-null, while
        // promotionList needs a null-safe check.
        return this.__typename.equals(that.__typename)
         && ((this.promotionList == null) ? (that.promotionList == null) : this.promotionList.equals(that.promotionList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds of the scheme: h = ((1000003 ^ typenameHash) * 1000003) ^ listHash, and
      // listHash is 0 when the list is null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (promotionList == null) ? 0 : promotionList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class PromotionList {
    /**
     * Maps one promotion item; its fields come from the spread Promotion fragment and not from
     * named fields of this type.
     */
    public static final class Mapper implements ResponseFieldMapper<Android_getShopCategoryPromotionQuery.PromotionList> {
      final Android_getShopCategoryPromotionQuery.PromotionList.Fragments.Mapper fragmentsFieldMapper = new Android_getShopCategoryPromotionQuery.PromotionList.Fragments.Mapper();

      @Override
      public final Android_getShopCategoryPromotionQuery.PromotionList map(ResponseReader reader) {
        // __typename has to be read before the fragment, because its value decides whether the
        // Promotion fragment applies.
        final String __typename = reader.readString($responseFields[0]);
        // readFragment uses the type condition in $responseFields[1]; the captured __typename is
        // handed to the Fragments mapper for its own type check.
        final Android_getShopCategoryPromotionQuery.PromotionList.Fragments fragments = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<Android_getShopCategoryPromotionQuery.PromotionList.Fragments>() {
          @Override
          public Android_getShopCategoryPromotionQuery.PromotionList.Fragments read(ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, __typename);
          }
        });
        return new PromotionList(__typename, fragments);
      }
    }

    /**
     * [1] is a fragment entry limited to the type Promotion. It reuses the __typename key because
     * fragment fields sit at the same JSON level as the item itself, not under a separate key.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"Promotion"})))
    };

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile String $toString;

    final String __typename;

    private final Android_getShopCategoryPromotionQuery.PromotionList.Fragments fragments;

    public PromotionList(String __typename, Android_getShopCategoryPromotionQuery.PromotionList.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // fragments is required, so an item whose type does not match Promotion cannot be built.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Android_getShopCategoryPromotionQuery.PromotionList.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment marshaller writes into the same writer, which flattens the Promotion
          // fields beside __typename, mirroring how they were read.
          PromotionList.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PromotionList{"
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
      if (o instanceof PromotionList) {
        PromotionList that = (PromotionList) o;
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

    /**
     * Groups the fragments spread into a promotion item; here that is only Promotion, and it is
     * always present after construction.
     */
    public static class Fragments {
      public static final class Mapper {
        final Promotion.Mapper promotionFieldMapper = new Promotion.Mapper();

        /**
         * conditionalType is the item's __typename, checked against the types the Promotion
         * fragment can apply to.
         */
        public final Fragments map(ResponseReader reader, String conditionalType) {
          Promotion promotion = null;
          // When the type is not a possible Promotion type, nothing is read and promotion stays
          // null.
          if (Promotion.POSSIBLE_TYPES.contains(conditionalType)) {
            promotion = promotionFieldMapper.map(reader);
          }
          // A null promotion, whether from a non-matching type or from the fragment mapper, is
          // rejected here and stops parsing of the whole response.
          return new Fragments(Utils.checkNotNull(promotion, "promotion == null"));
        }
      }

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      private transient volatile String $toString;

      final Promotion promotion;

      /**
       * Checked again here so that direct construction keeps the same non-null rule that equals
       * and hashCode depend on.
       */
      public Fragments(Promotion promotion) {
        this.promotion = Utils.checkNotNull(promotion, "promotion == null");
      }

      public Promotion promotion() {
        return this.promotion;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final Promotion promotion = Fragments.this.promotion;
            if (promotion != null) {
              promotion.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "promotion=" + promotion
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // No null guard is needed because the constructor rejects a null promotion.
          return this.promotion.equals(that.promotion);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // One round of the scheme: h = 1000003 ^ promotion.hashCode(), so equal promotions give
        // equal Fragments hashes.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= promotion.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }
    }
  }
}
