/*
 * Robolectric tests of cart line rules that need no server: lines and carts are parsed from JSON
 * with Gson and passed straight to the stored-line filters, the cart message chooser, the oversea
 * intersection checker and a sale page line's view. The line helper wraps a parsed SalePageList in
 * a SalePageCartItem. The cart helper wraps a Data object in a ShoppingCartV4 envelope that
 * carries a ReturnCode.
 */
package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cart.oversea.OverseaIntersectionChecker;
import app.cart.promotion.CartMessageView;
import app.cart.promotion.SalePageCartItem;
import app.cart.promotion.ShoppingCartAdapter;
import com.torlanix.module.shoppingcart.ui.SalePageItemView;

/** The rules the cart's lines rest on: finding a stored line again, and the cart's one message. */
@RunWith(RobolectricTestRunner.class)
public class CartLineRulesTest {

    /**
     * One Gson instance shared by both builders. It keeps no state between parses.
     */
    private static final Gson GSON = new Gson();

    private static SalePageCartItem line(String json) {
        // 0L, true and null go to the SalePageCartItem constructor as is.
        return new SalePageCartItem(GSON.fromJson(json, SalePageList.class), 0L, true, null);
    }

    private static ShoppingCartV4 cart(String data) {
        // The data string is spliced into the envelope unchanged, so it must itself be a JSON
        // object.
        return GSON.fromJson("{\"ReturnCode\":\"API0001\",\"Data\":" + data + "}", ShoppingCartV4.class);
    }

    @Test
    public void storedLineMatchesOnSalePageSkuGroupAndPointsPay() {
        SalePageCartItem item = line("{\"SalePageId\":7,\"SaleProductSKUId\":71,\"SalePageGroupSeq\":2,\"Qty\":3}");
        JsonArray stored = JsonParser.parseString("["
                + "{\"SalePageId\":7,\"SaleProductSKUId\":71,\"SalePageGroupSeq\":2,\"PointsPayPair\":null},"
                + "{\"SalePageId\":7,\"SaleProductSKUId\":72,\"SalePageGroupSeq\":2,\"PointsPayPair\":null},"
                + "{\"SalePageId\":7,\"SaleProductSKUId\":71,\"SalePageGroupSeq\":2,\"PointsPayPair\":{\"PointsPayId\":5}}]").getAsJsonArray();

        SalePageMatchFilter match = new SalePageMatchFilter(item);
        // SalePageMatchFilter needs the page, the SKU, the group and the points-pay pair to agree.
        // The second stored line differs in SKU, and the third has a PointsPayPair where the item
        // has none.
        assertTrue(match.invoke(stored.get(0)));
        assertFalse(match.invoke(stored.get(1)));
        assertFalse(match.invoke(stored.get(2)));

        // SaleProductSkuFilter ignores the points-pay pair, so it accepts the third line, but it
        // still rejects the other SKU.
        SaleProductSkuFilter sku = new SaleProductSkuFilter(item);
        assertTrue(sku.invoke(stored.get(2)));
        assertFalse(sku.invoke(stored.get(1)));
    }

    @Test
    public void cartMessageUnmappingBeforeOverseaOverweight() {
        // An unmapped line together with a selected shipping group makes up the unmapping case.
        String unmapped = "\"UnMappingCheckoutSalePageList\":[{\"SalePageId\":7}],\"SelectedCheckoutShippingTypeGroup\":{}";
        // Oversea shipping off while the cart holds an oversea page makes up the overweight case.
        String oversea = "\"CanOverseaShipping\":false,\"HasOverseaSalePage\":true";

        // When both cases are present, unmapping is the message chosen.
        assertEquals(CartMessageView.CartMessageType.Unmapping,
                CartMessageView.CartMessageType.Companion.getMessageType(cart("{" + unmapped + "," + oversea + "}")));
        assertEquals(CartMessageView.CartMessageType.OverseaOverweight,
                CartMessageView.CartMessageType.Companion.getMessageType(cart("{" + oversea + "}")));
        // A flag the answer leaves out does not count as set.
        assertEquals(CartMessageView.CartMessageType.NoMessage,
                CartMessageView.CartMessageType.Companion.getMessageType(cart("{\"HasOverseaSalePage\":true}")));
        // An unmapped line that no oversea shipping can reach is not an unmapping message.
        assertEquals(CartMessageView.CartMessageType.NoMessage, CartMessageView.CartMessageType.Companion.getMessageType(
                cart("{\"UnMappingCheckoutSalePageList\":[{\"PayShippingIntersectionStatus\":\"OverseaNoIntersection\"}],"
                        + "\"SelectedCheckoutShippingTypeGroup\":{}}")));
    }

    @Test
    public void overseaNoIntersectionOnlyFromUnmappedLines() {
        OverseaIntersectionChecker checker = new OverseaIntersectionChecker();
        // A null cart is answered with false rather than an exception.
        assertFalse(checker.hasOverseaNoIntersection(null));
        // An unmapped line without the OverseaNoIntersection status does not count.
        assertFalse(checker.hasOverseaNoIntersection(cart("{\"UnMappingCheckoutSalePageList\":[{\"SalePageId\":7}]}").getShoppingCartData()));
        // One line with that status among other lines is enough to give true.
        assertTrue(checker.hasOverseaNoIntersection(cart("{\"UnMappingCheckoutSalePageList\":[{\"SalePageId\":7},"
                + "{\"PayShippingIntersectionStatus\":\"OverseaNoIntersection\"}]}").getShoppingCartData()));
    }

    @Test
    public void aPointsPayLineShowsItsPointsAndItsPrice() {
        SalePageCartItem item = line("{\"SalePageId\":7,\"SaleProductSKUId\":71,\"Qty\":1,\"IsPointsPayPair\":true,"
                + "\"PointsPayPair\":{\"PointsPayId\":5,\"PairsPoints\":500,\"PairsPrice\":100},\"SalePageKindDef\":\"Normal\"}");
        SalePageItemView view = new SalePageItemView(RuntimeEnvironment.getApplication(), null);
        // The listener is a dynamic Proxy whose every method returns null, so bind has something
        // to call back. 3 is passed as is.
        view.bind(item, (ShoppingCartAdapter.ShoppingCartAdapterListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ShoppingCartAdapter.ShoppingCartAdapterListener.class}, (proxy, method, args) -> null), 3);
        // The payment shows the pair's points and then its price, as "points + price".
        assertEquals("500 points + 100", view.getPayment().getText().toString());
    }
}
