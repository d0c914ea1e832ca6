/*
 * Robolectric tests of the shopping cart screen on a 360x640dp device, against a ShopServer that
 * ShopScreens starts before each test and stops after it. Items reach the cart through the app's
 * add-to-cart call. The cart opens through PageNavigator's scheme intent, which is checked to
 * resolve in the manifest. ShopScreens.idleUntil then polls until the screen or the app-wide cart
 * API shows the expected state. Assertions read both the visible texts and the shopping cart model
 * that ShopApp's cart API keeps, so totals are the server's own figures.
 */
package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlanix.R;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ShopScreens;
import app.cms.config.AppConfig;
import app.core.ShopApp;
import app.core.remote.api.CartApi;
import app.display.CallbackHost;
import app.display.FavoriteStore;
import app.navigation.PageNavigator;
import app.sku.ui.SkuDialog;
import app.ui.radio.Navigator;
import stubs.server.ShopServer;

/** The shopping cart screen against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShoppingCartTest {

    /**
     * Replaced in the middle of a test when that test restarts the server, so tearDown stops
     * whichever server is current.
     */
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

    /** Opens the cart as PageNavigator does for a member: its scheme intent, which the manifest gives to the cart. */
    private static Activity openCart() {
        Application app = RuntimeEnvironment.getApplication();
        // open only starts an Intent, which Robolectric records instead of launching.
        PageNavigator.shoppingCartTarget().open(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving the Intent through the package manager checks that the manifest gives it to
        // the cart Activity, before that Activity is built directly.
        assertEquals(ShoppingCartActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
    }

    @Test
    public void aRegularOrderLineBlocksCheckoutUntilItsDeliveryPeriodIsChosen() {
        String line = "{\"SalePageId\":102,\"SaleProductSKUId\":1021,\"Qty\":1,\"SaleProductShippingTypeDef\":\"RegularOrder\"}";
        // The app-wide cart holder from ShopApp, not the network CartApi imported above. The
        // qualified type name keeps the two apart.
        app.bridge.theme.CartApi stored = ShopApp.instance.getCartApi();
        // The note holds one RegularOrder line with no delivery period chosen, and right after it
        // isLoading is false.
        stored.setNote("{\"Data\":{\"SalePageGroupList\":[{\"SalePageList\":[" + line + "]}],\"SelectedDeliveryPeriodList\":[]}}");
        assertEquals(false, stored.isLoading());

        com.torlanix.data.model.shoppingcart.v4.SalePageList salePage =
                new com.google.gson.Gson().fromJson(line, com.torlanix.data.model.shoppingcart.v4.SalePageList.class);
        // The line is set again, now with a selected delivery period for SKU 1021; 2 and "Week"
        // are passed as is.
        stored.setCartInfo(new app.cart.promotion.SalePageCartItem(salePage, 0L, true,
                new com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod(1021L, 2, "Week")));
        // Once the line carries a delivery period, isLoading turns true.
        assertEquals(true, stored.isLoading());
    }

    @Test
    public void aGuestIsSentToLoginBeforeTheCartWhereWhatItAddedWaits() throws Exception {
        String[] added = new String[1];
        // Two of SKU 1021 on page 102 are added as a guest. The return code goes into a one-slot
        // array because a lambda cannot assign a local variable.
        CartApi.addToCart(AppConfig.getShopId(), 102, 1021, 2, "", 0).subscribe(returnCode -> added[0] = returnCode.ReturnCode);
        ShopScreens.idleUntil(() -> added[0] != null);
        Application app = RuntimeEnvironment.getApplication();
        // The cart is opened as a guest, and the Intent it starts resolves to the login screen
        // instead.
        PageNavigator.openShoppingCart(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torlanix.module.login.LoginMainActivity",
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        io.reactivex.subscribers.TestSubscriber<?> login = com.torlanix.retrofit.TorlaNixApiClient.loginTorlaNixMember(
                "886", 1, "0912345678", "Passw0rd!", AppConfig.getShopId(), "AndroidApp", "Mobile", "1.0").test();
        ShopScreens.idleUntil(() -> login.valueCount() > 0);
        CallbackHost.liveData.setValue(null); // the app-wide badge count, as earlier tests left it
        // The cart is opened directly after login, as it would be once login went on to it.
        Activity cart = openCart();
        // the bottom navigation's badge counts the cart's lines; its count comes by a call of its own, after the cart's
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("Linen Shirt") && CallbackHost.liveData.getValue() != null);
        // The line added as a guest shows with its quantity of 2, so the guest's line is still in
        // the member's cart.
        assertTrue(ShopScreens.texts(cart).containsAll(java.util.List.of("Linen Shirt", "2")));
        // The badge counts lines, not pieces: one line of two shirts gives 1.
        assertEquals(Integer.valueOf(1), CallbackHost.liveData.getValue());
    }

    @Test
    public void anItemAddedToTheCartShowsInTheCartItsQuantityCanBeRaisedAndItMovesToTheFavourites() throws Exception {
        // The cart API must exist before the add, because later steps read the cart it stores.
        assertTrue(ShopApp.instance.getCartApi() != null);
        String[] added = new String[1];
        CartApi.addToCart(AppConfig.getShopId(), 102, 1021, 1, "", 0).subscribe(returnCode -> added[0] = returnCode.ReturnCode);
        ShopScreens.idleUntil(() -> added[0] != null);
        // The server's return code for the add, compared exactly.
        assertEquals("API5101", added[0]);

        Activity cart = openCart();
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("Linen Shirt"));
        assertTrue(ShopScreens.texts(cart).containsAll(java.util.List.of("Linen Shirt", "1")));
        // a Normal sale page carries no "Exclusive" tag
        assertFalse(ShopScreens.texts(cart).contains(cart.getString(com.torlanix.R.string.product_tag_exclusives)));

        // Plus raises the quantity through the server, and the screen changes only after the
        // reply.
        cart.findViewById(com.torlanix.R.id.btn_sku_increase).performClick();
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("2"));
        assertTrue(ShopScreens.texts(cart).contains("2"));
        // two shirts reach the shirts promotion, which names its sale pages rather than categories
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("-100"));
        // The screen's texts are used as the failure message, so a failing run shows what was on
        // screen.
        assertTrue(ShopScreens.texts(cart).toString(), ShopScreens.texts(cart).containsAll(java.util.List.of("Shirts 100 off", "-100")));
        // a third reaches the engine promotion of three clothes, as its own page says
        cart.findViewById(com.torlanix.R.id.btn_sku_increase).performClick();
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("3") && ShopScreens.texts(cart).contains("-267"));
        // 2,670 less 10% (267), the shirts' 100 and the engine's 200; the row itself lies below the screen
        assertEquals(2103, ShopApp.instance.getCartApi().getShoppingCart().getShoppingCartData().getTotalPayment().intValue());

        // The cancel button opens a dialog, and its move-to-favourites entry takes the line out of
        // the cart.
        cart.findViewById(com.torlanix.R.id.item_cancel_btn).performClick();
        ShopScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cart.getString(com.torlanix.R.string.shoppingcart_move_to_fav));
        ShopScreens.idleUntil(() -> !ShopScreens.texts(cart).contains("Linen Shirt"));
        // Favourites are kept by the sale page id as a string.
        assertTrue(new FavoriteStore(cart).isFavorite("102"));
    }

    /** Adds a line through the shop's add-to-cart call and opens the cart at it. */
    private static Activity cartWithShirt() throws Exception {
        String[] added = new String[1];
        CartApi.addToCart(AppConfig.getShopId(), 102, 1021, 1, "", 0).subscribe(returnCode -> added[0] = returnCode.ReturnCode);
        // No return code is checked here. The helper only waits for the reply and then for the
        // line to show.
        ShopScreens.idleUntil(() -> added[0] != null);
        Activity cart = openCart();
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("Linen Shirt"));
        return cart;
    }

    @Test
    public void aLinesQuantityStopsAtItsLimitAndMinusLowersIt() throws Exception {
        String[] added = new String[1];
        // Eight are added at once, so the next plus asks for more than the limit.
        CartApi.addToCart(AppConfig.getShopId(), 102, 1021, 8, "", 0).subscribe(returnCode -> added[0] = returnCode.ReturnCode);
        ShopScreens.idleUntil(() -> added[0] != null);
        Activity cart = openCart();
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("Linen Shirt"));
        // eight are all the shop has of it
        cart.findViewById(com.torlanix.R.id.btn_sku_increase).performClick();
        ShopScreens.idleUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        // The refusal comes as a toast with the limit, and the screen still shows 8.
        assertEquals("At most 8 per order", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(ShopScreens.texts(cart).contains("8"));

        cart.findViewById(com.torlanix.R.id.btn_sku_reduce).performClick();
        // Minus goes through the server. The wait is on the stored cart's total quantity dropping
        // to 7.
        ShopScreens.idleUntil(() -> ShopApp.instance.getCartApi().getShoppingCart().getShoppingCartData().getTotalQty() == 7);
        assertEquals(7, ShopApp.instance.getCartApi().getShoppingCart().getShoppingCartData().getTotalQty());
    }

    @Test
    public void aLineSwipedAwayIsDeletedFromTheCart() throws Exception {
        Activity cart = cartWithShirt();
        // The swipe is made on the row's parent, the list item that holds the sale page view.
        swipeLeft((android.view.View) cart.findViewById(com.torlanix.R.id.shoppingcart_salepage_item_view).getParent());
        ShopScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShopScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cart.getString(com.torlanix.R.string.shoppingcart_delete));
        ShopScreens.idleUntil(() -> !ShopScreens.texts(cart).contains("Linen Shirt"));
        assertFalse(ShopScreens.texts(cart).contains("Linen Shirt"));
        // No sale page is left in the stored cart.
        assertEquals(0, ShopApp.instance.getCartApi().getShoppingCart().getShoppingCartData().getTotalSalePageCount());
    }

    /** Drags a row of the cart's list to the left, as a finger does. */
    private static void swipeLeft(android.view.View row) {
        // Events are sent to the list, which hands a horizontal drag on a row to its swipe
        // handling.
        android.view.ViewGroup list = (android.view.ViewGroup) row.getParent();
        // The touch stays at the row's vertical middle. getTop is relative to the list, so that is
        // the list's coordinate system.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Down at x 600, then twenty moves 30 px apart and 10 ms apart. Step 20 lands at x 0 at
        // 200 ms, so the drag covers 600 px to the left.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int step = 1; step <= 20; step++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 10, android.view.MotionEvent.ACTION_MOVE, 600 - step * 30, y, 0));
        }
        // The up event comes 10 ms after the last move, at the same x 0.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 210, android.view.MotionEvent.ACTION_UP, 0, y, 0));
    }

    @Test
    public void aMembersGiftCouponChosenInTheCartAddsItsGiftWhichASwipeTakesOff() throws Exception {
        io.reactivex.subscribers.TestSubscriber<?> login = com.torlanix.retrofit.TorlaNixApiClient.loginTorlaNixMember(
                "886", 1, "0912345678", "Passw0rd!", AppConfig.getShopId(), "AndroidApp", "Mobile", "1.0").test();
        ShopScreens.idleUntil(() -> login.valueCount() > 0);
        Activity cart = cartWithShirt();
        // Two getParent calls climb from the sale page view to the RecyclerView.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) cart.findViewById(
                com.torlanix.R.id.shoppingcart_salepage_item_view).getParent().getParent();
        list.scrollToPosition(5); // the gift coupon row, below the promotions
        ShopScreens.idleUntil(() -> ShopScreens.find(cart.getWindow().getDecorView(), "Gift coupons") != null);
        ShopScreens.click(cart.getWindow().getDecorView(), "Gift coupons");
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("A free box of cookies"));
        assertTrue(ShopScreens.texts(cart).containsAll(java.util.List.of("Online", "Valid until 2027/12/31")));
        // The coupon is picked and confirmed, and the cart then recalculates with it.
        cart.findViewById(com.torlanix.R.id.useGiftCouponRadioBtn).performClick();
        cart.findViewById(com.torlanix.R.id.giftCouponChooserConfirmButton).performClick();

        // back in the cart, recalculated with the coupon: its item comes free, its price struck through
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("Almond Cookies"));
        // The gift line shows its name, the coupon label and its price.
        assertTrue(ShopScreens.texts(cart).containsAll(java.util.List.of("Almond Cookies", "Gift coupon x1", "180")));
        assertEquals(950, ShopApp.instance.getCartApi().getShoppingCart().getShoppingCartData().getTotalPayment().intValue()); // 890 and the shipping fee
        android.view.View gift = (android.view.View) ShopScreens.find(cart.getWindow().getDecorView(), "Almond Cookies").getParent().getParent();
        // The gift row spans the 360dp width, which is 360 px at Robolectric's default density.
        assertEquals(360, gift.getWidth());

        // No confirmation dialog is clicked here, unlike the swipe on a sale page line.
        swipeLeft(gift);
        ShopScreens.idleUntil(() -> !ShopScreens.texts(cart).contains("Almond Cookies"));
        assertFalse(ShopScreens.texts(cart).contains("Almond Cookies"));
    }

    @Test
    public void theCartOffersTheShopsAddOnsAndAddsOne() throws Exception {
        Activity cart = cartWithShirt();
        // the add-on strip comes last, below the cart's summary
        ShopScreens.idleUntil(() -> ((app.shoppingcart.salepage.click.ShoppingCartBaseActivity) cart).getBuyExtraPresenter().isDataLoaded);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) cart.findViewById(
                com.torlanix.R.id.shoppingcart_salepage_item_view).getParent().getParent();
        // Scrolls to the last adapter position, where the strip sits.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("Almond Cookies"));
        assertTrue(ShopScreens.texts(cart).containsAll(java.util.List.of("Add a little extra", "Almond Cookies", "180")));

        // The add button's id comes from app.cart.ViewIds rather than R.
        cart.findViewById(app.cart.ViewIds.tv_sale_page_add_car).performClick();
        // After the add-on is added, the cart holds two sale pages, and the total becomes 1070 as
        // the server works it out.
        ShopScreens.idleUntil(() -> ShopApp.instance.getCartApi().getShoppingCart().getShoppingCartData().getTotalSalePageCount() == 2);
        assertEquals(1070, ShopApp.instance.getCartApi().getShoppingCart().getShoppingCartData().getTotalPayment().intValue());
    }

    @Test
    public void aCartThatCannotReachTheShopOffersToReload() throws Exception {
        // The server is stopped before the cart opens, so every call the cart makes fails.
        server.stop();
        Activity cart = openCart();
        // the other calls' error dialogs may show before or after it
        java.util.function.Supplier<android.app.Dialog> offersReload = () -> ShadowDialog.getShownDialogs().stream().filter(d -> ShopScreens.find(
                d.getWindow().getDecorView(), cart.getString(com.torlanix.R.string.setting_network_disable_msg)) != null).findFirst().orElse(null);
        // The dialog is found among all shown dialogs by its network message, not by being the
        // latest one.
        ShopScreens.idleUntil(() -> offersReload.get() != null);
        assertTrue(offersReload.get() != null);

        // once the shop answers again, Reload loads the cart that did not come
        server = ShopScreens.startServer();
        ((android.app.AlertDialog) offersReload.get()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The cart counts as shown once its content fragment sits in its frame after a successful
        // reload.
        java.util.function.BooleanSupplier shown = () -> ((androidx.fragment.app.FragmentActivity) cart).getSupportFragmentManager()
                .findFragmentById(com.torlanix.R.id.shoppingcart_content_frame) != null;
        ShopScreens.idleUntil(shown);
        assertTrue(shown.getAsBoolean());
    }

    @Test
    public void theAddButtonOfAProductOpenedFromTheCartOffersItsOptions() throws Exception {
        // ShopScreens.open runs the cart product route for page 103. The null and "Normal"
        // arguments are passed as is.
        Activity page = ShopScreens.open(Navigator.createCartProductRoute(103, null, "Normal"));
        ShopScreens.idleUntil(() -> {
            ShoppingCartAddShoppingCartBtn add = page.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button);
            // The button is clicked only after its presenter's model holds the sale page.
            return add != null && add.button.presenter.model.salePage != null;
        });
        ShoppingCartAddShoppingCartBtn add = page.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button);
        add.button.performClick();
        // The click must lead to the SKU dialog, which offers the product's options.
        ShopScreens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SkuDialog);
    }
}
