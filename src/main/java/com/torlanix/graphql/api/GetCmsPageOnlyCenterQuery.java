/*
 * Defines one GraphQL query that fetches a shop page's CMS theme: its center modules with paging,
 * the image route path and the page title. The response is turned into immutable nested value
 * objects. The query object holds its text, id and variables; the client calls composeRequestBody
 * to send them and parse to read the JSON reply. SimpleOperationResponseParser walks that reply
 * with Data.Mapper, which calls the child mappers down the tree. Each response class pairs a
 * $responseFields table with a Mapper that reads fields in the table's order and a marshaller that
 * writes them back in that same order. Module items and paging details are read through shared
 * fragment classes, chosen by each object's __typename.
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
import com.torlanix.graphql.api.fragment.CmsModule;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data is used both as the parsed type and as the wrapped type, which is why wrapData can hand its
 * argument straight back.
 */
public final class GetCmsPageOnlyCenterQuery implements Query<GetCmsPageOnlyCenterQuery.Data, GetCmsPageOnlyCenterQuery.Data, GetCmsPageOnlyCenterQuery.Variables> {
  /**
   * Returned by operationId() and kept beside QUERY_DOCUMENT, so editing the query text without
   * replacing this value leaves the two out of step.
   */
  public static final String OPERATION_ID = "bb6912bfa6df246ae5e14accb0fe9dcb753ddd2c1228978dfa3771799cd0e6b4";

  /**
   * The CmsModule and Paging fragment definitions are appended because the operation spreads both,
   * and a GraphQL document whose spreads lack definitions is rejected. Every selected name here,
   * including the alias center for modules, must match the $responseFields tables below, since the
   * mappers look fields up by those names.
   */
  public static final String QUERY_DOCUMENT = "query getCmsPageOnlyCenter($shopId: Int!, $pageName: String!, $pageId: String, $offset: Int!) {\n"
      + "  cmsTheme(shopId: $shopId, pageName: $pageName, device: \"app\", pageId: $pageId) {\n"
      + "    __typename\n"
      + "    center: modules(part: \"center\", offset: $offset) {\n"
      + "      __typename\n"
      + "      data {\n"
      + "        __typename\n"
      + "        ...CmsModule\n"
      + "      }\n"
      + "      paging {\n"
      + "        __typename\n"
      + "        ...Paging\n"
      + "      }\n"
      + "    }\n"
      + "    imageRoutePath\n"
      + "    pageMetaData {\n"
      + "      __typename\n"
      + "      pageContent {\n"
      + "        __typename\n"
      + "        pageTitle\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment CmsModule on CmsThemeModule {\n"
      + "  __typename\n"
      + "  attributes\n"
      + "  data\n"
      + "  id\n"
      + "  moduleIndex\n"
      + "  moduleKey\n"
      + "}\n"
      + "fragment Paging on Paging {\n"
      + "  __typename\n"
      + "  next\n"
      + "  length\n"
      + "  totalLength\n"
      + "}";

  /**
   * A single shared instance is kept in a constant, so name() hands back the same object on every
   * call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getCmsPageOnlyCenter";
    }
  };

  private final Variables variables;

  /**
   * Only the reference arguments are checked; shopId and offset are primitives and so cannot be
   * null. An absent pageId must be passed as an Input, such as Input.absent(), never as a bare
   * null.
   */
  public GetCmsPageOnlyCenterQuery(int shopId, String pageName, Input<String> pageId, int offset) {
    Utils.checkNotNull(pageName, "pageName == null");
    Utils.checkNotNull(pageId, "pageId == null");
    variables = new Variables(shopId, pageName, pageId, offset);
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
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh mapper tree is built on each call; the mappers keep no state besides their child
    // mappers.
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
  public Response<GetCmsPageOnlyCenterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All parse overloads end here; the shared parser reads the JSON and hands the data object to
    // responseFieldMapper() to build Data.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetCmsPageOnlyCenterQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are copied into a new okio Buffer so that the BufferedSource overload can do the
    // actual reading.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetCmsPageOnlyCenterQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetCmsPageOnlyCenterQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries false and withQueryDocument true, so this form always puts the
    // full query text in the body. The three-argument overload lets a caller choose otherwise.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map mirrors the query. Entries with kind Variable are filled from
     * Variables.valueMap by name, while device is the literal "app". The true flag marks cmsTheme
     * as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("cmsTheme", "cmsTheme", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(4)
      .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "shopId")
      .build()))
      .put("pageName", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "pageName")
      .build()))
      .put("device", "app")
      .put("pageId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "pageId")
      .build()))
      .build())
      , true, Collections.emptyList())
    };

    /**
     * Null when the server returns no theme for the given shop and page; the marshaller and equals
     * both allow for that.
     */
    final CmsTheme cmsTheme;

    /**
     * Caches the first toString result. This is sound only because every field is final and set in
     * the constructor.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Guards $hashCode, which can legitimately be 0. Two threads may both compute the hash, but
     * each stores the same value.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(CmsTheme cmsTheme) {
      this.cmsTheme = cmsTheme;
    }

    public CmsTheme cmsTheme() {
      return this.cmsTheme;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null cmsTheme is written as a JSON null rather than omitted, which keeps the written
          // shape the same as the shape that was read.
          writer.writeObject($responseFields[0], cmsTheme != null ? cmsTheme.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "cmsTheme=" + cmsTheme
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
        return ((this.cmsTheme == null) ? (that.cmsTheme == null) : this.cmsTheme.equals(that.cmsTheme));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with cmsTheme null, h goes 1, then 1 × 1000003 = 1000003, then 1000003 XOR 0 =
      // 1000003, so every empty Data hashes to 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (cmsTheme == null) ? 0 : cmsTheme.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for each read, rather than made anew for every
       * object.
       */
      final CmsTheme.Mapper cmsThemeFieldMapper = new CmsTheme.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the anonymous reader only when the JSON value is present; on null it
        // returns null without calling cmsThemeFieldMapper.
        final CmsTheme cmsTheme = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CmsTheme>() {
          @Override
          public CmsTheme read(ResponseReader reader) {
            return cmsThemeFieldMapper.map(reader);
          }
        });
        return new Data(cmsTheme);
      }
    }
  }

  public static class CmsTheme {
    /**
     * The array index of each field is used by both the marshaller and the Mapper, so reordering
     * entries means updating every $responseFields[n] reference. The second entry has response
     * name center and field name modules, matching the alias in the query.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("center", "modules", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
      .put("part", "center")
      .put("offset", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "offset")
      .build()))
      .build())
      , true, Collections.emptyList()),
      ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, Collections.emptyList()),
      ResponseField.forObject("pageMetaData", "pageMetaData", null, true, Collections.emptyList())
    };

    final String __typename;

    final Center center;

    final String imageRoutePath;

    final PageMetaData pageMetaData;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CmsTheme(String __typename, Center center, String imageRoutePath, PageMetaData pageMetaData) {
      // __typename is declared non-null in $responseFields, so a reply missing it fails here
      // instead of producing a half-built object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.center = center;
      this.imageRoutePath = imageRoutePath;
      this.pageMetaData = pageMetaData;
    }

    public String __typename() {
      return this.__typename;
    }

    public Center center() {
      return this.center;
    }

    public String imageRoutePath() {
      return this.imageRoutePath;
    }

    public PageMetaData pageMetaData() {
      return this.pageMetaData;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The write order follows the $responseFields indices 0 to 3, the same order the Mapper
          // reads them.
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], center != null ? center.marshaller() : null);
          writer.writeString($responseFields[2], imageRoutePath);
          writer.writeObject($responseFields[3], pageMetaData != null ? pageMetaData.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CmsTheme{"
          + "__typename=" + __typename + ", "
          + "center=" + center + ", "
          + "imageRoutePath=" + imageRoutePath + ", "
          + "pageMetaData=" + pageMetaData
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CmsTheme) {
        CmsTheme that = (CmsTheme) o;
        // __typename is compared without a null test because the constructor rejects null. The
        // other three fields may be null and are compared null-aware.
        return this.__typename.equals(that.__typename)
         && ((this.center == null) ? (that.center == null) : this.center.equals(that.center))
         && ((this.imageRoutePath == null) ? (that.imageRoutePath == null) : this.imageRoutePath.equals(that.imageRoutePath))
         && ((this.pageMetaData == null) ? (that.pageMetaData == null) : this.pageMetaData.equals(that.pageMetaData));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field multiplies the running value by 1000003 and then XORs in its own hash, with
        // null counted as 0. Int overflow simply wraps, which Java defines.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (center == null) ? 0 : center.hashCode();
        h *= 1000003;
        h ^= (imageRoutePath == null) ? 0 : imageRoutePath.hashCode();
        h *= 1000003;
        h ^= (pageMetaData == null) ? 0 : pageMetaData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CmsTheme> {
      final Center.Mapper centerFieldMapper = new Center.Mapper();

      final PageMetaData.Mapper pageMetaDataFieldMapper = new PageMetaData.Mapper();

      @Override
      public CmsTheme map(ResponseReader reader) {
        // Fields are read in table order, and each nested object goes through its own mapper
        // before the immutable CmsTheme is built.
        final String __typename = reader.readString($responseFields[0]);
        final Center center = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Center>() {
          @Override
          public Center read(ResponseReader reader) {
            return centerFieldMapper.map(reader);
          }
        });
        final String imageRoutePath = reader.readString($responseFields[2]);
        final PageMetaData pageMetaData = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<PageMetaData>() {
          @Override
          public PageMetaData read(ResponseReader reader) {
            return pageMetaDataFieldMapper.map(reader);
          }
        });
        return new CmsTheme(__typename, center, imageRoutePath, pageMetaData);
      }
    }
  }

  public static class Center {
    /**
     * data is a nullable list and paging a nullable object; only __typename is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("data", "data", null, true, Collections.emptyList()),
      ResponseField.forObject("paging", "paging", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Holds one Data1 per module in the center part for this page of results. It may be null when
     * the server sends null for the list.
     */
    final List<Data1> data;

    final Paging paging;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Center(String __typename, List<Data1> data, Paging paging) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = data;
      this.paging = paging;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Data1> data() {
      return this.data;
    }

    public Paging paging() {
      return this.paging;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each list item is written as a nested object through its own marshaller. The unchecked
          // cast relies on the list having been built by the Mapper from Data1 objects.
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Data1 item : (List<Data1>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeObject($responseFields[2], paging != null ? paging.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Center{"
          + "__typename=" + __typename + ", "
          + "data=" + data + ", "
          + "paging=" + paging
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Center) {
        Center that = (Center) o;
        return this.__typename.equals(that.__typename)
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data))
         && ((this.paging == null) ? (that.paging == null) : this.paging.equals(that.paging));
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
        h ^= (data == null) ? 0 : data.hashCode();
        h *= 1000003;
        h ^= (paging == null) ? 0 : paging.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Center> {
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      final Paging.Mapper pagingFieldMapper = new Paging.Mapper();

      @Override
      public Center map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per array element. Each element is read as an object
        // and mapped by the shared data1FieldMapper.
        final List<Data1> data = reader.readList($responseFields[1], new ResponseReader.ListReader<Data1>() {
          @Override
          public Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Data1>() {
              @Override
              public Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }});
        // Paging is optional, and a JSON null for it leaves paging null without calling
        // pagingFieldMapper.
        final Paging paging = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Paging>() {
          @Override
          public Paging read(ResponseReader reader) {
            return pagingFieldMapper.map(reader);
          }
        });
        return new Center(__typename, data, paging);
      }
    }
  }

  public static class Data1 {
    /**
     * Both entries use the name __typename. The fragment entry carries a type condition on
     * CmsThemeModule and tells the reader to pass the same JSON object to the fragment mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"CmsThemeModule"})))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data1(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both fields are required, so a Data1 always carries a mapped CmsModule fragment.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes its own fields into this same writer, so they appear flat beside
          // __typename instead of under a nested key, matching the spread in the query.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data1{"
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
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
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

    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        // __typename must be read before the fragment, because the fragment reader captures it to
        // decide which fragment applies.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<Fragments>() {
          @Override
          public Fragments read(ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, __typename);
          }
        });
        return new Data1(__typename, fragments);
      }
    }

    public static class Fragments {
      /**
       * Never null once constructed, since the constructor rejects null.
       */
      final CmsModule cmsModule;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(CmsModule cmsModule) {
        this.cmsModule = Utils.checkNotNull(cmsModule, "cmsModule == null");
      }

      public CmsModule cmsModule() {
        return this.cmsModule;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (cmsModule != null) {
              cmsModule.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "cmsModule=" + cmsModule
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
          return this.cmsModule.equals(that.cmsModule);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= cmsModule.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final CmsModule.Mapper cmsModuleFieldMapper = new CmsModule.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          CmsModule cmsModule = null;
          // The item's __typename is matched against the set of types the CmsModule fragment
          // accepts, and only a match runs the fragment mapper on the same reader.
          if (CmsModule.POSSIBLE_TYPES.contains(conditionalType)) {
            cmsModule = cmsModuleFieldMapper.map(reader);
          }
          // The fragment check throws when the item's type is not in CmsModule.POSSIBLE_TYPES,
          // because cmsModule stays null and Utils.checkNotNull rejects it. A module of any other type fails the
          // whole mapping instead of being skipped.
          return new Fragments(Utils.checkNotNull(cmsModule, "cmsModule == null"));
        }
      }
    }
  }

  public static class Paging {
    /**
     * Same layout as Data1: a required __typename plus a fragment entry, here with a type
     * condition on Paging.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"Paging"})))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Paging(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Paging{"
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
      if (o instanceof Paging) {
        Paging that = (Paging) o;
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

    public static final class Mapper implements ResponseFieldMapper<Paging> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Paging map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The captured __typename picks the fragment, so it must be read first, as in
        // Data1.Mapper.
        final Fragments fragments = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<Fragments>() {
          @Override
          public Fragments read(ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, __typename);
          }
        });
        return new Paging(__typename, fragments);
      }
    }

    public static class Fragments {
      /**
       * This holds the fragment class com.torlanix.graphql.api.fragment.Paging, which is fully
       * qualified because the enclosing class has the same simple name.
       */
      final com.torlanix.graphql.api.fragment.Paging paging;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(com.torlanix.graphql.api.fragment.Paging paging) {
        this.paging = Utils.checkNotNull(paging, "paging == null");
      }

      public com.torlanix.graphql.api.fragment.Paging paging() {
        return this.paging;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (paging != null) {
              paging.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "paging=" + paging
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
          return this.paging.equals(that.paging);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= paging.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        /**
         * The nested Fragments.Mapper name inside this class is also Mapper, so the fragment's
         * mapper type is spelled out in full to avoid the clash.
         */
        final com.torlanix.graphql.api.fragment.Paging.Mapper pagingFieldMapper = new com.torlanix.graphql.api.fragment.Paging.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          com.torlanix.graphql.api.fragment.Paging paging = null;
          // Only a __typename listed in the Paging fragment's POSSIBLE_TYPES runs the fragment
          // mapper.
          if (com.torlanix.graphql.api.fragment.Paging.POSSIBLE_TYPES.contains(conditionalType)) {
            paging = pagingFieldMapper.map(reader);
          }
          // As with the module fragment, any other type leaves paging null, and the check then
          // fails the whole mapping.
          return new Fragments(Utils.checkNotNull(paging, "paging == null"));
        }
      }
    }
  }

  public static class PageMetaData {
    /**
     * pageContent is optional; only __typename is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("pageContent", "pageContent", null, true, Collections.emptyList())
    };

    final String __typename;

    final PageContent pageContent;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PageMetaData(String __typename, PageContent pageContent) {
      // The required __typename is enforced here, while pageContent may be null when the server
      // sends none.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.pageContent = pageContent;
    }

    public String __typename() {
      return this.__typename;
    }

    public PageContent pageContent() {
      return this.pageContent;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], pageContent != null ? pageContent.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageMetaData{"
          + "__typename=" + __typename + ", "
          + "pageContent=" + pageContent
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageMetaData) {
        PageMetaData that = (PageMetaData) o;
        return this.__typename.equals(that.__typename)
         && ((this.pageContent == null) ? (that.pageContent == null) : this.pageContent.equals(that.pageContent));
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
        h ^= (pageContent == null) ? 0 : pageContent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The nested pageContent reader only runs when that JSON value is not null.
     */
    public static final class Mapper implements ResponseFieldMapper<PageMetaData> {
      final PageContent.Mapper pageContentFieldMapper = new PageContent.Mapper();

      @Override
      public PageMetaData map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final PageContent pageContent = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PageContent>() {
          @Override
          public PageContent read(ResponseReader reader) {
            return pageContentFieldMapper.map(reader);
          }
        });
        return new PageMetaData(__typename, pageContent);
      }
    }
  }

  public static class PageContent {
    /**
     * pageTitle is the only data field and is nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("pageTitle", "pageTitle", null, true, Collections.emptyList())
    };

    final String __typename;

    final String pageTitle;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PageContent(String __typename, String pageTitle) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.pageTitle = pageTitle;
    }

    public String __typename() {
      return this.__typename;
    }

    public String pageTitle() {
      return this.pageTitle;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], pageTitle);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageContent{"
          + "__typename=" + __typename + ", "
          + "pageTitle=" + pageTitle
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageContent) {
        PageContent that = (PageContent) o;
        return this.__typename.equals(that.__typename)
         && ((this.pageTitle == null) ? (that.pageTitle == null) : this.pageTitle.equals(that.pageTitle));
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
        h ^= (pageTitle == null) ? 0 : pageTitle.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PageContent> {
      @Override
      public PageContent map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // pageTitle may come back null and is stored as is; __typename is checked by the
        // constructor.
        final String pageTitle = reader.readString($responseFields[1]);
        return new PageContent(__typename, pageTitle);
      }
    }
  }

  /**
   * shopId and offset are ints and so default to 0 when their setters are never called. pageName
   * has no default and is checked in build().
   */
  public static final class Builder {
    private int shopId;

    private String pageName;

    /**
     * Defaults to absent, so a query built without calling a pageId setter sends no pageId key at
     * all.
     */
    private Input<String> pageId = Input.absent();

    private int offset;

    Builder() {
    }

    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public Builder pageName(String pageName) {
      this.pageName = pageName;
      return this;
    }

    /**
     * Wraps the string with Input.fromNullable. To keep pageId absent, leave both pageId setters
     * uncalled instead.
     */
    public Builder pageId(String pageId) {
      this.pageId = Input.fromNullable(pageId);
      return this;
    }

    public Builder offset(int offset) {
      this.offset = offset;
      return this;
    }

    public Builder pageIdInput(Input<String> pageId) {
      // Accepts a ready-made Input, such as Input.absent(), but rejects a null wrapper.
      this.pageId = Utils.checkNotNull(pageId, "pageId == null");
      return this;
    }

    public GetCmsPageOnlyCenterQuery build() {
      // pageName is checked here so the builder fails fast; the query constructor repeats the
      // check for direct callers.
      Utils.checkNotNull(pageName, "pageName == null");
      return new GetCmsPageOnlyCenterQuery(shopId, pageName, pageId, offset);
    }
  }

  /**
   * Holds the four values sent with the request. The same values are exposed both as a map and
   * through a writer for the request body.
   */
  public static final class Variables extends Operation.Variables {
    private final int shopId;

    private final String pageName;

    private final Input<String> pageId;

    private final int offset;

    /**
     * A LinkedHashMap keeps insertion order, so valueMap lists shopId, pageName, pageId when
     * present, then offset. It is transient and rebuilt only by the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int shopId, String pageName, Input<String> pageId, int offset) {
      this.shopId = shopId;
      this.pageName = pageName;
      this.pageId = pageId;
      this.offset = offset;
      // The primitive values are autoboxed into the map. Example: shopId 7 with offset 0 stores
      // Integer 7 and Integer 0.
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("pageName", pageName);
      // The pageId key is added only when the optional is set, so an unset pageId is left out of
      // the request rather than sent as null; the builder's default Input.absent() takes this path.
      if (pageId.defined) {
        this.valueMap.put("pageId", pageId.value);
      }
      this.valueMap.put("offset", offset);
    }

    public int shopId() {
      return shopId;
    }

    public String pageName() {
      return pageName;
    }

    public Input<String> pageId() {
      return pageId;
    }

    public int offset() {
      return offset;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the stored variables cannot be changed after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The writing order and the pageId rule match the valueMap order, so the JSON body and
          // the map agree.
          writer.writeInt("shopId", Integer.valueOf(shopId));
          writer.writeString("pageName", pageName);
          // An absent pageId is skipped here as well, which keeps the request body consistent with
          // valueMap.
          if (pageId.defined) {
            writer.writeString("pageId", pageId.value);
          }
          writer.writeInt("offset", Integer.valueOf(offset));
        }
      };
    }
  }
}
