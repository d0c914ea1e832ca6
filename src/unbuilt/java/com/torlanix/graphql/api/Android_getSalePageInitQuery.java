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
import com.torlanix.graphql.api.fragment.LayoutTemplateData;
import com.torlanix.graphql.api.fragment.SalePageListResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Android_getSalePageInitQuery implements j<Android_getSalePageInitQuery.Data, Android_getSalePageInitQuery.Data, Android_getSalePageInitQuery.Variables> {
    public static final i OPERATION_NAME = new i() {
        @Override
        public final String name() {
            return "android_getSalePageInit";
        }
    };
    public static final String OPERATION_ID = "ffb27a136beb7d4864440176aa455258317918e47004838146baeab8e07c3886";
    /**
     * The query text is sent alongside OPERATION_ID; if either the text or the response field
     * tables change, the other must change with it or the mappers will read fields the server
     * never returned.
     */
    public static final String QUERY_DOCUMENT = "query android_getSalePageInit($shopId: Int!, $categoryId: Int!, $salePageListOrderBy: String, $salePageListIsCuratorable: Boolean, $salePageListStartIndex: Int!, $templateTargetId: String) {\n  shopCategory(shopId: $shopId, categoryId: $categoryId) {\n    __typename\n    productCardAttribute {\n      __typename\n      isFavButtonVisible\n      isShoppingCartButtonVisible\n      isSoldCountVisible\n      imgRatio\n    }\n    salePageList(startIndex: $salePageListStartIndex, maxCount: 40, orderBy: $salePageListOrderBy, isCuratorable: $salePageListIsCuratorable) {\n      __typename\n      ...SalePageListResponse\n    }\n  }\n  layoutTemplate(shopId: $shopId, layoutCode: \"MobileHome\", templateCode: \"SpCatAd\", targetType: \"ShopCategory\", targetId: $templateTargetId) {\n    __typename\n    ...LayoutTemplateData\n  }\n}\nfragment SalePageListResponse on SalePageListResponse {\n  __typename\n  dataSource\n  listModeDef\n  orderByDef\n  salePageList {\n    __typename\n    ...SalePage\n  }\n  shopCategoryId\n  shopCategoryName\n  statusDef\n  totalSize\n}\nfragment SalePage on SalePage {\n  __typename\n  salePageId\n  title\n  price\n  isDynamicPic\n  dynamicPicUrl\n  picList\n  picUrl\n  suggestPrice\n  isSoldOut\n  isComingSoon\n}\nfragment LayoutTemplateData on LayoutTemplateData {\n  __typename\n  act\n  color\n  displayDef\n  link\n  order\n  picHeight\n  picWidth\n  picturePath {\n    __typename\n    fullUrl\n    imagePath\n    lastUpdatedTime\n    rootUrl\n  }\n  price\n  salePageId\n  slaveTitle\n  suggestPrice\n  targetInfo {\n    __typename\n    targetAct\n    targetId\n    targetPosition\n    targetProperty\n    targetType\n  }\n  title\n}";
    private final Variables variables;

    /**
     * The three optional inputs must be non-null wrappers; an absent value is expressed as an
     * empty wrapper, never as null, and g.a rejects null with the given message.
     */
    public Android_getSalePageInitQuery(int shopId, int categoryId, c<String> salePageListOrderBy, c<Boolean> salePageListIsCuratorable, int salePageListStartIndex, c<String> templateTargetId) {
        g.a(salePageListOrderBy, "salePageListOrderBy == null");
        g.a(salePageListIsCuratorable, "salePageListIsCuratorable == null");
        g.a(templateTargetId, "templateTargetId == null");
        this.variables = new Variables(shopId, categoryId, salePageListOrderBy, salePageListIsCuratorable, salePageListStartIndex, templateTargetId);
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
    public final Variables variables() {
        return this.variables;
    }

    @Override
    public final m<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override
    public final Data wrapData(Data data) {
        return data;
    }

    @Override
    public final i name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Variables extends h.b_2 {
        private final int categoryId;
        private final int salePageListStartIndex;
        private final int shopId;
        private final c<String> salePageListOrderBy;
        private final c<Boolean> salePageListIsCuratorable;
        private final c<String> templateTargetId;
        /**
         * Transient and rebuilt in the constructor; it keeps insertion order so the variables come
         * out in declaration order.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int shopId, int categoryId, c<String> salePageListOrderBy, c<Boolean> salePageListIsCuratorable, int salePageListStartIndex, c<String> templateTargetId) {
            this.shopId = shopId;
            this.categoryId = categoryId;
            this.salePageListOrderBy = salePageListOrderBy;
            this.salePageListIsCuratorable = salePageListIsCuratorable;
            this.salePageListStartIndex = salePageListStartIndex;
            this.templateTargetId = templateTargetId;
            this.valueMap.put("shopId", Integer.valueOf(shopId));
            this.valueMap.put("categoryId", Integer.valueOf(categoryId));
            // An input is sent only when its wrapper's b flag is set; an unset optional is left
            // out of the map entirely, while a set one may carry a null value. The three non-null
            // ints are always present.
            if (salePageListOrderBy.b) {
                this.valueMap.put("salePageListOrderBy", salePageListOrderBy.a);
            }
            if (salePageListIsCuratorable.b) {
                this.valueMap.put("salePageListIsCuratorable", salePageListIsCuratorable.a);
            }
            this.valueMap.put("salePageListStartIndex", Integer.valueOf(salePageListStartIndex));
            if (templateTargetId.b) {
                this.valueMap.put("templateTargetId", templateTargetId.a);
            }
        }

        public final int shopId() {
            return this.shopId;
        }

        public final int categoryId() {
            return this.categoryId;
        }

        public final c<String> salePageListOrderBy() {
            return this.salePageListOrderBy;
        }

        public final c<Boolean> salePageListIsCuratorable() {
            return this.salePageListIsCuratorable;
        }

        public final int salePageListStartIndex() {
            return this.salePageListStartIndex;
        }

        public final c<String> templateTargetId() {
            return this.templateTargetId;
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Callers get a read-only view; the backing map is filled once and never changed
            // afterwards.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final d marshaller() {
            return new d() {
                @Override
                public final void marshal(e writer) throws IOException {
                    writer.a("shopId", Integer.valueOf(Variables.this.shopId));
                    writer.a("categoryId", Integer.valueOf(Variables.this.categoryId));
                    // The written variables match valueMap key for key, so the flag check here
                    // must stay in step with the constructor; a variable sent by one path and not
                    // the other would give the server different inputs.
                    if (Variables.this.salePageListOrderBy.b) {
                        writer.a("salePageListOrderBy", (String) Variables.this.salePageListOrderBy.a);
                    }
                    if (Variables.this.salePageListIsCuratorable.b) {
                        writer.a("salePageListIsCuratorable", (Boolean) Variables.this.salePageListIsCuratorable.a);
                    }
                    writer.a("salePageListStartIndex", Integer.valueOf(Variables.this.salePageListStartIndex));
                    if (Variables.this.templateTargetId.b) {
                        writer.a("templateTargetId", (String) Variables.this.templateTargetId.a);
                    }
                }
            };
        }
    }

    public static class Data implements h.a_2 {
        /**
         * Argument maps here must mirror QUERY_DOCUMENT: variable-backed arguments are given as
         * {kind: Variable, variableName: ...} and fixed ones as literals. Index 0 is shopCategory
         * and index 1 is the layoutTemplate list; the marshaller and the mapper both address
         * fields by these indexes.
         */
        static final l[] $responseFields = {l.e("shopCategory", "shopCategory", Collections.unmodifiableMap(new f(2).a("shopId", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "shopId").a)).a("categoryId", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "categoryId").a)).a), true, Collections.emptyList()), l.f("layoutTemplate", "layoutTemplate", Collections.unmodifiableMap(new f(5).a("shopId", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "shopId").a)).a("layoutCode", "MobileHome").a("templateCode", "SpCatAd").a("targetType", "ShopCategory").a("targetId", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "templateTargetId").a)).a), true, Collections.emptyList())};
        final List<LayoutTemplate> layoutTemplate;
        final ShopCategory shopCategory;
        /**
         * Lazily filled caches; volatile makes a finished value visible across threads. Two
         * threads may compute the same value at once, which is harmless since the object never
         * changes.
         */
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public Data(ShopCategory shopCategory, List<LayoutTemplate> list) {
            this.shopCategory = shopCategory;
            this.layoutTemplate = list;
        }

        public ShopCategory shopCategory() {
            return this.shopCategory;
        }

        public List<LayoutTemplate> layoutTemplate() {
            return this.layoutTemplate;
        }

        @Override
        public n marshaller() {
            return new n() {
                @Override
                public final void marshal(p writer) {
                    // A null shopCategory is written as null; the field is declared nullable in
                    // $responseFields, so this is allowed.
                    writer.a(Data.$responseFields[0], Data.this.shopCategory != null ? Data.this.shopCategory.marshaller() : null);
                    // The list itself may be null; each item is written through its own
                    // marshaller, so items are assumed non-null.
                    writer.a(Data.$responseFields[1], Data.this.layoutTemplate, new p.b_2() {
                        @Override
                        public final void write(List list, p.a_2 listItemWriter) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                listItemWriter.a(((LayoutTemplate) it.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{shopCategory=" + this.shopCategory + ", layoutTemplate=" + this.layoutTemplate + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data data = (Data) obj;
                ShopCategory shopCategory = this.shopCategory;
                if (shopCategory == null ? data.shopCategory == null : shopCategory.equals(data.shopCategory)) {
                    List<LayoutTemplate> list = this.layoutTemplate;
                    List<LayoutTemplate> list2 = data.layoutTemplate;
                    if (list != null ? list.equals(list2) : list2 == null) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The flag, not a zero hash, marks the cache as filled, because 0 can be a real hash
            // result.
            if (!this.$hashCodeMemoized) {
                ShopCategory shopCategory = this.shopCategory;
                // Each field is folded in as (h ^ 1000003) * 1000003 then XORed with the next
                // field's hash; a null field counts as 0.
                int hashCode = ((shopCategory == null ? 0 : shopCategory.hashCode()) ^ 1000003) * 1000003;
                List<LayoutTemplate> list = this.layoutTemplate;
                this.$hashCode = hashCode ^ (list != null ? list.hashCode() : 0);
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements m<Data> {
            final ShopCategory.Mapper shopCategoryFieldMapper = new ShopCategory.Mapper();
            final LayoutTemplate.Mapper layoutTemplateFieldMapper = new LayoutTemplate.Mapper();

            @Override
            public final Data map(o reader) {
                // Fields are read in the order they appear in $responseFields, and the nested
                // mapper is reused across calls.
                ShopCategory shopCategory = reader.a($responseFields[0], new o.d<ShopCategory>() {
                    @Override
                    public final ShopCategory read(o itemReader) {
                        return Mapper.this.shopCategoryFieldMapper.map(itemReader);
                    }
                });
                // Each list item is read through a fresh item reader and mapped by the shared
                // LayoutTemplate mapper; a null list is passed through as is.
                return new Data(shopCategory, reader.a($responseFields[1], new o.c<LayoutTemplate>() {
                    @Override
                    public final LayoutTemplate read(o.b_2 listItemReader) {
                        return listItemReader.a(new o.d<LayoutTemplate>() {
                            @Override
                            public final LayoutTemplate read(o itemReader) {
                                return Mapper.this.layoutTemplateFieldMapper.map(itemReader);
                            }
                        });
                    }
                }));
            }
        }
    }

    public static class ShopCategory {
        /**
         * maxCount is fixed at 40 in both this map and the query text, so a page holds at most 40
         * items; paging moves only through salePageListStartIndex, e.g. 0, 40, 80.
         */
        static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.e("productCardAttribute", "productCardAttribute", null, true, Collections.emptyList()), l.e("salePageList", "salePageList", Collections.unmodifiableMap(new f(4).a("startIndex", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "salePageListStartIndex").a)).a("maxCount", 40).a("orderBy", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "salePageListOrderBy").a)).a("isCuratorable", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "salePageListIsCuratorable").a)).a), true, Collections.emptyList())};
        final String __typename;
        final ProductCardAttribute productCardAttribute;
        final SalePageList salePageList;
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public ShopCategory(String typename, ProductCardAttribute productCardAttribute, SalePageList salePageList) {
            // __typename is the only required field; productCardAttribute and salePageList are
            // nullable and stay null when the server returns none.
            this.__typename = g.a(typename, "__typename == null");
            this.productCardAttribute = productCardAttribute;
            this.salePageList = salePageList;
        }

        public String __typename() {
            return this.__typename;
        }

        public ProductCardAttribute productCardAttribute() {
            return this.productCardAttribute;
        }

        public SalePageList salePageList() {
            return this.salePageList;
        }

        public n marshaller() {
            return new n() {
                @Override
                public final void marshal(p writer) {
                    writer.a($responseFields[0], ShopCategory.this.__typename);
                    writer.a($responseFields[1], ShopCategory.this.productCardAttribute != null ? ShopCategory.this.productCardAttribute.marshaller() : null);
                    writer.a($responseFields[2], ShopCategory.this.salePageList != null ? ShopCategory.this.salePageList.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "ShopCategory{__typename=" + this.__typename + ", productCardAttribute=" + this.productCardAttribute + ", salePageList=" + this.salePageList + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof ShopCategory) {
                ShopCategory shopCategory = (ShopCategory) obj;
                if (this.__typename.equals(shopCategory.__typename)) {
                    ProductCardAttribute productCardAttribute = this.productCardAttribute;
                    if (productCardAttribute == null ? shopCategory.productCardAttribute == null : productCardAttribute.equals(shopCategory.productCardAttribute)) {
                        SalePageList salePageList = this.salePageList;
                        SalePageList salePageList2 = shopCategory.salePageList;
                        if (salePageList == null ? salePageList2 == null : salePageList.equals(salePageList2)) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003;
                ProductCardAttribute productCardAttribute = this.productCardAttribute;
                int hashCode2 = (hashCode ^ (productCardAttribute == null ? 0 : productCardAttribute.hashCode())) * 1000003;
                SalePageList salePageList = this.salePageList;
                this.$hashCode = hashCode2 ^ (salePageList != null ? salePageList.hashCode() : 0);
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements m<ShopCategory> {
            final ProductCardAttribute.Mapper productCardAttributeFieldMapper = new ProductCardAttribute.Mapper();
            final SalePageList.Mapper salePageListFieldMapper = new SalePageList.Mapper();

            @Override
            public final ShopCategory map(o reader) {
                return new ShopCategory(reader.a($responseFields[0]), reader.a($responseFields[1], new o.d<ProductCardAttribute>() {
                    @Override
                    public final ProductCardAttribute read(o itemReader) {
                        return Mapper.this.productCardAttributeFieldMapper.map(itemReader);
                    }
                }), reader.a($responseFields[2], new o.d<SalePageList>() {
                    @Override
                    public final SalePageList read(o itemReader) {
                        return Mapper.this.salePageListFieldMapper.map(itemReader);
                    }
                }));
            }
        }
    }

    public static class ProductCardAttribute {
        /**
         * The three visibility flags are declared non-null, so they map to primitive booleans;
         * imgRatio is the only nullable field.
         */
        static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.d("isFavButtonVisible", "isFavButtonVisible", null, false, Collections.emptyList()), l.d("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, false, Collections.emptyList()), l.d("isSoldCountVisible", "isSoldCountVisible", null, false, Collections.emptyList()), l.a("imgRatio", "imgRatio", null, true, Collections.emptyList())};
        final String __typename;
        final String imgRatio;
        final boolean isFavButtonVisible;
        final boolean isShoppingCartButtonVisible;
        final boolean isSoldCountVisible;
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public ProductCardAttribute(String typename, boolean isFavButtonVisible, boolean isShoppingCartButtonVisible, boolean isSoldCountVisible, String imgRatio) {
            this.__typename = g.a(typename, "__typename == null");
            this.isFavButtonVisible = isFavButtonVisible;
            this.isShoppingCartButtonVisible = isShoppingCartButtonVisible;
            this.isSoldCountVisible = isSoldCountVisible;
            this.imgRatio = imgRatio;
        }

        public String __typename() {
            return this.__typename;
        }

        public boolean isFavButtonVisible() {
            return this.isFavButtonVisible;
        }

        public boolean isShoppingCartButtonVisible() {
            return this.isShoppingCartButtonVisible;
        }

        public boolean isSoldCountVisible() {
            return this.isSoldCountVisible;
        }

        public String imgRatio() {
            return this.imgRatio;
        }

        public n marshaller() {
            return new n() {
                @Override
                public final void marshal(p writer) {
                    writer.a($responseFields[0], ProductCardAttribute.this.__typename);
                    writer.a($responseFields[1], Boolean.valueOf(ProductCardAttribute.this.isFavButtonVisible));
                    writer.a($responseFields[2], Boolean.valueOf(ProductCardAttribute.this.isShoppingCartButtonVisible));
                    writer.a($responseFields[3], Boolean.valueOf(ProductCardAttribute.this.isSoldCountVisible));
                    writer.a($responseFields[4], ProductCardAttribute.this.imgRatio);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "ProductCardAttribute{__typename=" + this.__typename + ", isFavButtonVisible=" + this.isFavButtonVisible + ", isShoppingCartButtonVisible=" + this.isShoppingCartButtonVisible + ", isSoldCountVisible=" + this.isSoldCountVisible + ", imgRatio=" + this.imgRatio + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof ProductCardAttribute) {
                ProductCardAttribute productCardAttribute = (ProductCardAttribute) obj;
                // Booleans compare by value; only imgRatio needs the null-safe check below.
                if (this.__typename.equals(productCardAttribute.__typename) && this.isFavButtonVisible == productCardAttribute.isFavButtonVisible && this.isShoppingCartButtonVisible == productCardAttribute.isShoppingCartButtonVisible && this.isSoldCountVisible == productCardAttribute.isSoldCountVisible) {
                    String ratio = this.imgRatio;
                    String otherRatio = productCardAttribute.imgRatio;
                    if (ratio == null ? otherRatio == null : ratio.equals(otherRatio)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same fold as the other types, with each flag hashed through Boolean so true and
                // false keep their standard hash values.
                int hashCode = (((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.isFavButtonVisible).hashCode()) * 1000003) ^ Boolean.valueOf(this.isShoppingCartButtonVisible).hashCode()) * 1000003) ^ Boolean.valueOf(this.isSoldCountVisible).hashCode()) * 1000003;
                String ratio = this.imgRatio;
                this.$hashCode = hashCode ^ (ratio == null ? 0 : ratio.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements m<ProductCardAttribute> {
            @Override
            public final ProductCardAttribute map(o reader) {
                // Argument order must match the constructor: typename, the three flags, then
                // imgRatio.
                return new ProductCardAttribute(reader.a($responseFields[0]), reader.d($responseFields[1]), reader.d($responseFields[2]), reader.d($responseFields[3]), reader.a($responseFields[4]));
            }
        }
    }

    public static class SalePageList {
        /**
         * The second entry is a fragment field keyed on the same __typename; it only applies to
         * the listed type, and the mapper reads both entries from one object, so the order here
         * must match the reads in Mapper.map.
         */
        static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.a("__typename", "__typename", Arrays.asList("SalePageListResponse"))};
        final String __typename;
        private final Fragments fragments;
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public SalePageList(String typename, Fragments fragments) {
            this.__typename = g.a(typename, "__typename == null");
            // Both arguments are required; a response without a matching fragment never gets past
            // this check.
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
                public final void marshal(p writer) {
                    writer.a($responseFields[0], SalePageList.this.__typename);
                    // The fragment's fields are written into the same writer as the typename,
                    // flattening them into this object instead of nesting them.
                    SalePageList.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "SalePageList{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SalePageList) {
                SalePageList salePageList = (SalePageList) obj;
                return this.__typename.equals(salePageList.__typename) && this.fragments.equals(salePageList.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements m<SalePageList> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public final SalePageList map(o reader) {
                return new SalePageList(reader.a($responseFields[0]), reader.a($responseFields[1], new o.a_2<Fragments>() {
                    @Override
                    public final Fragments read(String typename, o fragmentReader) {
                        return Mapper.this.fragmentsFieldMapper.map(fragmentReader, typename);
                    }
                }));
            }
        }

        public static class Fragments {
            final SalePageListResponse salePageListResponse;
            private transient volatile String $toString = null;
            private transient volatile int $hashCode = 0;
            private transient volatile boolean $hashCodeMemoized = false;

            public Fragments(SalePageListResponse salePageListResponse) {
                this.salePageListResponse = g.a(salePageListResponse, "salePageListResponse == null");
            }

            public SalePageListResponse salePageListResponse() {
                return this.salePageListResponse;
            }

            public n marshaller() {
                return new n() {
                    @Override
                    public final void marshal(p writer) {
                        // The constructor already forbids null, so this check never skips in
                        // practice.
                        if (Fragments.this.salePageListResponse != null) {
                            Fragments.this.salePageListResponse.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{salePageListResponse=" + this.salePageListResponse + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof Fragments) {
                    return this.salePageListResponse.equals(((Fragments) obj).salePageListResponse);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // There is only one field, so the hash is just 1000003 XORed with it.
                    this.$hashCode = 1000003 ^ this.salePageListResponse.hashCode();
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper {
                final SalePageListResponse.Mapper salePageListResponseFieldMapper = new SalePageListResponse.Mapper();

                public final Fragments map(o reader, String typename) {
                    // The typename from the response picks the fragment mapper; if it is not one
                    // of SalePageListResponse.POSSIBLE_TYPES the null falls through to g.a, which
                    // rejects it with "salePageListResponse == null", so an unknown type fails the
                    // whole parse rather than giving a Fragments with no data.
                    return new Fragments(g.a(SalePageListResponse.POSSIBLE_TYPES.contains(typename) ? this.salePageListResponseFieldMapper.map(reader) : null, "salePageListResponse == null"));
                }
            }
        }
    }

    public static class LayoutTemplate {
        /**
         * As with SalePageList, entry 0 is the plain typename and entry 1 is the fragment
         * selection limited to "LayoutTemplateData".
         */
        static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.a("__typename", "__typename", Arrays.asList("LayoutTemplateData"))};
        final String __typename;
        private final Fragments fragments;
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public LayoutTemplate(String typename, Fragments fragments) {
            this.__typename = g.a(typename, "__typename == null");
            // Both arguments are required, the same as in SalePageList.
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
                public final void marshal(p writer) {
                    writer.a($responseFields[0], LayoutTemplate.this.__typename);
                    // The template fields are written flat beside __typename, matching how the
                    // fragment is spread in the query.
                    LayoutTemplate.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "LayoutTemplate{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof LayoutTemplate) {
                LayoutTemplate layoutTemplate = (LayoutTemplate) obj;
                return this.__typename.equals(layoutTemplate.__typename) && this.fragments.equals(layoutTemplate.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements m<LayoutTemplate> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public final LayoutTemplate map(o reader) {
                return new LayoutTemplate(reader.a($responseFields[0]), reader.a($responseFields[1], new o.a_2<Fragments>() {
                    @Override
                    public final Fragments read(String typename, o fragmentReader) {
                        return Mapper.this.fragmentsFieldMapper.map(fragmentReader, typename);
                    }
                }));
            }
        }

        public static class Fragments {
            final LayoutTemplateData layoutTemplateData;
            private transient volatile String $toString = null;
            private transient volatile int $hashCode = 0;
            private transient volatile boolean $hashCodeMemoized = false;

            public Fragments(LayoutTemplateData layoutTemplateData) {
                this.layoutTemplateData = g.a(layoutTemplateData, "layoutTemplateData == null");
            }

            public LayoutTemplateData layoutTemplateData() {
                return this.layoutTemplateData;
            }

            public n marshaller() {
                return new n() {
                    @Override
                    public final void marshal(p writer) {
                        // layoutTemplateData cannot be null after construction, so the body always
                        // runs.
                        if (Fragments.this.layoutTemplateData != null) {
                            Fragments.this.layoutTemplateData.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{layoutTemplateData=" + this.layoutTemplateData + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof Fragments) {
                    return this.layoutTemplateData.equals(((Fragments) obj).layoutTemplateData);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    this.$hashCode = 1000003 ^ this.layoutTemplateData.hashCode();
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper {
                final LayoutTemplateData.Mapper layoutTemplateDataFieldMapper = new LayoutTemplateData.Mapper();

                public final Fragments map(o reader, String typename) {
                    // Same rule as the sale page list: a typename outside
                    // LayoutTemplateData.POSSIBLE_TYPES yields null and g.a rejects it, so every
                    // template item must match the fragment.
                    return new Fragments(g.a(LayoutTemplateData.POSSIBLE_TYPES.contains(typename) ? this.layoutTemplateDataFieldMapper.map(reader) : null, "layoutTemplateData == null"));
                }
            }
        }
    }

    public static final class Builder {
        /**
         * The int inputs default to 0 if never set; build() does not check that shopId or
         * categoryId were supplied.
         */
        private int categoryId;
        private int salePageListStartIndex;
        private int shopId;
        /**
         * Optionals start as empty wrappers so that a query built without setting them omits those
         * variables instead of failing the null checks in the query constructor.
         */
        private c<String> salePageListOrderBy = c.a();
        private c<Boolean> salePageListIsCuratorable = c.a();
        private c<String> templateTargetId = c.a();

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
         * The plain setters wrap the value as present, so passing null here sends an explicit null
         * for the variable rather than leaving it out; use the Input variant with an empty wrapper
         * to omit it.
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

        public final Builder templateTargetId(String templateTargetId) {
            this.templateTargetId = c.a(templateTargetId);
            return this;
        }

        /**
         * Takes the wrapper as given, which is the only way to reset an optional back to absent
         * after a plain setter was used.
         */
        public final Builder salePageListOrderByInput(c<String> salePageListOrderBy) {
            this.salePageListOrderBy = g.a(salePageListOrderBy, "salePageListOrderBy == null");
            return this;
        }

        public final Builder salePageListIsCuratorableInput(c<Boolean> salePageListIsCuratorable) {
            this.salePageListIsCuratorable = g.a(salePageListIsCuratorable, "salePageListIsCuratorable == null");
            return this;
        }

        public final Builder templateTargetIdInput(c<String> templateTargetId) {
            this.templateTargetId = g.a(templateTargetId, "templateTargetId == null");
            return this;
        }

        /**
         * No validation happens here beyond the null checks the query constructor makes on the
         * three wrappers.
         */
        public final Android_getSalePageInitQuery build() {
            return new Android_getSalePageInitQuery(this.shopId, this.categoryId, this.salePageListOrderBy, this.salePageListIsCuratorable, this.salePageListStartIndex, this.templateTargetId);
        }
    }
}
