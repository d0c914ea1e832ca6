/*
 * Defines a GraphQL query that fetches one CMS page's theme for the "app" device and the typed
 * model its response is parsed into: header modules, center modules with paging, an image route
 * path and a page title. GetCmsPageWithHeaderQuery holds the variables and gives the client the
 * document text, operation id, name and a Data.Mapper. That root mapper drives a chain of nested
 * mappers: CmsTheme, then Header, Center and PageMetaData, then the module, paging and
 * page-content types. Each mapper reads its fields from a reader in the order of its
 * $responseFields array. Every response type can write itself back through marshaller(), using the
 * same fields in the same order, and caches toString and hashCode after their first call. Module
 * and paging data sit in Fragments holders, whose mappers parse a fragment object only when the
 * reader's conditional type is in that fragment's POSSIBLE_TYPES.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.a.b.f;
import com.apollographql.apollo.a.b.g;
import com.apollographql.apollo.a.c;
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
import com.torlanix.graphql.api.fragment.CmsModule;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetCmsPageWithHeaderQuery implements j<GetCmsPageWithHeaderQuery.Data, GetCmsPageWithHeaderQuery.Data, GetCmsPageWithHeaderQuery.Variables> {
  /**
   * Returned unchanged by operationId(); nothing in this class derives it from QUERY_DOCUMENT, so
   * editing the document text leaves this value as it is.
   */
  public static final String OPERATION_ID = "7ad7d04dfcf26bf532141239466b9edb14766614f7afaa9202aa1fff59a21422";

  /**
   * The selection set here has to stay in step with the $responseFields arrays below. The header
   * and center aliases both select modules with a different part argument, and the CmsModule and
   * Paging fragments at the end are the ones the Fragments mappers parse. The mappers read only
   * the fields listed in $responseFields, so a field added here without a matching entry and
   * mapper step is never read into the model.
   */
  public static final String QUERY_DOCUMENT = "query getCmsPageWithHeader($shopId: Int!, $pageName: String!, $pageId: String) {\n"
      + "  cmsTheme(shopId: $shopId, pageName: $pageName, device: \"app\", pageId: $pageId) {\n"
      + "    __typename\n"
      + "    header: modules(part: \"header\") {\n"
      + "      __typename\n"
      + "      data {\n"
      + "        __typename\n"
      + "        ...CmsModule\n"
      + "      }\n"
      + "    }\n"
      + "    center: modules(part: \"center\") {\n"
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
   * Anonymous i whose name() returns the operation name exactly as written after "query" in
   * QUERY_DOCUMENT; name() hands out this one shared instance.
   */
  public static final i OPERATION_NAME = new i() {
    public String name() {
      return "getCmsPageWithHeader";
    }
  };

  private final GetCmsPageWithHeaderQuery.Variables variables;

  /**
   * pageName and pageId are each passed to g.a, with a message naming them, before the Variables
   * are built. shopId is a primitive, so any int, 0 included, is accepted. pageId arrives as a c
   * wrapper rather than a String, so whether a page id is present is carried by the wrapper.
   */
  public GetCmsPageWithHeaderQuery(int shopId, String pageName, c<String> pageId) {
    g.a(pageName, "pageName == null");
    g.a(pageId, "pageId == null");
    variables = new Variables(shopId, pageName, pageId);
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
  public GetCmsPageWithHeaderQuery.Data wrapData(GetCmsPageWithHeaderQuery.Data data) {
    return data;
  }

  @Override
  public m<GetCmsPageWithHeaderQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public GetCmsPageWithHeaderQuery.Variables variables() {
    return variables;
  }

  @Override
  public i name() {
    return OPERATION_NAME;
  }

  /**
   * The new Builder starts with shopId 0, no pageName and pageId set to c.a().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays 0 when shopId() is never called; build() does not check it, so an unset shop id goes
     * out as 0.
     */
    private int shopId;

    private String pageName;

    /**
     * Default wrapper for a page id that was never set; pageId(String) and pageIdInput both
     * replace it.
     */
    private c<String> pageId = c.a();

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

    public Builder pageId(String pageId) {
      // The plain string is wrapped with c.a, whereas pageIdInput takes a value that is already
      // wrapped.
      this.pageId = c.a(pageId);
      return this;
    }

    public Builder pageIdInput(c<String> pageId) {
      // The wrapper itself goes through g.a with the message "pageId == null"; pageId(String) has
      // no such step and wraps whatever it is given.
      this.pageId = g.a(pageId, "pageId == null");
      return this;
    }

    public GetCmsPageWithHeaderQuery build() {
      // Only pageName goes through g.a here. The constructor then repeats that step and also
      // applies it to pageId, while shopId passes unchecked.
      g.a(pageName, "pageName == null");
      return new GetCmsPageWithHeaderQuery(shopId, pageName, pageId);
    }
  }

  /**
   * The pageContent object under pageMetaData; pageTitle is its only data field besides
   * __typename.
   */
  public static class PageContent {
    /**
     * The mapper and marshaller address entries by index, so index 0 is __typename and index 1 is
     * pageTitle. The fourth argument is false only for __typename, which is the one field the
     * constructor routes through g.a.
     */
    static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.a("pageTitle", "pageTitle", null, true, Collections.emptyList())};

    final String __typename;

    final String pageTitle;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache the results of toString() and hashCode()
     * after their first call. They are volatile, so a value cached by one thread is visible to
     * others. Two threads racing on the first call may both compute the result; here both fields
     * are final Strings, so they get the same value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public PageContent(String __typename, String pageTitle) {
      this.__typename = g.a(__typename, "__typename == null");
      this.pageTitle = pageTitle;
    }

    public String __typename() {
      return this.__typename;
    }

    public String pageTitle() {
      return this.pageTitle;
    }

    public n marshaller() {
      // Writes the fields back through p in the same index order the Mapper reads them.
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], pageTitle);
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
        // __typename is compared without a null guard. pageTitle may be null, and two null titles
        // count as equal.
        return (this.__typename.equals(that.__typename))
         && ((this.pageTitle == null) ? (that.pageTitle == null) : this.pageTitle.equals(that.pageTitle));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and then XOR-ing in its hash, with 0
      // standing for a null field. With pageTitle null, the result is ((1 * 1000003) ^
      // __typename.hashCode()) * 1000003 ^ 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (pageTitle == null) ? 0 : pageTitle.hashCode();
        // $hashCode is written before the flag. Since both are volatile, a thread that sees
        // $hashCodeMemoized as true also sees the stored hash; swapping these two writes would let
        // that thread return 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<PageContent> {
      @Override
      public PageContent map(o reader) {
        // Reads __typename and pageTitle in $responseFields order and builds the object; a null
        // __typename is handed on to the constructor's g.a call.
        final String __typename = reader.a($responseFields[0]);
        final String pageTitle = reader.a($responseFields[1]);
        return new PageContent(__typename, pageTitle);
      }
    }
  }

  /**
   * Wraps the optional PageContent that carries the page title.
   */
  public static class PageMetaData {
    /**
     * Entry 1 is built with l.e rather than l.a, and the Mapper reads it through an o.d callback
     * that hands a nested reader to PageContent.Mapper.
     */
    static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.e("pageContent", "pageContent", null, true, Collections.emptyList())};

    final String __typename;

    final PageContent pageContent;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public PageMetaData(String __typename, PageContent pageContent) {
      this.__typename = g.a(__typename, "__typename == null");
      this.pageContent = pageContent;
    }

    public String __typename() {
      return this.__typename;
    }

    public PageContent pageContent() {
      return this.pageContent;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // A null pageContent is written as a null marshaller instead of being dereferenced.
          writer.a($responseFields[1], pageContent != null ? pageContent.marshaller() : null);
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
        return (this.__typename.equals(that.__typename))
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

    public static final class Mapper implements m<PageMetaData> {
      /**
       * Created once per PageMetaData.Mapper and reused for every nested pageContent read.
       */
      final PageContent.Mapper pageContentFieldMapper = new PageContent.Mapper();

      @Override
      public PageMetaData map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The callback runs PageContent.Mapper on the nested reader that reader.a passes in. The
        // constructor accepts whatever comes back, null included.
        final PageContent pageContent = reader.a($responseFields[1], new o.d<PageContent>() {
          @Override
          public PageContent read(o reader) {
            return pageContentFieldMapper.map(reader);
          }
        });
        return new PageMetaData(__typename, pageContent);
      }
    }
  }

  /**
   * Wraps the Paging fragment selected under center.paging; its only own field is __typename, and
   * the paging values live in Fragments.
   */
  public static class Paging {
    /**
     * Entry 1 reuses the __typename name with a type list holding "Paging". The Mapper reads it
     * through an o.a_2 callback, which receives a conditionalType string that Fragments.Mapper
     * tests against the fragment's POSSIBLE_TYPES.
     */
    static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.a("__typename", "__typename", Arrays.<String>asList("Paging"))};

    final String __typename;

    private final Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Paging(String __typename, Fragments fragments) {
      this.__typename = g.a(__typename, "__typename == null");
      // fragments goes through g.a just like __typename, and equals and hashCode below use it
      // without a null guard.
      this.fragments = g.a(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // The fragment writes its fields into this same writer, not under a nested field, which
          // matches the way ...Paging spreads its fields into this selection in the query.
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
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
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

    /**
     * Holds the fragment.Paging object parsed from the same response object as the enclosing
     * Paging.
     */
    public static class Fragments {
      final com.torlanix.graphql.api.fragment.Paging paging;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(com.torlanix.graphql.api.fragment.Paging paging) {
        // Only one fragment is spread here, so this holder has a single field, and equals and
        // hashCode depend on it alone.
        this.paging = g.a(paging, "paging == null");
      }

      public com.torlanix.graphql.api.fragment.Paging paging() {
        return this.paging;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            if (paging != null) {
              final n paging$marshaller = paging.marshaller();
              paging$marshaller.marshal(writer);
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
          return (this.paging.equals(that.paging));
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
        final com.torlanix.graphql.api.fragment.Paging.Mapper pagingFieldMapper = new com.torlanix.graphql.api.fragment.Paging.Mapper();

        /**
         * paging stays null unless fragment.Paging.POSSIBLE_TYPES contains conditionalType. The
         * type test therefore decides whether g.a receives a parsed object or null before the
         * holder is built.
         */
        public Fragments map(o reader, String conditionalType) {
          com.torlanix.graphql.api.fragment.Paging paging = null;
          if (com.torlanix.graphql.api.fragment.Paging.POSSIBLE_TYPES.contains(conditionalType)) {
            paging = pagingFieldMapper.map(reader);
          }
          return new Fragments(g.a(paging, "paging == null"));
        }
      }
    }

    public static final class Mapper implements m<Paging> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Paging map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The o.a_2 callback receives the conditional type and the reader, and passes them to
        // Fragments.Mapper in the reverse order.
        final Fragments fragments = reader.a($responseFields[1], new o.a_2<Fragments>() {
          @Override
          public Fragments read(String conditionalType, o reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Paging(__typename, fragments);
      }
    }
  }

  /**
   * One element of center.data: a CmsThemeModule response object whose fields come through the
   * CmsModule fragment. It has the same fields and parsing as Data1, which serves header.data; the
   * two are separate classes, so the Center and Header lists have different element types.
   */
  public static class Data2 {
    /**
     * The type list in entry 1 names CmsThemeModule, the type the CmsModule fragment is declared
     * on in QUERY_DOCUMENT.
     */
    static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.a("__typename", "__typename", Arrays.<String>asList("CmsThemeModule"))};

    final String __typename;

    private final Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data2(String __typename, Fragments fragments) {
      this.__typename = g.a(__typename, "__typename == null");
      this.fragments = g.a(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // The fragment's fields are written flat into the same writer, next to __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data2{"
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
      if (o instanceof Data2) {
        Data2 that = (Data2) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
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

    /**
     * Holds the CmsModule fragment parsed from the same response object as the enclosing Data2.
     */
    public static class Fragments {
      final CmsModule cmsModule;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(CmsModule cmsModule) {
        this.cmsModule = g.a(cmsModule, "cmsModule == null");
      }

      public CmsModule cmsModule() {
        return this.cmsModule;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            if (cmsModule != null) {
              final n cmsModule$marshaller = cmsModule.marshaller();
              cmsModule$marshaller.marshal(writer);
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
          return (this.cmsModule.equals(that.cmsModule));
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

        /**
         * cmsModule is mapped only when CmsModule.POSSIBLE_TYPES contains conditionalType and is
         * otherwise left null; in both cases it goes through g.a with the message "cmsModule ==
         * null".
         */
        public Fragments map(o reader, String conditionalType) {
          CmsModule cmsModule = null;
          if (CmsModule.POSSIBLE_TYPES.contains(conditionalType)) {
            cmsModule = cmsModuleFieldMapper.map(reader);
          }
          return new Fragments(g.a(cmsModule, "cmsModule == null"));
        }
      }
    }

    public static final class Mapper implements m<Data2> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Data2 map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // Uses the same conditional-type path as Paging.Mapper, with this class's own
        // Fragments.Mapper.
        final Fragments fragments = reader.a($responseFields[1], new o.a_2<Fragments>() {
          @Override
          public Fragments read(String conditionalType, o reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Data2(__typename, fragments);
      }
    }
  }

  /**
   * The center modules list plus its Paging. Both may be null, since the constructor routes only
   * __typename through g.a.
   */
  public static class Center {
    /**
     * Index 1 (data) is an l.f entry, read as a list, and index 2 (paging) is an l.e entry, read
     * as a nested object; the marshaller writes them at the same indices.
     */
    static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.f("data", "data", null, true, Collections.emptyList()), l.e("paging", "paging", null, true, Collections.emptyList())};

    final String __typename;

    final List<Data2> data;

    final Paging paging;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Center(String __typename, List<Data2> data, Paging paging) {
      this.__typename = g.a(__typename, "__typename == null");
      // The list is stored by reference, so the cached toString and hashCode reflect its contents
      // at their first call.
      this.data = data;
      this.paging = paging;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Data2> data() {
      return this.data;
    }

    public Paging paging() {
      return this.paging;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // The list is written through a p.b_2 callback, which casts the raw list to Data2 and
          // writes each element's own marshaller, keeping list order.
          writer.a($responseFields[1], data, new p.b_2() {
            @Override
            public void write(List list, p.a_2 listItemWriter) {
              for (Data2 $item : (List<Data2>) list) {
                listItemWriter.a($item.marshaller());
              }
            }
          });
          // A null paging is written as null rather than dereferenced.
          writer.a($responseFields[2], paging != null ? paging.marshaller() : null);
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
        return (this.__typename.equals(that.__typename))
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data))
         && ((this.paging == null) ? (that.paging == null) : this.paging.equals(that.paging));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For a Center with data and paging both null, the value is ((1000003 ^
      // __typename.hashCode()) * 1000003 ^ 0) * 1000003 ^ 0. Null fields still shift the hash
      // through the extra multiplications.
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

    public static final class Mapper implements m<Center> {
      final Data2.Mapper data2FieldMapper = new Data2.Mapper();

      final Paging.Mapper pagingFieldMapper = new Paging.Mapper();

      @Override
      public Center map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The o.c callback runs once per list item. Each call asks the item reader for a nested
        // object through o.d and maps it with the shared Data2.Mapper.
        final List<Data2> data = reader.a($responseFields[1], new o.c<Data2>() {
          @Override
          public Data2 read(o.b_2 listItemReader) {
            return listItemReader.a(new o.d<Data2>() {
              @Override
              public Data2 read(o reader) {
                return data2FieldMapper.map(reader);
              }
            });
          }
        });
        // paging is read as a single nested object, after the list, in $responseFields order.
        final Paging paging = reader.a($responseFields[2], new o.d<Paging>() {
          @Override
          public Paging read(o reader) {
            return pagingFieldMapper.map(reader);
          }
        });
        return new Center(__typename, data, paging);
      }
    }
  }

  /**
   * An element of header.data, with the same fields and parsing as Data2 but its own class.
   */
  public static class Data1 {
    static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.a("__typename", "__typename", Arrays.<String>asList("CmsThemeModule"))};

    final String __typename;

    private final Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data1(String __typename, Fragments fragments) {
      this.__typename = g.a(__typename, "__typename == null");
      this.fragments = g.a(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // As in Data2, the CmsModule fields are written flat into the same writer.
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
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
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

    public static class Fragments {
      final CmsModule cmsModule;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(CmsModule cmsModule) {
        this.cmsModule = g.a(cmsModule, "cmsModule == null");
      }

      public CmsModule cmsModule() {
        return this.cmsModule;
      }

      public n marshaller() {
        return new n() {
          @Override
          public void marshal(p writer) {
            if (cmsModule != null) {
              final n cmsModule$marshaller = cmsModule.marshaller();
              cmsModule$marshaller.marshal(writer);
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
          return (this.cmsModule.equals(that.cmsModule));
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

        /**
         * Same rule as Data2's fragment mapper: only a conditionalType listed in
         * CmsModule.POSSIBLE_TYPES produces a parsed module.
         */
        public Fragments map(o reader, String conditionalType) {
          CmsModule cmsModule = null;
          if (CmsModule.POSSIBLE_TYPES.contains(conditionalType)) {
            cmsModule = cmsModuleFieldMapper.map(reader);
          }
          return new Fragments(g.a(cmsModule, "cmsModule == null"));
        }
      }
    }

    public static final class Mapper implements m<Data1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Data1 map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final Fragments fragments = reader.a($responseFields[1], new o.a_2<Fragments>() {
          @Override
          public Fragments read(String conditionalType, o reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Data1(__typename, fragments);
      }
    }
  }

  /**
   * The header modules list. Unlike Center it has no paging field, matching the header selection
   * in QUERY_DOCUMENT.
   */
  public static class Header {
    /**
     * Has two entries, so the marshaller and Mapper use only indices 0 and 1.
     */
    static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.f("data", "data", null, true, Collections.emptyList())};

    final String __typename;

    final List<Data1> data;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Header(String __typename, List<Data1> data) {
      this.__typename = g.a(__typename, "__typename == null");
      this.data = data;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Data1> data() {
      return this.data;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // Each Data1 element is written through its own marshaller, in list order.
          writer.a($responseFields[1], data, new p.b_2() {
            @Override
            public void write(List list, p.a_2 listItemWriter) {
              for (Data1 $item : (List<Data1>) list) {
                listItemWriter.a($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Header{"
          + "__typename=" + __typename + ", "
          + "data=" + data
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Header) {
        Header that = (Header) o;
        return (this.__typename.equals(that.__typename))
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Header> {
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public Header map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // Every item goes through o.d into the one Data1.Mapper held by this mapper.
        final List<Data1> data = reader.a($responseFields[1], new o.c<Data1>() {
          @Override
          public Data1 read(o.b_2 listItemReader) {
            return listItemReader.a(new o.d<Data1>() {
              @Override
              public Data1 read(o reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new Header(__typename, data);
      }
    }
  }

  /**
   * The cmsTheme object: both module lists, the image route path and the page metadata.
   */
  public static class CmsTheme {
    /**
     * Entries 1 and 2 share the schema field name modules but have the response names header and
     * center. Each carries an unmodifiable argument map, built with f, that sets part to "header"
     * or "center"; this pairing lets one schema field fill two Java fields. The order here
     * (__typename, header, center, imageRoutePath, pageMetaData) is the index order used by the
     * mapper and the marshaller.
     */
    static final l[] $responseFields = {l.a("__typename", "__typename", null, false, Collections.emptyList()), l.e("header", "modules", Collections.<String, Object>unmodifiableMap(new f<String, Object>(1).a("part", "header").a), true, Collections.emptyList()), l.e("center", "modules", Collections.<String, Object>unmodifiableMap(new f<String, Object>(1).a("part", "center").a), true, Collections.emptyList()), l.a("imageRoutePath", "imageRoutePath", null, true, Collections.emptyList()), l.e("pageMetaData", "pageMetaData", null, true, Collections.emptyList())};

    final String __typename;

    final Header header;

    final Center center;

    final String imageRoutePath;

    final PageMetaData pageMetaData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename passes through g.a. The other four fields may be null, and equals, hashCode
     * and the marshaller guard each of them.
     */
    public CmsTheme(String __typename, Header header, Center center, String imageRoutePath, PageMetaData pageMetaData) {
      this.__typename = g.a(__typename, "__typename == null");
      this.header = header;
      this.center = center;
      this.imageRoutePath = imageRoutePath;
      this.pageMetaData = pageMetaData;
    }

    public String __typename() {
      return this.__typename;
    }

    public Header header() {
      return this.header;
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

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // Each nested object is written through its own marshaller, or as null when absent, at
          // the same index it is read from.
          writer.a($responseFields[1], header != null ? header.marshaller() : null);
          writer.a($responseFields[2], center != null ? center.marshaller() : null);
          writer.a($responseFields[3], imageRoutePath);
          writer.a($responseFields[4], pageMetaData != null ? pageMetaData.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CmsTheme{"
          + "__typename=" + __typename + ", "
          + "header=" + header + ", "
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
        return (this.__typename.equals(that.__typename))
         && ((this.header == null) ? (that.header == null) : this.header.equals(that.header))
         && ((this.center == null) ? (that.center == null) : this.center.equals(that.center))
         && ((this.imageRoutePath == null) ? (that.imageRoutePath == null) : this.imageRoutePath.equals(that.imageRoutePath))
         && ((this.pageMetaData == null) ? (that.pageMetaData == null) : this.pageMetaData.equals(that.pageMetaData));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The five fields are folded in declaration order with the same multiply-and-XOR step, so
      // reordering the lines changes the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (header == null) ? 0 : header.hashCode();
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

    /**
     * Holds one child mapper per nested object field, created once per CmsTheme.Mapper.
     */
    public static final class Mapper implements m<CmsTheme> {
      final Header.Mapper headerFieldMapper = new Header.Mapper();

      final Center.Mapper centerFieldMapper = new Center.Mapper();

      final PageMetaData.Mapper pageMetaDataFieldMapper = new PageMetaData.Mapper();

      @Override
      public CmsTheme map(o reader) {
        // Reads the five entries in index order: imageRoutePath is a plain string read, and the
        // other three nested fields go through o.d callbacks into their child mappers.
        final String __typename = reader.a($responseFields[0]);
        final Header header = reader.a($responseFields[1], new o.d<Header>() {
          @Override
          public Header read(o reader) {
            return headerFieldMapper.map(reader);
          }
        });
        final Center center = reader.a($responseFields[2], new o.d<Center>() {
          @Override
          public Center read(o reader) {
            return centerFieldMapper.map(reader);
          }
        });
        final String imageRoutePath = reader.a($responseFields[3]);
        final PageMetaData pageMetaData = reader.a($responseFields[4], new o.d<PageMetaData>() {
          @Override
          public PageMetaData read(o reader) {
            return pageMetaDataFieldMapper.map(reader);
          }
        });
        return new CmsTheme(__typename, header, center, imageRoutePath, pageMetaData);
      }
    }
  }

  /**
   * Root of the response, implementing h.a_2; its one field, cmsTheme, may be null.
   */
  public static class Data implements h.a_2 {
    /**
     * The argument map mirrors the cmsTheme call in QUERY_DOCUMENT. shopId, pageName and pageId
     * are each a map with kind "Variable" and the variable's name, while device is the literal
     * "app". Changing an argument in the document text needs the same change here.
     */
    static final l[] $responseFields = {l.e("cmsTheme", "cmsTheme", Collections.<String, Object>unmodifiableMap(new f<String, Object>(4).a("shopId", Collections.<String, Object>unmodifiableMap(new f<String, Object>(2).a("kind", "Variable").a("variableName", "shopId").a)).a("pageName", Collections.<String, Object>unmodifiableMap(new f<String, Object>(2).a("kind", "Variable").a("variableName", "pageName").a)).a("device", "app").a("pageId", Collections.<String, Object>unmodifiableMap(new f<String, Object>(2).a("kind", "Variable").a("variableName", "pageId").a)).a), true, Collections.emptyList())};

    final CmsTheme cmsTheme;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(CmsTheme cmsTheme) {
      this.cmsTheme = cmsTheme;
    }

    public CmsTheme cmsTheme() {
      return this.cmsTheme;
    }

    @Override
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // A null cmsTheme is written as null; otherwise the whole tree is written through nested
          // marshallers.
          writer.a($responseFields[0], cmsTheme != null ? cmsTheme.marshaller() : null);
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
      // With cmsTheme null this gives 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (cmsTheme == null) ? 0 : cmsTheme.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Data> {
      final CmsTheme.Mapper cmsThemeFieldMapper = new CmsTheme.Mapper();

      @Override
      public Data map(o reader) {
        // Entry point of parsing: reads cmsTheme as a nested object, and CmsTheme.Mapper recurses
        // from there through the whole tree.
        final CmsTheme cmsTheme = reader.a($responseFields[0], new o.d<CmsTheme>() {
          @Override
          public CmsTheme read(o reader) {
            return cmsThemeFieldMapper.map(reader);
          }
        });
        return new Data(cmsTheme);
      }
    }
  }

  /**
   * The query's variables, exposed both as a name-to-value map and as a d marshaller that writes
   * them to e.
   */
  public static final class Variables extends h.b_2 {
    private final int shopId;

    private final String pageName;

    private final c<String> pageId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists shopId, pageName and then pageId
     * when present. The field is transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(int shopId, String pageName, c<String> pageId) {
      this.shopId = shopId;
      this.pageName = pageName;
      this.pageId = pageId;
      // shopId is autoboxed to an Integer for the map.
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("pageName", pageName);
      // pageId is added only when pageId.b is true, and then pageId.a is stored. For example,
      // shopId 7, pageName "home" and a pageId whose b is false give the two-entry map {shopId=7,
      // pageName=home}.
      if (pageId.b) {
        this.valueMap.put("pageId", pageId.a);
      }
    }

    public int shopId() {
      return shopId;
    }

    public String pageName() {
      return pageName;
    }

    public c<String> pageId() {
      return pageId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns an unmodifiable view of the live map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public d marshaller() {
      return new d() {
        @Override
        public void marshal(e writer) throws IOException {
          // Writes the same names as valueMap, in the same order, with shopId boxed through
          // Integer.valueOf.
          writer.a("shopId", Integer.valueOf(shopId));
          writer.a("pageName", pageName);
          // Uses the same pageId.b test as the constructor, so the written variables and valueMap
          // agree; pageId.a is cast to String for the writer.
          if (pageId.b) {
            writer.a("pageId", (String) pageId.a);
          }
        }
      };
    }
  }
}
