/*
 * Builds a single GraphQL paging query for a shop category's sale pages and turns the reply back
 * into typed objects. A caller fills Builder, or calls the constructor, with shop, category, start
 * index and two optional settings. These become a Variables object whose valueMap and marshaller
 * both write the same keys. The query text and the field tables describe the nesting Data, then
 * ShopCategory, then SalePageList, whose Fragments part holds a SalePageListResponse. Data.Mapper
 * calls ShopCategory.Mapper, which calls SalePageList.Mapper, each passing a reader down, and the
 * marshallers walk the same chain the other way.
 */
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
import com.torlanix.graphql.api.fragment.SalePageListResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Instances hold only the Variables made at construction. The field is final and Variables keeps
 * its map private, so a built query never changes.
 */
public final class Android_getSalePagePagingQuery implements j<Android_getSalePagePagingQuery.Data, Android_getSalePagePagingQuery.Data, Android_getSalePagePagingQuery.Variables> {
    /**
     * Returned as-is by operationId(). Nothing here derives it from QUERY_DOCUMENT, so editing the
     * query text leaves it unchanged.
     */
    public static final String OPERATION_ID = "ec91d60eb865d883e62511caf0e400e4bae1be96ad9ddb09b2fb3b555b4cf827";

    /**
     * maxCount is fixed at 40 in the text while startIndex comes from a variable, so each request
     * asks for at most 40 sale pages. A caller stepping forward by 40 would pass start indexes 0,
     * 40, 80. The SalePageListResponse and SalePage fragments come after the main query because
     * the selections spread them; dropping either would leave a spread with no fragment.
     */
    public static final String QUERY_DOCUMENT = "query android_getSalePagePaging($shopId: Int!, $categoryId: Int!, $salePageListOrderBy: String, $salePageListIsCuratorable: Boolean, $salePageListStartIndex: Int!) {\n"
            + "  shopCategory(shopId: $shopId, categoryId: $categoryId) {\n"
            + "    __typename\n"
            + "    salePageList(startIndex: $salePageListStartIndex, maxCount: 40, orderBy: $salePageListOrderBy, isCuratorable: $salePageListIsCuratorable) {\n"
            + "      __typename\n"
            + "      ...SalePageListResponse\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment SalePageListResponse on SalePageListResponse {\n"
            + "  __typename\n"
            + "  dataSource\n"
            + "  listModeDef\n"
            + "  orderByDef\n"
            + "  salePageList {\n"
            + "    __typename\n"
            + "    ...SalePage\n"
            + "  }\n"
            + "  shopCategoryId\n"
            + "  shopCategoryName\n"
            + "  statusDef\n"
            + "  totalSize\n"
            + "}\n"
            + "fragment SalePage on SalePage {\n"
            + "  __typename\n"
            + "  salePageId\n"
            + "  title\n"
            + "  price\n"
            + "  isDynamicPic\n"
            + "  dynamicPicUrl\n"
            + "  picList\n"
            + "  picUrl\n"
            + "  suggestPrice\n"
            + "  isSoldOut\n"
            + "  isComingSoon\n"
            + "}";

    /**
     * Anonymous i whose name() gives the same operation name that follows the query keyword in
     * QUERY_DOCUMENT.
     */
    public static final i OPERATION_NAME = new i() {
        @Override
        public final String name() {
            return "android_getSalePagePaging";
        }
    };

    private final Android_getSalePagePagingQuery.Variables variables;

    /**
     * Both wrapper arguments go through g.a before use because the Variables constructor reads
     * their b flag directly. The int arguments are primitives and need no such step.
     */
    public Android_getSalePagePagingQuery(int shopId, int categoryId, c<String> salePageListOrderBy,
            c<Boolean> salePageListIsCuratorable, int salePageListStartIndex) {
        g.a(salePageListOrderBy, "salePageListOrderBy == null");
        g.a(salePageListIsCuratorable, "salePageListIsCuratorable == null");
        variables = new Android_getSalePagePagingQuery.Variables(shopId, categoryId, salePageListOrderBy, salePageListIsCuratorable, salePageListStartIndex);
    }

    @Override
    public final String operationId() {
        return OPERATION_ID;
    }

    @Override
    public final String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public final i name() {
        return OPERATION_NAME;
    }

    @Override
    public final Android_getSalePagePagingQuery.Data wrapData(Android_getSalePagePagingQuery.Data data) {
        return data;
    }

    @Override
    public final Variables variables() {
        return variables;
    }

    @Override
    public final m<Data> responseFieldMapper() {
        // Each call gives a new Data.Mapper. It builds its own ShopCategory.Mapper, which in turn
        // builds a SalePageList.Mapper.
        return new Data.Mapper();
    }

    /**
     * Builder() is package-private, so code outside the package gets a Builder only here.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the five query variables. Every field is final, and valueMap is filled once in the
     * constructor and only read afterwards.
     */
    public static final class Variables extends h.b_2 {
        private final int shopId;

        private final int categoryId;

        private final c<String> salePageListOrderBy;

        private final c<Boolean> salePageListIsCuratorable;

        private final int salePageListStartIndex;

        /**
         * LinkedHashMap keeps insertion order, so the map lists shopId, categoryId, whichever
         * optional keys are present, then salePageListStartIndex.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private, so code outside the package gets Variables only through a query object.
         */
        Variables(int shopId, int categoryId, c<String> salePageListOrderBy,
                c<Boolean> salePageListIsCuratorable, int salePageListStartIndex) {
            this.shopId = shopId;
            this.categoryId = categoryId;
            this.salePageListOrderBy = salePageListOrderBy;
            this.salePageListIsCuratorable = salePageListIsCuratorable;
            this.salePageListStartIndex = salePageListStartIndex;
            this.valueMap.put("shopId", shopId);
            this.valueMap.put("categoryId", categoryId);
            // An optional variable is added only when its b flag is set; otherwise the key is
            // absent rather than present with null. With only orderBy set, the map has four
            // entries. A set wrapper whose a is null still adds the key, mapped to null.
            if (salePageListOrderBy.b) {
                this.valueMap.put("salePageListOrderBy", salePageListOrderBy.a);
            }
            if (salePageListIsCuratorable.b) {
                this.valueMap.put("salePageListIsCuratorable", salePageListIsCuratorable.a);
            }
            this.valueMap.put("salePageListStartIndex", salePageListStartIndex);
        }

        public final int shopId() {
            return shopId;
        }

        public final int categoryId() {
            return categoryId;
        }

        public final c<String> salePageListOrderBy() {
            return salePageListOrderBy;
        }

        public final c<Boolean> salePageListIsCuratorable() {
            return salePageListIsCuratorable;
        }

        public final int salePageListStartIndex() {
            return salePageListStartIndex;
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Read-only view of the live map, so callers cannot add or remove variables through
            // it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public final d marshaller() {
            // Writes the same keys, with the same b checks and in the same order, as the
            // constructor puts into valueMap. A change to one needs the same change in the other,
            // or the two views of the variables disagree.
            return new d() {
                @Override
                public void marshal(e writer) throws IOException {
                    writer.a("shopId", shopId);
                    writer.a("categoryId", categoryId);
                    if (salePageListOrderBy.b) {
                        writer.a("salePageListOrderBy", salePageListOrderBy.a);
                    }
                    if (salePageListIsCuratorable.b) {
                        writer.a("salePageListIsCuratorable", salePageListIsCuratorable.a);
                    }
                    writer.a("salePageListStartIndex", salePageListStartIndex);
                }
            };
        }
    }

    /**
     * Wraps the salePageList object under ShopCategory. Apart from __typename, all its content
     * sits in the spread fragment kept in Fragments.
     */
    public static class SalePageList {
        /**
         * Index 0 reads the plain __typename string. Index 1 reuses the __typename name but lists
         * SalePageListResponse, and Mapper reads it through a callback that receives the
         * conditional type, which is how the fragment gets parsed.
         */
        static final l[] $responseFields = {
                l.a("__typename", "__typename", null, false, Collections.emptyList()),
                l.a("__typename", "__typename", Arrays.asList("SalePageListResponse"))};

        final String __typename;

        private final Fragments fragments;

        /**
         * Both arguments pass through g.a. ShopCategory differs here: its salePageList field is
         * stored without that step and may be null.
         */
        public SalePageList(String __typename, Fragments fragments) {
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
                    // Writes __typename first, then lets the fragment write its own fields into
                    // the same writer. The fragment's fields therefore land at this level rather
                    // than under a key of their own.
                    writer.a($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            // Built once and cached. All the fields it reads are final, so the cached text stays
            // correct. Two threads may both build it at first, but they produce equal strings.
            if ($toString == null) {
                $toString = "SalePageList{"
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
            if (o instanceof SalePageList) {
                SalePageList that = (SalePageList) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Starts at 1, and for each field multiplies by 1000003 then XORs in the field's hash,
            // wrapping on int overflow. With hashes A and B the result is ((1000003 ^ A) *
            // 1000003) ^ B. $hashCode is written before the volatile flag, so a thread that sees
            // the flag true also sees the stored hash.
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

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public static final class Mapper implements m<SalePageList> {
            /**
             * A single Fragments.Mapper is created per Mapper and reused for every object it maps.
             */
            final SalePageList.Fragments.Mapper fragmentsFieldMapper = new SalePageList.Fragments.Mapper();

            @Override
            public final SalePageList map(o reader) {
                final String __typename = reader.a($responseFields[0]);
                // The callback receives the conditional type from the reader and passes it on, so
                // Fragments.Mapper can decide whether the fragment applies.
                final SalePageList.Fragments fragments = reader.a($responseFields[1], new o.a_2<SalePageList.Fragments>() {
                    @Override
                    public SalePageList.Fragments read(String conditionalType, o reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new SalePageList(__typename, fragments);
            }
        }

        /**
         * Holds the only fragment this selection can carry, SalePageListResponse.
         */
        public static class Fragments {
            final SalePageListResponse salePageListResponse;

            public Fragments(SalePageListResponse salePageListResponse) {
                this.salePageListResponse = g.a(salePageListResponse, "salePageListResponse == null");
            }

            public SalePageListResponse salePageListResponse() {
                return this.salePageListResponse;
            }

            public n marshaller() {
                return new n() {
                    @Override
                    public void marshal(p writer) {
                        if (salePageListResponse != null) {
                            // The fragment's marshaller writes into the writer it is given, so its
                            // fields end up beside the parent's __typename.
                            salePageListResponse.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                // Same caching as SalePageList.toString: the field is final, so computing the text
                // once is enough.
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "salePageListResponse=" + salePageListResponse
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
                    return this.salePageListResponse.equals(that.salePageListResponse);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // With one field the result is 1000003 ^ salePageListResponse.hashCode(),
                    // which stays consistent with equals comparing that field alone.
                    h ^= salePageListResponse.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public static final class Mapper {
                final SalePageListResponse.Mapper salePageListResponseFieldMapper = new SalePageListResponse.Mapper();

                public final SalePageList.Fragments map(o reader, String conditionalType) {
                    SalePageListResponse salePageListResponse = null;
                    // The fragment is mapped only when conditionalType is in
                    // SalePageListResponse.POSSIBLE_TYPES. For any other type salePageListResponse
                    // stays null, and that null is what goes to g.a.
                    if (SalePageListResponse.POSSIBLE_TYPES.contains(conditionalType)) {
                        salePageListResponse = salePageListResponseFieldMapper.map(reader);
                    }
                    return new SalePageList.Fragments(g.a(salePageListResponse, "salePageListResponse == null"));
                }
            }
        }
    }

    /**
     * Root of the reply, with a single shopCategory field. Neither the constructor nor Mapper
     * checks it, so it may be null.
     */
    public static class Data implements h.a_2 {
        /**
         * The field's arguments are stored as maps of kind Variable plus a variableName. This ties
         * shopId and categoryId to the Variables entries by key name, so renaming a valueMap key
         * breaks the link.
         */
        static final l[] $responseFields = {
                l.e("shopCategory", "shopCategory", Collections.unmodifiableMap(new f<String, Object>(2)
                        .a("shopId", Collections.unmodifiableMap(new f<String, Object>(2)
                                .a("kind", "Variable")
                                .a("variableName", "shopId")
                                .a))
                        .a("categoryId", Collections.unmodifiableMap(new f<String, Object>(2)
                                .a("kind", "Variable")
                                .a("variableName", "categoryId")
                                .a))
                        .a), true, Collections.emptyList())};

        final ShopCategory shopCategory;

        public Data(ShopCategory shopCategory) {
            this.shopCategory = shopCategory;
        }

        public ShopCategory shopCategory() {
            return this.shopCategory;
        }

        @Override
        public n marshaller() {
            return new n() {
                @Override
                public void marshal(p writer) {
                    // A null shopCategory is written as a null marshaller rather than skipped, so
                    // the field is still written.
                    writer.a($responseFields[0], shopCategory != null ? shopCategory.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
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
                // Two Data with a null shopCategory are equal. This matches hashCode, which uses 0
                // for null.
                return (this.shopCategory == null) ? (that.shopCategory == null) : this.shopCategory.equals(that.shopCategory);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // For a Data with no shopCategory the hash is (1 * 1000003) ^ 0 = 1000003.
                h ^= (shopCategory == null) ? 0 : shopCategory.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public static final class Mapper implements m<Data> {
            final ShopCategory.Mapper shopCategoryFieldMapper = new ShopCategory.Mapper();

            @Override
            public final Data map(o reader) {
                // reader.a gets the field entry and a callback wrapping shopCategoryFieldMapper.
                // The callback's own o argument is what the nested mapper reads from.
                final ShopCategory shopCategory = reader.a($responseFields[0], new o.d<ShopCategory>() {
                    @Override
                    public ShopCategory read(o reader) {
                        return shopCategoryFieldMapper.map(reader);
                    }
                });
                return new Data(shopCategory);
            }
        }
    }

    /**
     * Middle level of the reply. __typename goes through g.a, while salePageList is stored as
     * given and may be null.
     */
    public static class ShopCategory {
        /**
         * The salePageList arguments mix three variable references with a literal maxCount of 40,
         * matching the query text. Each variableName must equal a valueMap key; for example,
         * startIndex points at salePageListStartIndex.
         */
        static final l[] $responseFields = {
                l.a("__typename", "__typename", null, false, Collections.emptyList()),
                l.e("salePageList", "salePageList", Collections.unmodifiableMap(new f<String, Object>(4)
                        .a("startIndex", Collections.unmodifiableMap(new f<String, Object>(2)
                                .a("kind", "Variable")
                                .a("variableName", "salePageListStartIndex")
                                .a))
                        .a("maxCount", 40)
                        .a("orderBy", Collections.unmodifiableMap(new f<String, Object>(2)
                                .a("kind", "Variable")
                                .a("variableName", "salePageListOrderBy")
                                .a))
                        .a("isCuratorable", Collections.unmodifiableMap(new f<String, Object>(2)
                                .a("kind", "Variable")
                                .a("variableName", "salePageListIsCuratorable")
                                .a))
                        .a), true, Collections.emptyList())};

        final String __typename;

        final SalePageList salePageList;

        public ShopCategory(String __typename, SalePageList salePageList) {
            this.__typename = g.a(__typename, "__typename == null");
            this.salePageList = salePageList;
        }

        public String __typename() {
            return this.__typename;
        }

        public SalePageList salePageList() {
            return this.salePageList;
        }

        public n marshaller() {
            return new n() {
                @Override
                public void marshal(p writer) {
                    // Fields are written in $responseFields order: __typename, then salePageList,
                    // or null when it is absent.
                    writer.a($responseFields[0], __typename);
                    writer.a($responseFields[1], salePageList != null ? salePageList.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ShopCategory{"
                        + "__typename=" + __typename + ", "
                        + "salePageList=" + salePageList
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
                // A null salePageList on both sides counts as equal. The hashCode step for it uses
                // 0 to match.
                return this.__typename.equals(that.__typename)
                        && (this.salePageList == null ? that.salePageList == null : this.salePageList.equals(that.salePageList));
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
                // For a typename hash T and no sale page list, the result is ((1000003 ^ T) *
                // 1000003) ^ 0.
                h ^= (salePageList == null) ? 0 : salePageList.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public static final class Mapper implements m<ShopCategory> {
            final SalePageList.Mapper salePageListFieldMapper = new SalePageList.Mapper();

            @Override
            public final ShopCategory map(o reader) {
                final String __typename = reader.a($responseFields[0]);
                // Same callback pattern as Data.Mapper, one level down. The result may be null,
                // which the ShopCategory constructor accepts.
                final SalePageList salePageList = reader.a($responseFields[1], new o.d<SalePageList>() {
                    @Override
                    public SalePageList read(o reader) {
                        return salePageListFieldMapper.map(reader);
                    }
                });
                return new ShopCategory(__typename, salePageList);
            }
        }
    }

    /**
     * Mutable and not tied to any query until build(). Each setter returns this so calls can be
     * chained.
     */
    public static final class Builder {
        private int shopId;

        private int categoryId;

        /**
         * Starts from c.a(), which is the value build() passes on when neither setter for this
         * variable is called.
         */
        private c<String> salePageListOrderBy = c.a();

        private c<Boolean> salePageListIsCuratorable = c.a();

        private int salePageListStartIndex;

        Builder() {
        }

        public final Builder shopId(int shopId) {
            this.shopId = shopId;
            return this;
        }

        public final Builder categoryId(int categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        /**
         * Takes a plain String and wraps it with c.a(value). salePageListOrderByInput takes an
         * already wrapped value, and whichever of the two is called last wins.
         */
        public final Builder salePageListOrderBy(String salePageListOrderBy) {
            this.salePageListOrderBy = c.a(salePageListOrderBy);
            return this;
        }

        public final Builder salePageListIsCuratorable(Boolean salePageListIsCuratorable) {
            this.salePageListIsCuratorable = c.a(salePageListIsCuratorable);
            return this;
        }

        public final Builder salePageListStartIndex(int salePageListStartIndex) {
            this.salePageListStartIndex = salePageListStartIndex;
            return this;
        }

        /**
         * Stores the given wrapper as-is after g.a. A caller can pass one built elsewhere, such as
         * one whose b flag is not set, so the key is left out of valueMap.
         */
        public final Builder salePageListOrderByInput(c<String> salePageListOrderBy) {
            this.salePageListOrderBy = g.a(salePageListOrderBy, "salePageListOrderBy == null");
            return this;
        }

        /**
         * Counterpart of salePageListOrderByInput for the Boolean variable, and it replaces any
         * value set by salePageListIsCuratorable.
         */
        public final Builder salePageListIsCuratorableInput(c<Boolean> salePageListIsCuratorable) {
            this.salePageListIsCuratorable = g.a(salePageListIsCuratorable, "salePageListIsCuratorable == null");
            return this;
        }

        /**
         * Makes no checks on shopId, categoryId or salePageListStartIndex. Any of them whose
         * setter was never called stays 0, and build passes that 0 into the query.
         */
        public final Android_getSalePagePagingQuery build() {
            return new Android_getSalePagePagingQuery(shopId, categoryId, salePageListOrderBy, salePageListIsCuratorable, salePageListStartIndex);
        }
    }
}
