package com.torlanix.graphql.api;

import static org.junit.Assert.assertEquals;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ShopServer;

/** The start-up operations against the stand-in shop server's GraphQL endpoint. */
@RunWith(RobolectricTestRunner.class)
public class StandInGraphqlTest {
    private ShopServer server;

    @Before
    public void start() {
        server = ShopServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private <D extends Operation.Data> Response<D> post(Operation<D, D, ?> operation) throws Exception {
        Request request = new Request.Builder().url("https://" + server.host() + "/pythia/graphql")
                .post(RequestBody.create(operation.composeRequestBody(), MediaType.get("application/json")))
                .build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return operation.parse(response.body().source());
        }
    }

    @Test
    public void startUpQueriesReadTheShopState() throws Exception {
        AppEnableStatusQuery.Data enabled = post(new AppEnableStatusQuery(1, "Android")).getData();
        assertEquals(Boolean.TRUE, enabled.getAppState().getAppEnableStatus().isEnable());

        AppAnnouncementQuery.Data announcements = post(new AppAnnouncementQuery(1, "Android", "1.0", "14")).getData();
        assertEquals("Welcome to the stand-in shop!",
                announcements.getWelcomePage().getAppAnnouncementList().getActions().get(0).getMessage());

        AppStateQuery.Data state = post(new AppStateQuery()).getData();
        assertEquals("Online", state.getAppState().getWebAPIStatus().getStatus());
    }
}
