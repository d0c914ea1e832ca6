/*
 * Describes one GraphQL query that sends a single integer shop id and reads back a list of
 * editor-pick entries. A caller builds it through the constructor or Builder, which wraps the id
 * in Variables. composeRequestBody hands the operation to OperationRequestBodyComposer, whose
 * variables are written by the Variables marshaller. parse hands the response to
 * SimpleOperationResponseParser, which maps it through Data.Mapper and, for each list item,
 * EditorPickList.Mapper. Data and EditorPickList are immutable value holders whose field tables
 * drive reading, writing back and the order of fields.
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
import com.torlanix.graphql.api.type.InfoModuleType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data serves as both the raw and the wrapped response type, so the operation needs no conversion
 * between the two.
 */
public final class InfoModuleRecommendQuery implements Query<InfoModuleRecommendQuery.Data, InfoModuleRecommendQuery.Data, InfoModuleRecommendQuery.Variables> {
    /**
     * Returned unchanged by operationId(), so every instance reports the same identifier whatever
     * its shop id.
     */
    public static final String OPERATION_ID = "8cfd4c4644f7f41428a6eb29f86d7e0b801fdc6cd2e9e6a69c6b8c6b12fe4f1f";
    /**
     * Declares $shopId as a non-null Int, matching the int that Variables writes. The nine
     * selected fields match EditorPickList.$responseFields in name and order, so a field added
     * here also needs an entry there and a read in its Mapper.
     */
    public static final String QUERY_DOCUMENT = "query InfoModuleRecommend($shopId: Int!) {\n  editorPickList(shopId: $shopId) {\n    __typename\n    pubContentId\n    type\n    title\n    subTitle\n    uuid\n    coverImageUrl\n    firmUrl\n    publishedDate\n  }\n}";

    /**
     * One shared anonymous instance, so name() returns the same object for every query; its text
     * equals the operation name in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "InfoModuleRecommend";
        }
    };

    /**
     * Created once in the constructor and never replaced, so variables() always returns the same
     * object.
     */
    private final Variables variables;

    /**
     * shopId is a primitive, so there is no null case; any int, including 0 or a negative value,
     * is accepted unchecked.
     */
    public InfoModuleRecommendQuery(int shopId) {
        this.variables = new Variables(shopId);
    }

    @Override public String operationId() {
        return OPERATION_ID;
    }

    @Override public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Identity, because both type parameters are Data; the parser's result is already the wrapped
     * form.
     */
    @Override public Data wrapData(Data data) {
        return data;
    }

    @Override public Variables variables() {
        return variables;
    }

    /**
     * Each call builds a fresh mapper, which in turn owns one EditorPickList.Mapper reused across
     * all list items.
     */
    @Override public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override public OperationName name() {
        return OPERATION_NAME;
    }

  /**
   * All parse overloads end here; the parser uses this operation's field mapper and the given
   * adapters to build the Response.
   */
  @Override
  public Response<InfoModuleRecommendQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InfoModuleRecommendQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so ByteString input follows the same stream path as a
    // BufferedSource.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InfoModuleRecommendQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT; the query only uses built-in scalars (Int and String), so
    // no custom adapters are needed.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InfoModuleRecommendQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Fixed flags, matching the three-argument overload's names: autoPersistQueries false and
    // withQueryDocument true, so the full document text is sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose both flags, for example sending the identifier without the document
    // text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * If shopId(...) is never called, build() uses the field's default of 0. build() can be called
     * repeatedly and each call yields a new query.
     */
    public static final class Builder {
        private int shopId;

        Builder() {
        }

        public Builder shopId(int shopId) {
            // Returns this so calls chain, as in builder().shopId(5).build().
            this.shopId = shopId;
            return this;
        }

        public InfoModuleRecommendQuery build() {
            return new InfoModuleRecommendQuery(shopId);
        }
    }

    /**
     * Holds the only input value and exposes it both as a map and through a marshaller; both must
     * use the key "shopId" to match $shopId.
     */
    public static final class Variables extends Operation.Variables {
        private final int shopId;

        /**
         * Insertion-ordered, with exactly one entry after construction; transient keeps it out of
         * Java serialization of this object.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int shopId) {
            this.shopId = shopId;
            // Autoboxes the int, so the map holds an Integer such as 5 for shopId(5).
            this.valueMap.put("shopId", shopId);
        }

        public int shopId() {
            return shopId;
        }

        public Map<String, Object> valueMap() {
            // Read-only view; callers cannot add or remove variables through it.
            return Collections.unmodifiableMap(valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as an Int, matching the Int! type declared for $shopId in the
                    // document.
                    writer.writeInt("shopId", shopId);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One list field whose shopId argument is bound to the operation variable (kind Variable,
         * variableName shopId) rather than a literal. The true marks the field as optional, so a
         * null list is accepted.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forList("editorPickList", "editorPickList", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(1)
                        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "shopId")
                                .build()))
                        .build()), true, Collections.emptyList())
        };

        /**
         * May be null because the field is optional; nothing here checks the list or its items.
         */
        final List<EditorPickList> editorPickList;

        /**
         * Caches toString text after the first call; volatile makes a written value visible to
         * other threads, and a race at worst builds the same text twice.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Separate flag because a computed hash of 0 is legal and could not mark "not yet
         * computed" by itself.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(List<EditorPickList> editorPickList) {
            this.editorPickList = editorPickList;
        }

        public List<EditorPickList> editorPickList() {
            return this.editorPickList;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // Writes each item through its own marshaller, so the output nests objects in
                    // the same shape the Mapper reads.
                    writer.writeList($responseFields[0], editorPickList, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Unchecked cast of the raw list; it holds only because the list
                            // passed in is editorPickList.
                            for (EditorPickList $item : (List<EditorPickList>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "editorPickList=" + editorPickList
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-aware comparison: two Data with null lists are equal, and a null list never
                // equals a non-null one.
                return ((this.editorPickList == null) ? (that.editorPickList == null) : this.editorPickList.equals(that.editorPickList));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                // With a null list the result is 1 * 1000003 XOR 0 = 1000003; otherwise the list's
                // own hash is mixed in.
                int h = 1;
                h *= 1000003;
                h ^= (editorPickList == null) ? 0 : editorPickList.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final EditorPickList.Mapper editorPickListFieldMapper = new EditorPickList.Mapper();

            @Override public Data map(ResponseReader reader) {
                // Reads the list field, and for each element reads an object and delegates it to
                // the shared EditorPickList mapper, so a list of three items calls that mapper
                // three times.
                Data result = new Data(
                        reader.readList($responseFields[0], new ResponseReader.ListReader<EditorPickList>() {
                            @Override
                            public EditorPickList read(ResponseReader.ListItemReader reader) {
                                return reader.readObject(new ResponseReader.ObjectReader<EditorPickList>() {
                                    @Override
                                    public EditorPickList read(ResponseReader reader) {
                                        return editorPickListFieldMapper.map(reader);
                                    }
                                });
                            }
                        }));

                return result;
            }
        }
    }

    public static class EditorPickList {
        /**
         * Indexes 0 to 8 are used by both the marshaller and the Mapper, so reordering this array
         * changes which value lands in which field. Only __typename is non-optional (false); the
         * other eight may be absent.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("pubContentId", "pubContentId", null, true, Collections.emptyList()),
                ResponseField.forString("type", "type", null, true, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList()),
                ResponseField.forString("subTitle", "subTitle", null, true, Collections.emptyList()),
                ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList()),
                ResponseField.forString("coverImageUrl", "coverImageUrl", null, true, Collections.emptyList()),
                ResponseField.forString("firmUrl", "firmUrl", null, true, Collections.emptyList()),
                ResponseField.forString("publishedDate", "publishedDate", null, true, Collections.emptyList())
        };

        final String __typename;

        final Integer pubContentId;

        /**
         * Held as an enum; the Mapper converts the raw string and the marshaller converts it back
         * with getRawValue().
         */
        final InfoModuleType type;

        final String title;

        final String subTitle;

        final String uuid;

        final String coverImageUrl;

        final String firmUrl;

        final String publishedDate;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public EditorPickList(String __typename, Integer pubContentId, InfoModuleType type, String title, String subTitle, String uuid, String coverImageUrl, String firmUrl, String publishedDate) {
            // Rejects a null __typename, matching its non-optional field entry; the other eight
            // fields may be null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.pubContentId = pubContentId;
            this.type = type;
            this.title = title;
            this.subTitle = subTitle;
            this.uuid = uuid;
            this.coverImageUrl = coverImageUrl;
            this.firmUrl = firmUrl;
            this.publishedDate = publishedDate;
        }

        public String __typename() {
            return this.__typename;
        }

        public Integer pubContentId() {
            return this.pubContentId;
        }

        public InfoModuleType type() {
            return this.type;
        }

        public String title() {
            return this.title;
        }

        public String subTitle() {
            return this.subTitle;
        }

        public String uuid() {
            return this.uuid;
        }

        public String coverImageUrl() {
            return this.coverImageUrl;
        }

        public String firmUrl() {
            return this.firmUrl;
        }

        public String publishedDate() {
            return this.publishedDate;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeInt($responseFields[1], pubContentId);
                    // Writes the enum's raw string; a null type stays null instead of failing.
                    writer.writeString($responseFields[2], type != null ? type.getRawValue() : null);
                    writer.writeString($responseFields[3], title);
                    writer.writeString($responseFields[4], subTitle);
                    writer.writeString($responseFields[5], uuid);
                    writer.writeString($responseFields[6], coverImageUrl);
                    writer.writeString($responseFields[7], firmUrl);
                    writer.writeString($responseFields[8], publishedDate);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "EditorPickList{"
                        + "__typename=" + __typename + ", "
                        + "pubContentId=" + pubContentId + ", "
                        + "type=" + type + ", "
                        + "title=" + title + ", "
                        + "subTitle=" + subTitle + ", "
                        + "uuid=" + uuid + ", "
                        + "coverImageUrl=" + coverImageUrl + ", "
                        + "firmUrl=" + firmUrl + ", "
                        + "publishedDate=" + publishedDate
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof EditorPickList) {
                EditorPickList that = (EditorPickList) o;
                // __typename is compared without a null check because the constructor guarantees
                // it is set; every other field uses the null-aware form.
                return this.__typename.equals(that.__typename)
                        && ((this.pubContentId == null) ? (that.pubContentId == null) : this.pubContentId.equals(that.pubContentId))
                        && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
                        && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
                        && ((this.subTitle == null) ? (that.subTitle == null) : this.subTitle.equals(that.subTitle))
                        && ((this.uuid == null) ? (that.uuid == null) : this.uuid.equals(that.uuid))
                        && ((this.coverImageUrl == null) ? (that.coverImageUrl == null) : this.coverImageUrl.equals(that.coverImageUrl))
                        && ((this.firmUrl == null) ? (that.firmUrl == null) : this.firmUrl.equals(that.firmUrl))
                        && ((this.publishedDate == null) ? (that.publishedDate == null) : this.publishedDate.equals(that.publishedDate));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                // Each of the nine fields multiplies by 1000003 and then XORs in its hash, so
                // field order matters; a null field still multiplies but adds 0.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (pubContentId == null) ? 0 : pubContentId.hashCode();
                h *= 1000003;
                h ^= (type == null) ? 0 : type.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                h *= 1000003;
                h ^= (subTitle == null) ? 0 : subTitle.hashCode();
                h *= 1000003;
                h ^= (uuid == null) ? 0 : uuid.hashCode();
                h *= 1000003;
                h ^= (coverImageUrl == null) ? 0 : coverImageUrl.hashCode();
                h *= 1000003;
                h ^= (firmUrl == null) ? 0 : firmUrl.hashCode();
                h *= 1000003;
                h ^= (publishedDate == null) ? 0 : publishedDate.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<EditorPickList> {
            @Override public EditorPickList map(ResponseReader reader) {
                // A null __typename here makes the constructor call below fail rather than yield a
                // partial object.
                String __typename = reader.readString($responseFields[0]);
                Integer pubContentId = reader.readInt($responseFields[1]);
                String typeRaw = reader.readString($responseFields[2]);
                // Only a present raw string reaches InfoModuleType.safeValueOf; an absent type
                // stays null.
                InfoModuleType type = typeRaw != null ? InfoModuleType.safeValueOf(typeRaw) : null;
                String title = reader.readString($responseFields[3]);
                String subTitle = reader.readString($responseFields[4]);
                String uuid = reader.readString($responseFields[5]);
                String coverImageUrl = reader.readString($responseFields[6]);
                String firmUrl = reader.readString($responseFields[7]);
                String publishedDate = reader.readString($responseFields[8]);
                return new EditorPickList(__typename, pubContentId, type, title, subTitle, uuid, coverImageUrl, firmUrl, publishedDate);
            }
        }
    }
}
