/*
 * Defines one GraphQL query that takes four required variables and fetches two branches: a shop's
 * mobile app settings and CMS state under appState, and the flags selected under welcomePage. It
 * maps the reply into immutable objects. The constructor or Builder fixes the variables, and
 * Variables marshals them into the body that composeRequestBody sends along with QUERY_DOCUMENT.
 * parse passes the reply and this operation to the library parser, and Data.Mapper descends
 * through one nested Mapper per object type. Each value class has a static $responseFields array
 * that its Mapper reads and its marshaller writes by index, so all of them must match the query's
 * selection.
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
import com.torlanix.graphql.api.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements Query with Data as both the parsed type and the wrapped type, which is why wrapData
 * can return its argument unchanged. The only instance state is the Variables object fixed at
 * construction, so a built query never changes.
 */
public final class Android_welcomePageApiQuery implements Query<Android_welcomePageApiQuery.Data, Android_welcomePageApiQuery.Data, Android_welcomePageApiQuery.Variables> {
  /**
   * Constant identifier returned by operationId(); nothing in this class derives it from
   * QUERY_DOCUMENT at run time, so editing the document text does not change it.
   */
  public static final String OPERATION_ID = "f144e04f15de3a4bb50be0452f588e71d89a65c4b05805a9b8703e630e6ee585";

  /**
   * Every field selected here has a matching entry in some $responseFields array, and each object
   * selection asks for __typename, which is why every nested value class treats __typename as
   * required. The variables are declared non-null (Int!, String!), matching the null checks on the
   * three strings in the constructor and in Builder.
   */
  public static final String QUERY_DOCUMENT = "query android_welcomePageApi($shopId: Int!, $appVer: String!, $source: String!, $device: String!) {\n"
        + "  appState {\n"
        + "    __typename\n"
        + "    mobileAppSettings(shopId: $shopId) {\n"
        + "      __typename\n"
        + "      cdnDomain\n"
        + "      officialShopAvailable\n"
        + "      officialShopDomain\n"
        + "      mobileDomain\n"
        + "      isFBFanPageWebView\n"
        + "      isAntiFraud\n"
        + "    }\n"
        + "    cmsState(shopId: $shopId) {\n"
        + "      __typename\n"
        + "      result\n"
        + "      themeColorInfo\n"
        + "      globalStyleData\n"
        + "      errorMessage\n"
        + "    }\n"
        + "  }\n"
        + "  welcomePage {\n"
        + "    __typename\n"
        + "    shopStaticSetting(shopId: $shopId, appVer: $appVer, source: $source, device: $device) {\n"
        + "      __typename\n"
        + "      isThirdPartyBasedAuthEnabled\n"
        + "      isThirdPartyAppSSOEnabled\n"
        + "    }\n"
        + "    shopContractSetting(shopId: $shopId) {\n"
        + "      __typename\n"
        + "      isCRMEnabled\n"
        + "    }\n"
        + "    shopContract(shopId: $shopId) {\n"
        + "      __typename\n"
        + "      isLocationMember\n"
        + "      isMemberModule\n"
        + "    }\n"
        + "  }\n"
        + "}";

  /**
   * A single shared instance whose name matches the operation name written at the top of
   * QUERY_DOCUMENT; name() hands back this same object on every call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "android_welcomePageApi";
    }
  };

  /**
   * Set once in the constructor and never replaced; it is the only per-instance state of the
   * query.
   */
  private final Variables variables;

  /**
   * shopId is a primitive int and cannot be null, but the three strings are checked before
   * Variables is created, so a null argument fails here and no partly built query is returned.
   */
  public Android_welcomePageApiQuery(int shopId, String appVer, String source,
      String device) {
      Utils.checkNotNull(appVer, "appVer == null");
      Utils.checkNotNull(source, "source == null");
      Utils.checkNotNull(device, "device == null");
      this.variables = new Variables(shopId, appVer, source, device);
    }

    /**
     * Returns the same Variables instance on every call rather than a copy.
     */
    @Override
  public Variables variables() {
    return this.variables;
  }

    /**
     * Creates a new Data.Mapper per call; each one builds its own tree of nested mappers in its
     * field initializers, so calls of this method share no mappers.
     */
    @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * The returned Builder starts with null strings and shopId 0. build() rejects the null strings
   * but accepts the 0, so a shopId left unset is sent as 0.
   */
  public static Builder builder() {
    return new Builder();
  }

    @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The other three parse overloads all end up here. The library parser receives this operation
   * along with the source and the adapters used for custom scalars such as the JSON fields of
   * CmsState.
   */
  @Override
  public Response<Android_welcomePageApiQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Writes the bytes into a fresh okio Buffer, which is a BufferedSource, so byte input reuses the
   * stream overload above instead of a second parsing path.
   */
  @Override
  public Response<Android_welcomePageApiQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT, so adapters the caller registered elsewhere take no
   * part in this parse.
   */
  @Override
  public Response<Android_welcomePageApiQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Uses the same default adapters and then goes through the ByteString overload, which wraps the
   * bytes and reaches the stream parser.
   */
  @Override
  public Response<Android_welcomePageApiQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the body carries the
   * full QUERY_DOCUMENT text rather than automatic persisted queries.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Uses the same flags as the overload above, with ScalarTypeAdapters.DEFAULT for any custom
   * scalar values.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The only overload that lets the caller choose both flags; they are passed to the composer
   * unchanged.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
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

    /**
     * Data is both the raw type and the wrapped type in this Query, so no conversion is needed and
     * the same object comes back.
     */
    @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Keeps each value twice: in typed final fields, which the accessors and the marshaller read,
   * and in valueMap keyed by variable name. The constructor sets both copies together and nothing
   * changes them afterwards, so they always agree.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps its keys in insertion order: shopId, appVer, source, device. transient
     * leaves the map out of Java serialization, and only the constructor fills it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int shopId;

    private final String appVer;

    private final String source;

    private final String device;

    /**
     * Package-private, so outside code goes through the outer constructor or Builder. It does no
     * null checks of its own and relies on the outer constructor having rejected null strings.
     */
    Variables(int shopId, String appVer, String source, String device) {
      this.shopId = shopId;
      this.appVer = appVer;
      this.source = source;
      this.device = device;
      // The int is autoboxed to an Integer here. Each key must be spelled the same as the
      // variableName in the argument maps of $responseFields and as the $-prefixed name in
      // QUERY_DOCUMENT.
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("appVer", appVer);
      this.valueMap.put("source", source);
      this.valueMap.put("device", device);
    }

    public final int shopId() {
      return shopId;
    }

    public final String appVer() {
      return appVer;
    }

    public final String source() {
      return source;
    }

    public final String device() {
      return device;
    }

    /**
     * Wraps the map in a read-only view on each call. Callers can read the values, but any put or
     * remove on the result throws UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Builds a new marshaller on every call. It reads the final fields, not valueMap, and writes
     * the four values in the order QUERY_DOCUMENT declares them.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Integer.valueOf boxes shopId for the writer. As a primitive it always has a value,
          // while the three strings reach this point already checked non-null.
          writer.writeInt("shopId", Integer.valueOf(shopId));
          writer.writeString("appVer", appVer);
          writer.writeString("source", source);
          writer.writeString("device", device);
        }
      };
    }
  }

  /**
   *data object
   */
  public static class Data implements Operation.Data {
    /**
     * Index 0 is appState and index 1 is welcomePage; both are nullable object fields with no
     * arguments. marshal() and Mapper.map() refer to these entries by position, so reordering the
     * array means updating both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("appState", "appState", null, true, Collections.emptyList()),
      ResponseField.forObject("welcomePage", "welcomePage", null, true, Collections.emptyList())
    };

    /**
     * May be null when the response carries no appState object; equals, hashCode, toString and the
     * marshaller all handle that case.
     */
    final AppState appState;

    final WelcomePage welcomePage;

    /**
     * Cache for toString(); null means the string has not been built yet. volatile makes a string
     * stored by one thread visible to the others.
     */
    private volatile String $toString;

    /**
     * Holds the memoized hash and is valid only once $hashCodeMemoized is true. The separate flag
     * lets a real hash of 0 be cached instead of being taken for "not yet computed".
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Unlike the nested classes, Data has no __typename and accepts null for both of its fields.
     */
    public Data(AppState appState, WelcomePage welcomePage) {
      this.appState = appState;
      this.welcomePage = welcomePage;
    }

    public AppState appState() {
      return this.appState;
    }

    public WelcomePage welcomePage() {
      return this.welcomePage;
    }

    /**
     * Returns a fresh marshaller per call that writes the fields by their $responseFields index,
     * in the same order the Mapper reads them.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as null instead of calling marshaller() on it, which would
          // throw a NullPointerException.
          writer.writeObject($responseFields[0], appState != null ? appState.marshaller() : null);
          writer.writeObject($responseFields[1], welcomePage != null ? welcomePage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused after that. Two threads may both build it at once, but
      // every field is final, so they build equal strings and whichever write lands last is still
      // correct.
      if ($toString == null) {
        $toString = "Data{"
          + "appState=" + appState + ", "
          + "welcomePage=" + welcomePage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Uses instanceof rather than a class comparison, and Data is not final, so an instance of a
      // subclass can compare equal.
      if (o instanceof Data) {
        Data that = (Data) o;
        // Each pair of fields matches when both are null or when equals holds, so a null field
        // never equals a non-null one.
        return ((this.appState == null) ? (that.appState == null) : this.appState.equals(that.appState))
         && ((this.welcomePage == null) ? (that.welcomePage == null) : this.welcomePage.equals(that.welcomePage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Seeds h with 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // with null counting as 0. With both fields null: 1 × 1000003 = 1000003, XOR 0 leaves it
        // unchanged. Then 1000003 × 1000003 = 1000006000009, which wraps in a 32-bit int to
        // -721379959, and XOR 0 leaves -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (appState == null) ? 0 : appState.hashCode();
        h *= 1000003;
        h ^= (welcomePage == null) ? 0 : welcomePage.hashCode();
        $hashCode = h;
        // The flag is written after $hashCode, and both are volatile, so a thread that reads the
        // flag as true also sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The nested mappers are made once per Data.Mapper and reused for every map() call; none of
     * them holds mutable state.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final AppState.Mapper appStateFieldMapper = new AppState.Mapper();

      final WelcomePage.Mapper welcomePageFieldMapper = new WelcomePage.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader receives a reader for the nested appState object and delegates to the
        // shared AppState mapper.
        final AppState appState = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AppState>() {
          @Override
          public AppState read(ResponseReader reader) {
            return appStateFieldMapper.map(reader);
          }
        });
        // Read after appState, following $responseFields order; the welcomePage subtree is built
        // the same way through WelcomePage.Mapper.
        final WelcomePage welcomePage = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<WelcomePage>() {
          @Override
          public WelcomePage read(ResponseReader reader) {
            return welcomePageFieldMapper.map(reader);
          }
        });
        // Data's constructor does not check either child, so a null from readObject passes through
        // unchanged.
        return new Data(appState, welcomePage);
      }
    }
  }

  /**
   * Holds the appState selection: a required __typename plus two optional children, each requested
   * with the shopId argument.
   */
  public static class AppState {
    /**
     * The argument maps bind the shopId argument of mobileAppSettings and cmsState to the
     * operation variable named shopId (kind Variable) rather than to a literal. The builder sizes
     * match the entry counts: one argument per field and two entries per binding.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("mobileAppSettings", "mobileAppSettings", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(1)
        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shopId")
          .build()))
        .build()), true, Collections.emptyList()),
      ResponseField.forObject("cmsState", "cmsState", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(1)
        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shopId")
          .build()))
        .build()), true, Collections.emptyList())
    };

    /**
     * Marked non-optional in its ResponseField (the false flag) and checked non-null by the
     * constructor, so equals and hashCode use it without null guards.
     */
    final String __typename;

    final MobileAppSettings mobileAppSettings;

    final CmsState cmsState;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AppState(String __typename, MobileAppSettings mobileAppSettings,
        CmsState cmsState) {
      // checkNotNull returns its argument, so the check and the assignment happen in one
      // statement, and a null __typename stops construction.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobileAppSettings = mobileAppSettings;
      this.cmsState = cmsState;
    }

    public String __typename() {
      return this.__typename;
    }

    public MobileAppSettings mobileAppSettings() {
      return this.mobileAppSettings;
    }

    public CmsState cmsState() {
      return this.cmsState;
    }

    /**
     * Writes __typename first, then each child through its own marshaller, and skips that call
     * when the child is null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], mobileAppSettings != null ? mobileAppSettings.marshaller() : null);
          writer.writeObject($responseFields[2], cmsState != null ? cmsState.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AppState{"
          + "__typename=" + __typename + ", "
          + "mobileAppSettings=" + mobileAppSettings + ", "
          + "cmsState=" + cmsState
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppState) {
        AppState that = (AppState) o;
        // __typename is compared first and without a null check, since the constructor guarantees
        // it is set. The two children compare through their own equals, recursively down to the
        // scalar fields.
        return this.__typename.equals(that.__typename)
         && ((this.mobileAppSettings == null) ? (that.mobileAppSettings == null) : this.mobileAppSettings.equals(that.mobileAppSettings))
         && ((this.cmsState == null) ? (that.cmsState == null) : this.cmsState.equals(that.cmsState));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Follows the same multiply-and-XOR scheme as Data, with one extra step for __typename.
        // Because child hashes feed into parent hashes, a difference in any nested scalar usually
        // changes the hash of every enclosing object.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (mobileAppSettings == null) ? 0 : mobileAppSettings.hashCode();
        h *= 1000003;
        h ^= (cmsState == null) ? 0 : cmsState.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Each AppState.Mapper owns one mapper per child type; it creates them along with itself and
     * reuses them across map() calls.
     */
    public static final class Mapper implements ResponseFieldMapper<AppState> {
      final MobileAppSettings.Mapper mobileAppSettingsFieldMapper = new MobileAppSettings.Mapper();

      final CmsState.Mapper cmsStateFieldMapper = new CmsState.Mapper();

      @Override
      public AppState map(ResponseReader reader) {
        // Reads follow $responseFields index order from 0 to 2, the same order the marshaller
        // writes.
        final String __typename = reader.readString($responseFields[0]);
        final MobileAppSettings mobileAppSettings = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<MobileAppSettings>() {
          @Override
          public MobileAppSettings read(ResponseReader reader) {
            return mobileAppSettingsFieldMapper.map(reader);
          }
        });
        final CmsState cmsState = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<CmsState>() {
          @Override
          public CmsState read(ResponseReader reader) {
            return cmsStateFieldMapper.map(reader);
          }
        });
        // The constructor rejects a null __typename, so a reply missing it fails here rather than
        // producing an AppState.
        return new AppState(__typename, mobileAppSettings, cmsState);
      }
    }
  }

  /**
   * Holds the mobileAppSettings selection: a required __typename and six nullable scalars, three
   * Strings and three Booleans.
   */
  public static class MobileAppSettings {
    /**
     * Fields built with forString are read as String and those built with forBoolean as Boolean; the Mapper
     * calls readString or readBoolean to match. Changing a field's kind means changing both places.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("cdnDomain", "cdnDomain", null, true, Collections.emptyList()),
      ResponseField.forBoolean("officialShopAvailable", "officialShopAvailable", null, true, Collections.emptyList()),
      ResponseField.forString("officialShopDomain", "officialShopDomain", null, true, Collections.emptyList()),
      ResponseField.forString("mobileDomain", "mobileDomain", null, true, Collections.emptyList()),
      ResponseField.forBoolean("isFBFanPageWebView", "isFBFanPageWebView", null, true, Collections.emptyList()),
      ResponseField.forBoolean("isAntiFraud", "isAntiFraud", null, true, Collections.emptyList())
    };

    final String __typename;

    final String cdnDomain;

    /**
     * A boxed Boolean has three states: true, false, and null when the response gives no value.
     * equals treats null as equal only to null.
     */
    final Boolean officialShopAvailable;

    final String officialShopDomain;

    final String mobileDomain;

    final Boolean isFBFanPageWebView;

    final Boolean isAntiFraud;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public MobileAppSettings(String __typename, String cdnDomain,
        Boolean officialShopAvailable, String officialShopDomain, String mobileDomain,
        Boolean isFBFanPageWebView, Boolean isAntiFraud) {
      // Only __typename is checked; each of the six other values may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cdnDomain = cdnDomain;
      this.officialShopAvailable = officialShopAvailable;
      this.officialShopDomain = officialShopDomain;
      this.mobileDomain = mobileDomain;
      this.isFBFanPageWebView = isFBFanPageWebView;
      this.isAntiFraud = isAntiFraud;
    }

    public String __typename() {
      return this.__typename;
    }

    public String cdnDomain() {
      return this.cdnDomain;
    }

    public Boolean officialShopAvailable() {
      return this.officialShopAvailable;
    }

    public String officialShopDomain() {
      return this.officialShopDomain;
    }

    public String mobileDomain() {
      return this.mobileDomain;
    }

    public Boolean isFBFanPageWebView() {
      return this.isFBFanPageWebView;
    }

    public Boolean isAntiFraud() {
      return this.isAntiFraud;
    }

    /**
     * Writes all seven fields in index order and picks writeString or writeBoolean by each field's
     * kind; a null value is passed on as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], cdnDomain);
          writer.writeBoolean($responseFields[2], officialShopAvailable);
          writer.writeString($responseFields[3], officialShopDomain);
          writer.writeString($responseFields[4], mobileDomain);
          writer.writeBoolean($responseFields[5], isFBFanPageWebView);
          writer.writeBoolean($responseFields[6], isAntiFraud);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // String concatenation prints a null field as "null", so the cached text still shows every
        // field.
        $toString = "MobileAppSettings{"
          + "__typename=" + __typename + ", "
          + "cdnDomain=" + cdnDomain + ", "
          + "officialShopAvailable=" + officialShopAvailable + ", "
          + "officialShopDomain=" + officialShopDomain + ", "
          + "mobileDomain=" + mobileDomain + ", "
          + "isFBFanPageWebView=" + isFBFanPageWebView + ", "
          + "isAntiFraud=" + isAntiFraud
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MobileAppSettings) {
        MobileAppSettings that = (MobileAppSettings) o;
        // Each nullable field is compared with a null guard, so two objects that differ only by a
        // field being null in one and false in the other are not equal.
        return this.__typename.equals(that.__typename)
         && ((this.cdnDomain == null) ? (that.cdnDomain == null) : this.cdnDomain.equals(that.cdnDomain))
         && ((this.officialShopAvailable == null) ? (that.officialShopAvailable == null) : this.officialShopAvailable.equals(that.officialShopAvailable))
         && ((this.officialShopDomain == null) ? (that.officialShopDomain == null) : this.officialShopDomain.equals(that.officialShopDomain))
         && ((this.mobileDomain == null) ? (that.mobileDomain == null) : this.mobileDomain.equals(that.mobileDomain))
         && ((this.isFBFanPageWebView == null) ? (that.isFBFanPageWebView == null) : this.isFBFanPageWebView.equals(that.isFBFanPageWebView))
         && ((this.isAntiFraud == null) ? (that.isAntiFraud == null) : this.isAntiFraud.equals(that.isAntiFraud));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237, while null contributes 0, so each
        // Boolean field feeds a different value into h for each of its three states.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (cdnDomain == null) ? 0 : cdnDomain.hashCode();
        h *= 1000003;
        h ^= (officialShopAvailable == null) ? 0 : officialShopAvailable.hashCode();
        h *= 1000003;
        h ^= (officialShopDomain == null) ? 0 : officialShopDomain.hashCode();
        h *= 1000003;
        h ^= (mobileDomain == null) ? 0 : mobileDomain.hashCode();
        h *= 1000003;
        h ^= (isFBFanPageWebView == null) ? 0 : isFBFanPageWebView.hashCode();
        h *= 1000003;
        h ^= (isAntiFraud == null) ? 0 : isAntiFraud.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: reads the seven scalars directly, with no nested readers.
     */
    public static final class Mapper implements ResponseFieldMapper<MobileAppSettings> {
      @Override
      public MobileAppSettings map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String cdnDomain = reader.readString($responseFields[1]);
        final Boolean officialShopAvailable = reader.readBoolean($responseFields[2]);
        final String officialShopDomain = reader.readString($responseFields[3]);
        final String mobileDomain = reader.readString($responseFields[4]);
        final Boolean isFBFanPageWebView = reader.readBoolean($responseFields[5]);
        final Boolean isAntiFraud = reader.readBoolean($responseFields[6]);
        // Arguments are matched by position, and neighbours such as officialShopDomain and
        // mobileDomain share a type, so a swapped pair would still compile. Keep this call in the
        // constructor's parameter order.
        return new MobileAppSettings(__typename, cdnDomain, officialShopAvailable, officialShopDomain, mobileDomain, isFBFanPageWebView, isAntiFraud);
      }
    }
  }

  /**
   * Holds the cmsState selection: a required __typename, a nullable Boolean result, two JSON
   * custom-scalar fields and a nullable error message.
   */
  public static class CmsState {
    /**
     * themeColorInfo and globalStyleData are JSON custom scalars. They are converted through the
     * adapter registered for CustomType.JSON, so that adapter must yield com.torlanix.graphql.api.type.Json.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("result", "result", null, true, Collections.emptyList()),
      ResponseField.forCustomType("themeColorInfo", "themeColorInfo", null, true, CustomType.JSON, Collections.emptyList()),
      ResponseField.forCustomType("globalStyleData", "globalStyleData", null, true, CustomType.JSON, Collections.emptyList()),
      ResponseField.forString("errorMessage", "errorMessage", null, true, Collections.emptyList())
    };

    final String __typename;

    final Boolean result;

    /**
     * Holds the value the JSON adapter produced, kept as received; equality and hashing use the
     * Json type's own equals and hashCode.
     */
    final com.torlanix.graphql.api.type.Json themeColorInfo;

    final com.torlanix.graphql.api.type.Json globalStyleData;

    final String errorMessage;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CmsState(String __typename, Boolean result,
        com.torlanix.graphql.api.type.Json themeColorInfo, com.torlanix.graphql.api.type.Json globalStyleData,
        String errorMessage) {
      // Only __typename is checked, so a CmsState with every other field null is valid.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.result = result;
      this.themeColorInfo = themeColorInfo;
      this.globalStyleData = globalStyleData;
      this.errorMessage = errorMessage;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean result() {
      return this.result;
    }

    public com.torlanix.graphql.api.type.Json themeColorInfo() {
      return this.themeColorInfo;
    }

    public com.torlanix.graphql.api.type.Json globalStyleData() {
      return this.globalStyleData;
    }

    public String errorMessage() {
      return this.errorMessage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fields are written in index order, and the two JSON fields go through writeCustom
          // between result and errorMessage.
          writer.writeBoolean($responseFields[1], result);
          // The cast to ResponseField.CustomTypeField selects the custom-scalar overload of the writer so the JSON adapter
          // is used; without it the plain value overload would be chosen.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], themeColorInfo);
          // Uses the same cast as the entry above; indices 2 and 3 were both built with
          // forCustomType, which is what lets the cast succeed.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], globalStyleData);
          writer.writeString($responseFields[4], errorMessage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CmsState{"
          + "__typename=" + __typename + ", "
          + "result=" + result + ", "
          + "themeColorInfo=" + themeColorInfo + ", "
          + "globalStyleData=" + globalStyleData + ", "
          + "errorMessage=" + errorMessage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CmsState) {
        CmsState that = (CmsState) o;
        // Whether two states with the same JSON content compare equal depends on the Json type's
        // equals; this class adds no JSON-specific comparison.
        return this.__typename.equals(that.__typename)
         && ((this.result == null) ? (that.result == null) : this.result.equals(that.result))
         && ((this.themeColorInfo == null) ? (that.themeColorInfo == null) : this.themeColorInfo.equals(that.themeColorInfo))
         && ((this.globalStyleData == null) ? (that.globalStyleData == null) : this.globalStyleData.equals(that.globalStyleData))
         && ((this.errorMessage == null) ? (that.errorMessage == null) : this.errorMessage.equals(that.errorMessage));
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
        h ^= (result == null) ? 0 : result.hashCode();
        h *= 1000003;
        h ^= (themeColorInfo == null) ? 0 : themeColorInfo.hashCode();
        h *= 1000003;
        h ^= (globalStyleData == null) ? 0 : globalStyleData.hashCode();
        h *= 1000003;
        h ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CmsState> {
      @Override
      public CmsState map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean result = reader.readBoolean($responseFields[1]);
        // If the adapter returns an object of another class, this cast to Json throws
        // ClassCastException during mapping.
        final com.torlanix.graphql.api.type.Json themeColorInfo = (com.torlanix.graphql.api.type.Json) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final com.torlanix.graphql.api.type.Json globalStyleData = (com.torlanix.graphql.api.type.Json) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String errorMessage = reader.readString($responseFields[4]);
        return new CmsState(__typename, result, themeColorInfo, globalStyleData, errorMessage);
      }
    }
  }

  /**
   * Holds the welcomePage selection: a required __typename plus three optional children, all bound
   * to shopId, and one of them also to appVer, source and device.
   */
  public static class WelcomePage {
    /**
     * shopStaticSetting is the only field here bound to all four operation variables, so its outer
     * map is sized 4; each inner map names one variable and marks it as kind Variable. The other
     * two fields take shopId alone.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("shopStaticSetting", "shopStaticSetting", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(4)
        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shopId")
          .build()))
        .put("appVer", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "appVer")
          .build()))
        .put("source", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "source")
          .build()))
        .put("device", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "device")
          .build()))
        .build()), true, Collections.emptyList()),
      ResponseField.forObject("shopContractSetting", "shopContractSetting", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(1)
        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shopId")
          .build()))
        .build()), true, Collections.emptyList()),
      ResponseField.forObject("shopContract", "shopContract", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(1)
        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shopId")
          .build()))
        .build()), true, Collections.emptyList())
    };

    final String __typename;

    final ShopStaticSetting shopStaticSetting;

    final ShopContractSetting shopContractSetting;

    final ShopContract shopContract;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public WelcomePage(String __typename, ShopStaticSetting shopStaticSetting,
        ShopContractSetting shopContractSetting, ShopContract shopContract) {
      // As in the other nested classes, a null __typename stops construction, while any of the
      // three children may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.shopStaticSetting = shopStaticSetting;
      this.shopContractSetting = shopContractSetting;
      this.shopContract = shopContract;
    }

    public String __typename() {
      return this.__typename;
    }

    public ShopStaticSetting shopStaticSetting() {
      return this.shopStaticSetting;
    }

    public ShopContractSetting shopContractSetting() {
      return this.shopContractSetting;
    }

    public ShopContract shopContract() {
      return this.shopContract;
    }

    /**
     * Writes __typename, then shopStaticSetting, shopContractSetting and shopContract at indices 1
     * to 3, and skips marshaller() on null children.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], shopStaticSetting != null ? shopStaticSetting.marshaller() : null);
          writer.writeObject($responseFields[2], shopContractSetting != null ? shopContractSetting.marshaller() : null);
          writer.writeObject($responseFields[3], shopContract != null ? shopContract.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WelcomePage{"
          + "__typename=" + __typename + ", "
          + "shopStaticSetting=" + shopStaticSetting + ", "
          + "shopContractSetting=" + shopContractSetting + ", "
          + "shopContract=" + shopContract
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WelcomePage) {
        WelcomePage that = (WelcomePage) o;
        // __typename is compared directly, and the three children use null-aware equals, so a
        // missing child matches only another missing child.
        return this.__typename.equals(that.__typename)
         && ((this.shopStaticSetting == null) ? (that.shopStaticSetting == null) : this.shopStaticSetting.equals(that.shopStaticSetting))
         && ((this.shopContractSetting == null) ? (that.shopContractSetting == null) : this.shopContractSetting.equals(that.shopContractSetting))
         && ((this.shopContract == null) ? (that.shopContract == null) : this.shopContract.equals(that.shopContract));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Runs four rounds of multiply-by-1000003 and XOR, one per field in declaration order;
      // overflow wraps silently in int arithmetic and the result is still a usable hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (shopStaticSetting == null) ? 0 : shopStaticSetting.hashCode();
        h *= 1000003;
        h ^= (shopContractSetting == null) ? 0 : shopContractSetting.hashCode();
        h *= 1000003;
        h ^= (shopContract == null) ? 0 : shopContract.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds three child mappers, one per object field, created with this mapper and reused across
     * calls.
     */
    public static final class Mapper implements ResponseFieldMapper<WelcomePage> {
      final ShopStaticSetting.Mapper shopStaticSettingFieldMapper = new ShopStaticSetting.Mapper();

      final ShopContractSetting.Mapper shopContractSettingFieldMapper = new ShopContractSetting.Mapper();

      final ShopContract.Mapper shopContractFieldMapper = new ShopContract.Mapper();

      @Override
      public WelcomePage map(ResponseReader reader) {
        // __typename is read first, and the three readObject calls that follow use indices 1, 2
        // and 3, matching the marshaller.
        final String __typename = reader.readString($responseFields[0]);
        final ShopStaticSetting shopStaticSetting = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ShopStaticSetting>() {
          @Override
          public ShopStaticSetting read(ResponseReader reader) {
            return shopStaticSettingFieldMapper.map(reader);
          }
        });
        final ShopContractSetting shopContractSetting = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<ShopContractSetting>() {
          @Override
          public ShopContractSetting read(ResponseReader reader) {
            return shopContractSettingFieldMapper.map(reader);
          }
        });
        final ShopContract shopContract = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<ShopContract>() {
          @Override
          public ShopContract read(ResponseReader reader) {
            return shopContractFieldMapper.map(reader);
          }
        });
        return new WelcomePage(__typename, shopStaticSetting, shopContractSetting, shopContract);
      }
    }
  }

  /**
   * Holds the shopStaticSetting selection: __typename and two nullable Boolean flags, fetched with
   * all four variables as arguments.
   */
  public static class ShopStaticSetting {
    /**
     * Both flags are optional Boolean fields with no arguments of their own; the arguments belong
     * to the shopStaticSetting entry in WelcomePage.$responseFields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("isThirdPartyBasedAuthEnabled", "isThirdPartyBasedAuthEnabled", null, true, Collections.emptyList()),
      ResponseField.forBoolean("isThirdPartyAppSSOEnabled", "isThirdPartyAppSSOEnabled", null, true, Collections.emptyList())
    };

    final String __typename;

    final Boolean isThirdPartyBasedAuthEnabled;

    final Boolean isThirdPartyAppSSOEnabled;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ShopStaticSetting(String __typename, Boolean isThirdPartyBasedAuthEnabled,
        Boolean isThirdPartyAppSSOEnabled) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.isThirdPartyBasedAuthEnabled = isThirdPartyBasedAuthEnabled;
      this.isThirdPartyAppSSOEnabled = isThirdPartyAppSSOEnabled;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean isThirdPartyBasedAuthEnabled() {
      return this.isThirdPartyBasedAuthEnabled;
    }

    public Boolean isThirdPartyAppSSOEnabled() {
      return this.isThirdPartyAppSSOEnabled;
    }

    /**
     * Index 0 is written as a string and indices 1 and 2 as Booleans; null flags are written as
     * null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], isThirdPartyBasedAuthEnabled);
          writer.writeBoolean($responseFields[2], isThirdPartyAppSSOEnabled);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ShopStaticSetting{"
          + "__typename=" + __typename + ", "
          + "isThirdPartyBasedAuthEnabled=" + isThirdPartyBasedAuthEnabled + ", "
          + "isThirdPartyAppSSOEnabled=" + isThirdPartyAppSSOEnabled
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShopStaticSetting) {
        ShopStaticSetting that = (ShopStaticSetting) o;
        return this.__typename.equals(that.__typename)
         && ((this.isThirdPartyBasedAuthEnabled == null) ? (that.isThirdPartyBasedAuthEnabled == null) : this.isThirdPartyBasedAuthEnabled.equals(that.isThirdPartyBasedAuthEnabled))
         && ((this.isThirdPartyAppSSOEnabled == null) ? (that.isThirdPartyAppSSOEnabled == null) : this.isThirdPartyAppSSOEnabled.equals(that.isThirdPartyAppSSOEnabled));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Works out to h = ((1000003 ^ t) * 1000003 ^ a) * 1000003 ^ b, where t is the __typename
        // hash, and a and b are 0 for null, 1231 for true and 1237 for false.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (isThirdPartyBasedAuthEnabled == null) ? 0 : isThirdPartyBasedAuthEnabled.hashCode();
        h *= 1000003;
        h ^= (isThirdPartyAppSSOEnabled == null) ? 0 : isThirdPartyAppSSOEnabled.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless; reads the three fields in index order and passes them to the constructor in the
     * same order.
     */
    public static final class Mapper implements ResponseFieldMapper<ShopStaticSetting> {
      @Override
      public ShopStaticSetting map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean isThirdPartyBasedAuthEnabled = reader.readBoolean($responseFields[1]);
        final Boolean isThirdPartyAppSSOEnabled = reader.readBoolean($responseFields[2]);
        return new ShopStaticSetting(__typename, isThirdPartyBasedAuthEnabled, isThirdPartyAppSSOEnabled);
      }
    }
  }

  /**
   * Holds the shopContractSetting selection: __typename and one nullable Boolean, requested with
   * shopId.
   */
  public static class ShopContractSetting {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("isCRMEnabled", "isCRMEnabled", null, true, Collections.emptyList())
    };

    final String __typename;

    final Boolean isCRMEnabled;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ShopContractSetting(String __typename, Boolean isCRMEnabled) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.isCRMEnabled = isCRMEnabled;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean isCRMEnabled() {
      return this.isCRMEnabled;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], isCRMEnabled);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ShopContractSetting{"
          + "__typename=" + __typename + ", "
          + "isCRMEnabled=" + isCRMEnabled
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShopContractSetting) {
        ShopContractSetting that = (ShopContractSetting) o;
        return this.__typename.equals(that.__typename)
         && ((this.isCRMEnabled == null) ? (that.isCRMEnabled == null) : this.isCRMEnabled.equals(that.isCRMEnabled));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Works out to h = (1000003 ^ t) * 1000003 ^ c, where t is the __typename hash and c is 0,
        // 1231 or 1237 for null, true or false.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (isCRMEnabled == null) ? 0 : isCRMEnabled.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads index 0 and then index 1, and builds the value; a null isCRMEnabled passes straight
     * through.
     */
    public static final class Mapper implements ResponseFieldMapper<ShopContractSetting> {
      @Override
      public ShopContractSetting map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean isCRMEnabled = reader.readBoolean($responseFields[1]);
        return new ShopContractSetting(__typename, isCRMEnabled);
      }
    }
  }

  /**
   * Holds the shopContract selection: __typename and two nullable Booleans, requested with shopId.
   */
  public static class ShopContract {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("isLocationMember", "isLocationMember", null, true, Collections.emptyList()),
      ResponseField.forBoolean("isMemberModule", "isMemberModule", null, true, Collections.emptyList())
    };

    final String __typename;

    final Boolean isLocationMember;

    final Boolean isMemberModule;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ShopContract(String __typename, Boolean isLocationMember, Boolean isMemberModule) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.isLocationMember = isLocationMember;
      this.isMemberModule = isMemberModule;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean isLocationMember() {
      return this.isLocationMember;
    }

    public Boolean isMemberModule() {
      return this.isMemberModule;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], isLocationMember);
          writer.writeBoolean($responseFields[2], isMemberModule);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ShopContract{"
          + "__typename=" + __typename + ", "
          + "isLocationMember=" + isLocationMember + ", "
          + "isMemberModule=" + isMemberModule
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShopContract) {
        ShopContract that = (ShopContract) o;
        return this.__typename.equals(that.__typename)
         && ((this.isLocationMember == null) ? (that.isLocationMember == null) : this.isLocationMember.equals(that.isLocationMember))
         && ((this.isMemberModule == null) ? (that.isMemberModule == null) : this.isMemberModule.equals(that.isMemberModule));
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
        h ^= (isLocationMember == null) ? 0 : isLocationMember.hashCode();
        h *= 1000003;
        h ^= (isMemberModule == null) ? 0 : isMemberModule.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The two flags share a type, so their order in the constructor call must match the parameter
     * order or they would be silently swapped.
     */
    public static final class Mapper implements ResponseFieldMapper<ShopContract> {
      @Override
      public ShopContract map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean isLocationMember = reader.readBoolean($responseFields[1]);
        final Boolean isMemberModule = reader.readBoolean($responseFields[2]);
        return new ShopContract(__typename, isLocationMember, isMemberModule);
      }
    }
  }

  /**
   * Mutable collector for the four variables; the setters accept null, and nothing is checked
   * until build().
   */
  public static final class Builder {
    /**
     * Stays at the int default of 0 unless shopId(int) is called; build() cannot tell a 0 set on
     * purpose from one never set.
     */
    private int shopId;

    private String appVer;

    private String source;

    private String device;

    /**
     * Package-private, so outside code obtains a Builder through
     * Android_welcomePageApiQuery.builder().
     */
    Builder() {
    }

    /**
     * Each setter stores its value and returns this for chaining; calling one twice keeps the
     * later value.
     */
    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public Builder appVer(String appVer) {
      this.appVer = appVer;
      return this;
    }

    public Builder source(String source) {
      this.source = source;
      return this;
    }

    public Builder device(String device) {
      this.device = device;
      return this;
    }

    /**
     * Checks the three strings before calling the constructor, which repeats the same checks.
     * build() leaves the fields in place, so the same Builder can produce further queries, each
     * with its own Variables.
     */
    public Android_welcomePageApiQuery build() {
      Utils.checkNotNull(appVer, "appVer == null");
      Utils.checkNotNull(source, "source == null");
      Utils.checkNotNull(device, "device == null");
      return new Android_welcomePageApiQuery(shopId, appVer, source, device);
    }
  }
}
