/*
 * Describes one GraphQL query that asks for the hot search keywords of a shop, and connects it to
 * the Apollo runtime. A caller builds it through Builder or the constructor, and Variables stores
 * shopId and the optional maxCount. Variables exposes these both as a value map and as a
 * marshaller that writes them into the request body made by composeRequestBody. The parse
 * overloads pass the response to SimpleOperationResponseParser, which goes through Data.Mapper,
 * then Search.Mapper, then HotKeyword.Mapper to build nested immutable objects. Each response
 * class can also marshal itself back out, and it computes toString and hashCode only once.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Android_searchHotKeywordsQuery implements Query<Android_searchHotKeywordsQuery.Data, Android_searchHotKeywordsQuery.Data, Android_searchHotKeywordsQuery.Variables> {
    /**
     * Opaque identifier returned by operationId() along with the document text below. It is used
     * as given and never read or computed here.
     */
    public static final String OPERATION_ID = "15b8edbccceb5a4189751b21013574f8a1409e0eb48f454144fd35ae9ecb96fc";

    /**
     * shopId is declared non-null (Int!) and maxCount nullable. The selection search { __typename
     * hotKeyword { __typename keywords } } has to match the $responseFields arrays in Search and
     * HotKeyword, because the mappers read the response by those names.
     */
    public static final String QUERY_DOCUMENT = "query android_searchHotKeywords($shopId: Int!, $maxCount: Int) {\n"
            + "  search {\n"
            + "    __typename\n"
            + "    hotKeyword(shopId: $shopId, maxCount: $maxCount) {\n"
            + "      __typename\n"
            + "      keywords\n"
            + "    }\n"
            + "  }\n"
            + "}";

    /**
     * The returned name is the same as the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "android_searchHotKeywords";
        }
    };

    private final Variables variables;

    /**
     * shopId is a primitive, so it is always sent. maxCount must be a non-null Input, and
     * Input.absent() is the way to leave it out of the request.
     */
    public Android_searchHotKeywordsQuery(int shopId, Input<Integer> maxCount) {
        Utils.checkNotNull(maxCount, "maxCount == null");
        this.variables = new Variables(shopId, maxCount);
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
        return variables;
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    /**
     * Identity, because this query uses Data for both its raw and its wrapped data type
     * parameters.
     */
    @Override
    public final Data wrapData(Data data) {
        return data;
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

  @Override
  public Response<Android_searchHotKeywordsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can do the
   * parsing.
   */
  @Override
  public Response<Android_searchHotKeywordsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Both single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<Android_searchHotKeywordsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Android_searchHotKeywordsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passing false and true means the request always carries the full query document and does not
   * use automatic persisted-query mode.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller choose persisted-query mode and whether the document text goes in the body.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * If shopId() is never called, shopId stays at the int default of 0. maxCount starts as
     * Input.absent(), so the built query leaves it out unless a setter changes it.
     */
    public static final class Builder {
        private int shopId;
        private Input<Integer> maxCount = Input.absent();

        Builder() {
        }

        public final Builder shopId(int shopId) {
            this.shopId = shopId;
            return this;
        }

        /**
         * Input.fromNullable turns even a null argument into a defined input. Calling
         * maxCount(null) therefore sends maxCount with a null value, which is not the same as
         * never calling it.
         */
        public final Builder maxCount(Integer maxCount) {
            this.maxCount = Input.fromNullable(maxCount);
            return this;
        }

        /**
         * Takes an Input as is, so a caller can reset the field to Input.absent() after an earlier
         * maxCount call.
         */
        public final Builder maxCountInput(Input<Integer> maxCount) {
            this.maxCount = Utils.checkNotNull(maxCount, "maxCount == null");
            return this;
        }

        public final Android_searchHotKeywordsQuery build() {
            return new Android_searchHotKeywordsQuery(shopId, maxCount);
        }
    }

    /**
     * Innermost response object. Its constructor rejects a null typename or keyword list, so a
     * response that lacks either one fails to map.
     */
    public static class HotKeyword {
        /**
         * Both fields are marked non-optional. The marshaller and the mapper look them up by
         * index, so the order here (typename first, then keywords) has to stay as it is.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("keywords", "keywords", null, false, Collections.emptyList())
        };

        final String __typename;

        final List<String> keywords;

        /**
         * Filled on the first toString call. volatile makes the stored string visible to other
         * threads.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * A separate flag is needed because a computed hash of 0 is valid, so $hashCode alone
         * cannot tell whether the hash has been computed yet.
         */
        private transient volatile boolean $hashCodeMemoized;

        public HotKeyword(String __typename, List<String> keywords) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.keywords = Utils.checkNotNull(keywords, "keywords == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public List<String> keywords() {
            return this.keywords;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], HotKeyword.this.__typename);
                    // Writes the keyword list through a callback that receives the same list back
                    // as a raw List.
                    writer.writeList($responseFields[1], HotKeyword.this.keywords, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The cast relies on items being the keywords list passed in just
                            // above, so every element is a String.
                            for (String keywordsItem : (List<String>) items) {
                                listItemWriter.writeString(keywordsItem);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // The fields are final, so the text is built once and reused on later calls.
            if ($toString == null) {
                $toString = "HotKeyword{"
                        + "__typename=" + __typename + ", "
                        + "keywords=" + keywords
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof HotKeyword) {
                HotKeyword that = (HotKeyword) o;
                // Two instances are equal only when both the typename and the whole keyword list
                // match, element by element in order.
                return this.__typename.equals(that.__typename)
                        && this.keywords.equals(that.keywords);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Each field is mixed in with multiply then XOR: h = ((1000003 ^ T) * 1000003) ^
                // K, where T and K are the field hashes. The multiplication is allowed to overflow
                // and wrap in int arithmetic.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= keywords.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<HotKeyword> {
            @Override
            public final HotKeyword map(ResponseReader reader) {
                // Reads the fields in declaration order. A null from the reader is caught by the
                // constructor's null checks.
                final String __typename = reader.readString($responseFields[0]);
                // Each list element is read as a plain string, so keywords comes back as a
                // List<String> in response order.
                final List<String> keywords = reader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader reader) {
                        return reader.readString();
                    }
                });
                return new HotKeyword(__typename, keywords);
            }
        }
    }

    /**
     * Holds the hotKeyword result, which is a non-null field of search.
     */
    public static class Search {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("hotKeyword", "hotKeyword", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
                        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "shopId")
                                .build()))
                        .put("maxCount", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "maxCount")
                                .build()))
                        .build()), false, Collections.emptyList())
        };

        final String __typename;

        final HotKeyword hotKeyword;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Search(String __typename, HotKeyword hotKeyword) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.hotKeyword = Utils.checkNotNull(hotKeyword, "hotKeyword == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public HotKeyword hotKeyword() {
            return this.hotKeyword;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Search.this.__typename);
                    // hotKeyword is guaranteed non-null by the constructor, so its marshaller is
                    // called without a check, unlike in Data.
                    writer.writeObject($responseFields[1], Search.this.hotKeyword.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Search{"
                        + "__typename=" + __typename + ", "
                        + "hotKeyword=" + hotKeyword
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Search) {
                Search that = (Search) o;
                return this.__typename.equals(that.__typename)
                        && this.hotKeyword.equals(that.hotKeyword);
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
                h ^= hotKeyword.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Search> {
            /**
             * Built once per Search.Mapper and reused for every hotKeyword object this mapper
             * reads.
             */
            final HotKeyword.Mapper hotKeywordFieldMapper = new HotKeyword.Mapper();

            @Override
            public final Search map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Reading the nested object is handed to the HotKeyword mapper, and its result has
                // to be non-null to pass Search's constructor.
                final HotKeyword hotKeyword = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<HotKeyword>() {
                    @Override
                    public HotKeyword read(ResponseReader reader) {
                        return hotKeywordFieldMapper.map(reader);
                    }
                });
                return new Search(__typename, hotKeyword);
            }
        }
    }

    /**
     * Root of the response. Here search is marked optional (true), so unlike the nested classes
     * the constructor accepts null.
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("search", "search", null, true, Collections.emptyList())
        };

        final Search search;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(Search search) {
            this.search = search;
        }

        public Search search() {
            return this.search;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null search is written as a null object, because there is no marshaller to
                    // call for it.
                    writer.writeObject($responseFields[0], Data.this.search != null ? Data.this.search.marshaller() : null);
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
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects that both have a null search count as equal. Otherwise
                // Search.equals decides.
                return (this.search == null) ? (that.search == null) : this.search.equals(that.search);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // A null search adds 0, so its hash is 1 * 1000003 ^ 0 = 1000003.
                h ^= (search == null) ? 0 : search.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created once and reused for each response that this Data.Mapper parses.
             */
            final Search.Mapper searchFieldMapper = new Search.Mapper();

            @Override
            public final Data map(ResponseReader reader) {
                final Search search = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Search>() {
                    @Override
                    public Search read(ResponseReader reader) {
                        return searchFieldMapper.map(reader);
                    }
                });
                // Whatever readObject returned, including null, is passed into Data because search
                // is nullable at this level.
                return new Data(search);
            }
        }
    }

    /**
     * Holds the operation's variable values and produces them in two forms: a map and a field
     * marshaller. Both forms must agree on which keys are present.
     */
    public static final class Variables extends Operation.Variables {
        private final int shopId;

        private final Input<Integer> maxCount;

        /**
         * LinkedHashMap keeps insertion order, so shopId always comes before maxCount. The field
         * is transient, so Java serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int shopId, Input<Integer> maxCount) {
            this.shopId = shopId;
            this.maxCount = maxCount;
            this.valueMap.put("shopId", shopId);
            // An absent Input adds no key at all. A defined input adds the key even when its value
            // is null, for example after maxCount(null).
            if (maxCount.defined) {
                this.valueMap.put("maxCount", maxCount.value);
            }
        }

        public final int shopId() {
            return shopId;
        }

        public final Input<Integer> maxCount() {
            return maxCount;
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Wraps the map in a read-only view so callers cannot add or remove variables.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // shopId is written every time. maxCount follows the same defined check as
                    // valueMap, so the request body and the map list the same variables.
                    writer.writeInt("shopId", Integer.valueOf(shopId));
                    if (maxCount.defined) {
                        writer.writeInt("maxCount", maxCount.value);
                    }
                }
            };
        }
    }

}
