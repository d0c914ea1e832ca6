/*
 * Builds parameter bundles for Facebook app events (checkout, cart, wishlist, content view,
 * registration, search, payment method and purchase) and hands them to FacebookManager, except
 * purchases, which go to a new AppEventsLogger. Event labels come from string resources read once
 * when the class loads, and item lists are encoded as JSON arrays of id, quantity and price.
 * Cart-based methods read totals from a ShoppingCartV4, so its cart data must be present.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsLogger;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef;

import app.core.ShopApp;
import app.core.StringResources;
import app.cms.config.AppConfig;
import app.facebook.FacebookManager;
import app.util.string.FormatUtils;
import app.ui.radio.Navigator;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookEvents {

    /**
     * These are resolved during class initialization, so ShopApp.context must already be set when
     * any member of this class is first used; otherwise loading the class fails.
     */
    public static final String addToCartEvent = ShopApp.context.getString(StringResources.fb_event_add_shopping_cart);
    public static final String checkoutEvent = ShopApp.context.getString(StringResources.fb_event_shopping_cart_checkout);
    public static final String phoneLoginEvent = ShopApp.context.getString(StringResources.fb_event_phone_login);
    public static final String fbLoginEvent = ShopApp.context.getString(StringResources.fb_event_fb_login);
    public static final String productEvent = ShopApp.context.getString(StringResources.fb_event_product);

    /**
     * Throws NullPointerException when AppConfig.ApiSettings has not been set; otherwise it does
     * nothing.
     */
    public static void ensureInitialized() {
        if (AppConfig.ApiSettings == null) {
            throw new NullPointerException();
        }
    }

    public static void logInitiatedCheckout(Context context, String event, String eventId,
                                            String currency,
                                            int num_items, ShoppingCartV4 shoppingCart) {
        // The event value is the cart's subtotal, while logPurchase2 uses the total; the item
        // count comes from the caller.
        double price = shoppingCart.getShoppingCartData().getSubTotalPayment().doubleValue();

        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", productEvent);
        parameters.putString("fb_content_id", event);
        parameters.putString("fb_description", eventId);
        parameters.putInt("fb_num_items", num_items);
        parameters.putString("fb_currency", currency);

        FacebookManager.getInstance().logEvent(context, "fb_mobile_initiated_checkout", price, parameters);
    }

    public static void logAddToCart(Context context, double price, int id, String desc, String currency, int numberOfItems) {
        // The description is built by GaEventTracker.formatIndexed from desc and id, as in the
        // wishlist, checkout-cart and content-view events.
        String title = GaEventTracker.formatIndexed(desc, id);

        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", productEvent);
        parameters.putInt("fb_content_id", id);
        parameters.putString("fb_description", title);
        parameters.putString("fb_currency", currency);
        // Tags the add with the addToCartEvent label; logCheckoutAddToCart sends the same event
        // name with checkoutEvent and without fb_content.
        parameters.putString("AddtocartMethod", addToCartEvent);

        // One-item content list; for example id 42, 2 items and price 19.5 give one object with id
        // "42", quantity "2" and item_price 19.5.
        String mContents = buildItemJson(id, numberOfItems, price);

        parameters.putString("fb_content", mContents);

        FacebookManager.getInstance().logEvent(context, "fb_mobile_add_to_cart", price, parameters);
    }

    public static void logPurchase2(Context context, String itemID, String itemTitle,
                                    String currency,
                                    int numItems, ShoppingCartV4 shoppingCart, String OrderCode) {
        final double price = shoppingCart.getShoppingCartData().getTotalPayment().doubleValue();
        boolean couponUse;
        try {
            // A selected id above zero counts as a coupon; if reading it throws, the purchase is
            // reported with CouponUsed "0".
            couponUse = shoppingCart.getShoppingCartData().getSelectedCyteRoSlaveId() > 0L;
        } catch (Exception e) {
            couponUse = false;
        }

        final double shippingfee = shoppingCart.getShoppingCartData().getTotalFee().doubleValue();

        final Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", productEvent);
        parameters.putString("fb_content_id", itemID);
        parameters.putString("fb_description", itemTitle);
        parameters.putInt("fb_num_items", numItems);
        parameters.putString("fb_currency", currency);
        parameters.putString("CouponUsed", couponUse ? "1" : "0");
        parameters.putDouble("shippingfee", shippingfee);
        parameters.putString("transaction_id", OrderCode);

        // Flattens every sale page of every group into one array, so two groups holding 2 and 1
        // pages yield 3 entries, each with string id and quantity and the average payment as
        // price. A JSONException leaves that entry partly filled, but it is still appended.
        List<SalePageGroupList> allItem = shoppingCart.getShoppingCartData().getSalePageGroupList();
        JSONArray jsArray = new JSONArray();
        for (SalePageGroupList mCard : allItem) {
            List<SalePageList> cardItem = mCard.getSalePageList();
            for (SalePageList mItem : cardItem) {
                JSONObject mJson = new JSONObject();
                try {
                    mJson.put("id", String.valueOf(mItem.getSalePageId()));
                    mJson.put("quantity", String.valueOf(mItem.getQty()));
                    mJson.put("item_price", mItem.getAveragePayment().doubleValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsArray.put(mJson);
            }
        }

        parameters.putString("fb_content", jsArray.toString());

        FacebookManager manager = FacebookManager.getInstance();
        // The purchase amount is logged in the currency of Locale.TAIWAN (TWD); the currency
        // argument only fills fb_currency.
        Currency twd = Currency.getInstance(Locale.TAIWAN);
        // Requires FacebookManager's logger to be set even though the purchase goes through a
        // fresh AppEventsLogger built from context.
        if (manager.logger == null) {
            throw new NullPointerException();
        }
        AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(price), twd, parameters);
    }

    /**
     * Returns JSON array text with one object; id and quantity are stored as strings and
     * item_price as a number. A JSONException is printed and the array keeps whatever was put.
     */
    public static String buildItemJson(int id, int quantity, double price) {
        final JSONArray jsArray = new JSONArray();
        final JSONObject js = new JSONObject();
        try {
            js.put("id", String.valueOf(id));
            js.put("quantity", String.valueOf(quantity));
            js.put("item_price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsArray.put(js);

        return jsArray.toString();
    }

    public static void logAddToWishlist(Context context, double price, int id, String desc, String currency) {
        String title = GaEventTracker.formatIndexed(desc, id);

        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", productEvent);
        parameters.putInt("fb_content_id", id);
        parameters.putString("fb_description", title);
        parameters.putString("fb_currency", currency);

        FacebookManager.getInstance().logEvent(context, "fb_mobile_add_to_wishlist", price, parameters);
    }

    public static void logCheckoutAddToCart(Context context, double price, int id, String desc, String currency) {
        String title = GaEventTracker.formatIndexed(desc, id);

        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", productEvent);
        parameters.putInt("fb_content_id", id);
        parameters.putString("fb_description", title);
        parameters.putString("fb_currency", currency);
        parameters.putString("AddtocartMethod", checkoutEvent);

        FacebookManager.getInstance().logEvent(context, "fb_mobile_add_to_cart", price, parameters);
    }

    /**
     * Same item fields as the cart event with quantity fixed at 1; fb_search_string is added only
     * when a keyword is given.
     */
    public static void logContentView(Context context, double price, int id, String desc, String currency, @Nullable String keyword) {
        String title = GaEventTracker.formatIndexed(desc, id);

        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", productEvent);
        parameters.putInt("fb_content_id", id);
        parameters.putString("fb_description", title);
        parameters.putString("fb_currency", currency);
        if (keyword != null) {
            parameters.putString("fb_search_string", keyword);
        }
        parameters.putString("fb_content", buildItemJson(id, 1, price));

        FacebookManager.getInstance().logEvent(context, "fb_mobile_content_view", price, parameters);
    }

    public static void logPhoneRegistration(Context context) {
        Bundle parameters = new Bundle();
        parameters.putString("fb_registration_method", phoneLoginEvent);

        // Registration events carry only the method label and go through logEvent2, which is
        // passed no value, unlike the priced events.
        FacebookManager.getInstance().logEvent2(context, "fb_mobile_complete_registration", parameters);
    }

    public static void logFbRegistration(Context context) {
        Bundle parameters = new Bundle();
        parameters.putString("fb_registration_method", fbLoginEvent);

        FacebookManager.getInstance().logEvent2(context, "fb_mobile_complete_registration", parameters);
    }

    public static void logSearch(Context context, @Nullable String searchString) {
        // A null search string is logged as an empty one.
        Bundle parameters = FormatUtils.bundleOf("fb_search_string", searchString == null ? "" : searchString);

        FacebookManager.getInstance().logEvent2(context, "fb_mobile_search", parameters);
    }

    public static void logPaymentInfo(Context context, String mPaymentType) {
        // Nothing is logged when the lookup returns null; a matched constant without a case below
        // is still logged, with an empty PaymentMethod.
        StatisticsTypeDef mNewDef = Navigator.findEnumByName(mPaymentType, StatisticsTypeDef.values());
        if (mNewDef != null) {
            String payinfo;
            // Cases are the ordinal positions of StatisticsTypeDef
            switch (mNewDef.ordinal()) {
                case 0:
                    payinfo = ShopApp.getResources().getString(StringResources.fb_event_pay_info_store_pay);
                    break;
                case 1:
                    payinfo = ShopApp.getResources().getString(StringResources.fb_event_pay_info_credit_card_installment);
                    break;
                case 2:
                // Ordinals 2 and 8 share the one-time credit card label. Reordering
                // StatisticsTypeDef changes which label each payment type gets; for example
                // ordinal 4 reads fb_event_pay_info_cash_on_delivery.
                case 8:
                    payinfo = ShopApp.getResources().getString(StringResources.fb_event_pay_info_credit_card_once);
                    break;
                case 3:
                    payinfo = ShopApp.getResources().getString(StringResources.fb_event_pay_info_atm);
                    break;
                case 4:
                    payinfo = ShopApp.getResources().getString(StringResources.fb_event_pay_info_cash_on_delivery);
                    break;
                case 5:
                    payinfo = ShopApp.getResources().getString(StringResources.fb_event_pay_info_line_pay);
                    break;
                case 6:
                    payinfo = ShopApp.getResources().getString(StringResources.delivery_online_payment);
                    break;
                default:
                    payinfo = "";
                    break;
            }
            Bundle parameters = FormatUtils.bundleOf("PaymentMethod", payinfo);
            FacebookManager.getInstance().logEvent2(context, "fb_mobile_add_payment_info", parameters);
        }
    }
}
