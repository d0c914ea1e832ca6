/*
 * Builds the HotSaleRankingList GraphQL query for the Apollo client and turns its JSON reply back
 * into typed Java objects. A caller fixes shopId, maxCount and period through the constructor or
 * the Builder, and Variables holds them for both request-body composing and marshalling. On parse,
 * the reply goes through SimpleOperationResponseParser into Data.Mapper, which reads the list and
 * hands each element to HotSaleRankingList.Mapper. Each $responseFields array is shared by its
 * reader and writer, so field order and index must stay the same in both.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HotSaleRankingListQuery
    implements Query<HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Variables> {

    /**
     * Identifier passed to the body composer alongside the query text; it must stay paired with
     * QUERY_DOCUMENT, since both describe the same operation.
     */
    public static final String OPERATION_ID = "afaca88dcb519430266a919aba674fc62f9c3239bf3f10d9e207794cf1b08f0b";
    /**
     * The selection set here must match HotSaleRankingList.$responseFields field by field, or the
     * mapper will look for keys the server never sends.
     */
    public static final String QUERY_DOCUMENT = "query HotSaleRankingList($shopId: Int!, $maxCount: Int!, $period: String!) {\n" + "  hotSaleRankingList(shopId: $shopId, maxCount: $maxCount, period: $period) {\n" + "    __typename\n" + "    salePageId\n" + "    salePageTitle\n" + "    picUrl\n" + "    price\n" + "    suggestPrice\n" + "  }\n" + "}";
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "HotSaleRankingList";
        }
  };
    /**
     * Set once in the constructor and never replaced, so every composed body from this instance
     * carries the same values.
     */
    private final HotSaleRankingListQuery.Variables variables;

          /**
           * period is the only reference argument and is rejected when null; the two ints need no
           * check.
           */
          public HotSaleRankingListQuery(int shopId, int maxCount, String period) {
    Utils.checkNotNull(period, "period == null");
        variables = new HotSaleRankingListQuery.Variables(shopId, maxCount, period);
  }

  @Override
      public HotSaleRankingListQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<HotSaleRankingListQuery.Data> responseFieldMapper() {
        // A fresh mapper is returned on each call, so no parsing state is shared between
        // responses.
        return new HotSaleRankingListQuery.Data.Mapper();
  }

  /**
   * Fields left unset on the Builder keep Java defaults, so shopId and maxCount become 0 unless
   * given.
   */
  public static Builder builder() {
        return new Builder();
  }

  public OperationName name() {
        return OPERATION_NAME;
  }

  @Override
  public Response<HotSaleRankingListQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends up here; the parser drives Data.Mapper obtained from
    // responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<HotSaleRankingListQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are copied into an okio Buffer so the ByteString path reuses the BufferedSource
    // parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<HotSaleRankingListQuery.Data> parse(BufferedSource source) throws IOException {
    // ScalarTypeAdapters.DEFAULT is used when no custom scalar adapters are given.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<HotSaleRankingListQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Composes with autoPersistQueries false and withQueryDocument true, so the full query text
    // goes in the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose persisted-query and query-text flags instead of the fixed false/true
    // of the other two overloads.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public String operationId() {
        return OPERATION_ID;
  }

  public String queryDocument() {
        return QUERY_DOCUMENT;
  }

        /**
         * Data is used as both the raw and wrapped type in the Query signature, so the value is
         * returned unchanged.
         */
        public HotSaleRankingListQuery.Data wrapData(HotSaleRankingListQuery.Data data) {
    return data;
  }

  /**
   * Holds the three query arguments in two forms: typed fields for marshal() and a name-keyed map
   * for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order shopId, maxCount, period; transient keeps it out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final int shopId;
    private final int maxCount;
    private final String period;

    /**
     * Package-private, so callers create Variables only through the query constructor, which has
     * already checked period.
     */
    Variables(int shopId,int maxCount,String period ) {
      this.shopId = shopId;
      this.maxCount = maxCount;
      this.period = period;
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("maxCount", maxCount);
      this.valueMap.put("period", period);
    }

    public final int shopId() {
      return shopId;
    }

    public final int maxCount() {
      return maxCount;
    }

    public final String period() {
      return period;
    }

    /**
     * Returns a read-only view over the internal map, so callers cannot add or change entries.
     */
    public final Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same three values as valueMap(), with shopId and maxCount as ints and period as a
     * string.
     */
    public final InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("shopId", shopId);
          writer.writeInt("maxCount", maxCount);
          writer.writeString("period", period);
        }
      };
    }
  }

  /**
   * One ranking entry in the reply; instances are immutable once built, which lets toString and
   * hashCode cache their results.
   */
  public static class HotSaleRankingList {
      /**
       * Index order is a contract: marshaller() and Mapper both address fields by position 0 to 5.
       * Only __typename is non-optional (false); the other five may be absent or null.
       */
      static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList() ),
      ResponseField.forInt("salePageId", "salePageId", null, true, Collections.emptyList() ),
      ResponseField.forString("salePageTitle", "salePageTitle", null, true, Collections.emptyList() ),
      ResponseField.forString("picUrl", "picUrl", null, true, Collections.emptyList() ),
      ResponseField.forDouble("price", "price", null, true, Collections.emptyList() ),
      ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, Collections.emptyList() )
    };

    /**
     * Never null, because the constructor rejects null; equals and hashCode rely on this and skip
     * null checks for it.
     */
    final String __typename;

    final Integer salePageId;

    final String salePageTitle;

    final String picUrl;

    final Double price;

    final Double suggestPrice;

    /**
     * Filled on the first toString() call; volatile makes the cached text visible to other
     * threads.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separate flag so a computed hash of 0 is still treated as cached rather than recomputed each
     * time.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * All fields except __typename accept null, matching the optional flags in $responseFields.
     */
    public HotSaleRankingList(String __typename, Integer salePageId, String salePageTitle, String picUrl, Double price, Double suggestPrice) {
this.__typename = Utils.checkNotNull(__typename, "__typename == null");
this.salePageId = salePageId;
this.salePageTitle = salePageTitle;
this.picUrl = picUrl;
this.price = price;
this.suggestPrice = suggestPrice;
}

    public String __typename() {
    return this.__typename;
}

    public Integer salePageId() {
    return this.salePageId;
}

    public String salePageTitle() {
    return this.salePageTitle;
}

    public String picUrl() {
    return this.picUrl;
}

    public Double price() {
    return this.price;
}

    public Double suggestPrice() {
    return this.suggestPrice;
}

    /**
     * Writes each field under the descriptor at the same index the Mapper reads from, so a written
     * object reads back equal.
     */
    public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
            writer.writeString($responseFields[0], __typename);
            writer.writeInt($responseFields[1], salePageId);
            writer.writeString($responseFields[2], salePageTitle);
            writer.writeString($responseFields[3], picUrl);
            writer.writeDouble($responseFields[4], price);
            writer.writeDouble($responseFields[5], suggestPrice);
        }
    };
}

    @Override
    public String toString() {
    // Null means not yet built; the string is built once and reused since the fields never change.
    if ($toString == null) {
        $toString = "HotSaleRankingList{"
        + "__typename=" + __typename + ", "
        + "salePageId=" + salePageId + ", "
        + "salePageTitle=" + salePageTitle + ", "
        + "picUrl=" + picUrl + ", "
        + "price=" + price + ", "
        + "suggestPrice=" + suggestPrice
        + "}";
    }
    return $toString;
}

    @Override
    public boolean equals(Object o) {
    if (o == this) {
        return true;
    }
    if (o instanceof HotSaleRankingList) {
        HotSaleRankingList that = (HotSaleRankingList) o;
        // Boxed values use equals, so two prices of Double.NaN count as equal while 0.0 and -0.0
        // do not.
        return this.__typename.equals(that.__typename)
        && (this.salePageId == null ? that.salePageId == null : this.salePageId.equals(that.salePageId))
        && (this.salePageTitle == null ? that.salePageTitle == null : this.salePageTitle.equals(that.salePageTitle))
        && (this.picUrl == null ? that.picUrl == null : this.picUrl.equals(that.picUrl))
        && (this.price == null ? that.price == null : this.price.equals(that.price))
        && (this.suggestPrice == null ? that.suggestPrice == null : this.suggestPrice.equals(that.suggestPrice));
    }
    return false;
}

    @Override
    public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field hash, with null counting as 0; the
    // field order here fixes the result.
    if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (salePageId == null) ? 0 : salePageId.hashCode();
        h *= 1000003;
        h ^= (salePageTitle == null) ? 0 : salePageTitle.hashCode();
        h *= 1000003;
        h ^= (picUrl == null) ? 0 : picUrl.hashCode();
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        h *= 1000003;
        h ^= (suggestPrice == null) ? 0 : suggestPrice.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
    }
    return $hashCode;
}

    /**
     * Reads the six fields in $responseFields order and passes them to the constructor, which
     * fails if __typename is null.
     */
    public static final class Mapper implements ResponseFieldMapper<HotSaleRankingList> {
      @Override
      public HotSaleRankingList map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer salePageId = reader.readInt($responseFields[1]);
        final String salePageTitle = reader.readString($responseFields[2]);
        final String picUrl = reader.readString($responseFields[3]);
        final Double price = reader.readDouble($responseFields[4]);
        final Double suggestPrice = reader.readDouble($responseFields[5]);
        return new HotSaleRankingList(__typename, salePageId, salePageTitle, picUrl, price, suggestPrice);
      }
    }
  }

  /**
   * Root of the reply: a single possibly-null list of ranking entries.
   */
  public static class Data implements Operation.Data {
      /**
       * The argument map ties each field argument to the query variable of the same name, using
       * kind Variable and variableName, so the values come from Variables; true marks the list as
       * optional.
       */
      static final ResponseField[] $responseFields = {
          ResponseField.forList("hotSaleRankingList", "hotSaleRankingList", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(3).put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "shopId").build()))
              .put("maxCount", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
                  .put("kind", "Variable")
                  .put("variableName", "maxCount").build()))
              .put("period", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
                  .put("kind", "Variable")
                  .put("variableName", "period").build())).build()), true,
              Collections.emptyList())
          };
    /**
     * May be null when the server omits or nulls the field; callers must check before iterating.
     */
    final List<HotSaleRankingList> hotSaleRankingList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The list is kept as given, without copying.
     */
    public Data(List<HotSaleRankingList> hotSaleRankingList) {
        this.hotSaleRankingList = hotSaleRankingList;
    }

    public List<HotSaleRankingList> hotSaleRankingList() {
        return this.hotSaleRankingList;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                // Each element is written through its own marshaller, so the item shape is defined
                // once, in HotSaleRankingList.
                writer.writeList($responseFields[0], hotSaleRankingList, new ResponseWriter.ListWriter() {
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (HotSaleRankingList item : (List<HotSaleRankingList>) items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                });
            }
        };
    }

    @Override
    public String toString() {
        // Cached on first call like HotSaleRankingList.toString; the text embeds the list's own
        // toString at that moment.
        if ($toString == null) {
            $toString = "Data{"
                + "hotSaleRankingList=" + hotSaleRankingList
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
            // Two Data objects with null lists are equal; otherwise equality follows List.equals,
            // element by element in order.
            return (this.hotSaleRankingList == null ? that.hotSaleRankingList == null : this.hotSaleRankingList.equals(that.hotSaleRankingList));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Worked case: with a null list, h = 1 * 1000003 = 1000003, then XOR 0 leaves 1000003.
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= (hotSaleRankingList == null) ? 0 : hotSaleRankingList.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
        /**
         * One item mapper is built per Data.Mapper and reused for every list element.
         */
        final HotSaleRankingListQuery.HotSaleRankingList.Mapper hotSaleRankingListFieldMapper = new HotSaleRankingListQuery.HotSaleRankingList.Mapper();

        @Override
        public Data map(ResponseReader reader) {
            // readList calls the ListReader once per element; readObject opens a nested reader
            // scoped to that element's JSON object.
            final List<HotSaleRankingList> hotSaleRankingList = reader.readList($responseFields[0], new ResponseReader.ListReader<HotSaleRankingList>() {
                @Override
                public HotSaleRankingList read(ResponseReader.ListItemReader reader) {
                    return reader.readObject(new ResponseReader.ObjectReader<HotSaleRankingList>() {
                        @Override
                        public HotSaleRankingList read(ResponseReader reader) {
                            return hotSaleRankingListFieldMapper.map(reader);
                        }
                    });
                }
            });
            // The list from readList is passed straight to Data, including null when the field is
            // absent.
            return new Data(hotSaleRankingList);
        }
    }
}

  /**
   * Mutable collector for the three arguments; setters return this so calls can be chained before
   * build().
   */
  public static final class Builder {
    private int shopId;

    private int maxCount;

    private String period;

    Builder() {
  }

    public final HotSaleRankingListQuery.Builder shopId(int shopId) {
    this.shopId = shopId;
    return this;
  }

    public final HotSaleRankingListQuery.Builder maxCount(int maxCount) {
    this.maxCount = maxCount;
    return this;
  }

    public final HotSaleRankingListQuery.Builder period(String period) {
    this.period = period;
    return this;
  }

  /**
   * Same null check on period as the query constructor, so a missing period fails here before any
   * query exists.
   */
  public final HotSaleRankingListQuery build() {
    Utils.checkNotNull(period, "period == null");
      return new HotSaleRankingListQuery(shopId, maxCount, period);
  }
}

}
