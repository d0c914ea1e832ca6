/*
 * Walks checkout's delivery choices in Robolectric against a local shop server, after wiping app
 * state with freshInstall. openCheckout, which CheckoutTest also uses, adds a shirt through the
 * cart API, opens the cart, presses next step and waits until the checkout fragment shows its
 * delivery rows. row and checkout locate views inside that fragment. Robolectric records started
 * screens instead of launching them, so each test resolves the recorded intent, checks its target
 * class and builds that activity from the intent itself. One test checks how delivery option rows
 * are grouped, without any screen.
 */
package app.shoppingcart.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ShopScreens;
import app.cms.config.AppConfig;
import app.core.remote.api.CartApi;
import app.navigation.PageNavigator;
import app.shipping.radio.ShippingRadioView;
import app.shoppingcart.checkout.delivery.DeliveryItem;
import app.shoppingcart.checkout.delivery.DeliveryOtherOptionFragment;
import stubs.server.ShopServer;

/** Checkout's delivery choices: other delivery options, and the store list of store pickup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CheckoutDeliveryTest {

    /**
     * Every test that talks to the server needs it running, so it is started in setUp and stopped
     * in tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // State is wiped before the server starts, so cart contents from an earlier test do not
        // carry over.
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeDeliveryOtherOptionsChooseExpressWhichTheCheckoutThenCharges() throws Exception {
        FragmentActivity cart = openCheckout();
        View home = row(cart, "Home delivery");
        // The other-option link lives inside the shipping row, which row finds by walking up from
        // the name's text.
        home.findViewById(R.id.shipping_radio_other_option).performClick();
        Intent intent = shadowOf(cart).getNextStartedActivity();
        // Resolving through the package manager checks that the intent really reaches the options
        // activity.
        assertEquals(ShoppingCartDeliveryOtherOptionActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity options = Robolectric.buildActivity(ShoppingCartDeliveryOtherOptionActivity.class, intent).setup().get();
        assertTrue(ShopScreens.texts(options).containsAll(java.util.List.of("Home delivery", "Standard", "NT$60", "Express", "NT$160", "Next day")));
        ShopScreens.click(options.getWindow().getDecorView(), "Express");
        options.findViewById(R.id.shoppingcart_other_options_bottom_confirm).performClick();
        // Confirming finishes the options screen, which is how the choice goes back to the
        // checkout.
        assertTrue(options.isFinishing());

        // The next price of the checkout charges the chosen delivery: 890 + 60 shipping + 100 express.
        ShopScreens.click(checkout(cart), "Cash on delivery");
        // Clicking a pay type on the checkout triggers the repricing that the wait below observes;
        // the total view is looked up again in the current checkout fragment.
        TextView total = checkout(cart).findViewById(R.id.footer_total_payment);
        // Commas are stripped so a grouped NT$1,050 compares as NT$1050, which is the 890 line
        // price plus the 160 shipping the summary then shows.
        ShopScreens.idleUntil(() -> total.getText().toString().replace(",", "").equals("NT$1050"));
        assertEquals("NT$1050", total.getText().toString().replace(",", ""));
        assertTrue(CheckoutTest.summaryShows(cart, "Shipping", "NT$160"));
    }

    /** The rows of a temperature group round their outer corners: first, middle and last, or only. */
    @Test
    public void deliveryOptionsKnowTheirPlaceInTheirTemperatureGroup() {
        // Mutable lists are passed because setWrapperTypes leaves its result in the items'
        // sortIndex, which the assertions read back.
        java.util.ArrayList<DeliveryItem> three = new java.util.ArrayList<>(java.util.List.of(
                new DeliveryItem("NORMAL"), new DeliveryItem("NORMAL"), new DeliveryItem("NORMAL")));
        java.util.ArrayList<DeliveryItem> one = new java.util.ArrayList<>(java.util.List.of(new DeliveryItem("COLD")));
        // Each list goes through its own fragment instance; only the items' sortIndex values are
        // checked afterwards.
        new DeliveryOtherOptionFragment().setWrapperTypes(three);
        new DeliveryOtherOptionFragment().setWrapperTypes(one);
        // Three rows of one temperature come out first, middle and last; the single cold row comes
        // out as the only one in its group.
        assertEquals(java.util.List.of(DeliveryItem.FIRST_IN_GROUP, DeliveryItem.MIDDLE_IN_GROUP, DeliveryItem.LAST_IN_GROUP),
                java.util.List.of(three.get(0).sortIndex, three.get(1).sortIndex, three.get(2).sortIndex));
        assertEquals(DeliveryItem.ONLY_IN_GROUP, one.get(0).sortIndex);
    }

    @Test
    public void storePickupListsTheStoresToPickUpAt() throws Exception {
        FragmentActivity cart = openCheckout();
        // The store choice text is searched only inside the store pickup row, so a text of that
        // name elsewhere cannot be clicked.
        ShopScreens.click(row(cart, "Store pickup"), "Choose a store");
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(ShoppingCartStoreListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity stores = Robolectric.buildActivity(ShoppingCartStoreListActivity.class, intent).setup().get();
        // Stores load asynchronously, so the test waits for the first store's name before checking
        // the rest.
        ShopScreens.idleUntil(() -> ShopScreens.texts(stores).contains("Taipei Taipei Main Store"));
        assertTrue(ShopScreens.texts(stores).containsAll(java.util.List.of(
                "Choose a store", "Taipei Taipei Main Store", "1 Station Road, Zhongzheng, Taipei", "Weekdays: 10:00-21:00",
                "Taichung Taichung Store")));
    }

    /** The cart with a shirt in it, moved on to checkout. */
    static FragmentActivity openCheckout() throws Exception {
        // A one-slot array lets the subscriber lambda, which may capture only effectively final
        // locals, hand out the return code; null means no reply yet.
        String[] added = new String[1];
        // The request only runs once subscribed; the wait below polls until any return code is
        // set, whatever its value.
        CartApi.addToCart(AppConfig.getShopId(), 102, 1021, 1, "", 0).subscribe(returnCode -> added[0] = returnCode.ReturnCode);
        ShopScreens.idleUntil(() -> added[0] != null);
        Application app = RuntimeEnvironment.getApplication();
        // Opening the cart only records an intent on the application, which the next line turns
        // into the real cart activity.
        PageNavigator.shoppingCartTarget().open(app);
        FragmentActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("Linen Shirt"));
        cart.findViewById(R.id.shoppingcart_next_step_button).performClick();
        // checkout(cart) stays null until the checkout fragment fills the content frame after next
        // step, so both the fragment and its delivery rows are polled for.
        ShopScreens.idleUntil(() -> checkout(cart) != null && ShopScreens.find(checkout(cart), "Home delivery") != null);
        return cart;
    }

    /** The checkout's shipping type row that shows the name. */
    private static View row(FragmentActivity cart, String name) {
        // find returns the text view, and parents are walked up to the enclosing
        // ShippingRadioView; a name that is not shown makes find return null and the loop throw.
        View row = ShopScreens.find(checkout(cart), name);
        while (!(row instanceof ShippingRadioView)) row = (View) row.getParent();
        return row;
    }

    private static View checkout(FragmentActivity cart) {
        // Returns null while the content frame holds another fragment, which lets callers poll for
        // the checkout to appear.
        Fragment shown = cart.getSupportFragmentManager().findFragmentById(R.id.shoppingcart_content_frame);
        return shown instanceof CheckoutFragment ? shown.getView() : null;
    }
}
