/*
 * Defines one GraphQL query for the Apollo runtime that asks for suggested search keywords for a
 * shop id and a keyword, and turns the JSON reply into nested immutable objects. The query holds
 * its Variables, which the composeRequestBody methods write into the request body together with
 * the document or the operation id. On the way back, parse hands the source to
 * SimpleOperationResponseParser, which drives Data.Mapper, then Search.Mapper, then
 * SuggestKeyword.Mapper, then SuggestKeyword1.Mapper, each reading fields in the order of its
 * $responseFields array. Each model class can write itself back out through a marshaller that uses
 * the same field arrays, and caches its toString and hashCode.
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

public final class Android_searchSuggestKeywordsQuery implements Query<Android_searchSuggestKeywordsQuery.Data, Android_searchSuggestKeywordsQuery.Data, Android_searchSuggestKeywordsQuery.Variables> {
    /**
     * Returned by operationId(); the request composer uses it as the operation's identifier when
     * persisted queries are requested, so it is sent alongside or instead of QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "c5ce52ed6b1b22114b526ca6806e07b176bac84a03f9a950e747c1106bc42191";

    /**
     * The selection set here must stay in step with the $responseFields arrays below, because the
     * mappers read exactly those fields. Both variables are declared non-null (Int! and String!),
     * which the constructor and Builder enforce for keyword; shopId is a primitive and cannot be
     * null.
     */
    public static final String QUERY_DOCUMENT = "query android_searchSuggestKeywords($shopId: Int!, $keyword: String!) {\n" +
            "  search {\n" +
            "    __typename\n" +
            "    suggestKeyword(shopId: $shopId, keyword: $keyword) {\n" +
            "      __typename\n" +
            "      suggestKeywords {\n" +
            "        __typename\n" +
            "        termText\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "android_searchSuggestKeywords";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every request body composed from this
     * query carries the same values.
     */
    private final Variables variables;

    /**
     * A null keyword fails at once with a NullPointerException from Utils.checkNotNull, before any
     * Variables object exists; any int, including 0 or a negative value, is accepted for shopId.
     */
    public Android_searchSuggestKeywordsQuery(int shopId, String keyword) {
        Utils.checkNotNull(keyword, "keyword == null");
        this.variables = new Variables(shopId, keyword);
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper tree is built for each call; each mapper creates its child mapper once and
        // reuses it for every nested object or list item it reads.
        return new Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

  @Override
  public Response<Android_searchSuggestKeywordsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser reads the JSON reply and uses responseFieldMapper() to build Data, returning it
    // inside a Response along with any errors it finds.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Android_searchSuggestKeywordsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh Buffer so the BufferedSource overload can do the actual
    // parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Android_searchSuggestKeywordsQuery.Data> parse(BufferedSource source) throws IOException {
    // The query only uses Int and String, which the default adapters cover, so no custom scalar
    // adapters are needed here.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Android_searchSuggestKeywordsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
    // query text rather than relying on the server knowing OPERATION_ID.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose the flags; passing false and true gives the same body as the
    // overloads above.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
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
    public Data wrapData(Data data) {
        // Data serves as both the raw and the wrapped data type of this Query, so no conversion is
        // needed and the same object is returned.
        return data;
    }

    /**
     * Innermost level of the reply: one suggestion, holding its GraphQL type name and the
     * suggested term text.
     */
    public static class SuggestKeyword1 {
        /**
         * Index 0 is __typename and index 1 is termText; both are marked non-optional. The
         * marshaller and the Mapper rely on these same indices, so reordering the array would swap
         * the fields on both sides.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("termText", "termText", null, false, Collections.<ResponseField.Condition>emptyList())};
        final String __typename;
        final String termText;
        /**
         * Lazily filled caches; two threads may both compute a value at the same time, but since
         * the fields are final they compute the same result, and volatile makes the write visible.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        /**
         * Kept apart from $hashCode because 0 is a valid hash and cannot mark the not-yet-computed
         * state.
         */
        private transient volatile boolean $hashCodeMemoized;

        public SuggestKeyword1(String __typename, String termText) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.termText = Utils.checkNotNull(termText, "termText == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public String termText() {
            return this.termText;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], SuggestKeyword1.this.__typename);
                    writer.writeString($responseFields[1], SuggestKeyword1.this.termText);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "SuggestKeyword1{__typename=" + this.__typename + ", "
                        + "termText=" + this.termText
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SuggestKeyword1) {
                SuggestKeyword1 that = (SuggestKeyword1) o;
                // No null checks are needed because the constructor rejects null for both fields.
                return this.__typename.equals(that.__typename)
                        && this.termText.equals(that.termText);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Trace: starting from 1 and multiplying by 1000003 gives 1000003; if both field
                // hashes were 0, the second multiply gives 1000006000009, which wraps in 32-bit
                // int to -721379959. Overflow here simply wraps.
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.termText.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SuggestKeyword1> {
            @Override
            public SuggestKeyword1 map(ResponseReader reader) {
                // Fields are read in array order; both are non-optional, so the reader is expected
                // to supply values, and the constructor throws if one comes back null.
                final String __typename = reader.readString($responseFields[0]);
                final String termText = reader.readString($responseFields[1]);
                return new SuggestKeyword1(__typename, termText);
            }
        }
    }

    /**
     * Middle level holding the list of suggestions returned for the shop and keyword.
     */
    public static class SuggestKeyword {
        /**
         * suggestKeywords is declared as a non-optional list; its items are objects that
         * SuggestKeyword1 reads and writes.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("suggestKeywords", "suggestKeywords", null, false, Collections.<ResponseField.Condition>emptyList())};
        final String __typename;
        final List<SuggestKeyword1> suggestKeywords;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public SuggestKeyword(String __typename, List<SuggestKeyword1> suggestKeywords) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // The list is stored as passed, with no copy, so changing it after construction would
            // leave the cached toString and hashCode stale.
            this.suggestKeywords = Utils.checkNotNull(suggestKeywords, "suggestKeywords == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public List<SuggestKeyword1> suggestKeywords() {
            return this.suggestKeywords;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], SuggestKeyword.this.__typename);
                    // Writes the list through a ListWriter callback in which each item serializes
                    // itself as a nested object through its own marshaller.
                    writer.writeList($responseFields[1], SuggestKeyword.this.suggestKeywords, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw List from the callback is cast unchecked; it is always this
                            // object's suggestKeywords list, passed in just above.
                            for (SuggestKeyword1 item : (List<SuggestKeyword1>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "SuggestKeyword{__typename=" + this.__typename + ", "
                        + "suggestKeywords=" + this.suggestKeywords
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SuggestKeyword) {
                SuggestKeyword that = (SuggestKeyword) o;
                return this.__typename.equals(that.__typename)
                        && this.suggestKeywords.equals(that.suggestKeywords);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.suggestKeywords.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SuggestKeyword> {
            /**
             * Created once per Mapper and shared by every list item read below.
             */
            final SuggestKeyword1.Mapper suggestKeyword1FieldMapper = new SuggestKeyword1.Mapper();

            @Override
            public SuggestKeyword map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readList calls this ListReader once per array element; each element is read as
                // an object and handed to the shared SuggestKeyword1 mapper.
                final List<SuggestKeyword1> suggestKeywords = reader.readList($responseFields[1], new ResponseReader.ListReader<SuggestKeyword1>() {
                    @Override
                    public SuggestKeyword1 read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<SuggestKeyword1>() {
                            @Override
                            public SuggestKeyword1 read(ResponseReader reader) {
                                return suggestKeyword1FieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new SuggestKeyword(__typename, suggestKeywords);
            }
        }
    }

    /**
     * Wraps the suggestKeyword result under the top-level search field.
     */
    public static class Search {
        /**
         * The arguments of suggestKeyword refer to the operation variables by name (kind Variable,
         * variableName shopId or keyword) rather than by literal value, so they are filled from
         * the Variables of the query being run.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("suggestKeyword", "suggestKeyword", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "shopId").build())).put("keyword", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "keyword").build())).build()), false, Collections.<ResponseField.Condition>emptyList())};
        final String __typename;
        final SuggestKeyword suggestKeyword;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Search(String __typename, SuggestKeyword suggestKeyword) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // suggestKeyword is non-optional here, which lets marshaller() call its marshaller
            // without a null check.
            this.suggestKeyword = Utils.checkNotNull(suggestKeyword, "suggestKeyword == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public SuggestKeyword suggestKeyword() {
            return this.suggestKeyword;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Search.this.__typename);
                    writer.writeObject($responseFields[1], Search.this.suggestKeyword.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Search{__typename=" + this.__typename + ", "
                        + "suggestKeyword=" + this.suggestKeyword
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Search) {
                Search that = (Search) o;
                return this.__typename.equals(that.__typename)
                        && this.suggestKeyword.equals(that.suggestKeyword);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.suggestKeyword.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Search> {
            final SuggestKeyword.Mapper suggestKeywordFieldMapper = new SuggestKeyword.Mapper();

            @Override
            public Search map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The nested object is read through an ObjectReader that delegates to the child
                // mapper built once for this Mapper.
                final SuggestKeyword suggestKeyword = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<SuggestKeyword>() {
                    @Override
                    public SuggestKeyword read(ResponseReader reader) {
                        return suggestKeywordFieldMapper.map(reader);
                    }
                });
                return new Search(__typename, suggestKeyword);
            }
        }
    }

    /**
     * Root of the parsed reply; unlike the nested levels, its single field may be absent.
     */
    public static class Data implements Operation.Data {
        /**
         * search is the only field in this tree marked optional (true), so the constructor below
         * does not check it for null.
         */
        static final ResponseField[] $responseFields = {ResponseField.forObject("search", "search", null, true, Collections.<ResponseField.Condition>emptyList())};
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
                    // A null search is written as null instead of calling marshaller() on it.
                    writer.writeObject($responseFields[0], Data.this.search != null ? Data.this.search.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "search=" + this.search
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects that both lack search are equal; otherwise equality falls
                // through to Search.equals.
                return (this.search == null) ? (that.search == null) : this.search.equals(that.search);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // A null search adds 0, so such a Data always hashes to 1000003.
                h ^= (this.search == null) ? 0 : this.search.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final Search.Mapper searchFieldMapper = new Search.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // Because the field is optional, readObject may hand back null, which Data accepts
                // as is.
                final Search search = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Search>() {
                    @Override
                    public Search read(ResponseReader reader) {
                        return searchFieldMapper.map(reader);
                    }
                });
                return new Data(search);
            }
        }
    }

    /**
     * Holds the two query variables both as typed fields and as a name-to-value map for the
     * runtime.
     */
    public static final class Variables extends Operation.Variables {
        private final int shopId;

        private final String keyword;

        /**
         * A LinkedHashMap keeps insertion order, so valueMap() always lists shopId before keyword;
         * it is transient, so it is left out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();


        Variables(int shopId, String keyword) {
            this.shopId = shopId;
            this.keyword = keyword;
            // The int is autoboxed to an Integer for storage in the map.
            this.valueMap.put("shopId", shopId);
            this.valueMap.put("keyword", keyword);
        }

        public final int shopId() {
            return shopId;
        }

        public final String keyword() {
            return keyword;
        }

        @Override
        public final Map<String, Object> valueMap() {
            // A read-only view; the underlying map is filled only in the constructor and never
            // changed afterwards.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes both variables into the request's variables object under the same
                    // names the query document declares.
                    writer.writeInt("shopId", Integer.valueOf(shopId));
                    writer.writeString("keyword", keyword);
                }
            };
        }
    }

    /**
     * Builder for {@link Android_searchSuggestKeywordsQuery}.
     */
    public static final class Builder {
        /**
         * Java defaults this to 0, and build() does not check it, so a Builder that never sets
         * shopId sends 0.
         */
        private int shopId;

        private String keyword;

        Builder() {
        }

        /**
         * Setters return this so calls can be chained before build().
         */
        public final Builder shopId(int shopId) {
            this.shopId = shopId;
            return this;
        }

        public final Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public final Android_searchSuggestKeywordsQuery build() {
            // Fails before construction if keyword was never set or was set to null; the Builder
            // can be reused to build further queries with the same or changed values.
            Utils.checkNotNull(keyword, "keyword == null");
            return new Android_searchSuggestKeywordsQuery(
                    shopId, keyword
            );
        }
    }
}
