/*
 * Drives the store list and store detail screens through Navigator's route actions, against a
 * ShopServer started fresh for each test. setUp points the cdnService and webApiService fields of
 * TorlaNixApiClientKt at that server through the app's OkHttpClient, and tearDown stops the
 * server. open() runs a route against the application, takes the intent it started and builds a
 * ContentFragmentHolderActivity from it. Store data arrives asynchronously, so tests poll with
 * idleUntil before reading the adapter or views.
 */
package com.torlanix.o2oshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.NyApp;
import com.torlanix.R;
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.o2oshop.newlocation.LocationListAdapter;
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment;
import com.torlanix.retrofit.apiservice.CdnServiceKt;
import com.torlanix.retrofit.apiservice.WebApiServiceKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ShopScreens;
import app.bridge.action.ContextAction;
import app.core.api.RetrofitFactory;
import app.torlanix.api.TorlaNixApiClientKt;
import app.ui.radio.Navigator;
import o2.ShopConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubs.server.ShopServer;

/** The shop's store list and store detail, opened through Navigator's routes, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class StoreLocationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() {
        // Started before the services are built, because service() reads server.host() for their
        // base URL.
        server = ShopServer.start();
        OkHttpClient client = ((NyApp) app).appComponent.httpClient;
        // Both services use the app's OkHttpClient and an https base URL at the server's host.
        TorlaNixApiClientKt.cdnService = service(client, CdnServiceKt.class);
        TorlaNixApiClientKt.webApiService = service(client, WebApiServiceKt.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> T service(OkHttpClient client, Class<T> type) {
        // Builds a Retrofit on that base URL through RetrofitFactory.withClient with the given
        // client, then creates the requested service interface.
        return RetrofitFactory.withClient(new Retrofit.Builder().baseUrl("https://" + server.host()), client).build().create(type);
    }

    /**
     * Polls at most 300 times. Each round advances the main looper 50 ms of fake time and sleeps
     * 10 ms of real time, so other threads can deliver. That is at most 15 s of looper time and
     * about 3 s of real time. On a timeout it returns quietly and the caller's asserts report the
     * failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private ContentFragmentHolderActivity open(ContextAction route) {
        // The route is run on the application, so its started intent is read from the
        // application's shadow rather than from an activity.
        route.run(app);
        return Robolectric.buildActivity(ContentFragmentHolderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String text(ContentFragmentHolderActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void storeListShowsTheShopsStoresAndARowOpensTheStore() throws Exception {
        ContentFragmentHolderActivity screen = open(Navigator.createShopListRoute(ShopConfig.getShopId()));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof O2OLocationListFragment);

        RecyclerView list = screen.findViewById(R.id.location_recyclerview);
        LocationListAdapter adapter = (LocationListAdapter) list.getAdapter();
        // Waits for both the three stores from the server and at least two laid-out rows, because
        // getChildAt(1) is read below.
        idleUntil(() -> adapter.getItemCount() == 3 && list.getChildCount() > 1);
        List<String> names = new ArrayList<>();
        for (LocationListDataList store : adapter.getItems()) {
            names.add(store.getName());
        }
        assertEquals(List.of("Taipei Main Store", "Taipei East Store", "Taichung Store"), names);
        assertEquals("Taipei East Store", ((TextView) list.getChildAt(1).findViewById(R.id.o2o_location_item_name)).getText().toString());

        // Clicking the second row starts another holder activity. Its intent is read from the list
        // screen's shadow, and it shows O2OStoreDetailFragment for that store.
        list.getChildAt(1).performClick();
        ActivityController<ContentFragmentHolderActivity> opened = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        ContentFragmentHolderActivity detail = opened.get();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof O2OStoreDetailFragment);
        assertEquals("Taipei East Store", text(detail, R.id.o2o_store_detail_header_title));
        assertEquals("8 Market Street, Xinyi, Taipei", text(detail, R.id.o2o_store_detail_addr));
        assertTrue(ShopScreens.texts(detail).contains("Weekdays: 11:00-22:00"));
        // Back from the map or the dialer, the store's pictures show once.
        opened.pause().resume();
        // The gallery is the container view inside the intro section.
        ViewGroup gallery = detail.findViewById(R.id.o2o_store_detail_intro_section).findViewById(R.id.container);
        assertEquals(1, gallery.getChildCount());

        // The address opens the device's map app at the store.
        ResolveInfo maps = new ResolveInfo();
        // A ResolveInfo is registered for exactly this geo intent, so the package manager reports
        // an activity that can handle it.
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps";
        maps.activityInfo.name = "Maps";
        // The geo URI carries the coordinates and the address as q. Uri.encode turns the spaces
        // into %20 and the commas into %2C.
        Uri store = Uri.parse("geo:25.033,121.565?q=" + Uri.encode("8 Market Street, Xinyi, Taipei"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), maps);
        // The address click starts an intent whose data equals this URI, as the next line checks.
        detail.findViewById(R.id.o2o_store_detail_addr).performClick();
        assertEquals(store, shadowOf(detail).getNextStartedActivity().getData());
    }

    @Test
    public void theListHeaderChoosesAnAreaAndTheListKeepsItsStores() throws Exception {
        ContentFragmentHolderActivity screen = open(Navigator.createShopListRoute(ShopConfig.getShopId()));
        LocationListAdapter adapter = (LocationListAdapter) ((RecyclerView) screen.findViewById(R.id.location_recyclerview)).getAdapter();
        // The header is clicked only after all three stores are loaded, so the area choices are
        // built from a full list.
        idleUntil(() -> adapter.getItemCount() == 3);
        screen.findViewById(R.id.o2o_newstore_list_header).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The choices: all stores, then each city's areas.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        // Picking an area narrows the adapter to its single store, while the adapter itself is the
        // same instance read above.
        idleUntil(() -> adapter.getItemCount() == 1);
        assertEquals("Taipei East Store", adapter.getItems().get(0).getName());
    }

    @Test
    public void storeDetailLoadsTheStoreByIdAndAnUnknownStoreOffersToTryAgain() throws Exception {
        // Store 802 is loaded directly by id, with no list screen opened first.
        ContentFragmentHolderActivity screen = open(Navigator.createShopDetailRoute(802));
        idleUntil(() -> text(screen, R.id.o2o_store_detail_header_title).length() > 0);
        assertEquals("Taipei East Store", text(screen, R.id.o2o_store_detail_header_title));
        assertEquals("02-0000-0002", text(screen, R.id.o2o_store_detail_header_mobile));
        // The phone number leads with its area code.
        assertEquals("(02)2345-0002", text(screen, R.id.o2o_store_detail_header_tel));

        // The server has no store 999. The screen answers with a dialog whose message is the
        // o2olocation_detail_api_error string.
        open(Navigator.createShopDetailRoute(999));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.o2olocation_detail_api_error), message.getText().toString());
    }

    @Test
    public void aLocationFixPutsTheNearestStoreFirstWithItsDistance() throws Exception {
        // Both location permissions are granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ContentFragmentHolderActivity screen = open(Navigator.createShopListRoute(ShopConfig.getShopId()));
        RecyclerView list = screen.findViewById(R.id.location_recyclerview);
        LocationListAdapter adapter = (LocationListAdapter) list.getAdapter();
        idleUntil(() -> adapter.getItemCount() == 3);

        Location taichung = new Location(LocationManager.GPS_PROVIDER);
        taichung.setLatitude(24.144);
        taichung.setLongitude(120.668);
        // The fix is simulated after the list has loaded. The list then moves Taichung Store to
        // the top, and its distance is rounded to one decimal in km: a store within 50 m shows as
        // 0.0 km.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(taichung);
        idleUntil(() -> "Taichung Store".equals(adapter.getItems().get(0).getName()) && list.getChildCount() > 0);
        assertEquals("Taichung Store", adapter.getItems().get(0).getName());
        assertEquals("0.0 km", ((TextView) list.getChildAt(0).findViewById(R.id.o2o_location_item_distance)).getText().toString());
    }
}
