/*
 * Drives checkout end to end in Robolectric: each test wipes state, starts a local shop server and
 * reaches checkout through CheckoutDeliveryTest.openCheckout. The first test reads the cart line,
 * delivery rows, summary and footer total, switches to store pickup and watches the total drop,
 * then presses next step and expects the pay process error dialog. The second stops the server
 * before a delivery change and expects an error dialog, with the earlier total kept. summaryShows,
 * also used by CheckoutDeliveryTest, checks that texts appear one after another.
 */
package app.shoppingcart.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ShopScreens;
import app.shipping.radio.ShippingRadioView;
import stubs.server.ShopServer;

/** Checkout: the cart's "Next step" opens it with the cart's lines, delivery and pay choices and total. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CheckoutTest {

    /**
     * The second test replaces it after stopping it, so tearDown stops the restarted server.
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

    @Test
    public void nextStepOpensCheckoutWhereTheDeliveryChoiceSetsTheTotalAndPayingLeavesTheOrderUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity cart = CheckoutDeliveryTest.openCheckout();
        View checkout = checkout(cart);
        TextView total = checkout.findViewById(R.id.footer_total_payment);
        assertTrue(ShopScreens.texts(cart).contains("Linen Shirt Blue / M × 1 890"));
        assertTrue(shippingRow(checkout, "Home delivery").isChecked());
        assertTrue(ShopScreens.texts(cart).containsAll(java.util.List.of("Home delivery", "60", "Store pickup", "Free shipping")));
        // NT$950 is the 890 subtotal plus the 60 home delivery fee.
        assertEquals("NT$950", total.getText().toString());
        // The order summary: subtotal, the chosen delivery's fee, the item count, the total and its currency.
        assertTrue(summaryShows(cart, "Subtotal", "NT$890", "Shipping", "NT$60", "Items: 1", "Total", "NT$950", "Prices in TWD"));

        ShopScreens.click(checkout, "Store pickup");
        // Store pickup is free, so once the repriced checkout arrives the total falls back to the
        // 890 subtotal.
        ShopScreens.idleUntil(() -> "NT$890".equals(total.getText().toString()));
        assertEquals("NT$890", total.getText().toString());
        assertTrue(summaryShows(cart, "Subtotal", "NT$890", "Items: 1", "Total", "NT$890"));
        assertTrue(shippingRow(checkout, "Store pickup").isChecked());

        // Payment is a service not rebuilt here: the order stays unpaid and checkout says so.
        checkout.findViewById(R.id.shoppingcart_next_step_button).performClick();
        // The dialog appears asynchronously after next step, so the test waits for it.
        ShopScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.shoppingcart_pay_process_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aDeliveryChoiceTheShopCannotPriceSaysSoAndKeepsTheCheckout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity cart = CheckoutDeliveryTest.openCheckout();

        // Stopping the server makes the request behind the delivery change fail.
        server.stop();
        ShopScreens.click(checkout(cart), "Store pickup");
        ShopScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(app.getString(R.string.shoppingcart_step2_api_error_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The total is still NT$950, so the failed change left the checkout's price as it was.
        assertEquals("NT$950", ((TextView) checkout(cart).findViewById(R.id.footer_total_payment)).getText().toString());
        // A new server is started so tearDown has a running one to stop.
        server = ShopScreens.startServer();
    }

    /** Whether the screen shows the texts one after another, as the order summary lays them out. */
    static boolean summaryShows(FragmentActivity cart, String... texts) {
        // indexOfSubList matches only an unbroken run in screen order, so a missing text or one
        // separated by other texts fails the match.
        return java.util.Collections.indexOfSubList(ShopScreens.texts(cart), java.util.List.of(texts)) >= 0;
    }

    /** The radio button of the shipping type row that shows the name. */
    private static RadioButton shippingRow(View checkout, String name) {
        // As in CheckoutDeliveryTest, climbs from the name's text to the row, then takes the row's
        // radio button.
        View row = ShopScreens.find(checkout, name);
        while (!(row instanceof ShippingRadioView)) row = (View) row.getParent();
        return row.findViewById(R.id.shipping_radio_btn);
    }

    private static View checkout(FragmentActivity cart) {
        // Null until the checkout fragment fills the content frame.
        Fragment shown = cart.getSupportFragmentManager().findFragmentById(R.id.shoppingcart_content_frame);
        return shown instanceof CheckoutFragment ? shown.getView() : null;
    }
}
