/*
 * Defines a GraphQL query that fetches one shop's coupon list feed and maps the JSON response into
 * an immutable object tree. The tree runs Data, then Page, then CouponListPage, then a list of
 * Feed entries, each holding a Shop, a Coupon and a Content. Every parse overload ends in
 * SimpleOperationResponseParser, which drives Data.Mapper; each Mapper reads its fields by index
 * from its class's $responseFields and hands nested objects to a child mapper. Each marshaller()
 * writes the same descriptors in the same order to turn a tree back into a response. The request
 * body is built by OperationRequestBodyComposer from QUERY_DOCUMENT and the single shopId variable
 * held in Variables.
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
import time.Timestamp;
import com.torlanix.graphql.api.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data fills both data type slots of Query because wrapData returns its argument unchanged, so
 * parsed data reaches callers without conversion.
 */
public final class CouponListPageQuery implements Query<CouponListPageQuery.Data, CouponListPageQuery.Data, CouponListPageQuery.Variables> {
  /**
   * A fixed identifier that operationId() returns unchanged; it is not derived from QUERY_DOCUMENT
   * at runtime, so editing the document does not update it.
   */
  public static final String OPERATION_ID = "95be97f90f32b609665a43177f9e8ef33ce629a8a09cbfcecaac764ec1407f8d";

  /**
   * Declares $shopId as Int!, a non-null integer supplied from Variables. Each selected field has
   * a descriptor in the matching class's $responseFields, so adding a field here also needs a
   * descriptor, a Java field, a Mapper read and a marshaller write. __typename is requested at
   * every level because every model constructor rejects a null __typename.
   */
  public static final String QUERY_DOCUMENT = "query CouponListPage($shopId: Int!) {\n"
      + "  page {\n"
      + "    __typename\n"
      + "    couponListPage(shopId: $shopId) {\n"
      + "      __typename\n"
      + "      feed {\n"
      + "        __typename\n"
      + "        id\n"
      + "        shop {\n"
      + "          __typename\n"
      + "          title\n"
      + "        }\n"
      + "        coupon {\n"
      + "          __typename\n"
      + "          name\n"
      + "          isEnabled\n"
      + "          countLimit\n"
      + "          usageLimit\n"
      + "          type\n"
      + "          kind\n"
      + "          useStartDate\n"
      + "          useEndDate\n"
      + "          userTakeStatus\n"
      + "          userUsageStatus\n"
      + "        }\n"
      + "        content {\n"
      + "          __typename\n"
      + "          uuid\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Returns the same name that follows the query keyword in QUERY_DOCUMENT, so the two stay
   * consistent.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CouponListPage";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() returns the same instance on
   * every call.
   */
  private final CouponListPageQuery.Variables variables;

  /**
   * shopId is a primitive int, so it can never be null, which matches the Int! declaration in the
   * document.
   */
  public CouponListPageQuery(int shopId) {
    variables = new CouponListPageQuery.Variables(shopId);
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
  public CouponListPageQuery.Data wrapData(CouponListPageQuery.Data data) {
    return data;
  }

  @Override
  public CouponListPageQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call returns a new Data.Mapper. That mapper creates the whole chain of child mappers
   * once, and the chain is reused for every feed item in a single parse.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * This is the overload that does the parsing; the other three reach it either directly or
   * through the ByteString overload.
   */
  @Override
  public Response<CouponListPageQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CouponListPageQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<CouponListPageQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT. Because Coupon's date fields are read through whatever
    // adapter set is passed, callers who need a specific Timestamp adapter must use an overload
    // that takes adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<CouponListPageQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags false and true mean no automatic persisted-query form and the full QUERY_DOCUMENT
    // text included in the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same flags as the adapter-taking overload, combined with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose whether to ask for a persisted query and whether to send the document
    // text. With withQueryDocument false, the request relies on the server already knowing
    // OPERATION_ID.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * An int field defaults to 0, so build() without a shopId(...) call produces a query for
     * shopId 0 rather than failing.
     */
    private int shopId;

    Builder() {
    }

    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    /**
     * Each call makes a new query with the current shopId; the builder can be reused and changed
     * between calls.
     */
    public CouponListPageQuery build() {
      return new CouponListPageQuery(shopId);
    }
  }

  /**
   * Holds the one operation variable in two forms: valueMap for map-based access and marshaller()
   * for writing the JSON variables object.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Filled only by the constructor. LinkedHashMap keeps insertion order, although only one key
     * is ever added. Marked transient so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int shopId;

    Variables(int shopId) {
      this.shopId = shopId;
      // The key "shopId" must match both $shopId in QUERY_DOCUMENT and the variableName entry in
      // Page's couponListPage descriptor, or the argument cannot be resolved.
      this.valueMap.put("shopId", shopId);
    }

    public int shopId() {
      return shopId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or change variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Boxes the int because writeInt takes an Integer; the value is never null here, so a
          // shopId key is always written.
          writer.writeInt("shopId", Integer.valueOf(shopId));
        }
      };
    }
  }

  /**
   * Root of the response tree; its only field is the nullable page object.
   */
  public static class Data implements Operation.Data {
    /**
     * The true argument marks page as optional, so a null page in the response is accepted and
     * stored as null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("page", "page", null, true, Collections.emptyList())
    };

    final Page page;

    /**
     * Caches for toString() and hashCode(). They are filled on first use and are consistent
     * because every model field is final. volatile makes a value written by one thread visible to
     * others.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and so cannot mean "not computed". The
     * flag is written after $hashCode, so a thread that sees it true also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(Page page) {
      this.page = page;
    }

    public Page page() {
      return this.page;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null page is passed to writeObject as a null marshaller, which writes the field as
          // null instead of calling into a missing object.
          writer.writeObject($responseFields[0], page != null ? page.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string at the same time, but both get the same result. It
      // includes page's own cached toString.
      if ($toString == null) {
        $toString = "Data{"
          + "page=" + page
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
        // Compares null-aware: two Data objects with null pages are equal. Otherwise the
        // comparison is delegated to Page.equals.
        return ((this.page == null) ? (that.page == null) : this.page.equals(that.page));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once. For example, a null page gives h = 1 * 1000003 = 1000003, XORed
      // with 0, so the hash is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (page == null) ? 0 : page.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Page.Mapper is created per Data.Mapper and reused on every map call.
       */
      final Page.Mapper pageFieldMapper = new Page.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the nested reader for the page object to
        // pageFieldMapper, so parsing goes down one level per object.
        final Page page = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Page>() {
          @Override
          public Page read(ResponseReader reader) {
            return pageFieldMapper.map(reader);
          }
        });
        return new Data(page);
      }
    }
  }

  /**
   * Wrapper object whose only payload is the couponListPage selection made with the shopId
   * argument.
   */
  public static class Page {
    /**
     * The couponListPage entry records its argument as {"shopId": {"kind": "Variable",
     * "variableName": "shopId"}}, marking it as a reference to the operation's shopId variable
     * rather than a literal value.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("couponListPage", "couponListPage", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(1)
          .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "shopId")
            .build()))
          .build()), true, Collections.emptyList())
    };

    final String __typename;

    final CouponListPage couponListPage;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Page(String __typename, CouponListPage couponListPage) {
      // Utils.checkNotNull enforces that __typename is non-null and throws with the given message. Every type in
      // the tree depends on this, which is why equals() and hashCode() dereference __typename
      // directly.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // couponListPage may be null because its descriptor is optional.
      this.couponListPage = couponListPage;
    }

    public String __typename() {
      return this.__typename;
    }

    public CouponListPage couponListPage() {
      return this.couponListPage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The write order follows the $responseFields indices 0 and 1, the same order Mapper.map
          // reads them.
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], couponListPage != null ? couponListPage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Page{"
          + "__typename=" + __typename + ", "
          + "couponListPage=" + couponListPage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Page) {
        Page that = (Page) o;
        // __typename is compared without a null check because the constructor never lets it be
        // null. couponListPage uses the null-aware form.
        return this.__typename.equals(that.__typename)
         && ((this.couponListPage == null) ? (that.couponListPage == null) : this.couponListPage.equals(that.couponListPage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field gets a multiply-then-XOR step in int arithmetic that wraps on overflow. For
        // example, with a null couponListPage, h becomes (1000003 ^ __typename.hashCode()) *
        // 1000003 ^ 0.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (couponListPage == null) ? 0 : couponListPage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Page> {
      final CouponListPage.Mapper couponListPageFieldMapper = new CouponListPage.Mapper();

      @Override
      public Page map(ResponseReader reader) {
        // If the reader returns null here, the Page constructor throws, so a response missing
        // __typename fails at this level.
        final String __typename = reader.readString($responseFields[0]);
        final CouponListPage couponListPage = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CouponListPage>() {
          @Override
          public CouponListPage read(ResponseReader reader) {
            return couponListPageFieldMapper.map(reader);
          }
        });
        return new Page(__typename, couponListPage);
      }
    }
  }

  /**
   * Holds the feed list from the couponListPage selection.
   */
  public static class CouponListPage {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("feed", "feed", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Stored exactly as received, with no copy. Equality and hashing use List.equals and
     * List.hashCode, so element order matters.
     */
    final List<Feed> feed;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CouponListPage(String __typename, List<Feed> feed) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.feed = feed;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Feed> feed() {
      return this.feed;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the list through a ListWriter callback that adds one nested object per element.
          // A null feed list is handed to writeList as is.
          writer.writeList($responseFields[1], feed, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast is unchecked, and each element is dereferenced, so every element must be
              // a non-null Feed when marshalling.
              for (Feed feed : (List<Feed>) items) {
                listItemWriter.writeObject(feed.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CouponListPage{"
          + "__typename=" + __typename + ", "
          + "feed=" + feed
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CouponListPage) {
        CouponListPage that = (CouponListPage) o;
        return this.__typename.equals(that.__typename)
         && ((this.feed == null) ? (that.feed == null) : this.feed.equals(that.feed));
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
        // The list hash combines every Feed's hash, so the first call on a long feed walks and
        // hashes the whole list; later calls use the cached value.
        h ^= (feed == null) ? 0 : feed.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CouponListPage> {
      final Feed.Mapper feedFieldMapper = new Feed.Mapper();

      @Override
      public CouponListPage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list item is read as an object through feedFieldMapper, so every element of the
        // JSON array becomes one Feed.
        final List<Feed> feed = reader.readList($responseFields[1], new ResponseReader.ListReader<Feed>() {
          @Override
          public Feed read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Feed>() {
              @Override
              public Feed read(ResponseReader reader) {
                return feedFieldMapper.map(reader);
              }
            });
          }
        });
        return new CouponListPage(__typename, feed);
      }
    }
  }

  /**
   * One feed entry: an id and three optional nested objects.
   */
  public static class Feed {
    /**
     * Indices 0 to 4 are used by marshaller() and Mapper.map in this order. Every entry except
     * __typename is optional.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("id", "id", null, true, Collections.emptyList()),
        ResponseField.forObject("shop", "shop", null, true, Collections.emptyList()),
        ResponseField.forObject("coupon", "coupon", null, true, Collections.emptyList()),
        ResponseField.forObject("content", "content", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Read with readString, so it is kept as text even though the document names it id.
     */
    final String id;

    final Shop shop;

    final Coupon coupon;

    final Content content;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Feed(String __typename, String id, Shop shop, Coupon coupon, Content content) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.shop = shop;
      this.coupon = coupon;
      this.content = content;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public Shop shop() {
      return this.shop;
    }

    public Coupon coupon() {
      return this.coupon;
    }

    public Content content() {
      return this.content;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          // Each nested object that is null is written as null instead of calling its marshaller.
          writer.writeObject($responseFields[2], shop != null ? shop.marshaller() : null);
          writer.writeObject($responseFields[3], coupon != null ? coupon.marshaller() : null);
          writer.writeObject($responseFields[4], content != null ? content.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Feed{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "shop=" + shop + ", "
          + "coupon=" + coupon + ", "
          + "content=" + content
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Feed) {
        Feed that = (Feed) o;
        // Chained with &&, so the comparison stops at the first differing field. All fields after
        // __typename are compared null-aware.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.shop == null) ? (that.shop == null) : this.shop.equals(that.shop))
         && ((this.coupon == null) ? (that.coupon == null) : this.coupon.equals(that.coupon))
         && ((this.content == null) ? (that.content == null) : this.content.equals(that.content));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Fields are mixed in declaration order. Swapping the order of these steps changes the
        // resulting hash, though not equality.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (shop == null) ? 0 : shop.hashCode();
        h *= 1000003;
        h ^= (coupon == null) ? 0 : coupon.hashCode();
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Feed> {
      /**
       * The three child mappers are created once per Feed.Mapper and shared by every element of
       * the feed list.
       */
      final Shop.Mapper shopFieldMapper = new Shop.Mapper();

      final Coupon.Mapper couponFieldMapper = new Coupon.Mapper();

      final Content.Mapper contentFieldMapper = new Content.Mapper();

      @Override
      public Feed map(ResponseReader reader) {
        // Reads fields in descriptor order, then builds the Feed only after all five are known,
        // since the constructor takes them together.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final Shop shop = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Shop>() {
          @Override
          public Shop read(ResponseReader reader) {
            return shopFieldMapper.map(reader);
          }
        });
        final Coupon coupon = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Coupon>() {
          @Override
          public Coupon read(ResponseReader reader) {
            return couponFieldMapper.map(reader);
          }
        });
        final Content content = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Content>() {
          @Override
          public Content read(ResponseReader reader) {
            return contentFieldMapper.map(reader);
          }
        });
        return new Feed(__typename, id, shop, coupon, content);
      }
    }
  }

  /**
   * The shop attached to a feed entry; only its title is selected.
   */
  public static class Shop {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.emptyList())
    };

    final String __typename;

    final String title;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Shop(String __typename, String title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
    }

    public String __typename() {
      return this.__typename;
    }

    public String title() {
      return this.title;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], title);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Shop{"
          + "__typename=" + __typename + ", "
          + "title=" + title
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Shop) {
        Shop that = (Shop) o;
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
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
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can map any number of Shop objects.
     */
    public static final class Mapper implements ResponseFieldMapper<Shop> {
      @Override
      public Shop map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String title = reader.readString($responseFields[1]);
        return new Shop(__typename, title);
      }
    }
  }

  /**
   * Flat scalar fields of one coupon: seven strings, two Timestamps and two Booleans, all nullable
   * except __typename.
   */
  public static class Coupon {
    /**
     * The indices 0 to 10 here are relied on by marshaller() and Mapper.map(). Entries 7 and 8
     * must stay custom-type descriptors, because both of those places cast them to ResponseField.CustomTypeField.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forString("isEnabled", "isEnabled", null, true, Collections.emptyList()),
        ResponseField.forString("countLimit", "countLimit", null, true, Collections.emptyList()),
        ResponseField.forString("usageLimit", "usageLimit", null, true, Collections.emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.emptyList()),
        ResponseField.forString("kind", "kind", null, true, Collections.emptyList()),
        ResponseField.forCustomType("useStartDate", "useStartDate", null, true, CustomType.TIMESTAMP, Collections.emptyList()),
        ResponseField.forCustomType("useEndDate", "useEndDate", null, true, CustomType.TIMESTAMP, Collections.emptyList()),
        ResponseField.forBoolean("userTakeStatus", "userTakeStatus", null, true, Collections.emptyList()),
        ResponseField.forBoolean("userUsageStatus", "userUsageStatus", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    /**
     * Read with readString, so this is kept as the raw text from the response and not converted to
     * a boolean.
     */
    final String isEnabled;

    /**
     * countLimit and usageLimit are also read as strings; any numeric meaning must be parsed by
     * the caller.
     */
    final String countLimit;

    final String usageLimit;

    final String type;

    final String kind;

    /**
     * Produced by the TIMESTAMP custom-type adapter when parsing and written back through
     * writeCustom when marshalling.
     */
    final Timestamp useStartDate;

    final Timestamp useEndDate;

    /**
     * Boxed Boolean, so null (field absent or null in the response) stays distinct from false.
     */
    final Boolean userTakeStatus;

    final Boolean userUsageStatus;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Coupon(String __typename, String name, String isEnabled, String countLimit,
        String usageLimit, String type, String kind, Timestamp useStartDate,
        Timestamp useEndDate, Boolean userTakeStatus, Boolean userUsageStatus) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.isEnabled = isEnabled;
      this.countLimit = countLimit;
      this.usageLimit = usageLimit;
      this.type = type;
      this.kind = kind;
      this.useStartDate = useStartDate;
      this.useEndDate = useEndDate;
      this.userTakeStatus = userTakeStatus;
      this.userUsageStatus = userUsageStatus;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public String isEnabled() {
      return this.isEnabled;
    }

    public String countLimit() {
      return this.countLimit;
    }

    public String usageLimit() {
      return this.usageLimit;
    }

    public String type() {
      return this.type;
    }

    public String kind() {
      return this.kind;
    }

    public Timestamp useStartDate() {
      return this.useStartDate;
    }

    public Timestamp useEndDate() {
      return this.useEndDate;
    }

    public Boolean userTakeStatus() {
      return this.userTakeStatus;
    }

    public Boolean userUsageStatus() {
      return this.userUsageStatus;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each write uses the descriptor at the same index Mapper.map reads, keeping a
          // marshalled Coupon in the same shape as a parsed one.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], isEnabled);
          writer.writeString($responseFields[3], countLimit);
          writer.writeString($responseFields[4], usageLimit);
          writer.writeString($responseFields[5], type);
          writer.writeString($responseFields[6], kind);
          // writeCustom turns the Timestamp back into a JSON value through the same custom-type
          // adapter set used for reading.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], useStartDate);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], useEndDate);
          writer.writeBoolean($responseFields[9], userTakeStatus);
          writer.writeBoolean($responseFields[10], userUsageStatus);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Coupon{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "isEnabled=" + isEnabled + ", "
          + "countLimit=" + countLimit + ", "
          + "usageLimit=" + usageLimit + ", "
          + "type=" + type + ", "
          + "kind=" + kind + ", "
          + "useStartDate=" + useStartDate + ", "
          + "useEndDate=" + useEndDate + ", "
          + "userTakeStatus=" + userTakeStatus + ", "
          + "userUsageStatus=" + userUsageStatus
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Coupon) {
        Coupon that = (Coupon) o;
        // Timestamp equality comes from Timestamp.equals, so two coupons with equal-valued dates
        // compare equal even if the Timestamp instances differ.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.isEnabled == null) ? (that.isEnabled == null) : this.isEnabled.equals(that.isEnabled))
         && ((this.countLimit == null) ? (that.countLimit == null) : this.countLimit.equals(that.countLimit))
         && ((this.usageLimit == null) ? (that.usageLimit == null) : this.usageLimit.equals(that.usageLimit))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.kind == null) ? (that.kind == null) : this.kind.equals(that.kind))
         && ((this.useStartDate == null) ? (that.useStartDate == null) : this.useStartDate.equals(that.useStartDate))
         && ((this.useEndDate == null) ? (that.useEndDate == null) : this.useEndDate.equals(that.useEndDate))
         && ((this.userTakeStatus == null) ? (that.userTakeStatus == null) : this.userTakeStatus.equals(that.userTakeStatus))
         && ((this.userUsageStatus == null) ? (that.userUsageStatus == null) : this.userUsageStatus.equals(that.userUsageStatus));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Eleven multiply-XOR steps in field order; the result wraps within int range and is
        // computed only on the first call.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (isEnabled == null) ? 0 : isEnabled.hashCode();
        h *= 1000003;
        h ^= (countLimit == null) ? 0 : countLimit.hashCode();
        h *= 1000003;
        h ^= (usageLimit == null) ? 0 : usageLimit.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (kind == null) ? 0 : kind.hashCode();
        h *= 1000003;
        h ^= (useStartDate == null) ? 0 : useStartDate.hashCode();
        h *= 1000003;
        h ^= (useEndDate == null) ? 0 : useEndDate.hashCode();
        h *= 1000003;
        h ^= (userTakeStatus == null) ? 0 : userTakeStatus.hashCode();
        h *= 1000003;
        h ^= (userUsageStatus == null) ? 0 : userUsageStatus.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Coupon> {
      @Override
      public Coupon map(ResponseReader reader) {
        // Strings are read first, then the two custom dates, then the two Booleans, matching
        // indices 0 to 10.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String isEnabled = reader.readString($responseFields[2]);
        final String countLimit = reader.readString($responseFields[3]);
        final String usageLimit = reader.readString($responseFields[4]);
        final String type = reader.readString($responseFields[5]);
        final String kind = reader.readString($responseFields[6]);
        // The two date fields use the TIMESTAMP custom-type descriptors, so the reader converts
        // them through the adapter registered for that type. The cast to Timestamp holds only while that
        // adapter returns Timestamp.
        final Timestamp useStartDate = (Timestamp) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final Timestamp useEndDate = (Timestamp) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        // readBoolean returns a boxed value, so a null in the response stays null instead of
        // becoming false.
        final Boolean userTakeStatus = reader.readBoolean($responseFields[9]);
        final Boolean userUsageStatus = reader.readBoolean($responseFields[10]);
        return new Coupon(__typename, name, isEnabled, countLimit, usageLimit, type, kind, useStartDate, useEndDate, userTakeStatus, userUsageStatus);
      }
    }
  }

  /**
   * Content attached to a feed entry; only its uuid is selected.
   */
  public static class Content {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList())
    };

    final String __typename;

    final String uuid;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * uuid may be null because its descriptor is optional; only __typename is checked.
     */
    public Content(String __typename, String uuid) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.uuid = uuid;
    }

    public String __typename() {
      return this.__typename;
    }

    public String uuid() {
      return this.uuid;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], uuid);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Content{"
          + "__typename=" + __typename + ", "
          + "uuid=" + uuid
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Content) {
        Content that = (Content) o;
        return this.__typename.equals(that.__typename)
         && ((this.uuid == null) ? (that.uuid == null) : this.uuid.equals(that.uuid));
      }
      return false;
    }

    /**
     * For example, with a null uuid, h = (1000003 ^ __typename.hashCode()) * 1000003, XORed with
     * 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (uuid == null) ? 0 : uuid.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Content> {
      @Override
      public Content map(ResponseReader reader) {
        // Both reads are plain strings, so Content needs no child mapper and this Mapper holds no
        // state.
        final String __typename = reader.readString($responseFields[0]);
        final String uuid = reader.readString($responseFields[1]);
        return new Content(__typename, uuid);
      }
    }
  }
}
