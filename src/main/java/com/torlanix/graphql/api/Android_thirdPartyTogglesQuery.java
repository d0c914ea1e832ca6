/*
 * Defines one GraphQL query that asks the server whether two third-party login toggles are enabled
 * for a shop, and carries both the outgoing request and the typed reply. The constructor or
 * Builder checks the four arguments and freezes them in Variables, whose valueMap and marshaller
 * feed the request body composer. A reply is parsed by handing this object to
 * SimpleOperationResponseParser, which walks Data.Mapper, then Login.Mapper, then
 * ThirdPartyToggles.Mapper to build an immutable tree. Each response class pairs a static
 * $responseFields array with a reader and a writer that use the same indexes, so the three must
 * stay in step.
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
import java.util.Map;

/**
 * ThirdParty toggles status by ShopId
 */
public final class Android_thirdPartyTogglesQuery implements Query<Android_thirdPartyTogglesQuery.Data, Android_thirdPartyTogglesQuery.Data, Android_thirdPartyTogglesQuery.Variables> {
  /**
   * Returned unchanged by operationId(); it is a fixed constant and is not recomputed from
   * QUERY_DOCUMENT when the document text changes.
   */
  public static final String OPERATION_ID = "5845b07db69bb8c38d818562dc56d36511078aaa73986f778e9d8d1aef9ee8e6";

  /**
   * Declares all four variables as non-null (Int! and String!), which is why the constructor and
   * build() reject null strings; the field and argument names here must match the $responseFields
   * entries and the Variables keys, or those readers will look for keys the reply does not
   * contain.
   */
  public static final String QUERY_DOCUMENT = "query android_thirdPartyToggles($shopId: Int!, $appVer: String!, $source: String!, $device: String!) {\n"
      + "  login {\n"
      + "    __typename\n"
      + "    thirdPartyToggles(shopId: $shopId, appVer: $appVer, source: $source, device: $device) {\n"
      + "      __typename\n"
      + "      isThirdPartyBasedAuthEnabled\n"
      + "      isThirdPartyAppSSOEnabled\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Returns the same name as the one written after the query keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public final String name() {
      return "android_thirdPartyToggles";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same instance.
   */
  private final Android_thirdPartyTogglesQuery.Variables variables;

  /**
   * Only the three strings are checked because shopId is a primitive int and cannot be null;
   * Variables does no checks of its own.
   */
  public Android_thirdPartyTogglesQuery(int shopId, String appVer, String source,
      String device) {
    Utils.checkNotNull(appVer, "appVer == null");
    Utils.checkNotNull(source, "source == null");
    Utils.checkNotNull(device, "device == null");
    variables = new Android_thirdPartyTogglesQuery.Variables(shopId, appVer, source, device);
  }

  @Override
  public final String operationId() {
    return OPERATION_ID;
  }

  @Override
  public final String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity, because the parsed type and the type handed to callers are both Data.
   */
  @Override
  public final Android_thirdPartyTogglesQuery.Data wrapData(Android_thirdPartyTogglesQuery.Data data) {
    return data;
  }

  @Override
  public final Android_thirdPartyTogglesQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on each call; each Data.Mapper makes its own nested Login.Mapper, which
   * makes its own ThirdPartyToggles.Mapper.
   */
  @Override
  public final ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public final OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The parser reads the JSON reply and builds Data through responseFieldMapper(), so every parse
   * overload ends here.
   */
  @Override
  public Response<Android_thirdPartyTogglesQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
   */
  @Override
  public Response<Android_thirdPartyTogglesQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * The default adapters are enough because the query uses only built-in scalars: Int, String and
   * Boolean.
   */
  @Override
  public Response<Android_thirdPartyTogglesQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Android_thirdPartyTogglesQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the full query text goes in the
   * body; the no-argument overload below does the same with default adapters.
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
   * Lets the caller pick both flags instead of the fixed false and true used above.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder fields start at Java defaults: a shopId that is never set is sent as 0, while any
   * string left unset stays null and makes build() throw.
   */
  public static final class Builder {
    private int shopId;

    private String appVer;

    private String source;

    private String device;

    Builder() {
    }

    public final Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public final Builder appVer(String appVer) {
      this.appVer = appVer;
      return this;
    }

    public final Builder source(String source) {
      this.source = source;
      return this;
    }

    public final Builder device(String device) {
      this.device = device;
      return this;
    }

    /**
     * Checks the strings here and again in the constructor, so a missing appVer, source or device
     * fails before any Variables object exists.
     */
    public final Android_thirdPartyTogglesQuery build() {
      Utils.checkNotNull(appVer, "appVer == null");
      Utils.checkNotNull(source, "source == null");
      Utils.checkNotNull(device, "device == null");
      return new Android_thirdPartyTogglesQuery(shopId, appVer, source, device);
    }
  }

  /**
   * Holds the four argument values both as typed fields and as a name-to-value map, and writes
   * them out for the request.
   */
  public static final class Variables extends Operation.Variables {
    private final int shopId;

    private final String appVer;

    private final String source;

    private final String device;

    /**
     * Excluded from Java serialization by transient; LinkedHashMap keeps insertion order shopId,
     * appVer, source, device, and shopId is stored boxed as an Integer.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int shopId, String appVer, String source, String device) {
      this.shopId = shopId;
      this.appVer = appVer;
      this.source = source;
      this.device = device;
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
     * Wraps the map read-only so callers cannot add, change or remove a variable.
     */
    @Override
    public final Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same four values in the same order as valueMap, boxing shopId with
     * Integer.valueOf because writeInt takes an object.
     */
    @Override
    public final InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("shopId", Integer.valueOf(shopId));
          writer.writeString("appVer", appVer);
          writer.writeString("source", source);
          writer.writeString("device", device);
        }
      };
    }
  }

  /**
   * Root of the reply; its only field is login, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The true flag marks login as nullable, and the empty list means it has no arguments or
     * conditions.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("login", "login", null, true, Collections.emptyList())
    };

    final Login login;

    /**
     * Cached text for toString(); all inputs are final, so a second computation by a racing thread
     * produces the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Login login) {
      this.login = login;
    }

    public Login login() {
      return this.login;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null rather than calling login.marshaller() when login is null.
          writer.writeObject($responseFields[0], login != null ? login.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
            + "login=" + login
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
        return ((this.login == null) ? (that.login == null) : this.login.equals(that.login));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The separate flag lets a computed hash of 0 still count as cached; with a null login, h is
      // 1 * 1000003 = 1000003, XOR 0, so 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (login == null) ? 0 : login.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reuses one Login.Mapper for every map call on this instance.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Login.Mapper loginFieldMapper = new Login.Mapper();

      @Override
      public final Data map(ResponseReader reader) {
        // The anonymous ObjectReader hands the nested reader to loginFieldMapper, so the login
        // object is mapped with Login's own field list.
        final Login login = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Login>() {
          @Override
          public Login read(ResponseReader reader) {
            return loginFieldMapper.map(reader);
          }
        });
        return new Data(login);
      }
    }
  }

  public static class Login {
    /**
     * __typename is required (false) and thirdPartyToggles is nullable (true); each argument entry
     * has kind Variable and names the variable it takes its value from, and those names match the
     * keys in Variables.valueMap.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
         ResponseField.forObject("thirdPartyToggles", "thirdPartyToggles", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(4)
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
                 .build()), true, Collections.emptyList())
    };

    final String __typename;

    final ThirdPartyToggles thirdPartyToggles;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename must be present, or construction throws; thirdPartyToggles may be null.
     */
    public Login(String __typename, ThirdPartyToggles thirdPartyToggles) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.thirdPartyToggles = thirdPartyToggles;
    }

    public String __typename() {
      return this.__typename;
    }

    public ThirdPartyToggles thirdPartyToggles() {
      return this.thirdPartyToggles;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], thirdPartyToggles != null ? thirdPartyToggles.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Login{"
            + "__typename=" + __typename + ", "
            + "thirdPartyToggles=" + thirdPartyToggles
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Login) {
        Login that = (Login) o;
        // __typename is never null after construction, so equals is called on it directly; only
        // thirdPartyToggles needs the null branch.
        return this.__typename.equals(that.__typename)
            && ((this.thirdPartyToggles == null) ? (that.thirdPartyToggles == null) : this.thirdPartyToggles.equals(that.thirdPartyToggles));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds each field in with multiply then XOR, in field order, so swapping the two steps
        // would change every cached value.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (thirdPartyToggles == null) ? 0 : thirdPartyToggles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Login> {
      final ThirdPartyToggles.Mapper thirdPartyTogglesFieldMapper = new ThirdPartyToggles.Mapper();

      @Override
      public final Login map(ResponseReader reader) {
        // Reads by index in the same order as $responseFields, and the constructor rejects a
        // missing __typename.
        final String __typename = reader.readString($responseFields[0]);
        final ThirdPartyToggles thirdPartyToggles = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ThirdPartyToggles>() {
          @Override
          public ThirdPartyToggles read(ResponseReader reader) {
            return thirdPartyTogglesFieldMapper.map(reader);
          }
        });
        return new Login(__typename, thirdPartyToggles);
      }
    }
  }

  public static class ThirdPartyToggles {
    /**
     * Both Boolean fields are nullable, so the server may send null for either one.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
         ResponseField.forBoolean("isThirdPartyBasedAuthEnabled", "isThirdPartyBasedAuthEnabled", null, true, Collections.emptyList()),
         ResponseField.forBoolean("isThirdPartyAppSSOEnabled", "isThirdPartyAppSSOEnabled", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Boxed Boolean keeps three states: true, false, and null when the server sent no value.
     */
    final Boolean isThirdPartyBasedAuthEnabled;

    final Boolean isThirdPartyAppSSOEnabled;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ThirdPartyToggles(String __typename, Boolean isThirdPartyBasedAuthEnabled,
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
        $toString = "ThirdPartyToggles{"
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
      if (o instanceof ThirdPartyToggles) {
        ThirdPartyToggles that = (ThirdPartyToggles) o;
        // Two toggles with the same typename are equal only if both flags match, and a null flag
        // equals only another null flag.
        return this.__typename.equals(that.__typename)
            && ((this.isThirdPartyBasedAuthEnabled == null) ? (that.isThirdPartyBasedAuthEnabled == null) : this.isThirdPartyBasedAuthEnabled.equals(that.isThirdPartyBasedAuthEnabled))
            && ((this.isThirdPartyAppSSOEnabled == null) ? (that.isThirdPartyAppSSOEnabled == null) : this.isThirdPartyAppSSOEnabled.equals(that.isThirdPartyAppSSOEnabled));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0; for example,
      // with typename hash t and both flags null, the result is ((1000003 ^ t) * 1000003) *
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (isThirdPartyBasedAuthEnabled == null) ? 0 : isThirdPartyBasedAuthEnabled.hashCode();
        h *= 1000003;
        h ^= (isThirdPartyAppSSOEnabled == null) ? 0 : isThirdPartyAppSSOEnabled.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ThirdPartyToggles> {
      @Override
      public final ThirdPartyToggles map(ResponseReader reader) {
        // Reads the three fields by their indexes in $responseFields; a null from readBoolean is
        // kept as null and not turned into false.
        final String __typename = reader.readString($responseFields[0]);
        final Boolean isThirdPartyBasedAuthEnabled = reader.readBoolean($responseFields[1]);
        final Boolean isThirdPartyAppSSOEnabled = reader.readBoolean($responseFields[2]);
        return new ThirdPartyToggles(__typename, isThirdPartyBasedAuthEnabled, isThirdPartyAppSSOEnabled);
      }
    }
  }
}
