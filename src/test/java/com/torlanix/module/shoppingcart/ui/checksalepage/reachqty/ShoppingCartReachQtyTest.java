/*
 * Follows a reach-quantity promotion from the cart. One cookware piece is added through CartApi,
 * the cart screen is opened, and its promotion row is tapped to show the reach-quantity page it
 * starts. Every step checks the manifest routing, then builds the activity from the last started
 * intent, and each test runs on a fresh install with its own stub server. One test adds a second
 * piece and reads the cart back from the server; the other rebuilds the page's fragment view and
 * counts its sale page items.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import static app.ShopScreens.click;
import static app.ShopScreens.find;
import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.ShopScreens;
import app.cms.config.AppConfig;
import app.core.remote.api.CartApi;
import app.domain.api.ShoppingCartRequests;
import app.navigation.PageNavigator;
import app.promotion.salepage.SalePageItemView;
import rf.SalePageItem;
import vf.ReachQtyItem;
import stubs.server.ShopServer;

/** A reach-quantity promotion in the cart: its page, opened from the cart's promotion row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShoppingCartReachQtyTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shows the activity that the last started intent resolves to, as the manifest routes it. */
    private static Activity next(Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager checks the manifest's routing, so an intent that
        // names no class is covered as well.
        assertEquals(expected.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Puts a cookware piece in the cart and opens the reach-quantity page of its promotion from the cart. */
    private static Activity openReachQty() throws InterruptedException {
        String[] added = new String[1];
        // Adds one unit of a product and variant by id; the subscriber stores ReturnCode so that
        // the wait below can tell the call has answered.
        CartApi.addToCart(AppConfig.getShopId(), 201, 2011, 1, "", 0).subscribe(code -> added[0] = code.ReturnCode);
        idleUntil(() -> added[0] != null);

        PageNavigator.shoppingCartTarget().open(RuntimeEnvironment.getApplication());
        Activity cart = next(ShoppingCartActivity.class);
        idleUntil(() -> texts(cart).contains("Two cookware pieces for 2,280"));
        click(cart.getWindow().getDecorView(), "Two cookware pieces for 2,280");

        Activity reachQty = next(ShoppingCartReachQtyActivity.class);
        idleUntil(() -> texts(reachQty).containsAll(List.of("Cast Iron Pan", "Steel Pot")));
        return reachQty;
    }

    @Test
    public void theCartsReachQtyPromotionShowsItsSalePagesAndOneAddedReachesIt() throws Exception {
        Activity reachQty = openReachQty();
        assertTrue(texts(reachQty).toString(), texts(reachQty).containsAll(List.of("• Any 2 for 2,280", "• The offer repeats for every full set")));

        // The view found is the title, and its parents are climbed up to the SalePageItemView
        // whose add button is tapped.
        View steelPot = find(reachQty.getWindow().getDecorView(), "Steel Pot");
        while (!(steelPot instanceof SalePageItemView)) steelPot = (View) steelPot.getParent();
        ((SalePageItemView) steelPot).addToCartBtn.performClick();

        String[] json = new String[1];
        // The cart is fetched again on each check until a response lists Steel Pot, as the server
        // may finish the add after the tap returns.
        idleUntil(() -> {
            ShoppingCartRequests.fetchCartFromServer("").subscribe(s -> { if (s.contains("Steel Pot")) json[0] = s; });
            return json[0] != null;
        });
        // Worked through: the two pieces sum to 2,580 and the offer prices them at 2,280, so the
        // discount title reads -300.
        assertTrue(json[0], json[0].contains("\"PromotionDiscountTitle\":\"-300\""));
        // the two pieces (2,580) also reach the kitchenware gift promotion of 2,000
        assertTrue(json[0], json[0].contains("\"FreeGift\",\"IsPromotionMatchCondition\":true"));
    }

    @Test
    public void theReachQtyPageShownAgainKeepsItsSalePagesOnce() throws Exception {
        Activity reachQty = openReachQty();
        FragmentManager fragments = ((FragmentActivity) reachQty).getSupportFragmentManager();
        ShoppingCartReachQtyFragment page = null;
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof ShoppingCartReachQtyFragment) page = (ShoppingCartReachQtyFragment) f;
        }

        // the page's view is built again, as when the member comes back to it
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        // An effectively final copy for the wait lambda, as page is assigned inside the loop.
        ShoppingCartReachQtyFragment shown = page;
        idleUntil(() -> shown.adapter.getItemCount() > 0 && texts(reachQty).contains("Steel Pot"));
        int salePages = 0;
        // Only SalePageItem entries are counted; the page shows Cast Iron Pan and Steel Pot, so
        // adding them a second time on rebuild would make 4 rather than 2.
        for (ReachQtyItem item : shown.adapter.items) {
            if (item instanceof SalePageItem) salePages++;
        }
        assertEquals(2, salePages);
    }
}
