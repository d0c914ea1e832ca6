/*
 * Exercises the retail store choice screen against a ShopServer, opened both through PageNavigator
 * and through the store selector on a custom stores page. setUp points the app's login, CDN and
 * web API services at the server. tearDown clears the saved session and store choice, so each test
 * starts logged out with nothing chosen. Helpers open the screen from its started intent, find tab
 * pages by child fragment tag, read row texts and tap rows. They pump the main looper between
 * steps because data arrives asynchronously. The tests cover the pickup list and its search, the
 * delivery address lookup, and the area choice of a guest and of a member.
 */
package com.torlanix.px.selectstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.MainActivity;
import com.torlanix.R;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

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
import app.navigation.PageNavigator;
import app.ui.radio.Navigator;
import app.core.ShopApp;
import app.torlanix.api.TorlaNixApiClientKt;
import com.torlanix.retrofit.apiservice.CdnServiceKt;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.WebApiServiceKt;
import app.prefs.store.CookiePreferences;
import app.prefs.store.RetailStorePrefs;
import app.retailstore.map.RetailStoreMapFragment;
import app.selectstore.area.SelectAreaFragment;
import app.selectstore.tabs.SelectRetailStoreFragment;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;
import app.core.api.RetrofitFactory;
import com.torlanix.NyApp;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The retail store choice screen, opened the way PageNavigator and a store page's selector open it, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class SelectRetailStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() {
        // Started before the services are rebuilt, since service() reads the server's host.
        server = ShopServer.start();
        ShopApp shop = ((NyApp) app).appComponent;
        // Each service is built on one of the app component's own HTTP clients; only the base URL
        // is changed to the server.
        TorlaNixApiClient.instance.loginApiService = service(shop.cookieHttpClient, LoginApiService.class);
        TorlaNixApiClientKt.cdnService = service(shop.httpClient, CdnServiceKt.class);
        TorlaNixApiClientKt.webApiService = service(shop.httpClient, WebApiServiceKt.class);
    }

    @After
    public void tearDown() {
        // The member's session and the store choice end with the test.
        CookiePreferences.getInstance(app).prefs.edit().clear().commit();
        // commit writes synchronously, so the cleared preferences are on disk before the next test
        // begins.
        RetailStorePrefs.Companion.getInstance(app).getPreferences().edit().clear().commit();
        server.stop();
    }

    /** A service of the app's own HTTP client, sent to the stand-in (an ephemeral port, so runs side by side don't clash). */
    private <T> T service(OkHttpClient client, Class<T> type) {
        // A fresh Retrofit per service, sharing the given client, whose base URL is the server's
        // host over HTTPS.
        return RetrofitFactory.withClient(new Retrofit.Builder().baseUrl("https://" + server.host()), client).build().create(type);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after at most 300 rounds. With 10 ms of real sleep per round, that is about 3
        // seconds of real time; a later assertion then fails if the condition never held.
        idle(300, done);
    }

    private static void idle(int times, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < times && !done.getAsBoolean(); i++) {
            // idleFor moves the paused main looper's clock 50 ms and runs what came due. The real
            // sleep lets network threads post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private SelectRetailStoreFragment open(int tabPosition, String... tabs) {
        // The tab names are copied into an ArrayList, the type the navigator takes, and
        // tabPosition picks the tab shown first.
        PageNavigator.retailStoreSelectTarget(new ArrayList<>(List.of(tabs)), tabPosition, "Back").open(app);
        return shown();
    }

    /** The choice as a user reaches it: the store selector of a store channel's custom page (the side bar's "Our stores"). */
    private SelectRetailStoreFragment openFromTheStoresPage() throws Exception {
        // Opens the custom page for the "stores" route, then clicks the view whose text is "Choose
        // a store".
        Activity page = ShopScreens.open(Navigator.createCustomPageRoute("stores"));
        ShopScreens.click(page.getWindow().getDecorView(), "Choose a store");
        return shown();
    }

    private SelectRetailStoreFragment shown() {
        // getNextStartedActivity removes the intent it returns, so each opening is read once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectRetailStoreActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        SelectRetailStoreActivity activity = Robolectric.buildActivity(SelectRetailStoreActivity.class, intent).setup().get();
        // After setup() the activity is resumed and its screen fragment sits in content_frame.
        return (SelectRetailStoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static Fragment page(SelectRetailStoreFragment screen, int position) throws InterruptedException {
        // A page is found by the tag "f" plus its position and exists only once the pager has
        // attached it, hence the wait.
        idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        return screen.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows scrolled off the screen are not in the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            // An id of 0 means the row itself is the TextView, as in the area grid. Otherwise the
            // text view is looked up inside each row.
            TextView view = id == 0 ? (TextView) list.getChildAt(i) : list.getChildAt(i).findViewById(id);
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        // The row must be laid out, since only bound positions have a view holder.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The condition is never true, so this always runs all 10 rounds, about 100 ms of real
        // time, for the tap's effect to settle.
        idle(10, () -> false);
    }

    /** Picks Taipei, then Xinyi, on the area tab; returns the area's store list. */
    private static RecyclerView chooseXinyi(SelectAreaFragment area) throws InterruptedException {
        RecyclerView grid = area.getAreaRecyclerView();
        // Two cities first. Tapping Taipei replaces the same grid's rows with its two areas.
        idleUntil(() -> grid.getChildCount() == 2);
        assertEquals(List.of("Taipei", "Taichung"), texts(grid, 0));
        click(grid, 0);
        assertEquals(List.of("Zhongzheng", "Xinyi"), texts(grid, 0));
        click(grid, 1);
        RecyclerView stores = area.getStoreRecyclerView();
        idleUntil(() -> stores.getChildCount() == 1);
        // Store rows read city, a slash, then the store name.
        assertEquals(List.of("Taipei/Taipei East Store"), texts(stores, R.id.select_area_retail_store_item_name));
        return stores;
    }

    @Test
    public void pickupTabListsTheShopsStores() throws Exception {
        SelectRetailStoreFragment screen = open(1, "Delivery", "Pickup");
        RecyclerView list = page(screen, 1).requireView().findViewById(R.id.retail_store_pickup_list_recycler_view);
        // Three stores are loaded, but at least two rows must be laid out for the subList(0, 2)
        // read below.
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        assertEquals(3, list.getAdapter().getItemCount());
        // The rows that fit on the screen.
        assertEquals(List.of("Taipei Main Store", "Taipei East Store"),
                texts(list, R.id.retail_store_pickup_item_name).subList(0, 2));
    }

    @Test
    public void thePickupSearchKeepsTheMatchingStoresAndATappedOneOpensTheStoreMapWithItChosen() throws Exception {
        SelectRetailStoreFragment screen = open(1, "Delivery", "Pickup");
        View pickup = page(screen, 1).requireView();
        RecyclerView list = pickup.findViewById(R.id.retail_store_pickup_list_recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) pickup.findViewById(R.id.retail_store_pickup_list_search)).setText("East");
        // Typing filters the adapter itself, from three items down to one, not just the visible
        // rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(List.of("Taipei East Store"), texts(list, R.id.retail_store_pickup_item_name));

        click(list, 0);
        // The map itself is Google Maps, which the device here lacks; the screen keeps the tapped store as the choice.
        FragmentManager screens = screen.requireActivity().getSupportFragmentManager();
        // The tap swaps the activity's content_frame for the map fragment, so the activity's
        // fragment manager is watched rather than the screen's children.
        idleUntil(() -> screens.findFragmentById(R.id.content_frame) instanceof RetailStoreMapFragment);
        RetailStoreMapFragment map = (RetailStoreMapFragment) screens.findFragmentById(R.id.content_frame);
        assertEquals("Taipei East Store", map.viewModel.findSelectedStore().getName());
    }

    @Test
    public void theDeliveryTabKeepsTheStoreThatDeliversToTheTypedAddress() throws Exception {
        SelectRetailStoreFragment screen = openFromTheStoresPage();
        EditText address = page(screen, 0).requireView().findViewById(R.id.retail_store_address_select_fragment_edittext);
        address.setText("1 Station Road, Zhongzheng, Taipei");
        // Only a key-down of Enter is dispatched to submit the typed address.
        address.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The screen closes once the shop names the store that delivers there.
        idleUntil(() -> screen.requireActivity().isFinishing());
        RetailStorePrefs prefs = RetailStorePrefs.Companion.getInstance(app);
        // The lookup's result is saved to RetailStorePrefs: location 801 with the delivery
        // shipping type.
        assertEquals(801, (int) prefs.getLocationId());
        assertEquals("RetailStoreDelivery", prefs.getSelectedShippingType());
    }

    @Test
    public void aGuestsStoreChoiceIsKeptAndTheMainScreenRestarts() throws Exception {
        SelectRetailStoreFragment screen = open(0, "Area");
        SelectAreaFragment area = (SelectAreaFragment) page(screen, 0);
        RecyclerView stores = chooseXinyi(area);
        // The back key steps back from the area's stores to the city's areas; the screen stays.
        screen.requireActivity().onBackPressed();
        assertFalse(screen.requireActivity().isFinishing());
        RecyclerView grid = area.getAreaRecyclerView();
        // After back, the grid rebuilds Taipei's areas. Waiting for position 1's holder makes sure
        // Xinyi can be tapped again.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(List.of("Zhongzheng", "Xinyi"), texts(grid, 0));
        click(grid, 1);
        idleUntil(() -> stores.getChildCount() == 1);
        click(stores, 0);

        RetailStorePrefs prefs = RetailStorePrefs.Companion.getInstance(app);
        // A guest's choice is saved locally: store 802, its name, and pickup as the shipping type,
        // followed by a restart of MainActivity.
        assertEquals(802, (int) prefs.getLocationId());
        assertEquals("Taipei East Store", prefs.getLocationStoreName());
        assertEquals("RetailStorePickup", prefs.getSelectedShippingType());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMembersStoreChoiceIsKeptByTheShopAndShownInTheHistoryTab() throws Exception {
        // Logs in through the rebuilt login service. The test waits for the first emitted code and
        // requires API3091 before going on.
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember(
                "886", 1, "0912345678", "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        idleUntil(() -> login.valueCount() > 0);
        assertEquals("API3091", login.values().get(0).ReturnCode);

        SelectRetailStoreFragment screen = open(0, "Area", "History");
        click(chooseXinyi((SelectAreaFragment) page(screen, 0)), 0);
        // a member's choice restarts the main screen once the shop has kept it
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Selecting tab 1 makes the pager attach the History page, found by the tag f1.
        screen.getTabLayout().getTabAt(1).select();
        RecyclerView history = (RecyclerView) page(screen, 1).requireView();
        idleUntil(() -> history.getChildCount() == 1);
        // The history lists the store just chosen, in the same city/store form as the area list.
        assertEquals(List.of("Taipei/Taipei East Store"), texts(history, R.id.select_area_retail_store_item_name));
    }
}
