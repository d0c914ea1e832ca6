/*
 * Drives the promotion page against a stub shop server that is started before each test and
 * stopped after it. Each test opens a promotion by id through PageNavigator and checks that the
 * manifest resolves the started intent to PromoteActivity. It then builds that activity from the
 * intent and waits for the promotion's title before reading the shown texts. The gift test also
 * taps the first gift and reads the product page intent that the tap starts.
 */
package com.torlanix.module.promotion;

import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ShopScreens;
import com.torlanix.module.promotion.ui.v3.PromoteActivity;
import app.navigation.PageNavigator;
import com.torlanix.product.ProductPageActivity;
import app.resource.ViewId;
import stubs.server.ShopServer;

/**
 * A promotion's page, opened the way the promotion list and links open it: its rules, the free
 * gifts it offers (cheapest first, a tap opens the gift) and the products it covers.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the promotion by its scheme intent, which the manifest gives to PromoteActivity. */
    private Activity open(int promotionId, String shown) throws Exception {
        PageNavigator.openPromotion(app, promotionId, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PromoteActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(PromoteActivity.class, intent).setup().get();
        // The page loads from the server after setup, so the shown texts are read only once the
        // expected title has appeared.
        idleUntil(() -> texts(activity).contains(shown));
        return activity;
    }

    @Test
    public void giftPromotionShowsItsNotesAndGiftsCheapestFirstAndAGiftOpensItsProductPage() throws Exception {
        Activity activity = open(503, "Free gift over 2000");
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("One gift per order."));
        // Gifts are listed cheapest first, so the NT$2,000 tier comes before the NT$3,000 one in
        // the order of the texts.
        assertTrue(shown.toString(), shown.indexOf("Spend NT$2,000") < shown.indexOf("Spend NT$3,000"));
        assertTrue(shown.toString(), shown.contains("Kitchen"));

        GridView gifts = activity.findViewById(ViewId.promotion_detail_freegift_header_grid);
        // Position 0 is the first, cheapest gift, and its product id 202 is expected in the extra
        // checked below.
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductPageActivity.class.getName(), intent.getComponent().getClassName());
        // The extra key is the argument provider's class name plus SalePageId; 0 is the default
        // returned when the extra is absent.
        assertEquals(202, intent.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", 0));
    }

    @Test
    public void salePagePromotionShowsItsRulesAndProducts() throws Exception {
        Activity activity = open(504, "Shirts 100 off");
        List<String> shown = texts(activity);
        // Rule lines carry a leading bullet, so the rule is matched with it.
        assertTrue(shown.toString(), shown.containsAll(List.of("• Buy 2 shirts, get 100 off", "Promotion products", "Cotton T-shirt", "Linen Shirt")));
    }

    @Test
    public void reachQtyPromotionShowsItsProducts() throws Exception {
        Activity activity = open(508, "Two cookware pieces for 2,280");
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Promotion products", "Cast Iron Pan", "Steel Pot")));
    }
}
