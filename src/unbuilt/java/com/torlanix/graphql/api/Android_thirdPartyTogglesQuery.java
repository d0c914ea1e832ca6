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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ThirdParty toggles status by ShopId
 */
public final class Android_thirdPartyTogglesQuery implements j<Android_thirdPartyTogglesQuery.Data, Android_thirdPartyTogglesQuery.Data, Android_thirdPartyTogglesQuery.Variables> {
  /**
   * Sent in place of or alongside QUERY_DOCUMENT, so it must be regenerated whenever the document
   * text changes.
   */
  public static final String OPERATION_ID = "5845b07db69bb8c38d818562dc56d36511078aaa73986f778e9d8d1aef9ee8e6";

  /**
   * The text sent to the server; the four variable names and types here must match the keys in
   * Variables and the argument map in Login.$responseFields, or the server rejects the request.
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

  public static final i OPERATION_NAME = new i() {
    @Override
    public final String name() {
      return "android_thirdPartyToggles";
    }
  };

  private final Android_thirdPartyTogglesQuery.Variables variables;

  public Android_thirdPartyTogglesQuery(int shopId, String appVer, String source,
      String device) {
    // Checked here as well as in Builder.build because this constructor is public and can be
    // called without the builder.
    g.a(appVer, "appVer == null");
    g.a(source, "source == null");
    g.a(device, "device == null");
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

  @Override
  public final Android_thirdPartyTogglesQuery.Data wrapData(Android_thirdPartyTogglesQuery.Data data) {
    return data;
  }

  @Override
  public final Android_thirdPartyTogglesQuery.Variables variables() {
    return variables;
  }

  @Override
  public final m<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public final i name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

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
     * shopId is a primitive and defaults to 0 when never set, so a missing shop id is not caught
     * here, unlike the three strings.
     */
    public final Android_thirdPartyTogglesQuery build() {
      g.a(appVer, "appVer == null");
      g.a(source, "source == null");
      g.a(device, "device == null");
      return new Android_thirdPartyTogglesQuery(shopId, appVer, source, device);
    }
  }

  public static final class Variables extends h.b_2 {
    private final int shopId;

    private final String appVer;

    private final String source;

    private final String device;

    /**
     * Insertion order is kept so valueMap lists variables in the same order as the query declares
     * them; transient so it is left out of Java serialization while the final fields are kept.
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

    @Override
    public final Map<String, Object> valueMap() {
      // Callers get a read-only view, so the variables cannot change after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public final d marshaller() {
      return new d() {
        @Override
        public void marshal(e writer) throws IOException {
          // Boxed explicitly because the writer takes an object; the keys must match the names in
          // QUERY_DOCUMENT.
          writer.a("shopId", Integer.valueOf(shopId));
          writer.a("appVer", appVer);
          writer.a("source", source);
          writer.a("device", device);
        }
      };
    }
  }

  public static class Data implements h.a_2 {
    /**
     * The single entry is nullable (true), so login may come back null and every use of it below
     * checks for null first.
     */
    static final l[] $responseFields = {
        l.e("login", "login", null, true, Collections.emptyList())
    };

    final Login login;

    /**
     * Cached lazily; this is sound only because every field is final, so the text never goes
     * stale. Two threads may both build it, which is harmless.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a real hash can be 0, so 0 cannot stand for "not yet
     * computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Login login) {
      this.login = login;
    }

    public Login login() {
      return this.login;
    }

    @Override
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], login != null ? login.marshaller() : null);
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
      if (!$hashCodeMemoized) {
        int h = 1;
        // Multiply then XOR per field with 1000003; with login null the result is 1 * 1000003 ^ 0
        // = 1000003.
        h *= 1000003;
        h ^= (login == null) ? 0 : login.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Data> {
      /**
       * One mapper instance is reused for every login object this Data mapper reads.
       */
      final Login.Mapper loginFieldMapper = new Login.Mapper();

      @Override
      public final Data map(o reader) {
        // The callback runs only when login is present; otherwise login stays null and Data still
        // builds.
        final Login login = reader.a($responseFields[0], new o.d<Login>() {
          @Override
          public Login read(o reader) {
            return loginFieldMapper.map(reader);
          }
        });
        return new Data(login);
      }
    }
  }

  public static class Login {
    /**
     * __typename is required (false) while thirdPartyToggles is nullable (true); its arguments
     * name query variables by kind "Variable", so they are resolved from Variables at request
     * time, not fixed here.
     */
    static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.emptyList()),
         l.e("thirdPartyToggles", "thirdPartyToggles", Collections.unmodifiableMap(new f<>(4)
                 .a("shopId", Collections.unmodifiableMap(new f<>(2)
                         .a("kind", "Variable")
                         .a("variableName", "shopId")
                         .a))
                 .a("appVer", Collections.unmodifiableMap(new f<>(2)
                         .a("kind", "Variable")
                         .a("variableName", "appVer")
                         .a))
                 .a("source", Collections.unmodifiableMap(new f<>(2)
                         .a("kind", "Variable")
                         .a("variableName", "source")
                         .a))
                 .a("device", Collections.unmodifiableMap(new f<>(2)
                         .a("kind", "Variable")
                         .a("variableName", "device")
                         .a))
                 .a), true, Collections.emptyList())
    };

    final String __typename;

    final ThirdPartyToggles thirdPartyToggles;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Login(String __typename, ThirdPartyToggles thirdPartyToggles) {
      // Throws when __typename is null, matching its non-nullable response field, so a response
      // missing it fails during mapping.
      this.__typename = g.a(__typename, "__typename == null");
      this.thirdPartyToggles = thirdPartyToggles;
    }

    public String __typename() {
      return this.__typename;
    }

    public ThirdPartyToggles thirdPartyToggles() {
      return this.thirdPartyToggles;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], thirdPartyToggles != null ? thirdPartyToggles.marshaller() : null);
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
        // __typename needs no null check because the constructor rejects null.
        return this.__typename.equals(that.__typename)
            && ((this.thirdPartyToggles == null) ? (that.thirdPartyToggles == null) : this.thirdPartyToggles.equals(that.thirdPartyToggles));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Same formula as Data: each further field multiplies by 1000003 before XOR, so field
        // order changes the hash.
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (thirdPartyToggles == null) ? 0 : thirdPartyToggles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Login> {
      final ThirdPartyToggles.Mapper thirdPartyTogglesFieldMapper = new ThirdPartyToggles.Mapper();

      @Override
      public final Login map(o reader) {
        // Field indexes must follow the order of $responseFields; reordering that array without
        // these reads breaks mapping.
        final String __typename = reader.a($responseFields[0]);
        final ThirdPartyToggles thirdPartyToggles = reader.a($responseFields[1], new o.d<ThirdPartyToggles>() {
          @Override
          public ThirdPartyToggles read(o reader) {
            return thirdPartyTogglesFieldMapper.map(reader);
          }
        });
        return new Login(__typename, thirdPartyToggles);
      }
    }
  }

  public static class ThirdPartyToggles {
    /**
     * Both flags are nullable Booleans, so a toggle may be true, false or absent.
     */
    static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.emptyList()),
         l.d("isThirdPartyBasedAuthEnabled", "isThirdPartyBasedAuthEnabled", null, true, Collections.emptyList()),
         l.d("isThirdPartyAppSSOEnabled", "isThirdPartyAppSSOEnabled", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Kept as Boolean, not boolean, so that null (absent) stays distinct from false; callers must
     * check for null before unboxing.
     */
    final Boolean isThirdPartyBasedAuthEnabled;

    final Boolean isThirdPartyAppSSOEnabled;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ThirdPartyToggles(String __typename, Boolean isThirdPartyBasedAuthEnabled,
        Boolean isThirdPartyAppSSOEnabled) {
      this.__typename = g.a(__typename, "__typename == null");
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

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], isThirdPartyBasedAuthEnabled);
          writer.a($responseFields[2], isThirdPartyAppSSOEnabled);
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
        return this.__typename.equals(that.__typename)
            && ((this.isThirdPartyBasedAuthEnabled == null) ? (that.isThirdPartyBasedAuthEnabled == null) : this.isThirdPartyBasedAuthEnabled.equals(that.isThirdPartyBasedAuthEnabled))
            && ((this.isThirdPartyAppSSOEnabled == null) ? (that.isThirdPartyAppSSOEnabled == null) : this.isThirdPartyAppSSOEnabled.equals(that.isThirdPartyAppSSOEnabled));
      }
      return false;
    }

    @Override
    public int hashCode() {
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

    public static final class Mapper implements m<ThirdPartyToggles> {
      @Override
      public final ThirdPartyToggles map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // Returns null when the server omits the flag or sends null, and this value passes
        // straight to the constructor.
        final Boolean isThirdPartyBasedAuthEnabled = reader.d($responseFields[1]);
        final Boolean isThirdPartyAppSSOEnabled = reader.d($responseFields[2]);
        return new ThirdPartyToggles(__typename, isThirdPartyBasedAuthEnabled, isThirdPartyAppSSOEnabled);
      }
    }
  }
}
