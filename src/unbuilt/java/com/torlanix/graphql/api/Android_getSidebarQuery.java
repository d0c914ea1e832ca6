/*
 * Builds one GraphQL query that fetches a shop's sidebar sections, and turns the response into
 * typed Java objects and back. A caller sets a shop id and six flags through Builder or the
 * constructor. Variables keeps those values both as typed fields and as an ordered name map, and
 * writes them through its marshaller. The query text binds each flag to an @include directive, so
 * a section is requested only when its flag is true. Data.Mapper reads the six top-level fields in
 * $responseFields order and hands each nested object or list item to the Mapper of its nested
 * class, down to the two shared fragments; every nested class reverses that path through
 * marshaller() and caches its toString and hashCode after the first call.
 */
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
import com.torlanix.graphql.api.fragment.SidebarCategoryList;
import com.torlanix.graphql.api.fragment.SidebarCmsLink;
import com.torlanix.graphql.api.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds everything needed to send and parse the sidebar query: the fixed document, its id and
 * name, the per-instance Variables, and the mapper for the response. The first two type arguments
 * are both Data, so the parsed value and the result are the same type. That is why wrapData hands
 * back its argument unchanged.
 */
public final class Android_getSidebarQuery implements j<Android_getSidebarQuery.Data, Android_getSidebarQuery.Data, Android_getSidebarQuery.Variables> {
    /**
     * Returned as is by operationId() for every instance. It is a fixed string and nothing here
     * derives it from QUERY_DOCUMENT at run time, so editing the document text leaves this value
     * unchanged.
     */
    public static final String OPERATION_ID = "90771acff1d14fceb37724dad48cf163a69d982d212cab41e3e174556572774c";

    public static final String QUERY_DOCUMENT = "query android_getSidebar($shopId: Int!, $loadCyteroList: Boolean!, $loadActivityList: " +
            "Boolean!, $loadLansaVio: Boolean!, $loadCmsSidebarInfo: Boolean!, $loadCategoryList: Boolean!, $loadCouponList: Boolean!) " +
            "{\n  shopCyteRoList(shopId: $shopId) @include(if: $loadCyteroList) {\n    __typename\n    cyteRoList {\n      " +
            "__typename\n      name\n      typeDef\n      couponTotalCount\n      startDateTime\n      endDateTime\n    }\n  }\n  " +
            "couponList(shopId: $shopId, type: \"list\") @include(if: $loadCouponList) {\n    __typename\n    feed {\n      __typename\n      " +
            "coupon {\n        __typename\n        kind\n        countLimit\n        usageLimit\n        isEnabled\n      }\n      " +
            "startDate\n      endDate\n    }\n  }\n  lansaVio(shopId: $shopId) @include(if: $loadLansaVio) {\n    " +
            "__typename\n    shopName\n    promotionList {\n      __typename\n      id\n      name\n      promotionTargetType\n      " +
            "promotionTargetList\n      promotionConditionType\n      promotionConditionDiscountType\n    }\n  }\n  " +
            "cmsSidebarInfo(shopId: $shopId, device: \"app\", pageName: \"index\") @include(if: $loadCmsSidebarInfo) {\n    __typename\n    " +
            "customLinkListMenu {\n      __typename\n      title\n      customLinkList {\n        __typename\n        ...SidebarCmsLink\n        " +
            "childList {\n          __typename\n          ...SidebarCmsLink\n        }\n      }\n    }\n    activityMenu {\n      " +
            "__typename\n      caption\n      title\n    }\n    customLinkListMenuSwitch\n    categoryMenuSwitch\n    activityMenuSwitch\n  }\n" +
            "  activityList(shopId: $shopId) @include(if: $loadActivityList) {\n    __typename\n    id\n    name\n  }\n  " +
            "shopCategoryList(shopId: $shopId) @include(if: $loadCategoryList) {\n    __typename\n    count\n    categoryList {\n      " +
            "__typename\n      ...SidebarCategoryList\n      childList {\n        __typename\n        ...SidebarCategoryList\n      }\n    }\n  " +
            "}\n}\nfragment SidebarCmsLink on CustomLink {\n  __typename\n  text\n  linkUrl\n}\nfragment SidebarCategoryList on CategoryList {\n  " +
            "__typename\n  id\n  name\n  isParent\n  level\n  parentId\n  parentName\n  sort\n}";

    /**
     * Single stateless instance returned by name(). The string it yields equals the operation name
     * written after the query keyword in QUERY_DOCUMENT.
     */
    public static final i OPERATION_NAME = new i() {
      @Override
      public String name() {
        return "android_getSidebar";
      }
    };

    /**
     * Set once in the constructor and returned by variables(). The query object has no other
     * per-instance state.
     */
    private final Variables variables;

    /**
     * Argument order is shopId, then the flags in the order cytero, activity, lansaVio,
     * cmsSidebarInfo, category and coupon. This differs from the order of fields in the query
     * text. Builder.build passes its values by position, so any reordering here must be matched
     * there.
     */
    public Android_getSidebarQuery(int shopId, boolean loadCyteroList, boolean loadActivityList, boolean loadLansaVio,
                                   boolean loadCmsSidebarInfo, boolean loadCategoryList, boolean loadCouponList) {
      variables = new Variables(shopId, loadCyteroList, loadActivityList, loadLansaVio, loadCmsSidebarInfo, loadCategoryList,
              loadCouponList);
    }

    @Override
    public String operationId() {
      return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
      // Every instance returns the same text. Per-call values travel only in Variables, so no
      // value is ever spliced into the document itself.
      return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
      return variables;
    }

    /**
     * Creates a new Data.Mapper on each call. Each Mapper builds its own tree of child mappers in
     * field initialisers, so two calls never share mapper instances.
     */
    @Override
    public m<Data> responseFieldMapper() {
      return new Data.Mapper();
    }

    /**
     * Data is both the parsed type and the result type, so there is nothing to convert.
     */
    @Override
    public Data wrapData(Data data) {
      return data;
    }

    public static Builder builder() {
      return new Builder();
    }

    @Override
    public i name() {
      return OPERATION_NAME;
    }

    /**
     * Immutable holder of the seven query variables. The values are kept twice: as typed fields
     * for the accessors and the marshaller, and as valueMap for map-based access. Both copies are
     * filled in the same constructor and neither changes afterwards.
     */
    public static final class Variables extends h.b_2 {
      /**
       * LinkedHashMap keeps the insertion order of the puts in the constructor, so iteration runs
       * shopId, loadCyteroList and so on through loadCouponList. It is transient, so Java
       * serialization leaves it out.
       */
      private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

      /**
       * A primitive int, so it always holds a value. A Builder that never sets shopId produces 0
       * here.
       */
      private final int shopId;

      private final boolean loadCyteroList;

      private final boolean loadActivityList;

      private final boolean loadLansaVio;

      private final boolean loadCmsSidebarInfo;

      private final boolean loadCategoryList;

      private final boolean loadCouponList;

      /**
       * Package-private, so outside code goes through the query constructor or Builder. The
       * primitive arguments are autoboxed to Integer and Boolean when they are put into valueMap.
       */
      Variables(int shopId, boolean loadCyteroList, boolean loadActivityList, boolean loadLansaVio,
                boolean loadCmsSidebarInfo, boolean loadCategoryList, boolean loadCouponList) {
        this.shopId = shopId;
        this.loadCyteroList = loadCyteroList;
        this.loadActivityList = loadActivityList;
        this.loadLansaVio = loadLansaVio;
        this.loadCmsSidebarInfo = loadCmsSidebarInfo;
        this.loadCategoryList = loadCategoryList;
        this.loadCouponList = loadCouponList;
        // Each key is spelled exactly like its variable in QUERY_DOCUMENT without the $. GraphQL
        // matches variables by name, so a misspelt key would not bind.
        this.valueMap.put("shopId", shopId);
        this.valueMap.put("loadCyteroList", loadCyteroList);
        this.valueMap.put("loadActivityList", loadActivityList);
        this.valueMap.put("loadLansaVio", loadLansaVio);
        this.valueMap.put("loadCmsSidebarInfo", loadCmsSidebarInfo);
        this.valueMap.put("loadCategoryList", loadCategoryList);
        this.valueMap.put("loadCouponList", loadCouponList);
      }

      public final int shopId() {
        return shopId;
      }

      public final boolean loadCyteroList() {
        return loadCyteroList;
      }

      public final boolean loadActivityList() {
        return loadActivityList;
      }

      public final boolean loadLansaVio() {
        return loadLansaVio;
      }

      public final boolean loadCmsSidebarInfo() {
        return loadCmsSidebarInfo;
      }

      public final boolean loadCategoryList() {
        return loadCategoryList;
      }

      public final boolean loadCouponList() {
        return loadCouponList;
      }

      /**
       * Hands out an unmodifiable view instead of the map itself, so callers can read but not put.
       * The view reflects the backing map, which nothing changes after construction.
       */
      @Override
      public Map<String, Object> valueMap() {
        return Collections.unmodifiableMap(valueMap);
      }

      /**
       * Returns a new writer callback on each call. The callback reads the final fields, not
       * valueMap, so the two copies must be kept in step by hand if a variable is added.
       */
      @Override
      public d marshaller() {
        return new d() {
          @Override
          public void marshal(e writer) throws IOException {
            // Integer.valueOf and Boolean.valueOf box the primitives for writer.a. The seven calls
            // follow valueMap's insertion order and use the same names as QUERY_DOCUMENT.
            writer.a("shopId", Integer.valueOf(shopId));
            writer.a("loadCyteroList", Boolean.valueOf(loadCyteroList));
            writer.a("loadActivityList", Boolean.valueOf(loadActivityList));
            writer.a("loadLansaVio", Boolean.valueOf(loadLansaVio));
            writer.a("loadCmsSidebarInfo", Boolean.valueOf(loadCmsSidebarInfo));
            writer.a("loadCategoryList", Boolean.valueOf(loadCategoryList));
            writer.a("loadCouponList", Boolean.valueOf(loadCouponList));
          }
        };
      }
    }

    /**
     * Mutable, unsynchronised builder. Each setter overwrites the earlier value and returns this
     * so calls can chain. build() can be called repeatedly, and each call creates a separate query
     * from the current values. Example: builder().shopId(42).loadCategoryList(true).build()
     * requests only shopCategoryList for shop 42, because the other five flags stay false.
     */
    public static final class Builder {
      private int shopId;

      private boolean loadCyteroList;

      private boolean loadActivityList;

      private boolean loadLansaVio;

      private boolean loadCmsSidebarInfo;

      private boolean loadCategoryList;

      private boolean loadCouponList;

      /**
       * Package-private; obtain an instance through Android_getSidebarQuery.builder().
       */
      Builder() {
      }

      public Builder shopId(int shopId) {
        this.shopId = shopId;
        return this;
      }

      public Builder loadCyteroList(boolean loadCyteroList) {
        this.loadCyteroList = loadCyteroList;
        return this;
      }

      public Builder loadActivityList(boolean loadActivityList) {
        this.loadActivityList = loadActivityList;
        return this;
      }

      public Builder loadLansaVio(boolean loadLansaVio) {
        this.loadLansaVio = loadLansaVio;
        return this;
      }

      public Builder loadCmsSidebarInfo(boolean loadCmsSidebarInfo) {
        this.loadCmsSidebarInfo = loadCmsSidebarInfo;
        return this;
      }

      public Builder loadCategoryList(boolean loadCategoryList) {
        this.loadCategoryList = loadCategoryList;
        return this;
      }

      public Builder loadCouponList(boolean loadCouponList) {
        this.loadCouponList = loadCouponList;
        return this;
      }

      /**
       * Forwards the fields by position; see the query constructor for the argument order.
       */
      public Android_getSidebarQuery build() {
        return new Android_getSidebarQuery(shopId, loadCyteroList, loadActivityList, loadLansaVio, loadCmsSidebarInfo,
                loadCategoryList, loadCouponList);
      }
    }

    public static class Data implements h.a_2 {
      static final l[] $responseFields = {
        l.f("shopCyteRoList", "shopCyteRoList", Collections.unmodifiableMap(new f<>(1).a("shopId",
                Collections.unmodifiableMap(new f<>(2).a("kind", "Variable").a("variableName", "shopId").a)).a), true,
                Arrays.asList(l.b_2.a("loadCyteroList", false))),
        l.e("couponList", "couponList", Collections.unmodifiableMap(new f<>(2).a("shopId",
                Collections.unmodifiableMap(new f<>(2).a("kind", "Variable").a("variableName", "shopId").a)).a("type", "list").a), true,
                Arrays.asList(l.b_2.a("loadCouponList", false))),
        l.e("lansaVio", "lansaVio", Collections.unmodifiableMap(new f<>(1).a("shopId",
                Collections.unmodifiableMap(new f<>(2).a("kind", "Variable").a("variableName", "shopId").a)).a), true,
                Arrays.asList(l.b_2.a("loadLansaVio", false))),
        l.e("cmsSidebarInfo", "cmsSidebarInfo", Collections.unmodifiableMap(new f<>(3).a("shopId",
                Collections.unmodifiableMap(new f<>(2).a("kind", "Variable").a("variableName", "shopId").a))
                .a("device", "app").a("pageName", "index").a), true, Arrays.asList(l.b_2.a("loadCmsSidebarInfo", false))),
        l.f("activityList", "activityList", Collections.unmodifiableMap(new f<>(1).a("shopId",
                Collections.unmodifiableMap(new f<>(2).a("kind", "Variable").a("variableName", "shopId").a)).a), true,
                Arrays.asList(l.b_2.a("loadActivityList", false))),
        l.e("shopCategoryList", "shopCategoryList", Collections.unmodifiableMap(new f<>(1).a("shopId",
                Collections.unmodifiableMap(new f<>(2).a("kind", "Variable").a("variableName", "shopId").a)).a), true,
                Arrays.asList(l.b_2.a("loadCategoryList", false)))
      };

      /**
       * List of ShopCyteRoList, read item by item through the two-level callback in Mapper.
       */
      final List<ShopCyteRoList> shopCyteRoList;

      /**
       * A single object, null when loadCouponList was false or when the server sent null.
       */
      final CouponList couponList;

      final LansaVio lansaVio;

      final CmsSidebarInfo cmsSidebarInfo;

      final List<ActivityList> activityList;

      final ShopCategoryList shopCategoryList;

      /**
       * Cache for toString(); volatile, so a string built on one thread is visible to others. If
       * two threads race, both build equal text from the same final fields and either result may
       * be kept.
       */
      private transient volatile String $toString;

      /**
       * Written by hashCode() before $hashCodeMemoized is set. Because both fields are volatile, a
       * thread that sees the flag true also sees this value.
       */
      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * No argument is checked here, so any of the six may be null. The nested classes differ:
       * they pass __typename through g.a.
       */
      public Data(List<ShopCyteRoList> shopCyteRoList, CouponList couponList, LansaVio lansaVio,
                  CmsSidebarInfo cmsSidebarInfo, List<ActivityList> activityList, ShopCategoryList shopCategoryList) {
        this.shopCyteRoList = shopCyteRoList;
        this.couponList = couponList;
        this.lansaVio = lansaVio;
        this.cmsSidebarInfo = cmsSidebarInfo;
        this.activityList = activityList;
        this.shopCategoryList = shopCategoryList;
      }

      public List<ShopCyteRoList> shopCyteRoList() {
        return this.shopCyteRoList;
      }

      public CouponList couponList() {
        return this.couponList;
      }

      public LansaVio lansaVio() {
        return this.lansaVio;
      }

      public CmsSidebarInfo cmsSidebarInfo() {
        return this.cmsSidebarInfo;
      }

      public List<ActivityList> activityList() {
        return this.activityList;
      }

      public ShopCategoryList shopCategoryList() {
        return this.shopCategoryList;
      }

      /**
       * Writes the six fields back in $responseFields order. Each single-object section is tested
       * for null first, so an absent section is written as null and its marshaller() is never
       * called. The two lists go to writer.a together with a callback.
       */
      @Override
      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            // Lists take a callback instead of one marshaller, because every element needs its
            // own. The callback receives the raw list, casts it to the element type, and writes
            // the items in list order through each item's marshaller().
            writer.a($responseFields[0], shopCyteRoList, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                for (ShopCyteRoList item : (List<ShopCyteRoList>) list) {
                  listItemWriter.a(item.marshaller());
                }
              }
            });
            writer.a($responseFields[1], couponList != null ? couponList.marshaller() : null);
            writer.a($responseFields[2], lansaVio != null ? lansaVio.marshaller() : null);
            writer.a($responseFields[3], cmsSidebarInfo != null ? cmsSidebarInfo.marshaller() : null);
            writer.a($responseFields[4], activityList, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                for (ActivityList item : (List<ActivityList>) list) {
                  listItemWriter.a(item.marshaller());
                }
              }
            });
            writer.a($responseFields[5], shopCategoryList != null ? shopCategoryList.marshaller() : null);
          }
        };
      }

      /**
       * Built once by concatenating each field's own toString, then reused. The nested classes
       * cache the same way, so the first call walks the whole tree and later calls return the
       * stored string.
       */
      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Data{"
            + "shopCyteRoList=" + shopCyteRoList + ", "
            + "couponList=" + couponList + ", "
            + "lansaVio=" + lansaVio + ", "
            + "cmsSidebarInfo=" + cmsSidebarInfo + ", "
            + "activityList=" + activityList + ", "
            + "shopCategoryList=" + shopCategoryList
            + "}";
        }
        return $toString;
      }

      /**
       * Compares field by field in constructor order; each field counts as equal when both sides
       * are null. For example, two Data whose six sections are all null compare equal. The class
       * is not final and the check uses instanceof, so a subclass instance can compare equal to a
       * plain Data.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Data) {
          Data that = (Data) o;
          return ((this.shopCyteRoList == null) ? (that.shopCyteRoList == null) : this.shopCyteRoList.equals(that.shopCyteRoList))
            && ((this.couponList == null) ? (that.couponList == null) : this.couponList.equals(that.couponList))
            && ((this.lansaVio == null) ? (that.lansaVio == null) : this.lansaVio.equals(that.lansaVio))
            && ((this.cmsSidebarInfo == null) ? (that.cmsSidebarInfo == null) : this.cmsSidebarInfo.equals(that.cmsSidebarInfo))
            && ((this.activityList == null) ? (that.activityList == null) : this.activityList.equals(that.activityList))
            && ((this.shopCategoryList == null) ? (that.shopCategoryList == null) : this.shopCategoryList.equals(that.shopCategoryList));
        }
        return false;
      }

      /**
       * Folds the fields in a fixed order: h is multiplied by 1000003, then the field's hash is
       * XORed in, with 0 for null, and int overflow wraps. With every field null, h goes 1, then
       * 1000003, then 1000003 XOR 0 = 1000003. The next multiply by 1000003 wraps to -721379959,
       * and so on for the remaining four fields. The result is stored once and reused by later
       * calls.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= (shopCyteRoList == null) ? 0 : shopCyteRoList.hashCode();
          h *= 1000003;
          h ^= (couponList == null) ? 0 : couponList.hashCode();
          h *= 1000003;
          h ^= (lansaVio == null) ? 0 : lansaVio.hashCode();
          h *= 1000003;
          h ^= (cmsSidebarInfo == null) ? 0 : cmsSidebarInfo.hashCode();
          h *= 1000003;
          h ^= (activityList == null) ? 0 : activityList.hashCode();
          h *= 1000003;
          h ^= (shopCategoryList == null) ? 0 : shopCategoryList.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * One child mapper per section, created along with this Mapper. Each one is reused for every
       * item of its list.
       */
      public static final class Mapper implements m<Data> {
        final ShopCyteRoList.Mapper shopCyteRoListFieldMapper = new ShopCyteRoList.Mapper();

        final CouponList.Mapper couponListFieldMapper = new CouponList.Mapper();

        final LansaVio.Mapper lansaVioFieldMapper = new LansaVio.Mapper();

        final CmsSidebarInfo.Mapper cmsSidebarInfoFieldMapper = new CmsSidebarInfo.Mapper();

        final ActivityList.Mapper activityListFieldMapper = new ActivityList.Mapper();

        final ShopCategoryList.Mapper shopCategoryListFieldMapper = new ShopCategoryList.Mapper();

        /**
         * Reads the six fields in $responseFields order, passing each descriptor to the reader,
         * then passes the results unchecked to the Data constructor. Only the fragment-level
         * Mapper classes further down the tree use a type condition. Here every field is read
         * either as a list or as a single object.
         */
        @Override
        public Data map(o reader) {
          // Two-level list callback: the outer read receives a reader for each list item. The
          // inner read maps that item's object with shopCyteRoListFieldMapper, so the item's
          // fields are parsed by ShopCyteRoList.Mapper.
          List<ShopCyteRoList> shopCyteRoList = reader.a(Android_getSidebarQuery.Data.$responseFields[0], new o.c<ShopCyteRoList>() {
            @Override
            public ShopCyteRoList read(o.b_2 listItemReader) {
              return listItemReader.a(new o.d<ShopCyteRoList>() {
                @Override
                public ShopCyteRoList read(o reader) {
                  return shopCyteRoListFieldMapper.map(reader);
                }
              });
            }
          });

          // Single-object form, with one callback that maps the nested object using the matching
          // field mapper. lansaVio, cmsSidebarInfo and shopCategoryList below repeat this shape.
          CouponList couponList = reader.a(Android_getSidebarQuery.Data.$responseFields[1], new o.d<CouponList>() {
            @Override
            public CouponList read(o reader) {
              return couponListFieldMapper.map(reader);
            }
          });

          LansaVio lansaVio = reader.a(Android_getSidebarQuery.Data.$responseFields[2], new o.d<LansaVio>() {
            @Override
            public LansaVio read(o reader) {
              return lansaVioFieldMapper.map(reader);
            }
          });

          CmsSidebarInfo cmsSidebarInfo = reader.a(Android_getSidebarQuery.Data.$responseFields[3], new o.d<CmsSidebarInfo>() {
            @Override
            public CmsSidebarInfo read(o reader) {
              return cmsSidebarInfoFieldMapper.map(reader);
            }
          });

          List<ActivityList> activityList = reader.a(Android_getSidebarQuery.Data.$responseFields[4], new o.c<ActivityList>() {
            @Override
            public ActivityList read(o.b_2 listItemReader) {
              return listItemReader.a(new o.d<ActivityList>() {
                @Override
                public ActivityList read(o reader) {
                  return activityListFieldMapper.map(reader);
                }
              });
            }
          });

          ShopCategoryList shopCategoryList = reader.a(Android_getSidebarQuery.Data.$responseFields[5], new o.d<ShopCategoryList>() {
            @Override
            public ShopCategoryList read(o reader) {
              return shopCategoryListFieldMapper.map(reader);
            }
          });

          // Argument order must match the Data constructor: the two lists go in the first and
          // fifth positions, as in $responseFields.
          return new Data(shopCyteRoList, couponList, lansaVio, cmsSidebarInfo, activityList, shopCategoryList);
        }
      }
    }

    /**
     * One element of Data.shopCyteRoList. Data holds a list of these, and each one holds its own
     * nested cyteRoList list, so the response is a list of lists.
     */
    public static class ShopCyteRoList {
      /**
       * Entry 0 is the __typename that the query text asks for in every selection; entry 1 is the
       * nested list. __typename carries false where the optional fields carry true, and the same
       * pattern holds in every nested class.
       */
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.f("cyteRoList", "cyteRoList", null, true, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      final List<CyteRoList> cyteRoList;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * __typename goes through g.a together with a message naming it. The list is stored exactly
       * as given, null included.
       */
      public ShopCyteRoList(String __typename, List<CyteRoList> cyteRoList) {
        this.__typename = g.a(__typename, "__typename == null");
        this.cyteRoList = cyteRoList;
      }

      public String __typename() {
        return this.__typename;
      }

      public List<CyteRoList> cyteRoList() {
        return this.cyteRoList;
      }

      /**
       * Writes __typename first and then the list, in $responseFields order. Each CyteRoList item
       * is written through its own marshaller().
       */
      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], cyteRoList, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                for (CyteRoList item : (List<CyteRoList>) list) {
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
          $toString = "ShopCyteRoList{"
            + "__typename=" + __typename + ", "
            + "cyteRoList=" + cyteRoList
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ShopCyteRoList) {
          ShopCyteRoList that = (ShopCyteRoList) o;
          // __typename is compared with a direct equals call and no null test, while the optional
          // list uses the same null-aware form as in Data.
          return this.__typename.equals(that.__typename)
            && ((this.cyteRoList == null) ? (that.cyteRoList == null) : this.cyteRoList.equals(that.cyteRoList));
        }
        return false;
      }

      /**
       * Same fold as in Data, but __typename is XORed in without a null check. With cyteRoList
       * null, the result is ((1000003 ^ typenameHash) * 1000003) ^ 0, with int wrapping.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          h ^= (cyteRoList == null) ? 0 : cyteRoList.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Holds one CyteRoList.Mapper that is reused for every item of the nested list.
       */
      public static final class Mapper implements m<ShopCyteRoList> {
        final CyteRoList.Mapper cyteRoListFieldMapper = new CyteRoList.Mapper();

        @Override
        public ShopCyteRoList map(o reader) {
          // Reads __typename first, then the list, in the same order as the entries in
          // $responseFields.
          final String __typename = reader.a(Android_getSidebarQuery.ShopCyteRoList.$responseFields[0]);
          final List<CyteRoList> cyteRoList = reader.a(Android_getSidebarQuery.ShopCyteRoList.$responseFields[1], new o.c<CyteRoList>() {
            @Override
            public CyteRoList read(o.b_2 listItemReader) {
              return listItemReader.a(new o.d<CyteRoList>() {
                @Override
                public CyteRoList read(o reader) {
                  return cyteRoListFieldMapper.map(reader);
                }
              });
            }
          });
          return new ShopCyteRoList(__typename, cyteRoList);
        }
      }
    }

    /**
     * One entry with two text fields, a coupon count, and a start and an end time.
     */
    public static class CyteRoList {
      /**
       * couponTotalCount is read as an Integer. The two date fields use CustomType.TIMESTAMP, so a
       * registered adapter converts them into com.torlanix.data.b.h.b_2.
       */
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.a("name", "name", null, true, Collections.<l.b_2>emptyList()),
        l.a("typeDef", "typeDef", null, true, Collections.<l.b_2>emptyList()),
        l.b("couponTotalCount", "couponTotalCount", null, true, Collections.<l.b_2>emptyList()),
        l.a("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, Collections.<l.b_2>emptyList()),
        l.a("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      final String name;

      final String typeDef;

      /**
       * A boxed Integer, so a missing count stays null instead of becoming 0. equals and hashCode
       * handle that null case.
       */
      final Integer couponTotalCount;

      final com.torlanix.data.b.h.b_2 startDateTime;

      final com.torlanix.data.b.h.b_2 endDateTime;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Only __typename goes through g.a; the five other arguments are stored as given and may be
       * null.
       */
      public CyteRoList(String __typename, String name, String typeDef, Integer couponTotalCount,
                         com.torlanix.data.b.h.b_2 startDateTime, com.torlanix.data.b.h.b_2 endDateTime) {
        this.__typename = g.a(__typename, "__typename == null");
        this.name = name;
        this.typeDef = typeDef;
        this.couponTotalCount = couponTotalCount;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
      }

      public String __typename() {
        return this.__typename;
      }

      public String name() {
        return this.name;
      }

      public String typeDef() {
        return this.typeDef;
      }

      public Integer couponTotalCount() {
        return this.couponTotalCount;
      }

      public com.torlanix.data.b.h.b_2 startDateTime() {
        return this.startDateTime;
      }

      public com.torlanix.data.b.h.b_2 endDateTime() {
        return this.endDateTime;
      }

      /**
       * Writes entries 0 to 5 in order. The two time fields use the l.c overload described on the
       * writer calls below.
       */
      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], name);
            writer.a($responseFields[2], typeDef);
            writer.a($responseFields[3], couponTotalCount);
            // Entries 4 and 5 are cast to l.c, which selects a different writer.a overload from
            // the plain entries above. These indices must keep pointing at the TIMESTAMP entries,
            // or the cast would apply to the wrong kind of field.
            writer.a((l.c) $responseFields[4], startDateTime);
            writer.a((l.c) $responseFields[5], endDateTime);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "CyteRoList{"
            + "__typename=" + __typename + ", "
            + "name=" + name + ", "
            + "typeDef=" + typeDef + ", "
            + "couponTotalCount=" + couponTotalCount + ", "
            + "startDateTime=" + startDateTime + ", "
            + "endDateTime=" + endDateTime
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CyteRoList) {
          CyteRoList that = (CyteRoList) o;
          return this.__typename.equals(that.__typename)
            && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
            && ((this.typeDef == null) ? (that.typeDef == null) : this.typeDef.equals(that.typeDef))
            && ((this.couponTotalCount == null) ? (that.couponTotalCount == null) : this.couponTotalCount.equals(that.couponTotalCount))
            && ((this.startDateTime == null) ? (that.startDateTime == null) : this.startDateTime.equals(that.startDateTime))
            && ((this.endDateTime == null) ? (that.endDateTime == null) : this.endDateTime.equals(that.endDateTime));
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
          h ^= (name == null) ? 0 : name.hashCode();
          h *= 1000003;
          h ^= (typeDef == null) ? 0 : typeDef.hashCode();
          h *= 1000003;
          h ^= (couponTotalCount == null) ? 0 : couponTotalCount.hashCode();
          h *= 1000003;
          h ^= (startDateTime == null) ? 0 : startDateTime.hashCode();
          h *= 1000003;
          h ^= (endDateTime == null) ? 0 : endDateTime.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<CyteRoList> {
        @Override
        public CyteRoList map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.CyteRoList.$responseFields[0]);
          final String name = reader.a(Android_getSidebarQuery.CyteRoList.$responseFields[1]);
          final String typeDef = reader.a(Android_getSidebarQuery.CyteRoList.$responseFields[2]);
          final Integer couponTotalCount = reader.b(Android_getSidebarQuery.CyteRoList.$responseFields[3]);
          // The value read through the l.c entry comes back untyped and is cast to the field type.
          // If the registered conversion yields any other type, this cast throws
          // ClassCastException at run time.
          final com.torlanix.data.b.h.b_2 startDateTime = (com.torlanix.data.b.h.b_2) reader.a((l.c) $responseFields[4]);
          final com.torlanix.data.b.h.b_2 endDateTime = (com.torlanix.data.b.h.b_2) reader.a((l.c) $responseFields[5]);
          return new CyteRoList(__typename, name, typeDef, couponTotalCount, startDateTime, endDateTime);
        }
      }
    }

    /**
     * Wraps the coupon feed for the shop. The query fixes its type argument to the literal list,
     * as recorded in Data.$responseFields.
     */
    public static class CouponList {
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.f("feed", "feed", null, true, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      /**
       * List of Feed entries. It may be null, and toString, equals and hashCode all handle that.
       */
      final List<Feed> feed;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public CouponList(String __typename, List<Feed> feed) {
        this.__typename = g.a(__typename, "__typename == null");
        this.feed = feed;
      }

      public String __typename() {
        return this.__typename;
      }

      public List<Feed> feed() {
        return this.feed;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], feed, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                for (Feed item : (List<Feed>) list) {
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
          $toString = "CouponList{"
            + "__typename=" + __typename + ", "
            + "feed=" + feed
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CouponList) {
          CouponList that = (CouponList) o;
          return this.__typename.equals(that.__typename)
            && ((this.feed == null) ? (that.feed == null) : this.feed.equals(that.feed));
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
          h ^= (feed == null) ? 0 : feed.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<CouponList> {
        final Feed.Mapper feedFieldMapper = new Feed.Mapper();

        @Override
        public CouponList map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.CouponList.$responseFields[0]);
          // Same two-level list read as in Data: each item's object is mapped by the single
          // feedFieldMapper.
          final List<Feed> feed = reader.a(Android_getSidebarQuery.CouponList.$responseFields[1], new o.c<Feed>() {
            @Override
            public Feed read(o.b_2 listItemReader) {
              return listItemReader.a(new o.d<Feed>() {
                @Override
                public Feed read(o reader) {
                  return feedFieldMapper.map(reader);
                }
              });
            }
          });
          return new CouponList(__typename, feed);
        }
      }
    }

    /**
     * One feed entry pairing a single Coupon with a start and an end date. Both dates are
     * TIMESTAMP entries read and written with the l.c cast, as in CyteRoList.
     */
    public static class Feed {
      /**
       * Entry 1 is a single nested object (l.e), not a list, so Mapper reads it with the one-level
       * callback.
       */
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.e("coupon", "coupon", null, true, Collections.<l.b_2>emptyList()),
        l.a("startDate", "startDate", null, true, CustomType.TIMESTAMP, Collections.<l.b_2>emptyList()),
        l.a("endDate", "endDate", null, true, CustomType.TIMESTAMP, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      final Coupon coupon;

      final com.torlanix.data.b.h.b_2 startDate;

      final com.torlanix.data.b.h.b_2 endDate;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Feed(String __typename, Coupon coupon, com.torlanix.data.b.h.b_2 startDate, com.torlanix.data.b.h.b_2 endDate) {
        this.__typename = g.a(__typename, "__typename == null");
        this.coupon = coupon;
        this.startDate = startDate;
        this.endDate = endDate;
      }

      public String __typename() {
        return this.__typename;
      }

      public Coupon coupon() {
        return this.coupon;
      }

      public com.torlanix.data.b.h.b_2 startDate() {
        return this.startDate;
      }

      public com.torlanix.data.b.h.b_2 endDate() {
        return this.endDate;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            // A null coupon is written as null instead of calling marshaller() on it.
            writer.a($responseFields[1], coupon != null ? coupon.marshaller() : null);
            writer.a((l.c) $responseFields[2], startDate);
            writer.a((l.c) $responseFields[3], endDate);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Feed{"
            + "__typename=" + __typename + ", "
            + "coupon=" + coupon + ", "
            + "startDate=" + startDate + ", "
            + "endDate=" + endDate
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Feed) {
          Feed that = (Feed) o;
          return this.__typename.equals(that.__typename)
            && ((this.coupon == null) ? (that.coupon == null) : this.coupon.equals(that.coupon))
            && ((this.startDate == null) ? (that.startDate == null) : this.startDate.equals(that.startDate))
            && ((this.endDate == null) ? (that.endDate == null) : this.endDate.equals(that.endDate));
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
          h ^= (coupon == null) ? 0 : coupon.hashCode();
          h *= 1000003;
          h ^= (startDate == null) ? 0 : startDate.hashCode();
          h *= 1000003;
          h ^= (endDate == null) ? 0 : endDate.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<Feed> {
        final Coupon.Mapper couponFieldMapper = new Coupon.Mapper();

        @Override
        public Feed map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.Feed.$responseFields[0]);
          final Coupon coupon = reader.a(Android_getSidebarQuery.Feed.$responseFields[1], new o.d<Coupon>() {
            @Override
            public Coupon read(o reader) {
              return couponFieldMapper.map(reader);
            }
          });
          // Entries 2 and 3 are the TIMESTAMP fields; the result is cast exactly as in
          // CyteRoList.Mapper.
          final com.torlanix.data.b.h.b_2 startDate = (com.torlanix.data.b.h.b_2) reader.a((l.c) $responseFields[2]);
          final com.torlanix.data.b.h.b_2 endDate = (com.torlanix.data.b.h.b_2) reader.a((l.c) $responseFields[3]);
          return new Feed(__typename, coupon, startDate, endDate);
        }
      }
    }

    /**
     * Coupon rules for one feed entry. All five fields are plain Strings.
     */
    public static class Coupon {
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.a("kind", "kind", null, true, Collections.<l.b_2>emptyList()),
        l.a("countLimit", "countLimit", null, true, Collections.<l.b_2>emptyList()),
        l.a("usageLimit", "usageLimit", null, true, Collections.<l.b_2>emptyList()),
        l.a("isEnabled", "isEnabled", null, true, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      final String kind;

      /**
       * countLimit, usageLimit and isEnabled are stored as text even where their names suggest
       * numbers or flags. Any numeric or Boolean meaning has to be parsed by the caller.
       */
      final String countLimit;

      final String usageLimit;

      final String isEnabled;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Coupon(String __typename, String kind, String countLimit, String usageLimit, String isEnabled) {
        this.__typename = g.a(__typename, "__typename == null");
        this.kind = kind;
        this.countLimit = countLimit;
        this.usageLimit = usageLimit;
        this.isEnabled = isEnabled;
      }

      public String __typename() {
        return this.__typename;
      }

      public String kind() {
        return this.kind;
      }

      public String countLimit() {
        return this.countLimit;
      }

      public String usageLimit() {
        return this.usageLimit;
      }

      public String isEnabled() {
        return this.isEnabled;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], kind);
            writer.a($responseFields[2], countLimit);
            writer.a($responseFields[3], usageLimit);
            writer.a($responseFields[4], isEnabled);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Coupon{"
            + "__typename=" + __typename + ", "
            + "kind=" + kind + ", "
            + "countLimit=" + countLimit + ", "
            + "usageLimit=" + usageLimit + ", "
            + "isEnabled=" + isEnabled
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Coupon) {
          Coupon that = (Coupon) o;
          return this.__typename.equals(that.__typename)
            && ((this.kind == null) ? (that.kind == null) : this.kind.equals(that.kind))
            && ((this.countLimit == null) ? (that.countLimit == null) : this.countLimit.equals(that.countLimit))
            && ((this.usageLimit == null) ? (that.usageLimit == null) : this.usageLimit.equals(that.usageLimit))
            && ((this.isEnabled == null) ? (that.isEnabled == null) : this.isEnabled.equals(that.isEnabled));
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
          h ^= (kind == null) ? 0 : kind.hashCode();
          h *= 1000003;
          h ^= (countLimit == null) ? 0 : countLimit.hashCode();
          h *= 1000003;
          h ^= (usageLimit == null) ? 0 : usageLimit.hashCode();
          h *= 1000003;
          h ^= (isEnabled == null) ? 0 : isEnabled.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the five string entries in index order with no conversion, and passes them unchanged
       * to the constructor.
       */
      public static final class Mapper implements m<Coupon> {
        @Override
        public Coupon map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.Coupon.$responseFields[0]);
          final String kind = reader.a(Android_getSidebarQuery.Coupon.$responseFields[1]);
          final String countLimit = reader.a(Android_getSidebarQuery.Coupon.$responseFields[2]);
          final String usageLimit = reader.a(Android_getSidebarQuery.Coupon.$responseFields[3]);
          final String isEnabled = reader.a(Android_getSidebarQuery.Coupon.$responseFields[4]);
          return new Coupon(__typename, kind, countLimit, usageLimit, isEnabled);
        }
      }
    }

    /**
     * Holds a shop name and its promotion list. Present only when loadLansaVio was true.
     */
    public static class LansaVio {
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.a("shopName", "shopName", null, true, Collections.<l.b_2>emptyList()),
        l.f("promotionList", "promotionList", null, true, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      final String shopName;

      /**
       * Each PromotionList item is mapped by one shared PromotionList.Mapper; see the Mapper
       * below.
       */
      final List<PromotionList> promotionList;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public LansaVio(String __typename, String shopName, List<PromotionList> promotionList) {
        this.__typename = g.a(__typename, "__typename == null");
        this.shopName = shopName;
        this.promotionList = promotionList;
      }

      public String __typename() {
        return this.__typename;
      }

      public String shopName() {
        return this.shopName;
      }

      public List<PromotionList> promotionList() {
        return this.promotionList;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], shopName);
            writer.a($responseFields[2], promotionList, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                for (PromotionList item : (List<PromotionList>) list) {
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
          $toString = "LansaVio{"
            + "__typename=" + __typename + ", "
            + "shopName=" + shopName + ", "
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
        if (o instanceof LansaVio) {
          LansaVio that = (LansaVio) o;
          return this.__typename.equals(that.__typename)
            && ((this.shopName == null) ? (that.shopName == null) : this.shopName.equals(that.shopName))
            && ((this.promotionList == null) ? (that.promotionList == null) : this.promotionList.equals(that.promotionList));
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
          h ^= (shopName == null) ? 0 : shopName.hashCode();
          h *= 1000003;
          h ^= (promotionList == null) ? 0 : promotionList.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<LansaVio> {
        final PromotionList.Mapper promotionListFieldMapper = new PromotionList.Mapper();

        @Override
        public LansaVio map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.LansaVio.$responseFields[0]);
          final String shopName = reader.a(Android_getSidebarQuery.LansaVio.$responseFields[1]);
          // Same two-level list read as in Data, reusing promotionListFieldMapper for every item.
          final List<PromotionList> promotionList = reader.a(Android_getSidebarQuery.LansaVio.$responseFields[2],
                  new o.c<PromotionList>() {
            @Override
            public PromotionList read(o.b_2 listItemReader) {
              return listItemReader.a(new o.d<PromotionList>() {
                @Override
                public PromotionList read(o reader) {
                  return promotionListFieldMapper.map(reader);
                }
              });
            }
          });
          return new LansaVio(__typename, shopName, promotionList);
        }
      }
    }

    /**
     * One promotion. It is the only nested class besides CmsSidebarInfo that holds primitive
     * fields, and the only one with a list of scalars.
     */
    public static class PromotionList {
      /**
       * id is declared with false, like __typename, and read with reader.b. promotionTargetList is
       * a list entry (l.f) whose items are scalars, not objects.
       */
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.b("id", "id", null, false, Collections.<l.b_2>emptyList()),
        l.a("name", "name", null, true, Collections.<l.b_2>emptyList()),
        l.a("promotionTargetType", "promotionTargetType", null, true, Collections.<l.b_2>emptyList()),
        l.f("promotionTargetList", "promotionTargetList", null, true, Collections.<l.b_2>emptyList()),
        l.a("promotionConditionType", "promotionConditionType", null, true, Collections.<l.b_2>emptyList()),
        l.a("promotionConditionDiscountType", "promotionConditionDiscountType", null, true, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      /**
       * A primitive int, so equals compares it with == and hashCode XORs it in directly. It cannot
       * be null once built.
       */
      final int id;

      final String name;

      final String promotionTargetType;

      /**
       * List of Integer values read straight from each item reader; no nested mapper is involved.
       */
      final List<Integer> promotionTargetList;

      final String promotionConditionType;

      final String promotionConditionDiscountType;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public PromotionList(String __typename, int id, String name, String promotionTargetType, List<Integer> promotionTargetList,
                           String promotionConditionType, String promotionConditionDiscountType) {
        this.__typename = g.a(__typename, "__typename == null");
        this.id = id;
        this.name = name;
        this.promotionTargetType = promotionTargetType;
        this.promotionTargetList = promotionTargetList;
        this.promotionConditionType = promotionConditionType;
        this.promotionConditionDiscountType = promotionConditionDiscountType;
      }

      public String __typename() {
        return this.__typename;
      }

      public int id() {
        return this.id;
      }

      public String name() {
        return this.name;
      }

      public String promotionTargetType() {
        return this.promotionTargetType;
      }

      public List<Integer> promotionTargetList() {
        return this.promotionTargetList;
      }

      public String promotionConditionType() {
        return this.promotionConditionType;
      }

      public String promotionConditionDiscountType() {
        return this.promotionConditionDiscountType;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            // The int is autoboxed for writer.a.
            writer.a($responseFields[1], id);
            writer.a($responseFields[2], name);
            writer.a($responseFields[3], promotionTargetType);
            writer.a($responseFields[4], promotionTargetList, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                // Each Integer item is passed straight to the item writer, since scalars have no
                // marshaller().
                for (Integer item : (List<Integer>) list) {
                  listItemWriter.a(item);
                }
              }
            });
            writer.a($responseFields[5], promotionConditionType);
            writer.a($responseFields[6], promotionConditionDiscountType);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "PromotionList{"
            + "__typename=" + __typename + ", "
            + "id=" + id + ", "
            + "name=" + name + ", "
            + "promotionTargetType=" + promotionTargetType + ", "
            + "promotionTargetList=" + promotionTargetList + ", "
            + "promotionConditionType=" + promotionConditionType + ", "
            + "promotionConditionDiscountType=" + promotionConditionDiscountType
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
            && this.id == that.id
            && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
            && ((this.promotionTargetType == null) ? (that.promotionTargetType == null) : this.promotionTargetType.equals(that
                  .promotionTargetType))
            && ((this.promotionTargetList == null) ? (that.promotionTargetList == null) : this.promotionTargetList.equals(that
                  .promotionTargetList))
            && ((this.promotionConditionType == null) ? (that.promotionConditionType == null) : this.promotionConditionType.equals(that
                  .promotionConditionType))
            && ((this.promotionConditionDiscountType == null) ? (that.promotionConditionDiscountType == null) :
                  this.promotionConditionDiscountType.equals(that.promotionConditionDiscountType));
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
          // An int's own value serves as its hash. For example, id 7 XORs 7 into h.
          h ^= id;
          h *= 1000003;
          h ^= (name == null) ? 0 : name.hashCode();
          h *= 1000003;
          h ^= (promotionTargetType == null) ? 0 : promotionTargetType.hashCode();
          h *= 1000003;
          h ^= (promotionTargetList == null) ? 0 : promotionTargetList.hashCode();
          h *= 1000003;
          h ^= (promotionConditionType == null) ? 0 : promotionConditionType.hashCode();
          h *= 1000003;
          h ^= (promotionConditionDiscountType == null) ? 0 : promotionConditionDiscountType.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<PromotionList> {
        @Override
        public PromotionList map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.PromotionList.$responseFields[0]);
          // reader.b gives the same type that CyteRoList stores in an Integer; here it is unboxed
          // into an int, so the value read must be present.
          final int id = reader.b(Android_getSidebarQuery.PromotionList.$responseFields[1]);
          final String name = reader.a(Android_getSidebarQuery.PromotionList.$responseFields[2]);
          final String promotionTargetType = reader.a(Android_getSidebarQuery.PromotionList.$responseFields[3]);
          final List<Integer> promotionTargetList = reader.a(Android_getSidebarQuery.PromotionList.$responseFields[4],
                  new o.c<Integer>() {
            @Override
            public Integer read(o.b_2 listItemReader) {
              // Scalar list form: the outer callback returns the item reader's b() value directly,
              // with no inner object callback.
              return listItemReader.b();
            }
          });
          final String promotionConditionType = reader.a(Android_getSidebarQuery.PromotionList.$responseFields[5]);
          final String promotionConditionDiscountType = reader.a(Android_getSidebarQuery.PromotionList.$responseFields[6]);
          return new PromotionList(__typename, id, name, promotionTargetType, promotionTargetList, promotionConditionType,
                  promotionConditionDiscountType);
        }
      }
    }

    /**
     * CMS menu data for the sidebar. It holds two optional nested menus and three switches, and is
     * present only when loadCmsSidebarInfo was true.
     */
    public static class CmsSidebarInfo {
      /**
       * Entries 1 and 2 are single objects (l.e). Entries 3 to 5 are Boolean entries (l.d)
       * declared with false, which are read with reader.d and stored as primitives.
       */
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.e("customLinkListMenu", "customLinkListMenu", null, true, Collections.<l.b_2>emptyList()),
        l.e("activityMenu", "activityMenu", null, true, Collections.<l.b_2>emptyList()),
        l.d("customLinkListMenuSwitch", "customLinkListMenuSwitch", null, false, Collections.<l.b_2>emptyList()),
        l.d("categoryMenuSwitch", "categoryMenuSwitch", null, false, Collections.<l.b_2>emptyList()),
        l.d("activityMenuSwitch", "activityMenuSwitch", null, false, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      final CustomLinkListMenu customLinkListMenu;

      final ActivityMenu activityMenu;

      /**
       * A primitive boolean: equals uses == and hashCode boxes it first.
       */
      final boolean customLinkListMenuSwitch;

      final boolean categoryMenuSwitch;

      final boolean activityMenuSwitch;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public CmsSidebarInfo(String __typename, CustomLinkListMenu customLinkListMenu, ActivityMenu activityMenu,
                            boolean customLinkListMenuSwitch, boolean categoryMenuSwitch, boolean activityMenuSwitch) {
        this.__typename = g.a(__typename, "__typename == null");
        this.customLinkListMenu = customLinkListMenu;
        this.activityMenu = activityMenu;
        this.customLinkListMenuSwitch = customLinkListMenuSwitch;
        this.categoryMenuSwitch = categoryMenuSwitch;
        this.activityMenuSwitch = activityMenuSwitch;
      }

      public String __typename() {
        return this.__typename;
      }

      public CustomLinkListMenu customLinkListMenu() {
        return this.customLinkListMenu;
      }

      public ActivityMenu activityMenu() {
        return this.activityMenu;
      }

      public boolean customLinkListMenuSwitch() {
        return this.customLinkListMenuSwitch;
      }

      public boolean categoryMenuSwitch() {
        return this.categoryMenuSwitch;
      }

      public boolean activityMenuSwitch() {
        return this.activityMenuSwitch;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], customLinkListMenu != null ? customLinkListMenu.marshaller() : null);
            writer.a($responseFields[2], activityMenu != null ? activityMenu.marshaller() : null);
            // The primitive is autoboxed for writer.a.
            writer.a($responseFields[3], customLinkListMenuSwitch);
            writer.a($responseFields[4], categoryMenuSwitch);
            writer.a($responseFields[5], activityMenuSwitch);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "CmsSidebarInfo{"
            + "__typename=" + __typename + ", "
            + "customLinkListMenu=" + customLinkListMenu + ", "
            + "activityMenu=" + activityMenu + ", "
            + "customLinkListMenuSwitch=" + customLinkListMenuSwitch + ", "
            + "categoryMenuSwitch=" + categoryMenuSwitch + ", "
            + "activityMenuSwitch=" + activityMenuSwitch
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CmsSidebarInfo) {
          CmsSidebarInfo that = (CmsSidebarInfo) o;
          return this.__typename.equals(that.__typename)
            && ((this.customLinkListMenu == null) ? (that.customLinkListMenu == null) : this.customLinkListMenu.equals(that
                  .customLinkListMenu))
            && ((this.activityMenu == null) ? (that.activityMenu == null) : this.activityMenu.equals(that.activityMenu))
            && this.customLinkListMenuSwitch == that.customLinkListMenuSwitch
            && this.categoryMenuSwitch == that.categoryMenuSwitch
            && this.activityMenuSwitch == that.activityMenuSwitch;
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
          h ^= (customLinkListMenu == null) ? 0 : customLinkListMenu.hashCode();
          h *= 1000003;
          h ^= (activityMenu == null) ? 0 : activityMenu.hashCode();
          h *= 1000003;
          // Boolean.hashCode is 1231 for true and 1237 for false. A true switch therefore XORs
          // 1231 into h and a false one XORs 1237.
          h ^= Boolean.valueOf(customLinkListMenuSwitch).hashCode();
          h *= 1000003;
          h ^= Boolean.valueOf(categoryMenuSwitch).hashCode();
          h *= 1000003;
          h ^= Boolean.valueOf(activityMenuSwitch).hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<CmsSidebarInfo> {
        final CustomLinkListMenu.Mapper customLinkListMenuFieldMapper = new CustomLinkListMenu.Mapper();

        final ActivityMenu.Mapper activityMenuFieldMapper = new ActivityMenu.Mapper();

        @Override
        public CmsSidebarInfo map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.CmsSidebarInfo.$responseFields[0]);
          final CustomLinkListMenu customLinkListMenu = reader.a(Android_getSidebarQuery.CmsSidebarInfo.$responseFields[1],
                  new o.d<CustomLinkListMenu>() {
            @Override
            public CustomLinkListMenu read(o reader) {
              return customLinkListMenuFieldMapper.map(reader);
            }
          });
          final ActivityMenu activityMenu = reader.a(Android_getSidebarQuery.CmsSidebarInfo.$responseFields[2], new o.d<ActivityMenu>() {
            @Override
            public ActivityMenu read(o reader) {
              return activityMenuFieldMapper.map(reader);
            }
          });
          // reader.d results are stored in primitive booleans, so each switch must be present in
          // the response.
          final boolean customLinkListMenuSwitch = reader.d(Android_getSidebarQuery.CmsSidebarInfo.$responseFields[3]);
          final boolean categoryMenuSwitch = reader.d(Android_getSidebarQuery.CmsSidebarInfo.$responseFields[4]);
          final boolean activityMenuSwitch = reader.d(Android_getSidebarQuery.CmsSidebarInfo.$responseFields[5]);
          return new CmsSidebarInfo(__typename, customLinkListMenu, activityMenu, customLinkListMenuSwitch, categoryMenuSwitch,
                  activityMenuSwitch);
        }
      }
    }

    /**
     * Titled menu of custom links. Each link may carry one level of children.
     */
    public static class CustomLinkListMenu {
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.a("title", "title", null, true, Collections.<l.b_2>emptyList()),
        l.f("customLinkList", "customLinkList", null, true, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      final String title;

      /**
       * List of CustomLinkList items, each parsed by the single customLinkListFieldMapper.
       */
      final List<CustomLinkList> customLinkList;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public CustomLinkListMenu(String __typename, String title, List<CustomLinkList> customLinkList) {
        this.__typename = g.a(__typename, "__typename == null");
        this.title = title;
        this.customLinkList = customLinkList;
      }

      public String __typename() {
        return this.__typename;
      }

      public String title() {
        return this.title;
      }

      public List<CustomLinkList> customLinkList() {
        return this.customLinkList;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], title);
            writer.a($responseFields[2], customLinkList, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                for (CustomLinkList item : (List<CustomLinkList>) list) {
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
          $toString = "CustomLinkListMenu{"
            + "__typename=" + __typename + ", "
            + "title=" + title + ", "
            + "customLinkList=" + customLinkList
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CustomLinkListMenu) {
          CustomLinkListMenu that = (CustomLinkListMenu) o;
          return this.__typename.equals(that.__typename)
            && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
            && ((this.customLinkList == null) ? (that.customLinkList == null) : this.customLinkList.equals(that.customLinkList));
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
          h ^= (title == null) ? 0 : title.hashCode();
          h *= 1000003;
          h ^= (customLinkList == null) ? 0 : customLinkList.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<CustomLinkListMenu> {
        final CustomLinkList.Mapper customLinkListFieldMapper = new CustomLinkList.Mapper();

        @Override
        public CustomLinkListMenu map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.CustomLinkListMenu.$responseFields[0]);
          final String title = reader.a(Android_getSidebarQuery.CustomLinkListMenu.$responseFields[1]);
          final List<CustomLinkList> customLinkList = reader.a(Android_getSidebarQuery.CustomLinkListMenu.$responseFields[2],
                  new o.c<CustomLinkList>() {
            @Override
            public CustomLinkList read(o.b_2 listItemReader) {
              return listItemReader.a(new o.d<CustomLinkList>() {
                @Override
                public CustomLinkList read(o reader) {
                  return customLinkListFieldMapper.map(reader);
                }
              });
            }
          });
          return new CustomLinkListMenu(__typename, title, customLinkList);
        }
      }
    }

    /**
     * A top-level menu link. Its text and linkUrl are not fields of this class; they sit in
     * fragments.sidebarCmsLink. Only childList and __typename are held directly.
     */
    public static class CustomLinkList {
      /**
       * Entry 2 is also named __typename but uses the three-argument l.a form with the type list
       * CustomLink, which is the type condition of fragment SidebarCmsLink in QUERY_DOCUMENT.
       * Mapper reads it with a callback that receives the concrete type name. The marshaller never
       * writes entry 2 itself; the fragment's own marshaller writes those fields instead.
       */
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.f("childList", "childList", null, true, Collections.<l.b_2>emptyList()),
        l.a("__typename", "__typename", Arrays.asList("CustomLink"))
      };

      final String __typename;

      final List<ChildList> childList;

      /**
       * Always set through g.a in the constructor. equals and hashCode call its methods with no
       * null test.
       */
      private final Fragments fragments;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public CustomLinkList(String __typename, List<ChildList> childList, Fragments fragments) {
        this.__typename = g.a(__typename, "__typename == null");
        this.childList = childList;
        // Unlike childList, fragments is passed through g.a, just like __typename.
        this.fragments = g.a(fragments, "fragments == null");
      }

      public String __typename() {
        return this.__typename;
      }

      public List<ChildList> childList() {
        return this.childList;
      }

      public Fragments fragments() {
        return this.fragments;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], childList, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                for (ChildList item : (List<ChildList>) list) {
                  listItemWriter.a(item.marshaller());
                }
              }
            });
            // The fragment marshaller is given this same writer, so its fields land in this object
            // next to __typename and childList rather than in a nested object. It runs after
            // childList is written.
            fragments.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "CustomLinkList{"
            + "__typename=" + __typename + ", "
            + "childList=" + childList + ", "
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
        if (o instanceof CustomLinkList) {
          CustomLinkList that = (CustomLinkList) o;
          // fragments is compared with a direct equals call and takes part in equality, so two
          // links with the same typename and children but different link text are not equal.
          return this.__typename.equals(that.__typename)
            && ((this.childList == null) ? (that.childList == null) : this.childList.equals(that.childList))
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
          h ^= (childList == null) ? 0 : childList.hashCode();
          h *= 1000003;
          h ^= fragments.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Holds the one fragment that this selection spreads. Its caching toString, hashCode and
       * equals work like those of the enclosing class.
       */
      public static class Fragments {
        final SidebarCmsLink sidebarCmsLink;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Fragments(SidebarCmsLink sidebarCmsLink) {
          // The constructor runs the fragment through g.a, the same step Fragments.Mapper.map_2
          // applies before calling it.
          this.sidebarCmsLink = g.a(sidebarCmsLink, "sidebarCmsLink == null");
        }

        public SidebarCmsLink sidebarCmsLink() {
          return this.sidebarCmsLink;
        }

        public n marshaller() {
          return new n() {
            @Override
            public void marshal(p writer) {
              // Copies the field into a local and writes only when it is non-null. When it is
              // null, nothing is written for the fragment.
              final SidebarCmsLink $sidebarCmsLink = sidebarCmsLink;
              if ($sidebarCmsLink != null) {
                $sidebarCmsLink.marshaller().marshal(writer);
              }
            }
          };
        }

        @Override
        public String toString() {
          if ($toString == null) {
            $toString = "Fragments{"
              + "sidebarCmsLink=" + sidebarCmsLink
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
            return this.sidebarCmsLink.equals(that.sidebarCmsLink);
          }
          return false;
        }

        @Override
        public int hashCode() {
          if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= sidebarCmsLink.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
          }
          return $hashCode;
        }

        /**
         * Does not implement m, because it needs the concrete type name as well as the reader;
         * CustomLinkList.Mapper supplies both.
         */
        public static final class Mapper {
          final SidebarCmsLink.Mapper sidebarCmsLinkFieldMapper = new SidebarCmsLink.Mapper();

          /**
           * Object-returning variant that forwards to map_2. It declares IOException, though map_2
           * itself declares none.
           */
          public Object map(o reader, String __typename) throws IOException {
            return map_2(reader, __typename);
          }

          /**
           * Maps SidebarCmsLink from the same reader only when the concrete type name is in
           * SidebarCmsLink.POSSIBLE_TYPES. For any other name, null is what reaches g.a and the
           * Fragments constructor. Example: if conditionalType is CustomLink and that set contains
           * it, sidebarCmsLinkFieldMapper.map reads text and linkUrl from this object.
           */
          public Fragments map_2(o reader, String __typename) {
            final SidebarCmsLink sidebarCmsLink = SidebarCmsLink.POSSIBLE_TYPES.contains(__typename)
                    ? sidebarCmsLinkFieldMapper.map(reader) : null;
            return new Fragments(g.a(sidebarCmsLink, "sidebarCmsLink == null"));
          }
        }
      }

      /**
       * Reads __typename, then childList, then the fragment, in $responseFields order. The
       * fragment read comes last because it goes through the conditional entry 2.
       */
      public static final class Mapper implements m<CustomLinkList> {
        final ChildList.Mapper childListFieldMapper = new ChildList.Mapper();

        final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

        @Override
        public CustomLinkList map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.CustomLinkList.$responseFields[0]);
          final List<ChildList> childList = reader.a(Android_getSidebarQuery.CustomLinkList.$responseFields[1],
                  new o.c<ChildList>() {
            @Override
            public ChildList read(o.b_2 listItemReader) {
              return listItemReader.a(new o.d<ChildList>() {
                @Override
                public ChildList read(o reader) {
                  return childListFieldMapper.map(reader);
                }
              });
            }
          });
          // The conditional callback gets the type name chosen by the reader and passes it
          // unchanged to map_2, together with the reader of the current object.
          final Fragments fragments = reader.a(Android_getSidebarQuery.CustomLinkList.$responseFields[2], new o.a_2<Fragments>() {
            @Override
            public Fragments read(String conditionalType, o reader) {
              return fragmentsFieldMapper.map_2(reader, conditionalType);
            }
          });
          // Constructor order is __typename, childList, fragments; fragments must be non-null
          // here.
          return new CustomLinkList(__typename, childList, fragments);
        }
      }
    }

    /**
     * A child link under a CustomLinkList. The query selects childList only at that one level, so
     * ChildList has no children of its own.
     */
    public static class ChildList {
      /**
       * Entry 1 is the conditional __typename entry for CustomLink, the same one CustomLinkList
       * uses at index 2. Here it follows __typename directly because there is no list in between.
       */
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.a("__typename", "__typename", Arrays.asList("CustomLink"))
      };

      final String __typename;

      private final Fragments fragments;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public ChildList(String __typename, Fragments fragments) {
        this.__typename = g.a(__typename, "__typename == null");
        this.fragments = g.a(fragments, "fragments == null");
      }

      public String __typename() {
        return this.__typename;
      }

      public Fragments fragments() {
        return this.fragments;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            // Fragment fields are written into this same object, right after __typename.
            fragments.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "ChildList{"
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
        if (o instanceof ChildList) {
          ChildList that = (ChildList) o;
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
       * A separate copy of the fragment holder that CustomLinkList.Fragments also defines. A
       * change to the SidebarCmsLink handling must be made in both places.
       */
      public static class Fragments {
        final SidebarCmsLink sidebarCmsLink;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Fragments(SidebarCmsLink sidebarCmsLink) {
          this.sidebarCmsLink = g.a(sidebarCmsLink, "sidebarCmsLink == null");
        }

        public SidebarCmsLink sidebarCmsLink() {
          return this.sidebarCmsLink;
        }

        public n marshaller() {
          return new n() {
            @Override
            public void marshal(p writer) {
              final SidebarCmsLink $sidebarCmsLink = sidebarCmsLink;
              if ($sidebarCmsLink != null) {
                $sidebarCmsLink.marshaller().marshal(writer);
              }
            }
          };
        }

        @Override
        public String toString() {
          if ($toString == null) {
            $toString = "Fragments{"
              + "sidebarCmsLink=" + sidebarCmsLink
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
            return this.sidebarCmsLink.equals(that.sidebarCmsLink);
          }
          return false;
        }

        @Override
        public int hashCode() {
          if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= sidebarCmsLink.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
          }
          return $hashCode;
        }

        public static final class Mapper {
          final SidebarCmsLink.Mapper sidebarCmsLinkFieldMapper = new SidebarCmsLink.Mapper();

          public Object map(o reader, String __typename) throws IOException {
            return map_2(reader, __typename);
          }

          /**
           * Same rule as the CustomLinkList version: the fragment is mapped only when the type
           * name is in SidebarCmsLink.POSSIBLE_TYPES.
           */
          public Fragments map_2(o reader, String __typename) {
            final SidebarCmsLink sidebarCmsLink = SidebarCmsLink.POSSIBLE_TYPES.contains(__typename)
                    ? sidebarCmsLinkFieldMapper.map(reader) : null;
            return new Fragments(g.a(sidebarCmsLink, "sidebarCmsLink == null"));
          }
        }
      }

      public static final class Mapper implements m<ChildList> {
        final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

        @Override
        public ChildList map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.ChildList.$responseFields[0]);
          // Reads the conditional entry last, passing the reader's chosen type name to map_2.
          final Fragments fragments = reader.a(Android_getSidebarQuery.ChildList.$responseFields[1], new o.a_2<Fragments>() {
            @Override
            public Fragments read(String conditionalType, o reader) {
              return fragmentsFieldMapper.map_2(reader, conditionalType);
            }
          });
          return new ChildList(__typename, fragments);
        }
      }
    }

    /**
     * The activity menu block inside CmsSidebarInfo: a caption and a title, both optional Strings.
     */
    public static class ActivityMenu {
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.a("caption", "caption", null, true, Collections.<l.b_2>emptyList()),
        l.a("title", "title", null, true, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      final String caption;

      final String title;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public ActivityMenu(String __typename, String caption, String title) {
        this.__typename = g.a(__typename, "__typename == null");
        this.caption = caption;
        this.title = title;
      }

      public String __typename() {
        return this.__typename;
      }

      public String caption() {
        return this.caption;
      }

      public String title() {
        return this.title;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], caption);
            writer.a($responseFields[2], title);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "ActivityMenu{"
            + "__typename=" + __typename + ", "
            + "caption=" + caption + ", "
            + "title=" + title
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ActivityMenu) {
          ActivityMenu that = (ActivityMenu) o;
          return this.__typename.equals(that.__typename)
            && ((this.caption == null) ? (that.caption == null) : this.caption.equals(that.caption))
            && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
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
          h ^= (caption == null) ? 0 : caption.hashCode();
          h *= 1000003;
          h ^= (title == null) ? 0 : title.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<ActivityMenu> {
        @Override
        public ActivityMenu map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.ActivityMenu.$responseFields[0]);
          final String caption = reader.a(Android_getSidebarQuery.ActivityMenu.$responseFields[1]);
          final String title = reader.a(Android_getSidebarQuery.ActivityMenu.$responseFields[2]);
          return new ActivityMenu(__typename, caption, title);
        }
      }
    }

    /**
     * One item of Data.activityList, present only when loadActivityList was true.
     */
    public static class ActivityList {
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.a("id", "id", null, true, Collections.<l.b_2>emptyList()),
        l.a("name", "name", null, true, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      /**
       * Held as a String and read with reader.a, unlike PromotionList.id, which is an int read
       * with reader.b.
       */
      final String id;

      final String name;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public ActivityList(String __typename, String id, String name) {
        this.__typename = g.a(__typename, "__typename == null");
        this.id = id;
        this.name = name;
      }

      public String __typename() {
        return this.__typename;
      }

      public String id() {
        return this.id;
      }

      public String name() {
        return this.name;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], id);
            writer.a($responseFields[2], name);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "ActivityList{"
            + "__typename=" + __typename + ", "
            + "id=" + id + ", "
            + "name=" + name
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ActivityList) {
          ActivityList that = (ActivityList) o;
          return this.__typename.equals(that.__typename)
            && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
            && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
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
          h ^= (id == null) ? 0 : id.hashCode();
          h *= 1000003;
          h ^= (name == null) ? 0 : name.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<ActivityList> {
        @Override
        public ActivityList map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.ActivityList.$responseFields[0]);
          final String id = reader.a(Android_getSidebarQuery.ActivityList.$responseFields[1]);
          final String name = reader.a(Android_getSidebarQuery.ActivityList.$responseFields[2]);
          return new ActivityList(__typename, id, name);
        }
      }
    }

    /**
     * Category section: a count plus a list of top-level categories. Present only when
     * loadCategoryList was true.
     */
    public static class ShopCategoryList {
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.b("count", "count", null, true, Collections.<l.b_2>emptyList()),
        l.f("categoryList", "categoryList", null, true, Collections.<l.b_2>emptyList())
      };

      final String __typename;

      /**
       * A boxed Integer read with reader.b, so it may be null. Nothing here checks it against the
       * size of categoryList.
       */
      final Integer count;

      final List<CategoryList> categoryList;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public ShopCategoryList(String __typename, Integer count, List<CategoryList> categoryList) {
        this.__typename = g.a(__typename, "__typename == null");
        this.count = count;
        this.categoryList = categoryList;
      }

      public String __typename() {
        return this.__typename;
      }

      public Integer count() {
        return this.count;
      }

      public List<CategoryList> categoryList() {
        return this.categoryList;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], count);
            writer.a($responseFields[2], categoryList, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                for (CategoryList item : (List<CategoryList>) list) {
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
          $toString = "ShopCategoryList{"
            + "__typename=" + __typename + ", "
            + "count=" + count + ", "
            + "categoryList=" + categoryList
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ShopCategoryList) {
          ShopCategoryList that = (ShopCategoryList) o;
          return this.__typename.equals(that.__typename)
            && ((this.count == null) ? (that.count == null) : this.count.equals(that.count))
            && ((this.categoryList == null) ? (that.categoryList == null) : this.categoryList.equals(that.categoryList));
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
          h ^= (count == null) ? 0 : count.hashCode();
          h *= 1000003;
          h ^= (categoryList == null) ? 0 : categoryList.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements m<ShopCategoryList> {
        final CategoryList.Mapper categoryListFieldMapper = new CategoryList.Mapper();

        @Override
        public ShopCategoryList map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.ShopCategoryList.$responseFields[0]);
          // The count is read before the list, following $responseFields index 1 then index 2.
          final Integer count = reader.b(Android_getSidebarQuery.ShopCategoryList.$responseFields[1]);
          final List<CategoryList> categoryList = reader.a(Android_getSidebarQuery.ShopCategoryList.$responseFields[2],
                  new o.c<CategoryList>() {
            @Override
            public CategoryList read(o.b_2 listItemReader) {
              return listItemReader.a(new o.d<CategoryList>() {
                @Override
                public CategoryList read(o reader) {
                  return categoryListFieldMapper.map(reader);
                }
              });
            }
          });
          return new ShopCategoryList(__typename, count, categoryList);
        }
      }
    }

    /**
     * One top-level category. Its id, name, level, parent and sort fields sit in
     * fragments.sidebarCategoryList; only childList and __typename are held directly.
     */
    public static class CategoryList {
      /**
       * Entry 2 is the conditional __typename entry with type list CategoryList, matching the type
       * condition of fragment SidebarCategoryList in QUERY_DOCUMENT. It is read last in Mapper.
       */
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.f("childList", "childList", null, true, Collections.<l.b_2>emptyList()),
        l.a("__typename", "__typename", Arrays.asList("CategoryList"))
      };

      final String __typename;

      final List<ChildList1> childList;

      private final Fragments fragments;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public CategoryList(String __typename, List<ChildList1> childList, Fragments fragments) {
        this.__typename = g.a(__typename, "__typename == null");
        this.childList = childList;
        this.fragments = g.a(fragments, "fragments == null");
      }

      public String __typename() {
        return this.__typename;
      }

      public List<ChildList1> childList() {
        return this.childList;
      }

      public Fragments fragments() {
        return this.fragments;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            writer.a($responseFields[1], childList, new p.b_2() {
              @Override
              public void write(List list, p.a_2 listItemWriter) {
                for (ChildList1 item : (List<ChildList1>) list) {
                  listItemWriter.a(item.marshaller());
                }
              }
            });
            // As with CustomLinkList, the category fragment's fields are written into this same
            // object after childList.
            fragments.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "CategoryList{"
            + "__typename=" + __typename + ", "
            + "childList=" + childList + ", "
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
        if (o instanceof CategoryList) {
          CategoryList that = (CategoryList) o;
          return this.__typename.equals(that.__typename)
            && ((this.childList == null) ? (that.childList == null) : this.childList.equals(that.childList))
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
          h ^= (childList == null) ? 0 : childList.hashCode();
          h *= 1000003;
          h ^= fragments.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Category fragment holder. It has the same shape as CustomLinkList.Fragments but wraps
       * SidebarCategoryList.
       */
      public static class Fragments {
        final SidebarCategoryList sidebarCategoryList;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Fragments(SidebarCategoryList sidebarCategoryList) {
          this.sidebarCategoryList = g.a(sidebarCategoryList, "sidebarCategoryList == null");
        }

        public SidebarCategoryList sidebarCategoryList() {
          return this.sidebarCategoryList;
        }

        public n marshaller() {
          return new n() {
            @Override
            public void marshal(p writer) {
              final SidebarCategoryList $sidebarCategoryList = sidebarCategoryList;
              if ($sidebarCategoryList != null) {
                $sidebarCategoryList.marshaller().marshal(writer);
              }
            }
          };
        }

        @Override
        public String toString() {
          if ($toString == null) {
            $toString = "Fragments{"
              + "sidebarCategoryList=" + sidebarCategoryList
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
            return this.sidebarCategoryList.equals(that.sidebarCategoryList);
          }
          return false;
        }

        @Override
        public int hashCode() {
          if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= sidebarCategoryList.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
          }
          return $hashCode;
        }

        public static final class Mapper {
          final SidebarCategoryList.Mapper sidebarCategoryListFieldMapper = new SidebarCategoryList.Mapper();

          public Object map(o reader, String __typename) throws IOException {
            return map_2(reader, __typename);
          }

          /**
           * Maps SidebarCategoryList only when the type name is in
           * SidebarCategoryList.POSSIBLE_TYPES; otherwise null reaches g.a and the constructor.
           */
          public Fragments map_2(o reader, String __typename) {
            final SidebarCategoryList sidebarCategoryList = SidebarCategoryList.POSSIBLE_TYPES.contains(__typename)
                    ? sidebarCategoryListFieldMapper.map(reader) : null;
            return new Fragments(g.a(sidebarCategoryList, "sidebarCategoryList == null"));
          }
        }
      }

      public static final class Mapper implements m<CategoryList> {
        final ChildList1.Mapper childList1FieldMapper = new ChildList1.Mapper();

        final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

        @Override
        public CategoryList map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.CategoryList.$responseFields[0]);
          // Child categories are read first, each with the one childList1FieldMapper, and then the
          // fragment is read through entry 2.
          final List<ChildList1> childList = reader.a(Android_getSidebarQuery.CategoryList.$responseFields[1], new o.c<ChildList1>() {
            @Override
            public ChildList1 read(o.b_2 listItemReader) {
              return listItemReader.a(new o.d<ChildList1>() {
                @Override
                public ChildList1 read(o reader) {
                  return childList1FieldMapper.map(reader);
                }
              });
            }
          });
          final Fragments fragments = reader.a(Android_getSidebarQuery.CategoryList.$responseFields[2], new o.a_2<Fragments>() {
            @Override
            public Fragments read(String conditionalType, o reader) {
              return fragmentsFieldMapper.map_2(reader, conditionalType);
            }
          });
          return new CategoryList(__typename, childList, fragments);
        }
      }
    }

    /**
     * A child category under a CategoryList. It is a separate class from ChildList even though
     * both model a childList field: this one carries the category fragment, and the query nests it
     * only one level deep.
     */
    public static class ChildList1 {
      /**
       * Entry 1 is the conditional CategoryList entry, placed right after __typename as in
       * ChildList.
       */
      static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.<l.b_2>emptyList()),
        l.a("__typename", "__typename", Arrays.asList("CategoryList"))
      };

      final String __typename;

      private final Fragments fragments;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public ChildList1(String __typename, Fragments fragments) {
        this.__typename = g.a(__typename, "__typename == null");
        this.fragments = g.a(fragments, "fragments == null");
      }

      public String __typename() {
        return this.__typename;
      }

      public Fragments fragments() {
        return this.fragments;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            writer.a($responseFields[0], __typename);
            // Writes __typename and then the category fragment's fields into this same object.
            fragments.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "ChildList1{"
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
        if (o instanceof ChildList1) {
          ChildList1 that = (ChildList1) o;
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

      public static class Fragments {
        final SidebarCategoryList sidebarCategoryList;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Fragments(SidebarCategoryList sidebarCategoryList) {
          this.sidebarCategoryList = g.a(sidebarCategoryList, "sidebarCategoryList == null");
        }

        public SidebarCategoryList sidebarCategoryList() {
          return this.sidebarCategoryList;
        }

        public n marshaller() {
          return new n() {
            @Override
            public void marshal(p writer) {
              final SidebarCategoryList $sidebarCategoryList = sidebarCategoryList;
              if ($sidebarCategoryList != null) {
                $sidebarCategoryList.marshaller().marshal(writer);
              }
            }
          };
        }

        @Override
        public String toString() {
          if ($toString == null) {
            $toString = "Fragments{"
              + "sidebarCategoryList=" + sidebarCategoryList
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
            return this.sidebarCategoryList.equals(that.sidebarCategoryList);
          }
          return false;
        }

        @Override
        public int hashCode() {
          if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= sidebarCategoryList.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
          }
          return $hashCode;
        }

        public static final class Mapper {
          final SidebarCategoryList.Mapper sidebarCategoryListFieldMapper = new SidebarCategoryList.Mapper();

          public Object map(o reader, String __typename) throws IOException {
            return map_2(reader, __typename);
          }

          /**
           * Same type check as CategoryList.Fragments.Mapper.map_2; the two copies must change
           * together.
           */
          public Fragments map_2(o reader, String __typename) {
            final SidebarCategoryList sidebarCategoryList = SidebarCategoryList.POSSIBLE_TYPES.contains(__typename)
                    ? sidebarCategoryListFieldMapper.map(reader) : null;
            return new Fragments(g.a(sidebarCategoryList, "sidebarCategoryList == null"));
          }
        }
      }

      public static final class Mapper implements m<ChildList1> {
        final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

        @Override
        public ChildList1 map(o reader) {
          final String __typename = reader.a(Android_getSidebarQuery.ChildList1.$responseFields[0]);
          // The type name chosen by the reader goes straight to map_2; the result becomes the
          // required fragments argument of ChildList1.
          final Fragments fragments = reader.a(Android_getSidebarQuery.ChildList1.$responseFields[1], new o.a_2<Fragments>() {
            @Override
            public Fragments read(String conditionalType, o reader) {
              return fragmentsFieldMapper.map_2(reader, conditionalType);
            }
          });
          return new ChildList1(__typename, fragments);
        }
      }
    }
}
