/*
 * Sends the app's generated GraphQL operations over HTTP to a local ShopServer and parses the
 * answers the same way the app does. Each test gets a new server from the before and after
 * methods. The post helper composes the request body, sends it with OkHttp and parses the body
 * with a ScalarTypeAdapters map that sends the JSON custom type to RetrofitFactory.jsonAdapter.
 * The tests cover start-up state, the sidebar, CMS pages, sale page toggles and stock, and
 * category and search listings. Most reads go through the generated fragments.
 */
package com.torlanix.graphql.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import app.core.api.RetrofitFactory;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery;
import com.torlanix.graphql.api.salePage.Android_salePage_bff_toggleQuery;
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery;
import com.torlanix.graphql.api.type.Device;
import com.torlanix.graphql.api.type.SalePageSourceType;
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery;
import com.torlanix.graphql.api.type.CustomType;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ShopServer;

/** The app's GraphQL operations read the shop's answers (the stand-in's) through their fragments and the app's JSON adapter. */
@RunWith(RobolectricTestRunner.class)
public class GraphqlResponseParsingTest {
    /**
     * A new server per test, started and stopped around each one.
     */
    private ShopServer server;

    @Before
    public void start() {
        server = ShopServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Posts the operation's composed body as application/json to the server's graphql path and
     * parses the response source. Without the JSON adapter, fields of the JSON custom type could
     * not be read. The try-with-resources block closes the response once parsing is done.
     */
    private <D extends Operation.Data> Response<D> post(Operation<D, D, ?> operation) throws Exception {
        Request request = new Request.Builder().url("https://" + server.host() + "/pythia/graphql")
                .post(RequestBody.create(operation.composeRequestBody(), MediaType.get("application/json")))
                .build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // the app's own adapter, as NyApp gives it to the Apollo clients
            return operation.parse(response.body().source(), new ScalarTypeAdapters(
                    Collections.singletonMap(CustomType.JSON, RetrofitFactory.jsonAdapter)));
        }
    }

    @Test
    public void startUpQueriesReadTheShopState() throws Exception {
        AppEnableStatusQuery.Data enabled = post(new AppEnableStatusQuery(1, "Android")).getData();
        // Boolean.TRUE is compared rather than true, since the getter returns a boxed value.
        assertEquals(Boolean.TRUE, enabled.getAppState().getAppEnableStatus().isEnable());

        AppAnnouncementQuery.Data announcements = post(new AppAnnouncementQuery(1, "Android", "1.0", "14")).getData();
        assertEquals("Welcome to the stand-in shop!",
                announcements.getWelcomePage().getAppAnnouncementList().getActions().get(0).getMessage());

        AppStateQuery.Data state = post(new AppStateQuery()).getData();
        assertEquals("online", state.getAppState().getWebAPIStatus().getStatus());

        BrandIdentityQuery.Data brand = post(new BrandIdentityQuery(1)).getData();
        // Brand settings are read through the welcome page object, not through app state.
        assertEquals("Points", brand.getWelcomePage().getCustomizedBrandIdentityDisplaySettings().getOuterUserPoint().getDisplayText());
    }

    @Test
    public void sidebarQueryReadsCategoriesThroughTheirFragment() throws Exception {
        Android_getSidebarQuery.Data data = post(new Android_getSidebarQuery(1, false, false, false, false, true, false)).getData();
        Android_getSidebarQuery.CategoryList first = data.getShopCategoryList().getCategoryList().get(0);
        // The category is read through its SidebarCategoryList fragment, so the fragment mapping
        // is what is under test.
        assertEquals(first.getFragments().getSidebarCategoryList().getLevel(), Integer.valueOf(1));
        // A null coupon list must parse as null rather than fail.
        assertEquals(null, data.getCouponList());
    }

    @Test
    public void cmsPageReadsHeaderAndCenterModulesThroughCmsModule() throws Exception {
        GetCmsPageWithHeaderQuery.CmsTheme theme =
                post(new GetCmsPageWithHeaderQuery(1, "index", Input.absent())).getData().getCmsTheme();
        GetCmsPageWithHeaderQuery.Data2 module = theme.getCenter().getData().get(0);
        // The first center module is read through the CmsModule fragment. Its attributes depend on
        // the JSON adapter given in post.
        assertEquals(Integer.valueOf(0), module.getFragments().getCmsModule().getModuleIndex());
        assertTrue(module.getFragments().getCmsModule().getAttributes().getRaw() != null);
        // Paging is nested in a fragment of its own, and its length must be positive.
        assertTrue(theme.getCenter().getPaging().getFragments().getPaging().getLength() > 0);
    }

    @Test
    public void salePageQueriesReadTheToggleAndStock() throws Exception {
        Android_salePage_bff_toggleQuery.RemoteConfig config =
                post(new Android_salePage_bff_toggleQuery(1, Device.ANDROID)).getData().getRemoteConfig();
        // The remote config is an interface type, and the typename shows that the Android variant
        // was chosen.
        assertEquals("AndroidRemoteConfig", config.getAsAndroidRemoteConfig().get__typename());

        Android_salePage_realtime_infoQuery.SalePage page = post(new Android_salePage_realtime_infoQuery(1, "101",
                SalePageSourceType.ANDROIDAPP)).getData().getSalePage();
        // The first selling quantity entry for sale page 101 must report a stock of 20.
        assertEquals(Integer.valueOf(20), page.getSellingQty().get(0).getStockQty());
    }

    @Test
    public void categoryAndSearchQueriesReadTheirFragments() throws Exception {
        Android_getSalePageInitQuery.Data category = post(new Android_getSalePageInitQuery(1, 11,
                Input.absent(), Input.absent(), 0, Input.absent())).getData();
        // These generated types use property-style accessors rather than get methods, and the
        // totals are read through the SalePageListResponse and SearchResultResponse fragments.
        assertTrue(category.shopCategory().salePageList().fragments().salePageListResponse().getTotalSize() > 0);

        Android_searchProductByKeywordQuery.Data search = post(new Android_searchProductByKeywordQuery(1, "shirt",
                Input.absent(), Input.absent())).getData();
        assertTrue(search.search().product().fragments().searchResultResponse().getSalePageList().size() > 0);
    }
}
