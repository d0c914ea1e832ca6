/*
 * Builds and decodes one GraphQL query that fetches, in a single request, a shop category's
 * product-card display settings, a page of up to 40 sale-page entries, and the layout-template
 * items for that category. Callers get an instance from Builder or the constructor, and Variables
 * turns the six inputs into both a value map and an input marshaller that composeRequestBody sends
 * along with QUERY_DOCUMENT. A response goes through parse, which hands the JSON reader to
 * Data.Mapper. That mapper walks down through the ShopCategory, ProductCardAttribute, SalePageList
 * and LayoutTemplate mappers, and the last two delegate their content to fragment classes. Every
 * response class can also write itself back out through a marshaller, and each caches its toString
 * and hashCode after the first call.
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
import com.torlanix.graphql.api.fragment.LayoutTemplateData;
import com.torlanix.graphql.api.fragment.SalePageListResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Apollo's Query with Data as both the raw and the wrapped result type, so wrapData
 * passes the parsed object through unchanged; apart from its Variables the instance holds no
 * state.
 */
public final class Android_getSalePageInitQuery implements Query<Android_getSalePageInitQuery.Data, Android_getSalePageInitQuery.Data, Android_getSalePageInitQuery.Variables> {
    /**
     * Name reported by name(); it matches the operation name written at the start of
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "android_getSalePageInit";
        }
    };
    /**
     * Fixed identifier returned by operationId(); nothing in this class derives it from
     * QUERY_DOCUMENT, so editing one does not update the other.
     */
    public static final String OPERATION_ID = "ffb27a136beb7d4864440176aa455258317918e47004838146baeab8e07c3886";
    /**
     * Query text sent by the default request body. It declares six variables: shopId, categoryId
     * and salePageListStartIndex are required Int values, and the other three are nullable. The
     * maxCount 40 and the layoutCode, templateCode and targetType strings are literals, and three
     * fragment definitions follow the operation. The argument maps in the $responseFields tables
     * below repeat these arguments, so a change here has to be mirrored there.
     */
    public static final String QUERY_DOCUMENT = "query android_getSalePageInit($shopId: Int!, $categoryId: Int!, $salePageListOrderBy: String, $salePageListIsCuratorable: Boolean, $salePageListStartIndex: Int!, $templateTargetId: String) {\n  shopCategory(shopId: $shopId, categoryId: $categoryId) {\n    __typename\n    productCardAttribute {\n      __typename\n      isFavButtonVisible\n      isShoppingCartButtonVisible\n      isSoldCountVisible\n      imgRatio\n    }\n    salePageList(startIndex: $salePageListStartIndex, maxCount: 40, orderBy: $salePageListOrderBy, isCuratorable: $salePageListIsCuratorable) {\n      __typename\n      ...SalePageListResponse\n    }\n  }\n  layoutTemplate(shopId: $shopId, layoutCode: \"MobileHome\", templateCode: \"SpCatAd\", targetType: \"ShopCategory\", targetId: $templateTargetId) {\n    __typename\n    ...LayoutTemplateData\n  }\n}\nfragment SalePageListResponse on SalePageListResponse {\n  __typename\n  dataSource\n  listModeDef\n  orderByDef\n  salePageList {\n    __typename\n    ...SalePage\n  }\n  shopCategoryId\n  shopCategoryName\n  statusDef\n  totalSize\n}\nfragment SalePage on SalePage {\n  __typename\n  salePageId\n  title\n  price\n  isDynamicPic\n  dynamicPicUrl\n  picList\n  picUrl\n  suggestPrice\n  isSoldOut\n  isComingSoon\n}\nfragment LayoutTemplateData on LayoutTemplateData {\n  __typename\n  act\n  color\n  displayDef\n  link\n  order\n  picHeight\n  picWidth\n  picturePath {\n    __typename\n    fullUrl\n    imagePath\n    lastUpdatedTime\n    rootUrl\n  }\n  price\n  salePageId\n  slaveTitle\n  suggestPrice\n  targetInfo {\n    __typename\n    targetAct\n    targetId\n    targetPosition\n    targetProperty\n    targetType\n  }\n  title\n}";
    /**
     * Built once in the constructor and returned as is by variables(), so one query object always
     * carries the same inputs.
     */
    private final Variables variables;

    /**
     * The three optional inputs must be non-null wrappers; an absent value is expressed as an
     * empty wrapper, never as null, and Utils.checkNotNull rejects null with the given message.
     */
    public Android_getSalePageInitQuery(int shopId, int categoryId, Input<String> salePageListOrderBy, Input<Boolean> salePageListIsCuratorable, int salePageListStartIndex, Input<String> templateTargetId) {
        // Checked before Variables is built, because the Variables constructor reads .defined on
        // each wrapper and would otherwise fail on null without a named message.
        Utils.checkNotNull(salePageListOrderBy, "salePageListOrderBy == null");
        Utils.checkNotNull(salePageListIsCuratorable, "salePageListIsCuratorable == null");
        Utils.checkNotNull(templateTargetId, "templateTargetId == null");
        // shopId, categoryId and salePageListStartIndex are primitives, so they need no check and
        // can never be absent.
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

    /**
     * Returns a new Data.Mapper on each call; the mapper holds only its child mappers, so nothing
     * is shared between two parses.
     */
    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    /**
     * Because Data is both the raw and the wrapped type, no conversion is needed and the same
     * object is returned.
     */
    @Override
    public final Data wrapData(Data data) {
        return data;
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

  /**
   * Every parse overload ends here: SimpleOperationResponseParser reads the JSON response from the
   * source and builds Data through responseFieldMapper(), using the given scalar adapters.
   */
  @Override
  public Response<Android_getSalePageInitQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Android_getSalePageInitQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so the ByteString overloads reuse the
    // BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Android_getSalePageInitQuery.Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Android_getSalePageInitQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Default body: false and true mean no automatic persisted-query mode and the full
    // QUERY_DOCUMENT included, together with the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above, with ScalarTypeAdapters.DEFAULT filled in.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose both flags; for example, withQueryDocument false leaves the document
    // text out of the body.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

    /**
     * Entry point for building a query; the returned Builder starts with every optional input
     * absent and the three ints at 0.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the six inputs and exposes them in two ways that must stay in step: valueMap() for
     * lookups and marshaller() for writing the request JSON. Both skip an optional input whose
     * Input wrapper is not defined, so the request then leaves that variable out instead of
     * setting it.
     */
    public static final class Variables extends Operation.Variables {
        private final int categoryId;
        private final int salePageListStartIndex;
        private final int shopId;
        private final Input<String> salePageListOrderBy;
        private final Input<Boolean> salePageListIsCuratorable;
        private final Input<String> templateTargetId;
        /**
         * LinkedHashMap keeps keys in insertion order, and the constructor fills it in the same
         * order that marshaller() writes them; transient keeps it out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int shopId, int categoryId, Input<String> salePageListOrderBy, Input<Boolean> salePageListIsCuratorable, int salePageListStartIndex, Input<String> templateTargetId) {
            this.shopId = shopId;
            this.categoryId = categoryId;
            this.salePageListOrderBy = salePageListOrderBy;
            this.salePageListIsCuratorable = salePageListIsCuratorable;
            this.salePageListStartIndex = salePageListStartIndex;
            this.templateTargetId = templateTargetId;
            // Required ints are always stored, boxed, even when their value is 0.
            this.valueMap.put("shopId", Integer.valueOf(shopId));
            this.valueMap.put("categoryId", Integer.valueOf(categoryId));
            // Optional values enter the map only when defined. An Input.absent() wrapper leaves
            // its key out entirely, while a defined wrapper whose value is null is still stored,
            // with a null value.
            if (salePageListOrderBy.defined) {
                this.valueMap.put("salePageListOrderBy", salePageListOrderBy.value);
            }
            if (salePageListIsCuratorable.defined) {
                this.valueMap.put("salePageListIsCuratorable", salePageListIsCuratorable.value);
            }
            this.valueMap.put("salePageListStartIndex", Integer.valueOf(salePageListStartIndex));
            if (templateTargetId.defined) {
                this.valueMap.put("templateTargetId", templateTargetId.value);
            }
        }

        public final int shopId() {
            return this.shopId;
        }

        public final int categoryId() {
            return this.categoryId;
        }

        /**
         * Returns the wrapper rather than the value, so callers can tell an absent input from a
         * defined one.
         */
        public final Input<String> salePageListOrderBy() {
            return this.salePageListOrderBy;
        }

        public final Input<Boolean> salePageListIsCuratorable() {
            return this.salePageListIsCuratorable;
        }

        public final int salePageListStartIndex() {
            return this.salePageListStartIndex;
        }

        public final Input<String> templateTargetId() {
            return this.templateTargetId;
        }

        /**
         * Read-only view over the map filled by the constructor; callers cannot add or remove
         * variables through it.
         */
        @Override
        public final Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }

        /**
         * Writes the same keys, in the same order and under the same defined checks, as the
         * constructor's map. If one changes, the other must too, or the sent JSON and valueMap()
         * would disagree.
         */
        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    // The ints are boxed because writeInt takes an Integer here.
                    writer.writeInt("shopId", Integer.valueOf(Variables.this.shopId));
                    writer.writeInt("categoryId", Integer.valueOf(Variables.this.categoryId));
                    if (Variables.this.salePageListOrderBy.defined) {
                        writer.writeString("salePageListOrderBy", Variables.this.salePageListOrderBy.value);
                    }
                    if (Variables.this.salePageListIsCuratorable.defined) {
                        writer.writeBoolean("salePageListIsCuratorable", Variables.this.salePageListIsCuratorable.value);
                    }
                    writer.writeInt("salePageListStartIndex", Integer.valueOf(Variables.this.salePageListStartIndex));
                    if (Variables.this.templateTargetId.defined) {
                        writer.writeString("templateTargetId", Variables.this.templateTargetId.value);
                    }
                }
            };
        }
    }

    /**
     * Root of the parsed response: the shopCategory object and the layoutTemplate list, either of
     * which may be null because both fields are declared nullable.
     */
    public static class Data implements Operation.Data {
        /**
         * Index 0 describes shopCategory as a nullable object whose arguments name the shopId and
         * categoryId variables. Index 1 describes layoutTemplate as a nullable list whose
         * arguments mix the shopId and templateTargetId variables with the three string literals
         * from QUERY_DOCUMENT. The mapper and the marshaller address these entries by index, so
         * their order must not change.
         */
        static final ResponseField[] $responseFields = {ResponseField.forObject("shopCategory", "shopCategory", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "shopId").build())).put("categoryId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "categoryId").build())).build()), true, Collections.emptyList()), ResponseField.forList("layoutTemplate", "layoutTemplate", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(5).put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "shopId").build())).put("layoutCode", "MobileHome").put("templateCode", "SpCatAd").put("targetType", "ShopCategory").put("targetId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "templateTargetId").build())).build()), true, Collections.emptyList())};
        final List<LayoutTemplate> layoutTemplate;
        final ShopCategory shopCategory;
        /**
         * Caches filled lazily; volatile so a value written by one thread is seen by others. Two
         * threads may both compute a value the first time, which only repeats work, since the
         * fields it depends on are final.
         */
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        /**
         * A separate flag is needed because 0 is a valid hash result and cannot mean "not yet
         * computed".
         */
        private transient volatile boolean $hashCodeMemoized = false;

        /**
         * No null checks here: a shopCategory or layoutTemplate that is null in the response
         * arrives as null and is kept.
         */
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
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    // Writes the two fields in $responseFields order; a null shopCategory is
                    // written as null rather than skipped.
                    writer.writeObject(Data.$responseFields[0], Data.this.shopCategory != null ? Data.this.shopCategory.marshaller() : null);
                    writer.writeList(Data.$responseFields[1], Data.this.layoutTemplate, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each item writes through its own marshaller, so the list keeps its
                            // order and every LayoutTemplate is written with its fragment fields.
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                listItemWriter.writeObject(((LayoutTemplate) it.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                // Built on the first call and reused afterwards; it embeds the nested objects' own
                // cached strings.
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
                // Both fields use null-safe equality, so two Data objects with a null shopCategory
                // and equal lists compare equal.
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
            if (!this.$hashCodeMemoized) {
                ShopCategory shopCategory = this.shopCategory;
                // Folds the fields with the multiplier 1000003 in int arithmetic, which wraps on
                // overflow. With both fields null, (0 ^ 1000003) * 1000003 = 1000006000009, which
                // wraps to -721379959; the final ^ 0 leaves it unchanged, so that is the cached
                // result.
                int hashCode = ((shopCategory == null ? 0 : shopCategory.hashCode()) ^ 1000003) * 1000003;
                List<LayoutTemplate> list = this.layoutTemplate;
                this.$hashCode = hashCode ^ (list != null ? list.hashCode() : 0);
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Holds no state apart from its two child mappers, which are created once per Mapper and
         * reused for every object and list item it reads.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            final ShopCategory.Mapper shopCategoryFieldMapper = new ShopCategory.Mapper();
            final LayoutTemplate.Mapper layoutTemplateFieldMapper = new LayoutTemplate.Mapper();

            @Override
            public final Data map(ResponseReader reader) {
                // shopCategory is read before layoutTemplate, in $responseFields order, which
                // matches the order of the fields in QUERY_DOCUMENT's selection.
                ShopCategory shopCategory = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ShopCategory>() {
                    @Override
                    public final ShopCategory read(ResponseReader itemReader) {
                        return Mapper.this.shopCategoryFieldMapper.map(itemReader);
                    }
                });
                // Each list item is read as an object and mapped by the shared
                // LayoutTemplate.Mapper, and the resulting list goes straight into the Data
                // constructor.
                return new Data(shopCategory, reader.readList($responseFields[1], new ResponseReader.ListReader<LayoutTemplate>() {
                    @Override
                    public final LayoutTemplate read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<LayoutTemplate>() {
                            @Override
                            public final LayoutTemplate read(ResponseReader itemReader) {
                                return Mapper.this.layoutTemplateFieldMapper.map(itemReader);
                            }
                        });
                    }
                }));
            }
        }
    }

    /**
     * The shopCategory object: a required __typename plus two nullable children, the product-card
     * settings and the sale page list.
     */
    public static class ShopCategory {
        /**
         * Entry 2 carries salePageList's arguments: startIndex, orderBy and isCuratorable name
         * variables, while maxCount is the literal 40, matching QUERY_DOCUMENT.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, Collections.emptyList()), ResponseField.forObject("salePageList", "salePageList", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(4).put("startIndex", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "salePageListStartIndex").build())).put("maxCount", 40).put("orderBy", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "salePageListOrderBy").build())).put("isCuratorable", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "salePageListIsCuratorable").build())).build()), true, Collections.emptyList())};
        final String __typename;
        final ProductCardAttribute productCardAttribute;
        final SalePageList salePageList;
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public ShopCategory(String typename, ProductCardAttribute productCardAttribute, SalePageList salePageList) {
            // Only __typename is required; Utils.checkNotNull throws with "__typename == null" if
            // it is missing, while both children may be null.
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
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

        /**
         * Writes the three fields in $responseFields order, writing null for a missing child
         * instead of omitting it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], ShopCategory.this.__typename);
                    writer.writeObject($responseFields[1], ShopCategory.this.productCardAttribute != null ? ShopCategory.this.productCardAttribute.marshaller() : null);
                    writer.writeObject($responseFields[2], ShopCategory.this.salePageList != null ? ShopCategory.this.salePageList.marshaller() : null);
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
                // __typename is compared directly because the constructor guarantees it is
                // non-null; the two children use null-safe equality.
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
                // Uses the same 1000003 fold as Data over three fields in order: __typename, then
                // productCardAttribute (0 if null), then salePageList (0 if null).
                int hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003;
                ProductCardAttribute productCardAttribute = this.productCardAttribute;
                int hashCode2 = (hashCode ^ (productCardAttribute == null ? 0 : productCardAttribute.hashCode())) * 1000003;
                SalePageList salePageList = this.salePageList;
                this.$hashCode = hashCode2 ^ (salePageList != null ? salePageList.hashCode() : 0);
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Java evaluates constructor arguments left to right, so the three reads happen in
         * $responseFields order 0, 1, 2.
         */
        public static final class Mapper implements ResponseFieldMapper<ShopCategory> {
            final ProductCardAttribute.Mapper productCardAttributeFieldMapper = new ProductCardAttribute.Mapper();
            final SalePageList.Mapper salePageListFieldMapper = new SalePageList.Mapper();

            @Override
            public final ShopCategory map(ResponseReader reader) {
                return new ShopCategory(reader.readString($responseFields[0]), reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ProductCardAttribute>() {
                    @Override
                    public final ProductCardAttribute read(ResponseReader itemReader) {
                        return Mapper.this.productCardAttributeFieldMapper.map(itemReader);
                    }
                }), reader.readObject($responseFields[2], new ResponseReader.ObjectReader<SalePageList>() {
                    @Override
                    public final SalePageList read(ResponseReader itemReader) {
                        return Mapper.this.salePageListFieldMapper.map(itemReader);
                    }
                }));
            }
        }
    }

    /**
     * Card display flags from the response: three required booleans and a nullable imgRatio
     * string.
     */
    public static class ProductCardAttribute {
        /**
         * Only imgRatio is marked nullable; the three boolean entries are marked non-null,
         * matching the primitive boolean fields below.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, false, Collections.emptyList()), ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, false, Collections.emptyList()), ResponseField.forBoolean("isSoldCountVisible", "isSoldCountVisible", null, false, Collections.emptyList()), ResponseField.forString("imgRatio", "imgRatio", null, true, Collections.emptyList())};
        final String __typename;
        final String imgRatio;
        final boolean isFavButtonVisible;
        final boolean isShoppingCartButtonVisible;
        final boolean isSoldCountVisible;
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public ProductCardAttribute(String typename, boolean isFavButtonVisible, boolean isShoppingCartButtonVisible, boolean isSoldCountVisible, String imgRatio) {
            // Only __typename is checked here; imgRatio may be null.
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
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

        /**
         * Fields are written in $responseFields order, with the booleans boxed for writeBoolean.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], ProductCardAttribute.this.__typename);
                    writer.writeBoolean($responseFields[1], Boolean.valueOf(ProductCardAttribute.this.isFavButtonVisible));
                    writer.writeBoolean($responseFields[2], Boolean.valueOf(ProductCardAttribute.this.isShoppingCartButtonVisible));
                    writer.writeBoolean($responseFields[3], Boolean.valueOf(ProductCardAttribute.this.isSoldCountVisible));
                    writer.writeString($responseFields[4], ProductCardAttribute.this.imgRatio);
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
                // All four required fields must match before imgRatio is compared with null-safe
                // equality.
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
                // Each flag contributes Boolean.hashCode, which is 1231 for true and 1237 for
                // false, folded with 1000003; imgRatio adds 0 when null. Flipping one flag, for
                // example isSoldCountVisible, changes its 1231 or 1237 term before the last
                // multiplication, and so changes the result.
                int hashCode = (((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.isFavButtonVisible).hashCode()) * 1000003) ^ Boolean.valueOf(this.isShoppingCartButtonVisible).hashCode()) * 1000003) ^ Boolean.valueOf(this.isSoldCountVisible).hashCode()) * 1000003;
                String ratio = this.imgRatio;
                this.$hashCode = hashCode ^ (ratio == null ? 0 : ratio.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ProductCardAttribute> {
            @Override
            public final ProductCardAttribute map(ResponseReader reader) {
                // readBoolean yields a Boolean that is unboxed into the constructor's boolean
                // parameters, so a missing flag would throw NullPointerException during unboxing
                // rather than become false.
                return new ProductCardAttribute(reader.readString($responseFields[0]), reader.readBoolean($responseFields[1]), reader.readBoolean($responseFields[2]), reader.readBoolean($responseFields[3]), reader.readString($responseFields[4]));
            }
        }
    }

    /**
     * The salePageList object, whose content comes entirely from the SalePageListResponse
     * fragment; it keeps its own __typename and holds the fragment data in Fragments.
     */
    public static class SalePageList {
        /**
         * Entry 1 is a fragment spread keyed on __typename, with a type condition on
         * SalePageListResponse; the Mapper passes it to readFragment rather than reading it as a
         * child object.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"SalePageListResponse"})))};
        final String __typename;
        private final Fragments fragments;
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public SalePageList(String typename, Fragments fragments) {
            // Both parts are required, so every SalePageList carries its fragment data; a response
            // that lacks it fails while parsing instead of producing a partial object.
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the fragment write its own fields into the same writer, so
         * the output is a single object rather than one with a nested fragments field.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], SalePageList.this.__typename);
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
                // Both fields are non-null by construction, so plain equals is used without null
                // checks.
                return this.__typename.equals(salePageList.__typename) && this.fragments.equals(salePageList.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // With two fields the fold is ((hash of __typename ^ 1000003) * 1000003) ^ hash of
                // fragments.
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reads __typename first because the fragment mapper needs it to decide whether the
         * fragment applies; the final local lets the anonymous reader capture it.
         */
        public static final class Mapper implements ResponseFieldMapper<SalePageList> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public final SalePageList map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                return new SalePageList(__typename, reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<Fragments>() {
                    @Override
                    public final Fragments read(ResponseReader fragmentReader) {
                        return Mapper.this.fragmentsFieldMapper.map(fragmentReader, __typename);
                    }
                }));
            }
        }

        /**
         * Holds the one fragment this object can match; the constructor rejects null, so equals
         * and hashCode use it without null checks.
         */
        public static class Fragments {
            final SalePageListResponse salePageListResponse;
            private transient volatile String $toString = null;
            private transient volatile int $hashCode = 0;
            private transient volatile boolean $hashCodeMemoized = false;

            public Fragments(SalePageListResponse salePageListResponse) {
                this.salePageListResponse = Utils.checkNotNull(salePageListResponse, "salePageListResponse == null");
            }

            public SalePageListResponse salePageListResponse() {
                return this.salePageListResponse;
            }

            /**
             * Delegates to the fragment's own marshaller, which writes into the writer passed in
             * by SalePageList.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public final void marshal(ResponseWriter writer) {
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
                    // Single-field fold: 1000003 ^ hash of salePageListResponse, with no
                    // multiplication step.
                    this.$hashCode = 1000003 ^ this.salePageListResponse.hashCode();
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper {
                final SalePageListResponse.Mapper salePageListResponseFieldMapper = new SalePageListResponse.Mapper();

                public final Fragments map(ResponseReader reader, String typename) {
                    // The typename from the response picks the fragment mapper; if it is not one
                    // of SalePageListResponse.POSSIBLE_TYPES the null falls through to Utils.checkNotNull, which
                    // rejects it with "salePageListResponse == null", so an unknown type fails the
                    // whole parse rather than giving a Fragments with no data.
                    return new Fragments(Utils.checkNotNull(SalePageListResponse.POSSIBLE_TYPES.contains(typename) ? this.salePageListResponseFieldMapper.map(reader) : null, "salePageListResponse == null"));
                }
            }
        }
    }

    /**
     * One item of the layoutTemplate list, built the same way as SalePageList but around the
     * LayoutTemplateData fragment.
     */
    public static class LayoutTemplate {
        /**
         * Same layout as SalePageList's table, with the type condition set to LayoutTemplateData.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"LayoutTemplateData"})))};
        final String __typename;
        private final Fragments fragments;
        private transient volatile String $toString = null;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public LayoutTemplate(String typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Same single-object write as SalePageList: __typename first, then the fragment's own
         * fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], LayoutTemplate.this.__typename);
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

        /**
         * Reads __typename first so that the fragment mapper can test it against
         * LayoutTemplateData.POSSIBLE_TYPES.
         */
        public static final class Mapper implements ResponseFieldMapper<LayoutTemplate> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public final LayoutTemplate map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                return new LayoutTemplate(__typename, reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<Fragments>() {
                    @Override
                    public final Fragments read(ResponseReader fragmentReader) {
                        return Mapper.this.fragmentsFieldMapper.map(fragmentReader, __typename);
                    }
                }));
            }
        }

        /**
         * Wraps the required LayoutTemplateData fragment for one template item; the null check in
         * its constructor lets equals and hashCode skip null handling.
         */
        public static class Fragments {
            final LayoutTemplateData layoutTemplateData;
            private transient volatile String $toString = null;
            private transient volatile int $hashCode = 0;
            private transient volatile boolean $hashCodeMemoized = false;

            public Fragments(LayoutTemplateData layoutTemplateData) {
                this.layoutTemplateData = Utils.checkNotNull(layoutTemplateData, "layoutTemplateData == null");
            }

            public LayoutTemplateData layoutTemplateData() {
                return this.layoutTemplateData;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public final void marshal(ResponseWriter writer) {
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

                public final Fragments map(ResponseReader reader, String typename) {
                    // Same rule as the sale page list: a typename outside
                    // LayoutTemplateData.POSSIBLE_TYPES yields null and Utils.checkNotNull rejects it, so every
                    // template item must match the fragment.
                    return new Fragments(Utils.checkNotNull(LayoutTemplateData.POSSIBLE_TYPES.contains(typename) ? this.layoutTemplateDataFieldMapper.map(reader) : null, "layoutTemplateData == null"));
                }
            }
        }
    }

    /**
     * Mutable, unsynchronized collector for the six inputs. build() passes the current values to
     * the query constructor, so one Builder can produce several queries, each reflecting the
     * settings at the moment it is built.
     */
    public static final class Builder {
        /**
         * The required ints have no unset state: any not set stay 0 and are sent as 0.
         */
        private int categoryId;
        private int salePageListStartIndex;
        private int shopId;
        /**
         * Optional inputs start as Input.absent(), which Variables leaves out of both the value
         * map and the request.
         */
        private Input<String> salePageListOrderBy = Input.absent();
        private Input<Boolean> salePageListIsCuratorable = Input.absent();
        private Input<String> templateTargetId = Input.absent();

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

        public final Builder salePageListOrderBy(String salePageListOrderBy) {
            // The plain setters wrap the value with Input.fromNullable, which marks the input
            // defined even for a null argument, so the variable is then sent, possibly as an
            // explicit null.
            this.salePageListOrderBy = Input.fromNullable(salePageListOrderBy);
            return this;
        }

        public final Builder salePageListIsCuratorable(Boolean salePageListIsCuratorable) {
            this.salePageListIsCuratorable = Input.fromNullable(salePageListIsCuratorable);
            return this;
        }

        public final Builder salePageListStartIndex(int salePageListStartIndex) {
            this.salePageListStartIndex = salePageListStartIndex;
            return this;
        }

        public final Builder templateTargetId(String templateTargetId) {
            this.templateTargetId = Input.fromNullable(templateTargetId);
            return this;
        }

        public final Builder salePageListOrderByInput(Input<String> salePageListOrderBy) {
            // The Input variants take a ready wrapper, for example Input.absent() to undo an
            // earlier set; only a null wrapper itself is rejected.
            this.salePageListOrderBy = Utils.checkNotNull(salePageListOrderBy, "salePageListOrderBy == null");
            return this;
        }

        public final Builder salePageListIsCuratorableInput(Input<Boolean> salePageListIsCuratorable) {
            this.salePageListIsCuratorable = Utils.checkNotNull(salePageListIsCuratorable, "salePageListIsCuratorable == null");
            return this;
        }

        public final Builder templateTargetIdInput(Input<String> templateTargetId) {
            this.templateTargetId = Utils.checkNotNull(templateTargetId, "templateTargetId == null");
            return this;
        }

        public final Android_getSalePageInitQuery build() {
            // No checks here: the query constructor repeats the null checks on the wrappers, and
            // the ints are passed through as they stand.
            return new Android_getSalePageInitQuery(this.shopId, this.categoryId, this.salePageListOrderBy, this.salePageListIsCuratorable, this.salePageListStartIndex, this.templateTargetId);
        }
    }
}
