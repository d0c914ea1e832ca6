package app.salepage.category;

import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import app.ShopScreens;
import app.core.ViewIds;
import app.ui.radio.Navigator;
import app.util.ShopType;
import stubs.server.ShopServer;

/** A category's sale page list (first page, next page) and the recently viewed list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    private ShopServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Gives categories 10 and 11 forty more sale pages than the data file, so that it has a second page. */
    private void addTees() throws Exception {
        Field shopField = ShopServer.class.getDeclaredField("shop");
        shopField.setAccessible(true);
        Object shop = shopField.get(server);
        Field data = shop.getClass().getDeclaredField("data");
        data.setAccessible(true);
        JsonArray pages = ((JsonObject) data.get(shop)).getAsJsonArray("salePages");
        for (int i = 1; i <= 40; i++) {
            JsonObject tee = pages.get(0).getAsJsonObject().deepCopy();
            tee.addProperty("salePageId", 1000 + i);
            tee.addProperty("title", "Tee " + i);
            pages.add(tee);
        }
    }

    @Test
    public void aCategoryShowsItsProductsAndLoadsTheNextPage() throws Exception {
        addTees();
        activity = ShopScreens.open(Navigator.createCategoryRoute(10, ShopType.Shop, null));
        RecyclerView list = activity.findViewById(ViewIds.recyclerview);
        idleUntil(() -> texts(activity).contains("Linen Shirt"));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Cotton T-shirt") && shown.indexOf("390") < shown.indexOf("890"));
        int firstPage = list.getAdapter().getItemCount();
        assertTrue(firstPage >= 40);

        CategoryListFragment fragment = (CategoryListFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        fragment.loadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == firstPage + 3);
        assertEquals(firstPage + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void recentlyViewedShowsTheLastViewedProductFirst() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .edit().putString("com.torlanix.browse.record", "301,101").commit();
        activity = ShopScreens.open(Navigator.createHistoryRoute());
        idleUntil(() -> texts(activity).contains("Cotton T-shirt"));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Almond Cookies"));
        assertTrue(shown.indexOf("Cotton T-shirt") < shown.indexOf("Almond Cookies"));
    }
}
