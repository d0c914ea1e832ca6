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
import com.torlanix.graphql.api.type.InfoModuleType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InfoModuleRecommendQuery implements j<InfoModuleRecommendQuery.Data, InfoModuleRecommendQuery.Data, InfoModuleRecommendQuery.Variables> {
    /**
     * This identifier is tied to the exact text of QUERY_DOCUMENT. Changing the document without
     * regenerating this ID makes the two disagree wherever the ID is used to refer to the query.
     */
    public static final String OPERATION_ID = "8cfd4c4644f7f41428a6eb29f86d7e0b801fdc6cd2e9e6a69c6b8c6b12fe4f1f";
    public static final String QUERY_DOCUMENT = "query InfoModuleRecommend($shopId: Int!) {\n  editorPickList(shopId: $shopId) {\n    __typename\n    pubContentId\n    type\n    title\n    subTitle\n    uuid\n    coverImageUrl\n    firmUrl\n    publishedDate\n  }\n}";

    public static final i OPERATION_NAME = new i() {
        public String name() {
            return "InfoModuleRecommend";
        }
    };

    private final Variables variables;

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
     * Data is already the exposed type, so no wrapping is needed.
     */
    @Override public Data wrapData(Data data) {
        return data;
    }

    @Override public Variables variables() {
        return variables;
    }

    @Override public m<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override public i name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * shopId is a primitive int, so build() without calling shopId() sends 0 rather than failing.
     */
    public static final class Builder {
        private int shopId;

        Builder() {
        }

        public Builder shopId(int shopId) {
            this.shopId = shopId;
            return this;
        }

        public InfoModuleRecommendQuery build() {
            return new InfoModuleRecommendQuery(shopId);
        }
    }

    /**
     * Variables keeps shopId in two places: the field for the typed accessor and valueMap for
     * generic lookup. Both are set only in the constructor, so they cannot diverge.
     */
    public static final class Variables extends h.b_2 {
        private final int shopId;

        /**
         * LinkedHashMap keeps insertion order, so valueMap iterates in declaration order. It is
         * transient, so it is not carried through Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int shopId) {
            this.shopId = shopId;
            this.valueMap.put("shopId", shopId);
        }

        public int shopId() {
            return shopId;
        }

        /**
         * Callers get a read-only view; the backing map is filled only in the constructor.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * The marshaller writes shopId under the same name as the $shopId variable in
         * QUERY_DOCUMENT; renaming one without the other breaks the request.
         */
        public d marshaller() {
            return new d() {
                @Override
                public void marshal(e writer) throws IOException {
                    writer.a("shopId", shopId);
                }
            };
        }
    }

    public static class Data implements h.a_2 {
        /**
         * The editorPickList field carries its shopId argument as a variable reference ("kind" =
         * "Variable") rather than a literal, so the value comes from Variables at request time.
         * The true flag marks the list as nullable.
         */
        static final l[] $responseFields = {
                l.f("editorPickList", "editorPickList", Collections.unmodifiableMap(new f(1)
                        .a("shopId", Collections.unmodifiableMap(new f(2)
                                .a("kind", "Variable")
                                .a("variableName", "shopId")
                                .a))
                        .a), true, Collections.emptyList())
        };

        final List<EditorPickList> editorPickList;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(List<EditorPickList> editorPickList) {
            this.editorPickList = editorPickList;
        }

        public List<EditorPickList> editorPickList() {
            return this.editorPickList;
        }

        public n marshaller() {
            return new n() {
                public void marshal(p writer) {
                    // Each list element is written through its own marshaller, so the per-item
                    // field order comes from EditorPickList.$responseFields.
                    writer.a($responseFields[0], editorPickList, new p.b_2() {
                        public void write(List items, p.a_2 listItemWriter) {
                            for (EditorPickList $item : (List<EditorPickList>) items) {
                                listItemWriter.a($item.marshaller());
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
                return ((this.editorPickList == null) ? (that.editorPickList == null) : this.editorPickList.equals(that.editorPickList));
            }
            return false;
        }

        /**
         * Same cached hashing scheme as EditorPickList; the list's hash depends on every element's
         * hash.
         */
        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (editorPickList == null) ? 0 : editorPickList.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements m<Data> {
            final EditorPickList.Mapper editorPickListFieldMapper = new EditorPickList.Mapper();

            /**
             * A null or absent editorPickList yields a Data whose list is null, not an empty list;
             * callers must check for null.
             */
            @Override public Data map(o reader) {
                Data result = new Data(
                        reader.a($responseFields[0], new o.c<EditorPickList>() {
                            @Override
                            public EditorPickList read(o.b_2 reader) {
                                return reader.a(new o.d<EditorPickList>() {
                                    @Override
                                    public EditorPickList read(o reader) {
                                        return editorPickListFieldMapper.map(reader);
                                    }
                                });
                            }
                        }));

                return result;
            }
        }
    }

    /**
     * One editor-pick entry. The order of $responseFields matches the selection set in
     * QUERY_DOCUMENT, and both the mapper and the marshaller index into it by position.
     */
    public static class EditorPickList {
        /**
         * Index 1 is read and written as an integer and every other entry as a string; type is a
         * string on the wire and converted to an enum only after reading.
         */
        static final l[] $responseFields = {
                l.a("__typename", "__typename", null, false, Collections.emptyList()),
                l.b("pubContentId", "pubContentId", null, true, Collections.emptyList()),
                l.a("type", "type", null, true, Collections.emptyList()),
                l.a("title", "title", null, true, Collections.emptyList()),
                l.a("subTitle", "subTitle", null, true, Collections.emptyList()),
                l.a("uuid", "uuid", null, true, Collections.emptyList()),
                l.a("coverImageUrl", "coverImageUrl", null, true, Collections.emptyList()),
                l.a("firmUrl", "firmUrl", null, true, Collections.emptyList()),
                l.a("publishedDate", "publishedDate", null, true, Collections.emptyList())
        };

        final String __typename;

        final Integer pubContentId;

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
            // __typename is the only field declared non-nullable in $responseFields, so the
            // constructor rejects null here, while every other field may legitimately be null.
            this.__typename = g.a(__typename, "__typename == null");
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

        public n marshaller() {
            return new n() {
                public void marshal(p writer) {
                    writer.a($responseFields[0], __typename);
                    writer.a($responseFields[1], pubContentId);
                    // The enum is written back as its raw string so that marshalling round-trips
                    // what the mapper reads; a null type is written as null.
                    writer.a($responseFields[2], type != null ? type.rawValue() : null);
                    writer.a($responseFields[3], title);
                    writer.a($responseFields[4], subTitle);
                    writer.a($responseFields[5], uuid);
                    writer.a($responseFields[6], coverImageUrl);
                    writer.a($responseFields[7], firmUrl);
                    writer.a($responseFields[8], publishedDate);
                }
            };
        }

        /**
         * The string is built on first use and cached; a concurrent first call may build it twice
         * but gets identical text.
         */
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
                // it is never null; every other field uses a null-safe comparison.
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

        /**
         * The hash is computed once and cached. This is sound only because every field is final;
         * the two volatile flags let a racing thread at worst recompute the same value. Each field
         * is mixed by multiplying by 1000003 and then XORing its hash, so field order changes the
         * result.
         */
        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                // A null field contributes 0, so two objects that are equal under equals() also
                // produce the same hash.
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

        public static final class Mapper implements m<EditorPickList> {
            @Override public EditorPickList map(o reader) {
                // Reads must follow the index order of $responseFields, because each reader call
                // is keyed by the field descriptor at that index; adding a field means adding it
                // to the array and to this sequence at matching positions.
                String __typename = reader.a($responseFields[0]);
                Integer pubContentId = reader.b($responseFields[1]);
                String typeRaw = reader.a($responseFields[2]);
                // The raw value is passed through InfoModuleType.safeValueOf rather than valueOf,
                // so a type string this client does not know still maps to some value instead of
                // failing the whole response; a missing type stays null.
                InfoModuleType type = typeRaw != null ? InfoModuleType.safeValueOf(typeRaw) : null;
                String title = reader.a($responseFields[3]);
                String subTitle = reader.a($responseFields[4]);
                String uuid = reader.a($responseFields[5]);
                String coverImageUrl = reader.a($responseFields[6]);
                String firmUrl = reader.a($responseFields[7]);
                String publishedDate = reader.a($responseFields[8]);
                return new EditorPickList(__typename, pubContentId, type, title, subTitle, uuid, coverImageUrl, firmUrl, publishedDate);
            }
        }
    }
}
