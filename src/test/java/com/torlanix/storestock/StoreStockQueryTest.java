/*
 * Walks a product's store stock query, from the product page to the result list, against a local
 * shop server. setUp points the app's CDN and web API services at that server through the app's
 * own HTTP client, then initialises the router. show builds the holder activity from the screen's
 * last started intent and returns its content fragment. idleUntil advances the main looper until a
 * condition holds. The test finds the stock row on the product page, picks the first city, checks
 * the SKU prompt and its repeat, chooses a SKU and reads each store's stock state in order.
 */
package com.torlanix.storestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.NyApp;
import com.torlanix.R;
import com.torlanix.data.model.newo2o.CityAreaData;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.storestock.StoreStockItemData;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CdnServiceKt;
import com.torlanix.retrofit.apiservice.WebApiServiceKt;
import com.torlanix.storestock.result.StoreStockQueryResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ShopScreens;
import app.core.api.RetrofitFactory;
import app.navigation.PageNavigator;
import app.torlanix.api.TorlaNixApiClientKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import storestockquery.StoreStockQueryEvent;
import storestockquery.StoreStockQueryViewModel;
import storestockresult.StoreStockQueryResultViewModel;
import stubs.server.ShopServer;

/** The store stock query of a product, opened from its product page, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class StoreStockQueryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.startServer();
        // Reusing the app's own client keeps its configuration; only the base URL of each service
        // changes.
        OkHttpClient client = ((NyApp) app).appComponent.httpClient;
        // Each field is assigned directly, so every later call through these static services in
        // this test goes to the local server.
        TorlaNixApiClient.instance.cdnService = service(client, CdnService.class);
        TorlaNixApiClientKt.cdnService = service(client, CdnServiceKt.class);
        TorlaNixApiClientKt.webApiService = service(client, WebApiServiceKt.class);
        NyRouterEngine.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> T service(OkHttpClient client, Class<T> type) {
        // A new Retrofit is built per service on the server's current host, so this must run after
        // the server has started.
        return RetrofitFactory.withClient(new Retrofit.Builder().baseUrl("https://" + server.host()), client).build().create(type);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 300 rounds of 50 ms looper time plus a 10 ms real sleep, about 15
        // s simulated and 3 s of wall time. The real sleep gives background network threads time
        // to deliver. On timeout it returns silently, and the assertion that follows fails
        // instead.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private Fragment show(Activity from) {
        // This reads the intent the given screen started most recently, so it must be called right
        // after the click that starts the next screen.
        ContentFragmentHolderActivity screen = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        return screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void aChosenSkuIsLookedUpInTheStoresOfTheChosenCity() throws Exception {
        // The product page's "Stock in stores" row.
        PageNavigator.openProductPage(app, 101, null);
        Activity page = Robolectric.buildActivity(ProductPageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The product name appears only once the page's data has arrived from the server.
        idleUntil(() -> ShopScreens.find(page.getWindow().getDecorView(), "Cotton T-shirt") != null);
        RecyclerView rows = page.findViewById(R.id.fragment_product_first_screen_recyclerview);
        // The stock row may sit below the fold. Scrolling 200 pixels at a time, up to 30 times,
        // binds rows further down until the text is found.
        for (int i = 0; i < 30 && ShopScreens.find(rows, "Stock in stores") == null; i++) {
            rows.scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShopScreens.click(rows, "Stock in stores");
        Fragment query = show(page);
        assertTrue(query instanceof StoreStockQueryFragment);

        StoreStockQueryViewModel viewModel = new ViewModelProvider(query).get(StoreStockQueryViewModel.class);
        // The product's picture, shown above the choice, as the page loads it.
        assertEquals("https://" + server.host() + "/images/101.png", viewModel.getRepository().getSkuSelectionData().getMainImageList().get(0));
        // The city list is loaded asynchronously, so the looper is advanced until it has at least
        // one entry. Taipei is then expected first.
        idleUntil(() -> !viewModel.getCityList().getValue().isEmpty());
        CityAreaData taipei = viewModel.getCityList().getValue().get(0);
        assertEquals("Taipei", taipei.getCityName());
        viewModel.onCitySelected(taipei);
        // The product has two SKUs: none is chosen for the user, so the query asks for one.
        viewModel.onQueryClicked();
        StoreStockQueryEvent ask = viewModel.getEvent().getValue();
        assertTrue(ask instanceof StoreStockQueryEvent.ShowSkuSelection);
        // Closed with no choice, the sheet opens again on the next query (a new event restarts the page's effect).
        viewModel.onQueryClicked();
        // assertNotSame checks identity, not equality. Two equal ShowSkuSelection objects still
        // count as different events here.
        assertNotSame(ask, viewModel.getEvent().getValue());

        SKUPropertySet white = viewModel.getRepository().getSkuSelectionData().getSkus().get(0);
        // Setting the repository's selected SKU directly takes the place of a choice in the sheet,
        // so the next query goes on to the result screen.
        viewModel.getRepository().getSkuSelectionData().getSelectedSku().setValue(white);
        viewModel.onQueryClicked();
        // The query fragment's own activity started the result screen, so its next started intent
        // is read.
        Fragment result = show(query.requireActivity());
        assertTrue(result instanceof StoreStockQueryResultFragment);

        // The result view model is scoped to the activity and not the fragment, so it is taken
        // from requireActivity to get the same instance the fragment uses.
        StoreStockQueryResultViewModel stock = new ViewModelProvider(result.requireActivity()).get(StoreStockQueryResultViewModel.class);
        idleUntil(() -> !stock.getStockList().getValue().isEmpty());
        List<String> states = new ArrayList<>();
        for (StoreStockItemData store : stock.getStockList().getValue()) {
            states.add(store.getStoreName() + ": " + store.getStockState());
        }
        // The list is compared in order, so the same two stores in another order would fail.
        assertEquals(List.of("Taipei Main Store: InStock", "Taipei East Store: OutOfStock"), states);
        // A non-empty list comes with no no-stock message.
        assertNull(stock.getNoStockMessage().getValue());
    }
}
