/*
 * Checks the favourites list end to end. Two product ids are saved in FavoriteStore, and the trace
 * item of the bottom navigation on a holder screen opens TraceListTabFragment. The first tab's
 * list must show both products as loaded from a local shop server. A swipe on the first row then
 * goes through SwipeToRemoveCallback. The test waits until the store, the adapter and the static
 * favourite count all reflect a single item.
 */
package com.torlanix.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.R;
import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.trace.pager.TraceListTabFragment;
import com.torlanix.views.NyBottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.display.FavoriteStore;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.apiservice.WebApiService;
import stubs.server.ShopServer;
import app.core.api.RetrofitFactory;
import com.torlanix.NyApp;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import tracelist.SwipeToRemoveCallback;

/** The favourites list, opened from the bottom navigation, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        // The count is a static LiveData, which posts no new value while one is pending: a value an
        // earlier test posted, and its looper dropped, would hold back this test's.
        FavoriteStore.favoriteCount = new MutableLiveData<>();
        // The static client's web API service is replaced, so calls through it in this test reach
        // this server.
        TorlaNixApiClient.instance.webApiService = service(((NyApp) app).appComponent.httpClient, WebApiService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A service of the app's own HTTP client, sent to the stand-in (an ephemeral port, so runs side by side don't clash). */
    private <T> T service(OkHttpClient client, Class<T> type) {
        // Like the static field above, this must run after the server starts, since it reads
        // server.host().
        return RetrofitFactory.withClient(new Retrofit.Builder().baseUrl("https://" + server.host()), client).build().create(type);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 300 rounds of 50 ms looper time and 10 ms real sleep, and it
        // returns without failing on timeout. The following assertion reports the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void favouritedPagesAreListedAndASwipeRemovesOneFromTheStore() throws Exception {
        // Ids 101 and 301 are the products whose titles the list must show below.
        FavoriteStore store = new FavoriteStore(app);
        store.addFavorite(101);
        store.addFavorite(301);

        // Any screen of the content holder shows the bottom navigation; its trace item opens the favourites.
        Intent holder = new Intent().setClassName(app, NyRouterEngine.FRAGMENT_HOLDER)
                .putExtras(new ContentRedirectActivityArgs(Fragment.class.getName(), null).toBundle());
        // A plain Fragment fills the content frame; this screen is built only for its bottom
        // navigation.
        ContentFragmentHolderActivity start = Robolectric.buildActivity(ContentFragmentHolderActivity.class, holder).setup().get();
        ((NyBottomNavigationView) start.findViewById(R.id.bottom_navigation_view)).getTrace().performClick();
        // The trace click starts a second holder activity, which is read back from the recorded
        // intent and built.
        ContentFragmentHolderActivity screen = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TraceListTabFragment);
        // The tab pages belong to the activity.
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("f0") != null);
        // f0 is the tag FragmentStateAdapter gives the page with item id 0. It is added to the
        // activity's manager, so it is looked up there once the pager has attached it.
        Fragment favourites = screen.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView list = favourites.requireView().findViewById(R.id.recycler_view);
        // Rows bind only after the favourites' data comes back from the server, so the child count
        // is polled until both appear.
        idleUntil(() -> list.getChildCount() == 2);
        // A set is used because the order of the rows is not asserted.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.trace_item_title)).getText().toString());
        }
        assertEquals(Set.of("Cotton T-shirt", "Almond Cookies"), titles);

        TraceSalePageAdapter adapter = (TraceSalePageAdapter) list.getAdapter();
        // The id is read before the swipe, because the swiped row leaves the adapter.
        int removed = adapter.getItems().get(0).getSalePageId();
        // A new callback is attached to the list's adapter, and onSwiped is called directly with
        // LEFT, without any real drag gesture.
        SwipeToRemoveCallback swipe = new SwipeToRemoveCallback();
        swipe.setAdapter(adapter);
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The wait covers both the store and the list, since removal touches the saved favourites
        // and the adapter, and either could finish first.
        idleUntil(() -> !store.isFavorite(String.valueOf(removed)) && list.getChildCount() == 1);

        assertFalse(store.isFavorite(String.valueOf(removed)));
        assertEquals(1, adapter.getItemCount());
        // The count falls from 2 to 1. The cast unboxes the Integer, so it would throw if nothing
        // had been posted to the new LiveData.
        assertEquals(1, (int) FavoriteStore.favoriteCount.getValue());
    }
}
