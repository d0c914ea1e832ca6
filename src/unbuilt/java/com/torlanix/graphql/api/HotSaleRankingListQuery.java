package com.torlanix.graphql.api;

import com.apollographql.apollo.a.b.f;
import com.apollographql.apollo.a.b.g;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HotSaleRankingListQuery
    implements j<HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Variables> {

    /**
     * Fixed identifier sent in place of the document; it must be regenerated whenever
     * QUERY_DOCUMENT changes, or the server resolves a different query.
     */
    public static final String OPERATION_ID = "afaca88dcb519430266a919aba674fc62f9c3239bf3f10d9e207794cf1b08f0b";
    /**
     * Field names here must stay in step with the $responseFields tables and the Variables keys
     * below.
     */
    public static final String QUERY_DOCUMENT = "query HotSaleRankingList($shopId: Int!, $maxCount: Int!, $period: String!) {\n" + "  hotSaleRankingList(shopId: $shopId, maxCount: $maxCount, period: $period) {\n" + "    __typename\n" + "    salePageId\n" + "    salePageTitle\n" + "    picUrl\n" + "    price\n" + "    suggestPrice\n" + "  }\n" + "}";
    public static final i OPERATION_NAME = new i() {
        public String name() {
            return "HotSaleRankingList";
        }
  };
    private final HotSaleRankingListQuery.Variables variables;

          public HotSaleRankingListQuery(int shopId, int maxCount, String period) {
    // Only period is checked: shopId and maxCount are primitives and cannot be null.
    g.a(period, "period == null");
        variables = new HotSaleRankingListQuery.Variables(shopId, maxCount, period);
  }

  @Override
      public HotSaleRankingListQuery.Variables variables() {
    return variables;
  }

  @Override
  public m<HotSaleRankingListQuery.Data> responseFieldMapper() {
        return new HotSaleRankingListQuery.Data.Mapper();
  }

  public static Builder builder() {
        return new Builder();
  }

  public i name() {
        return OPERATION_NAME;
  }

  public String operationId() {
        return OPERATION_ID;
  }

  public String queryDocument() {
        return QUERY_DOCUMENT;
  }

        /**
         * The response and the data handed to callers are the same type, so no wrapping is needed.
         */
        public HotSaleRankingListQuery.Data wrapData(HotSaleRankingListQuery.Data data) {
    return data;
  }

  public static final class Variables extends h.b_2 {
    /**
     * Insertion order is kept, so valueMap lists variables as shopId, maxCount, period, matching
     * the marshaller below; transient so it is not serialized with the object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final int shopId;
    private final int maxCount;
    private final String period;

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
     * Callers get a read-only view; the backing map is never changed after the constructor.
     */
    public final Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    public final d marshaller() {
      return new d() {
        public void marshal(e writer) throws IOException {
          // Names written here must match the $shopId, $maxCount and $period declarations in
          // QUERY_DOCUMENT, or the server sees unbound variables.
          writer.a("shopId", shopId);
          writer.a("maxCount", maxCount);
          writer.a("period", period);
        }
      };
    }
  }

  /**
   * One ranked entry from the hotSaleRankingList response field; only __typename is required,
   * every other field may be null when the server omits it.
   */
  public static class HotSaleRankingList {
      /**
       * Order matters: marshaller and Mapper address these by index, so entry 0 must stay
       * __typename and 4 and 5 the two prices; reordering here silently swaps values.
       */
      static final l[] $responseFields = {
      l. a("__typename", "__typename", null, false, Collections.emptyList() ),
      l. b("salePageId", "salePageId", null, true, Collections.emptyList() ),
      l. a("salePageTitle", "salePageTitle", null, true, Collections.emptyList() ),
      l. a("picUrl", "picUrl", null, true, Collections.emptyList() ),
      l. c("price", "price", null, true, Collections.emptyList() ),
      l. c("suggestPrice", "suggestPrice", null, true, Collections.emptyList() )
    };

    final String __typename;

    final Integer salePageId;

    final String salePageTitle;

    final String picUrl;

    final Double price;

    final Double suggestPrice;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public HotSaleRankingList(String __typename, Integer salePageId, String salePageTitle, String picUrl, Double price, Double suggestPrice) {
// __typename is the only field that must be present; a null here fails construction with the given
// message.
this.__typename = g.a(__typename, "__typename == null");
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

    public n marshaller() {
    return new n() {
        @Override
        public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], salePageId);
            writer.a($responseFields[2], salePageTitle);
            writer.a($responseFields[3], picUrl);
            writer.a($responseFields[4], price);
            writer.a($responseFields[5], suggestPrice);
        }
    };
}

    @Override
    public String toString() {
    // Built once and cached; two racing threads may each build it, but they produce equal strings,
    // so the volatile write is enough.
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
        // __typename is compared without a null check because the constructor rejects null for it;
        // the other fields may be null and are compared null-safely.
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
    // Memoized on first call; safe to cache only because every field is final, so the hash can
    // never change after construction.
    if (!$hashCodeMemoized) {
        int h = 1;
        // Multiply-then-xor with 1000003 mixes each field in turn; a null field contributes 0, so
        // equal objects with nulls still hash equally.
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

    public static final class Mapper implements m<HotSaleRankingList> {
      @Override
      public HotSaleRankingList map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final Integer salePageId = reader.b($responseFields[1]);
        final String salePageTitle = reader.a($responseFields[2]);
        final String picUrl = reader.a($responseFields[3]);
        final Double price = reader.c($responseFields[4]);
        final Double suggestPrice = reader.c($responseFields[5]);
        return new HotSaleRankingList(__typename, salePageId, salePageTitle, picUrl, price, suggestPrice);
      }
    }
  }

  public static class Data implements h.a_2 {
      /**
       * Each argument is bound by name to a query variable ("kind" Variable), so renaming a key in
       * Variables.valueMap without changing it here sends the argument unbound.
       */
      static final l[] $responseFields = {
          l. f("hotSaleRankingList", "hotSaleRankingList", Collections.unmodifiableMap(new f<>(3).a("shopId", Collections.unmodifiableMap(new f<>(2)
              .a("kind", "Variable")
              .a("variableName", "shopId").a))
              .a("maxCount", Collections.unmodifiableMap(new f<>(2)
                  .a("kind", "Variable")
                  .a("variableName", "maxCount").a))
              .a("period", Collections.unmodifiableMap(new f<>(2)
                  .a("kind", "Variable")
                  .a("variableName", "period").a)).a), true,
              Collections.emptyList())
          };
    final List<HotSaleRankingList> hotSaleRankingList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(List<HotSaleRankingList> hotSaleRankingList) {
        this.hotSaleRankingList = hotSaleRankingList;
    }

    public List<HotSaleRankingList> hotSaleRankingList() {
        return this.hotSaleRankingList;
    }

    public n marshaller() {
        return new n() {
            public void marshal(p writer) {
                // The list is written item by item, each through its own marshaller, so the wire
                // form mirrors what Mapper reads.
                writer.a($responseFields[0], hotSaleRankingList, new p.b_2() {
                    public void write(List items, p.a_2 listItemWriter) {
                        for (HotSaleRankingList item : (List<HotSaleRankingList>) items) {
                            listItemWriter.a(item.marshaller());
                        }
                    }
                });
            }
        };
    }

    @Override
    public String toString() {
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
            // The list may be null, so equality is null-safe; element equality relies on
            // HotSaleRankingList.equals.
            return (this.hotSaleRankingList == null ? that.hotSaleRankingList == null : this.hotSaleRankingList.equals(that.hotSaleRankingList));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            // Fixed at first call, so the list must not be mutated after this Data is hashed, or
            // the cached value goes stale.
            h ^= (hotSaleRankingList == null) ? 0 : hotSaleRankingList.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    public static final class Mapper implements m<Data> {
        /**
         * One element mapper is created per Mapper and shared by all list items; it holds no state
         * between calls.
         */
        final HotSaleRankingListQuery.HotSaleRankingList.Mapper hotSaleRankingListFieldMapper = new HotSaleRankingListQuery.HotSaleRankingList.Mapper();

        @Override
        public Data map(o reader) {
            // The list reader gives each element its own sub-reader, and every element is mapped
            // by the same reused field mapper; a null field yields a null list rather than an
            // empty one.
            final List<HotSaleRankingList> hotSaleRankingList = reader.a($responseFields[0], new o.c<HotSaleRankingList>() {
                @Override
                public HotSaleRankingList read(o.b_2 reader) {
                    return reader.a(new o.d<HotSaleRankingList>() {
                        @Override
                        public HotSaleRankingList read(o reader) {
                            return hotSaleRankingListFieldMapper.map(reader);
                        }
                    });
                }
            });
            return new Data(hotSaleRankingList);
        }
    }
}

  /**
   * Unset ints default to 0; only period is required, and build fails if it was never set.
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

  public final HotSaleRankingListQuery build() {
    // Checked here so a missing period fails with a clear message before the query is built,
    // repeating the constructor's check.
    g.a(period, "period == null");
      return new HotSaleRankingListQuery(shopId, maxCount, period);
  }
}

}
