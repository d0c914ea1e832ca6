/*
 * Tests the checkout presenter without a screen or network: both its cart data source and its view
 * are java.lang.reflect.Proxy objects that answer by method name. The data proxy returns the cart
 * parsed from JSON, a fixed token and the given last action, and null for everything else. The
 * view proxy records each call's arguments in shown and answers only the payment availability and
 * checkout message queries. Each test calls refresh or startPayment on a new presenter and then
 * reads what the view was shown.
 */
package app.shoppingcart.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge.theme.CartApi;

/** Checkout: the pay and shipping choices it lists, and when it starts a payment. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPresenterTest {

    /** What the checkout screen was last shown, by method name. */
    private final Map<String, Object[]> shown = new HashMap<>();
    /**
     * Read on every isPaymentAvailable call, so changing it between presenters changes later
     * answers; false by default.
     */
    private boolean paymentAppInstalled;

    private CheckoutPresenterImpl presenter(String cartData, CartApi.CartAction lastAction) {
        // The cart JSON is wrapped in a response with a return code, the shape that ShoppingCartV4
        // parses.
        ShoppingCartV4 cart = new Gson().fromJson("{\"ReturnCode\":\"API0001\",\"Data\":" + cartData + "}", ShoppingCartV4.class);
        // Methods other than getShoppingCart, getToken and getLastAction answer null.
        CartApi data = (CartApi) Proxy.newProxyInstance(CartApi.class.getClassLoader(), new Class<?>[]{CartApi.class},
                (p, m, args) -> m.getName().equals("getShoppingCart") ? cart
                        : m.getName().equals("getToken") ? "token" : m.getName().equals("getLastAction") ? lastAction : null);
        CheckoutView view = (CheckoutView) Proxy.newProxyInstance(CheckoutView.class.getClassLoader(), new Class<?>[]{CheckoutView.class},
                (p, m, args) -> {
                    // Only the last call of each method is kept, since put overwrites earlier
                    // arguments.
                    shown.put(m.getName(), args);
                    return m.getName().equals("isPaymentAvailable") ? paymentAppInstalled
                            : m.getName().equals("getCheckoutMessage") ? "Nothing to pay" : null;
                });
        // The repository wraps the proxied data source, so the presenter sees the cart only
        // through these answers.
        return new CheckoutPresenterImpl(view, new CheckoutRepository(data));
    }

    @Test
    public void checkoutListsTheChoicesWithTheSelectedOnesAndTheTotal() {
        // The selected pay group is the installment with Id 6, second in the pay list, so only
        // index 1 is expected selected.
        presenter("{\"SelectedCheckoutPayTypeGroup\":{\"StatisticsTypeDef\":\"CreditCardInstallment\",\"InstallmentType\":{\"Id\":6}},"
                + "\"SelectedCheckoutShippingTypeGroup\":{\"ShippingProfileTypeDef\":\"Home\"},"
                + "\"SelectedShippingArea\":{\"Name\":\"Taipei\"},\"TotalPayment\":1280,"
                + "\"CheckoutType\":{\"DisplayMessage\":\"Pay within 3 days\","
                + "\"DisplayPayTypeList\":[{\"StatisticsTypeDef\":\"CreditCardInstallment\",\"InstallmentType\":{\"Id\":3}},"
                + "{\"StatisticsTypeDef\":\"CreditCardInstallment\",\"InstallmentType\":{\"Id\":6}},{\"StatisticsTypeDef\":\"ATM\"}],"
                + "\"DisplayShippingTypeList\":[{\"ShippingProfileTypeDef\":\"Home\",\"ShippingAreaId\":\"2\"},{\"ShippingProfileTypeDef\":\"SevenEleven\"},"
                + "{\"ShippingProfileTypeDef\":\"Oversea\",\"DeliveryTypeList\":[{\"ShippingProfileTypeDef\":\"Oversea\",\"TypeName\":\"Air\",\"IsSelected\":false},"
                + "{\"ShippingProfileTypeDef\":\"Oversea\",\"TypeName\":\"Sea\",\"IsSelected\":true}]}]}}",
                CartApi.CartAction.ToJson).refresh();

        assertEquals("Pay within 3 days", shown.get("showCheckoutMessage")[0]);
        List<?> payTypes = (List<?>) shown.get("showPayTypes")[0];
        assertFalse(((PayTypeItem) payTypes.get(0)).selected);
        assertTrue(((PayTypeItem) payTypes.get(1)).selected);
        assertFalse(((PayTypeItem) payTypes.get(2)).selected);

        // Oversea shipping is listed once per delivery type, each selected by itself.
        List<?> shippingTypes = (List<?>) shown.get("showShippingTypes")[0];
        // Three shipping types give four rows because the oversea type is split into its Air and
        // Sea deliveries.
        assertEquals(4, shippingTypes.size());
        boolean[] selected = new boolean[4];
        for (int i = 0; i < 4; i++) {
            selected[i] = ((ShippingTypeItem) shippingTypes.get(i)).selected;
        }
        // Home matches the selected group, SevenEleven does not, Air is not selected and Sea is.
        assertTrue(selected[0]);
        assertFalse(selected[1]);
        assertFalse(selected[2]);
        assertTrue(selected[3]);
        // showTotalPayment gets the selected area's name first and the total as a BigDecimal
        // second.
        assertEquals("Taipei", shown.get("showTotalPayment")[0]);
        assertEquals(new BigDecimal(1280), shown.get("showTotalPayment")[1]);
    }

    @Test
    public void paymentStartsOnlyForAKnownPayTypeWhoseAppIsThere() {
        // An unknown pay type makes startPayment call nothing on the view, so shown stays empty.
        presenter("{\"SelectedCheckoutPayTypeGroup\":{\"StatisticsTypeDef\":\"Barter\"}}", null).startPayment();
        assertTrue(shown.isEmpty());

        // With paymentAppInstalled false, the failure names the pay type's display name and an app
        // package.
        presenter("{\"SelectedCheckoutPayTypeGroup\":{\"StatisticsTypeDef\":\"LINEPAY\",\"DisplayName\":\"LINE Pay\"}}", null).startPayment();
        assertEquals("LINE Pay", shown.get("showPaymentFailure")[0]);
        assertEquals("jp.naver.line.android", shown.get("showPaymentFailure")[1]);

        // The pay process stand-in never reports a payment as made.
        shown.clear();
        // shown was just cleared, so the checks below see only this presenter's calls; with the
        // app reported installed, the missing-app failure is not shown and the result error names
        // the pay type by its code.
        paymentAppInstalled = true;
        presenter("{\"SelectedCheckoutPayTypeGroup\":{\"StatisticsTypeDef\":\"LINEPAY\"}}", null).startPayment();
        assertFalse(shown.containsKey("showPaymentFailure"));
        assertEquals("LINEPAY", shown.get("showPayResultError")[1]);
    }
}
