/*
 * Drives the brand screens in Robolectric against a ShopServer. A brand route starts
 * ContentFragmentHolderActivity, whose first fragment's BrandViewModel loads the brand names. A
 * brand's click starts BrandSalePageListActivity, whose view model loads and re-sorts the
 * products. Each test gets a fresh install and its own server from setUp, and tearDown stops that
 * server. Results arrive asynchronously, so every check first waits with ShopScreens.idleUntil
 * until the LiveData it reads holds data. The second test sorts before the first page has loaded,
 * to check that the chosen order is what ends up listed.
 */
package com.torlanix.productbrand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.nineyirouter.RouteLookup;
import com.torlanix.productbrand.category.BrandSalePageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.ShopScreens;
import app.salepage.category.SalePageOrder;
import brandlist.BrandItem;
import brandlist.BrandViewModel;
import brandpage.BrandSaleViewModelImpl;
import stubs.server.ShopServer;

/** Brand links open the shop's brands and a brand's products, from the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class BrandPagesTest {

    /**
     * Started anew for each test and stopped after it, so each test talks to its own server.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // The app is reset to a fresh install before the server that its screens call is started.
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBrandLinkListsTheBrandsAndABrandOpensItsProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The route only starts an activity. Robolectric records the started intent, which the
        // next line builds into a real activity.
        RouteLookup.lookup("https://shop.example.com/v2/Brand").navigate(app, null);
        FragmentActivity list = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // A ViewModelProvider on the same fragment returns that fragment's existing
        // BrandViewModel, so this reads the very list the screen loads.
        BrandViewModel brands = new ViewModelProvider(list.getSupportFragmentManager().getFragments().get(0))
                .get(BrandViewModel.class);
        ShopScreens.idleUntil(() -> !brands.getBrands().getValue().isEmpty());
        assertEquals(List.of("Northwind", "Ironhill"),
                brands.getBrands().getValue().stream().map(BrandItem::getName).collect(Collectors.toList()));

        // a tap on a brand opens its sale pages, which list its products in the shop's order
        brands.getBrands().getValue().get(0).getOnClick().invoke();
        // The click starts the activity from the list activity, so its intent is taken from that
        // activity's shadow rather than the application's.
        BrandSaleViewModelImpl page = Robolectric.buildActivity(BrandSalePageListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get().getViewModel();
        ShopScreens.idleUntil(() -> !page.getProducts().getValue().isEmpty());
        // The top bar carries the tapped brand's name, the first of the two brands.
        assertEquals("Northwind", page.getTopBarState().getValue());
        assertEquals(List.of("Cotton T-shirt", "Linen Shirt", "Chino Trousers"),
                page.getProducts().getValue().stream().map(p -> p.Title).collect(Collectors.toList()));

        // the sort chooser's order loads them again in that order
        page.sortBy(SalePageOrder.h);
        // Waiting for three products alone would pass at once, since the earlier three are still
        // there. Loading must also have ended.
        ShopScreens.idleUntil(() -> !page.isLoading().getValue() && page.getProducts().getValue().size() == 3);
        assertEquals(List.of("Chino Trousers", "Linen Shirt", "Cotton T-shirt"),
                page.getProducts().getValue().stream().map(p -> p.Title).collect(Collectors.toList()));
    }

    @Test
    public void aSortChosenWhileTheFirstPageLoadsListsInThatOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteLookup.lookup("https://shop.example.com/v2/Brand").navigate(app, null);
        FragmentActivity list = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        BrandViewModel brands = new ViewModelProvider(list.getSupportFragmentManager().getFragments().get(0))
                .get(BrandViewModel.class);
        ShopScreens.idleUntil(() -> !brands.getBrands().getValue().isEmpty());
        brands.getBrands().getValue().get(0).getOnClick().invoke();
        // Only create() runs here, not setup(), so sortBy is called on a screen that has been
        // created but not started or resumed.
        BrandSaleViewModelImpl page = Robolectric.buildActivity(BrandSalePageListActivity.class,
                shadowOf(list).getNextStartedActivity()).create().get().getViewModel();

        // the shopper picks another order before the shop's order has come in
        page.sortBy(SalePageOrder.h);
        // Same wait as above. The list must end in the sorted order, not the shop's order from the
        // first load.
        ShopScreens.idleUntil(() -> !page.isLoading().getValue() && page.getProducts().getValue().size() == 3);
        assertEquals(List.of("Chino Trousers", "Linen Shirt", "Cotton T-shirt"),
                page.getProducts().getValue().stream().map(p -> p.Title).collect(Collectors.toList()));
    }
}
