/*
 * Opens a product page as the cart does for one of its lines, against a stub server on a freshly
 * installed app, then taps the zoom button of the product's description. The intent that the tap
 * starts must resolve through the manifest to ShoppingCartProductPlusWebActivity. That activity is
 * then built from the intent and must show the description's HTML in its web view.
 */
package com.torlanix.module.shoppingcart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torlanix.R;
import com.torlanix.product.ProductPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ShopScreens;
import app.ui.radio.Navigator;
import stubs.server.ShopServer;

/** A product opened from the cart shows its long description full screen on the cart's own page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShoppingCartProductPlusWebTest {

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

    @Test
    public void theZoomOfACartProductsDescriptionOpensItOnTheCartsWebPage() throws Exception {
        // as a tap on a cart line opens its product
        Activity page = ShopScreens.open(Navigator.createCartProductRoute(103, null, "Normal"));
        // The zoom button appears only after the description loads, so the wait checks both that
        // it exists and that it is visible.
        ShopScreens.idleUntil(() -> page.findViewById(R.id.fragment_product_second_screen_webview_zoom_button) != null
                && page.findViewById(R.id.fragment_product_second_screen_webview_zoom_button).getVisibility() == View.VISIBLE);
        // isShoppingCart tells that the page was opened with the cart route rather than as a plain
        // product page.
        assertTrue(((ProductPageActivity) page).isShoppingCart);
        page.findViewById(R.id.fragment_product_second_screen_webview_zoom_button).performClick();

        // The intent is read from the product page's own shadow, since that page activity started
        // it.
        Intent intent = shadowOf(page).getNextStartedActivity();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ShoppingCartProductPlusWebActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ShoppingCartProductPlusWebActivity web = Robolectric.buildActivity(ShoppingCartProductPlusWebActivity.class, intent).setup().get();
        assertTrue(ShopScreens.texts(web).contains("Product description"));
        // The shadow records the last loadDataWithBaseURL call, and that call's data must hold the
        // description text.
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("Cotton twill, straight cut"));
    }
}
