/*
 * Sends the app's analytics to Google Analytics trackers, Firebase Analytics, an e-commerce hit
 * sender and the FacebookEvents and Logger helpers, all through static methods. init builds an app
 * tracker and a global tracker, stores them in GaTrackers.INSTANCE.trackers, and creates
 * firebaseLogger and eventSender, so methods that use those fields expect init to have run first.
 * Screen, timing, deep-link and enhanced e-commerce hits are built once and sent to each tracker
 * in that map. Most named events are logged twice under the same name and keys: once as a Firebase
 * event from a Bundle, and once as a hit map built by eventSender's inner EventParams and sent
 * through eventSender.tracker.sendHit. The static previousScreen is shared state: view and
 * item-view calls read it as view_from before replacing it.
 */
package app.analytics2;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import app.cms.config.AppConfig;
import app.cms.config.CmsPreferences;
import app.cms.config.ConditionType;
import app.ui.net.AdIdProvider;
import app.core.MemberPreferences;
import app.core.ShopApp;
import app.core.StringResources;
import app.bridge.component.ComponentConfig;
import app.salepage.category.SalePageOrder;
import app.salepage.category.SearchOrder;
import app.util.Logger;
import app.util.campaign.CampaignKey;
import app.util.campaign.CampaignParams;

import kotlin.text.StringsKt;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GaEventTracker {

    /**
     * Read once from AppConfig.defaultCurrency when the class loads. It is public and static, so a
     * later assignment changes the currency used by every wishlist, cart, item-view and purchase
     * call after that point.
     */
    public static String currency = (String) AppConfig.defaultCurrency.getValue();
    /**
     * Sends the mirrored hit maps. Its inner EventParams class needs this instance
     * (eventSender.new EventParams()), so any method that mirrors an event fails before init has
     * assigned it.
     */
    public static EcommerceTracker eventSender;
    public static PurchaseEventLogger firebaseLogger;
    /**
     * Holds the last non-popup screen name or the last item view type, and is sent as view_from.
     * It stays null until the first such call.
     */
    public static String previousScreen;

    /**
     * Rebuilds the tracker map from scratch, one tracker per TrackerType, then creates
     * eventSender. Calling it again replaces both trackers and installs the exception handlers
     * again.
     */
    public static void init(Application application) {

        firebaseLogger = new PurchaseEventLogger();

        // The old map is emptied before it is replaced, so code that still holds a reference to it
        // will find no trackers there.
        HashMap<TrackerType, Tracker> oldTrackers = GaTrackers.INSTANCE.trackers;
        if (oldTrackers != null) {
            oldTrackers.clear();
        }
        GaTrackers.INSTANCE.trackers = new HashMap<>();

        // The loop body runs once for APP_TRACKER and then once for GLOBAL_TRACKER. Only the
        // ternary-like branches on trackerType below make the two passes differ.
        List<TrackerType> list = new ArrayList<>();
        list.add(TrackerType.APP_TRACKER);
        list.add(TrackerType.GLOBAL_TRACKER);

        for (TrackerType trackerType : list) {

            // GoogleAnalytics.getInstance returns one shared instance, so setDryRun and the
            // dispatch period below affect both trackers and are simply set a second time on the
            // second pass.
            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(application);

            boolean exceptionLog = AppConfig.exceptionReportingEnabled;

            ((String) AppConfig.googleTrackingId.getValue()).replaceAll("\"", "");
            // Quotes are stripped because the configured ids may be stored wrapped in double
            // quotes. For example, the text "\"abc\"" becomes abc before it is passed to
            // newTracker.
            String appTrackingId = AppConfig.INSTANCE.getAppTrackingId().replaceAll("\"", "");
            String globalTrackingId = ((String) AppConfig.globalTrackingId.getValue()).replaceAll("\"", "");

            googleAnalytics.setDryRun(false);
            Tracker tracker;
            // The SDK reads this value in seconds, so queued hits are dispatched every 30 minutes.
            googleAnalytics.setLocalDispatchPeriod(1800);

            if (trackerType == TrackerType.APP_TRACKER) {
                tracker = googleAnalytics.newTracker(appTrackingId);
            } else {
                tracker = googleAnalytics.newTracker(globalTrackingId);
            }

            boolean isSamplingRateOn = (Boolean) AppConfig.sampleRateEnabled.getValue();

            // setSampleRate takes a percentage. When sampling is off, the tracker keeps the SDK's
            // default rate.
            if (isSamplingRateOn) {
                double sample = ((Number) AppConfig.sampleRate.getValue()).doubleValue();
                tracker.setSampleRate(sample);
            }

            // Advertising id collection is turned off whenever the ad-id provider reports that
            // limit-ad-tracking is on.
            tracker.enableAdvertisingIdCollection(!AdIdProvider.INSTANCE.limitAdTrackingEnabled);

            // Only the global tracker renames the app, prefixing the string resource, for example
            // "All_" plus the app name, so its reports can tell apps apart.
            if (trackerType == TrackerType.GLOBAL_TRACKER) {
                tracker.setAppName("All_" + application.getString(StringResources.app_name));
            }

            // On each pass the current default handler is wrapped, so the two reporters chain. The
            // global-tracker reporter handles a crash first and then hands it to the app-tracker
            // reporter, which hands it to whatever handler was installed before init.
            if (exceptionLog) {
                Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
                        tracker,
                        Thread.getDefaultUncaughtExceptionHandler(),
                        application);
                Thread.setDefaultUncaughtExceptionHandler(myHandler);
            }

            // The user dimensions are worked out as in these two traces. With legacy on and member
            // code M42: cd1=M42, cd2=MID, cd3=1, cd4=M42//MID//1, and &uid=M42. With legacy off
            // and an empty member code: cd1 is the GUID, cd2=GUID, cd3=0, cd4=//GUID//0, and no
            // &uid is set.
            MemberPreferences memberPreferences = new MemberPreferences();
            String mid = memberPreferences.getMemberCode();
            String actionUserId;
            String dimension;
            String userDimension;

            ComponentConfig sessionManager = ShopApp.instance.getSessionManager();
            // A missing session manager counts as legacy disabled, so cd1 falls back to the GUID.
            boolean isLegacyEnabled = sessionManager != null && sessionManager.isLegacyEnabled();
            if (isLegacyEnabled) {
                // With legacy enabled, cd1 carries the member code even when that code is empty.
                tracker.set("&cd1", mid);
                dimension = "1";
            } else {
                tracker.set("&cd1", memberPreferences.getGuid());
                dimension = "0";
            }

            // &uid is set only for a non-empty member code, so guest hits carry no user id.
            if ("".equals(mid)) {
                actionUserId = "GUID";
                userDimension = "//" + actionUserId + "//" + dimension;
            } else {
                userDimension = mid + "//MID//" + dimension;
                tracker.set("&uid", mid);
                actionUserId = "MID";
            }

            tracker.set("&cd2", actionUserId);
            tracker.set("&cd3", dimension);
            tracker.set("&cd4", userDimension);

            // put replaces any tracker already stored for this type in the new map.
            GaTrackers.INSTANCE.trackers.put(trackerType, tracker);
        }

        // Created after the loop, once the GA trackers exist. The event methods further down use
        // it together with firebaseLogger.
        eventSender = new EcommerceTracker(application, new MemberPreferences(), new SessionConfig(), AdvertisingIdProvider.getInstance());
    }

    /**
     * The title becomes pageType/pageLabel, for example Category/Shoes. Title and screen name are
     * set on the tracker itself, so they stay attached to later hits until they are changed, for
     * example by clearScreenNames or setTitleAll.
     */
    public static void trackScreenName(String screenName, String pageType, String pageLabel) {

        // HashMap key order is not defined, so the order in which the two trackers send is not
        // fixed.
        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            tracker.setTitle(pageType + "/" + pageLabel);
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void trackDeepLink(final Uri uri) {

        HitBuilders.HitBuilder<HitBuilders.EventBuilder> builder = new HitBuilders.EventBuilder();

        Uri campaignUri = uri;
        // Both checks look at the original uri but append to campaignUri, so when both parameters
        // are missing both are added. A parameter that is already present is kept as it is.
        if (uri.getQueryParameter("utm_source") == null) {
            campaignUri = campaignUri.buildUpon().appendQueryParameter("utm_source", uri.getHost()).build();
        }

        if (uri.getQueryParameter("utm_medium") == null) {
            campaignUri = campaignUri.buildUpon().appendQueryParameter("utm_medium", "referrer").build();
        }

        // Category, action and label are set to empty strings, so the hit is carried by the
        // campaign parameters alone.
        builder.setCampaignParamsFromUrl(campaignUri.toString()).setCategory("").setAction("").setLabel("");

        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            // build() is called once per tracker, so each tracker gets its own map from the same
            // builder.
            tracker.send(builder.build());
        }

        // Logs the link as received, without the added utm parameters.
        Logger.getInstance().log(4, "open_uri", uri.toString());
    }

    public static void sendTiming(String category, String name, String label, Long duration) {

        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            // The event name goes into the timing variable and the duration into its value. The
            // unit is whatever the caller measured.
            tracker.send(new HitBuilders.TimingBuilder().setCategory(category).setValue(duration).setVariable(name).setLabel(label).build());
        }
    }

    public static void trackSimpleEvent(String category, String action) {
        GaTrackers.INSTANCE.logEvent(category, action);
    }

    public static void trackEvent(String category, String action) {
        GaTrackers.INSTANCE.logEvent(category, action);
    }

    public static void trackLabeledEvent(String category, String action, String label) {
        GaTrackers.INSTANCE.logEventWithLabel(category, action, label);
    }

    /**
     * This and the next two methods only forward to FacebookEvents. The method called there, not
     * the name here, decides what is logged.
     */
    public static void startSession(Context context) {
        FacebookEvents.logPhoneRegistration(context);
    }

    public static void resetSession(Context context) {
        FacebookEvents.logFbRegistration(context);
    }

    public static void sendHelperEvent(Context context, String eventName) {
        FacebookEvents.logPaymentInfo(context, eventName);
    }

    /**
     * Shows the pattern that most event methods below follow. The same event name and keys are
     * logged to Firebase from a Bundle, then put into an EventParams, built into a string map and
     * sent as one hit.
     */
    public static void logAppOpen(String openType) {
        Bundle bundle = new Bundle();
        bundle.putString("open_type", openType);
        firebaseLogger.getFirebaseAnalytics().logEvent("app_open", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("open_type", openType);
        params.setEventName("app_open");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    public static void logShippingMethod(String shipping) {
        Bundle bundle = new Bundle();
        bundle.putString("shipping", shipping);
        firebaseLogger.getFirebaseAnalytics().logEvent("shipping_method", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("shipping", shipping);
        params.setEventName("shipping_method");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    public static void logPaymentMethod(String payment) {
        Bundle bundle = new Bundle();
        bundle.putString("payment", payment);
        firebaseLogger.getFirebaseAnalytics().logEvent("payment_method", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("payment", payment);
        params.setEventName("payment_method");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /**
     * Wraps each element's toString in double quotes, separated by commas and enclosed in
     * brackets. The list [12, 34] gives ["12","34"] and an empty list gives []. Elements must be
     * non-null, because toString is called on each one.
     */
    public static String joinQuoted(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < list.size(); i++) {
            sb.append("\"");
            sb.append(list.get(i).toString());
            sb.append("\"");
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Logs a finished order in three steps: FacebookEvents receives the id list and the indexed
     * titles, AppConfig is told the purchase completed, and then one GA purchase hit with one
     * Product per cart line is sent to each tracker.
     */
    public static void logPurchase(Context context, ShoppingCartV4 salePageList, String orderId) {
        List<Integer> idList = collectSalePageIds(salePageList);
        List<String> titleList = collectTitles(salePageList);
        String curCode = currency;
        String purchaseId = orderId;
        // Cart lines with ids [12, 34] and titles [Tea, Cup] give contentIds ["12","34"] and value
        // (12)Tea,(34)Cup for the FacebookEvents call.
        int totalQty = salePageList.getShoppingCartData().getTotalQty();

        String contentIds = joinQuoted(idList);
        String value = joinIndexedTitles(titleList, idList);
        FacebookEvents.logPurchase2(
                context,
                contentIds,
                value,
                curCode,
                totalQty,
                salePageList,
                orderId);
        AppConfig.INSTANCE.onPurchaseCompleted();

        String affiliation = salePageList.getShoppingCartData().getShopName();
        double totalPayment = salePageList.getShoppingCartData().getTotalPayment().doubleValue();
        double totalFee = salePageList.getShoppingCartData().getTotalFee().doubleValue();
        // Revenue is the cart's total payment and shipping is its total fee, both converted from
        // BigDecimal to double.
        ProductAction transactionAction = new ProductAction(ProductAction.ACTION_PURCHASE);

        transactionAction.setTransactionId(purchaseId)
                .setTransactionAffiliation(affiliation)
                .setTransactionRevenue(totalPayment)
                .setTransactionShipping(totalFee);

        HitBuilders.EventBuilder purchaseEventBuilder = new HitBuilders.EventBuilder()
                .setProductAction(transactionAction);

        for (SalePageGroupList group : salePageList.getShoppingCartData().getSalePageGroupList()) {
            // Lines are walked group by group and line by line, the same order collectSalePageIds
            // and collectTitles use.
            for (SalePageList product : group.getSalePageList()) {
                String productId = String.valueOf(product.getSalePageId());
                // The product name carries its id in front of the title, for example (12)Tea.
                String productName = String.format("(%s)%s", productId, product.getTitle());
                double productPay = product.getAveragePayment().doubleValue();
                int productQty = product.getQty();
                // Unlike logCheckout, purchase products also carry a category, so
                // getSourceShopCategoryId must be non-null for every line.
                String categoryId = product.getSourceShopCategoryId().toString();

                purchaseEventBuilder.addProduct(new Product()
                        .setId(productId)
                        .setName(productName)
                        .setPrice(productPay)
                        .setQuantity(productQty)
                        .setCategory(categoryId));
            }
        }

        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            tracker.send(purchaseEventBuilder.build());
        }
    }

    public static void sendProductImpression(String sku, String pname, int position, String listItemName) {

        // The caller's position is zero-based and GA positions start at 1, so position 0 is sent
        // as 1.
        String productName = String.format("(%s)%s", sku, pname);

        Product impressionProduct = new Product()
                .setId(sku)
                .setName(productName)
                .setPosition(position + 1);

        HitBuilders.EventBuilder impressionBuilder = new HitBuilders.EventBuilder().addImpression(impressionProduct, listItemName);

        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            tracker.send(impressionBuilder.build());
        }
    }

    /**
     * Only productId1 reaches FacebookEvents.logAddToCart and Logger.logProduct, together with the
     * static currency.
     */
    public static void logPurchaseItem(Context context, double price, int productId, int productId1, String productName, int quantity) {
        FacebookEvents.logAddToCart(context, price, productId1, productName, currency, quantity);
        Logger.getInstance().logProduct(productId1, productName);
    }

    public static void logAddProduct(double price, int productId, String productName, int quantity) {
        // %d formats the int id, so productId 7 with name Mug gives (7)Mug.
        String pid = String.format("(%d)%s", productId, productName);
        Product product = new Product()
                .setId(String.valueOf(productId))
                .setName(pid)
                .setPrice(price)
                .setQuantity(quantity);

        ProductAction addAction = new ProductAction(ProductAction.ACTION_ADD);

        HitBuilders.EventBuilder purchaseEventBuilder = new HitBuilders.EventBuilder()
                .addProduct(product)
                .setProductAction(addAction);

        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            tracker.send(purchaseEventBuilder.build());
        }

        // Also records the product with Logger after the GA add hit is sent.
        Logger.getInstance().logProduct(productId, productName);
    }

    /**
     * Sends a GA click action for one product tagged with the list it was clicked in. Only sku,
     * name, position and list go into the hit.
     */
    public static void logProductClick(String sku, String name, BigDecimal price, Integer position, String list, Integer quantity) {
        String pid = String.format("(%s)%s", sku, name);

        Product clickProduct = new Product()
                .setId(sku)
                .setName(pid);

        // A null position leaves the product without a position. Otherwise it is shifted to
        // one-based, so 0 becomes 1.
        if (position != null) {
            clickProduct.setPosition(position + 1);
        }

        ProductAction clickAction = new ProductAction(ProductAction.ACTION_CLICK)
                .setProductActionList(list);

        HitBuilders.EventBuilder clickEventBuilder = new HitBuilders.EventBuilder()
                .addProduct(clickProduct)
                .setProductAction(clickAction);

        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            tracker.send(clickEventBuilder.build());
        }
    }

    /**
     * When duration is null, the duration key is left out of both the Firebase bundle and the
     * mirrored hit, rather than sent as zero.
     */
    public static void logSignUp(String signUpMethod, String result, Long duration) {
        Bundle bundle = new Bundle();
        bundle.putString("method", signUpMethod);
        bundle.putString("status", result);
        if (duration != null) {
            bundle.putLong("duration", duration);
        }
        firebaseLogger.getFirebaseAnalytics().logEvent("sign_up", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("method", signUpMethod);
        params.put("status", result);
        if (duration != null) {
            params.put("duration", duration);
        }
        params.setEventName("sign_up");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /**
     * Turns a sort order type into a readable method name. The comparisons run in a fixed order
     * and the first match wins, so SearchOrder.c is checked last. A sort that matches none of them
     * is sent with an empty method.
     */
    public static void logSort(String sort, String viewType) {
        String method = "";

        if (SalePageOrder.c.getOrderType().equals(sort)) {
            method = "curator";
        } else if (SalePageOrder.h.getOrderType().equals(sort)) {
            method = "price_descending";
        } else if (SalePageOrder.l.getOrderType().equals(sort)) {
            method = "price_ascending";
        } else if (SalePageOrder.n.getOrderType().equals(sort)) {
            method = "latest";
        } else if (SalePageOrder.p.getOrderType().equals(sort)) {
            method = "popularity_view";
        } else if (SalePageOrder.s.getOrderType().equals(sort)) {
            method = "sales";
        } else if (SearchOrder.c.getOrderType().equals(sort)) {
            method = "relativity";
        }

        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("view_type", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("sort", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("method", method);
        params.put("view_type", viewType);
        params.setEventName("sort");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /**
     * view_from is read before previousScreen is updated, so it names the screen shown before this
     * one. Popups do not update previousScreen. After Home, a popup reports view_from Home, and a
     * following Cart view still reports view_from Home.
     */
    public static void logViewScreen(String screenName, String title, String screenId, boolean isPopUp) {
        String fromScreen = previousScreen;
        FirebaseAnalytics analytics = firebaseLogger.getFirebaseAnalytics();
        // Sets Firebase's current screen on the activity ShopApp tracks as current, using
        // screenName as the screen name.
        analytics.setCurrentScreen(ShopApp.currentActivity, screenName, null);
        Bundle bundle = new Bundle();
        bundle.putString("view_type", screenName);
        bundle.putString("view_title", title);
        bundle.putString("view_id", screenId);
        bundle.putString("view_from", fromScreen);
        if (isPopUp) {
            firebaseLogger.getFirebaseAnalytics().logEvent("popup_view", bundle);
        } else {
            firebaseLogger.getFirebaseAnalytics().logEvent("view", bundle);
        }

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("view_type", screenName);
        params.put("view_title", title);
        params.put("view_id", screenId);
        params.put("view_from", previousScreen);
        if (isPopUp) {
            params.setEventName("popup_view");
        } else {
            params.setEventName("view");
        }
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);

        // Only full screens become the previous screen, so a popup is never reported as the origin
        // of the view that follows it.
        if (!isPopUp) {
            previousScreen = screenName;
        }
    }

    /**
     * This method and the next log to Firebase only, with no mirrored hit.
     */
    public static void logViewItemList(String list, String listId, String listTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("item_list_type", list);
        bundle.putString("item_list_id", listId);
        bundle.putString("item_list_title", listTitle);
        firebaseLogger.getFirebaseAnalytics().logEvent("view_item_list", bundle);
    }

    public static void logViewItemListContent(final int position, final String itemId, final String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putInt("index", position);
        firebaseLogger.getFirebaseAnalytics().logEvent("view_item_list_content", bundle);
    }

    /**
     * The promotion id is only written to Logger, as a string.
     */
    public static void logPromotion(int promotionId) {
        Logger.getInstance().log(4, "promotion_id", "" + promotionId);
    }

    /**
     * A null ranking leaves the index key out of both the bundle and the mirrored hit.
     */
    public static void logResultWay(String itemGroup, String itemType, Integer ranking, String listName) {
        Bundle bundle = new Bundle();
        bundle.putString("view_type", itemGroup);
        bundle.putString("layout_type", itemType);
        if (ranking != null) {
            bundle.putInt("index", ranking);
        }
        bundle.putString("title", listName);
        firebaseLogger.getFirebaseAnalytics().logEvent("result_way", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("view_type", itemGroup);
        params.put("layout_type", itemType);
        if (ranking != null) {
            params.put("index", ranking);
        }
        params.put("title", listName);
        params.setEventName("result_way");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /**
     * Same as logSignUp, except for the event name: duration is optional in both sinks.
     */
    public static void logLoginEvent(String loginMethod, String result, Long duration) {
        Bundle bundle = new Bundle();
        bundle.putString("method", loginMethod);
        if (duration != null) {
            bundle.putLong("duration", duration);
        }
        bundle.putString("status", result);
        firebaseLogger.getFirebaseAnalytics().logEvent("login", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("method", loginMethod);
        params.put("status", result);
        if (duration != null) {
            params.put("duration", duration);
        }
        params.setEventName("login");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /**
     * Logs a product view to both sinks and then sets previousScreen to viewType unconditionally,
     * so the next view or item view reports this item screen as view_from.
     */
    public static void logViewItem(String product, String productId, double price, String viewType) {
        String fromScreen = previousScreen;
        FirebaseAnalytics analytics = firebaseLogger.getFirebaseAnalytics();
        analytics.setCurrentScreen(ShopApp.currentActivity, viewType, null);
        Bundle bundle = new Bundle();
        bundle.putString("item_name", product);
        bundle.putString("item_id", productId);
        bundle.putString("currency", currency);
        bundle.putDouble("price", price);
        bundle.putString("view_from", fromScreen);
        bundle.putString("view_type", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("view_item", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("item_name", product);
        params.put("item_id", productId);
        params.put("currency", currency);
        params.put("price", price);
        params.put("view_from", previousScreen);
        params.put("view_type", viewType);
        params.setEventName("view_item");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);

        previousScreen = viewType;
    }

    /**
     * The parent product fields go under sku_id and sku_name. Quantity and price are optional and
     * are left out of both payloads when null.
     */
    public static void logAddToCart(Long quantity, String productId, String product, Double price, String parentProductId, String parentProductName, String viewType) {
        Bundle bundle = new Bundle();
        if (quantity != null) {
            bundle.putLong("quantity", quantity);
        }
        bundle.putString("item_name", product);
        bundle.putString("item_id", productId);
        if (price != null) {
            bundle.putDouble("price", price);
        }
        bundle.putString("currency", currency);
        bundle.putString("sku_id", parentProductId);
        bundle.putString("sku_name", parentProductName);
        bundle.putString("view_type", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("add_to_cart", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        if (quantity != null) {
            params.put("quantity", quantity);
        }
        params.put("item_name", product);
        params.put("item_id", productId);
        if (price != null) {
            params.put("price", price);
        }
        params.put("currency", currency);
        params.put("sku_id", parentProductId);
        params.put("sku_name", parentProductName);
        params.put("view_type", viewType);
        params.setEventName("add_to_cart");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    public static void logAddToWishlist(String productId, String product, Double price, String viewType) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", productId);
        bundle.putString("item_name", product);
        if (price != null) {
            bundle.putDouble("price", price);
        }
        bundle.putString("currency", currency);
        bundle.putString("view_type", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("add_to_wishlist", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("item_id", productId);
        params.put("item_name", product);
        if (price != null) {
            params.put("price", price);
        }
        params.put("currency", currency);
        params.put("view_type", viewType);
        params.setEventName("add_to_wishlist");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /**
     * Unlike logAddToWishlist, this event carries no view_type.
     */
    public static void logRemoveFromWishlist(String productId, String product, Double price) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", productId);
        bundle.putString("item_name", product);
        if (price != null) {
            bundle.putDouble("price", price);
        }
        bundle.putString("currency", currency);
        firebaseLogger.getFirebaseAnalytics().logEvent("remove_from_wishlist", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("item_id", productId);
        params.put("item_name", product);
        if (price != null) {
            params.put("price", price);
        }
        params.put("currency", currency);
        params.setEventName("remove_from_wishlist");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /**
     * Parses campaign fields from a deep link's query and logs them to Firebase under two event
     * names, then sends the raw query as a dl hit. Nothing is sent when the link has no query or
     * when no key=value data can be found in it.
     */
    public static void logCampaign(Uri deeplinkUri) {
        if (deeplinkUri.getQuery() == null) {
            return;
        }

        CampaignParams campaignParams = null;
        String url = deeplinkUri.toString();

        if (!url.isEmpty()) {

            // Keep only the part after "?"
            if (url.contains("?") && StringsKt.split(url, new String[]{"?"}, false, 0).size() > 1) {
                url = StringsKt.split(url, new String[]{"?"}, false, 0).get(1);
            }

            boolean hasParameters;
            // An encoded "=" means the whole query arrived encoded, so it is decoded first. For
            // example, utm_source%3Dads%26utm_medium%3Dsms becomes utm_source=ads&utm_medium=sms.
            // If decoding throws, the link is treated as having no parameters and nothing is
            // logged.
            if (url.contains("%3D")) {
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                    hasParameters = true;
                } catch (UnsupportedEncodingException | IllegalArgumentException e1) {
                    hasParameters = false;
                }
            } else {
                hasParameters = url.contains("=");
            }

            if (hasParameters) {
                campaignParams = new CampaignParams();

                // Each part between "&" must split into exactly two pieces on "=". So
                // utm_source=ads is used, while flag or a=b=c is ignored.
                List<String> splitList = StringsKt.split(url, new String[]{"&"}, false, 0);

                for (String it : splitList) {
                    List<String> splitList2 = StringsKt.split(it, new String[]{"="}, false, 0);
                    if (splitList2.size() == 2) {
                        String key = splitList2.get(0);
                        String value = splitList2.get(1);

                        // Keys must match a CampaignKey exactly, including case, and unknown keys
                        // are dropped. When a key repeats, the last value wins.
                        if (key.equals(CampaignKey.UTM_CAMPAIGN.getKey())) {
                            campaignParams.campaign = value;
                        } else if (key.equals(CampaignKey.UTM_SOURCE.getKey())) {
                            campaignParams.source = value;
                        } else if (key.equals(CampaignKey.UTM_MEDIUM.getKey())) {
                            campaignParams.medium = value;
                        } else if (key.equals(CampaignKey.UTM_CONTENT.getKey())) {
                            campaignParams.content = value;
                        } else if (key.equals(CampaignKey.UTM_TERM.getKey())) {
                            campaignParams.term = value;
                        } else if (key.equals(CampaignKey.ACLID.getKey())) {
                            campaignParams.aclid = value;
                        } else if (key.equals(CampaignKey.CP1.getKey())) {
                            campaignParams.cp1 = value;
                        } else if (key.equals(CampaignKey.DCLID.getKey())) {
                            campaignParams.dclid = value;
                        } else if (key.equals(CampaignKey.GCLID.getKey())) {
                            campaignParams.gclid = value;
                        } else if (key.equals(CampaignKey.UTM_ID.getKey())) {
                            campaignParams.utmId = value;
                        } else if (key.equals(CampaignKey.ANID.getKey())) {
                            campaignParams.anid = value;
                        } else if (key.equals(CampaignKey.GMOB_T.getKey())) {
                            campaignParams.gmobT = value;
                        }
                    }
                }

                // Fall back to the link's host as the campaign source
                if (campaignParams.source.length() == 0) {
                    // A link without a host gets an empty source instead of a null one.
                    String host = deeplinkUri.getHost();
                    if (host == null) {
                        host = "";
                    }
                    campaignParams.source = host;
                }
            }
        }

        // campaignParams is non-null only when key=value data was found, so a link without
        // parameters sends neither the Firebase events nor the dl hit.
        if (campaignParams != null) {

            Bundle bundle = new Bundle();
            bundle.putString("campaign", campaignParams.campaign);
            bundle.putString("medium", campaignParams.medium);
            bundle.putString("source", campaignParams.source);
            bundle.putString("content", campaignParams.content);
            bundle.putString("term", campaignParams.term);
            bundle.putString("aclid", campaignParams.aclid);
            bundle.putString("cp1", campaignParams.cp1);
            firebaseLogger.getFirebaseAnalytics().logEvent("campaign_parameters", bundle);
            // The same bundle is logged under two event names.
            firebaseLogger.getFirebaseAnalytics().logEvent("campaign_details", bundle);

            if (!deeplinkUri.getQuery().isEmpty()) {
                String query = deeplinkUri.getQuery();
                HashMap<String, String> options = new HashMap<>();
                // dl is built from Uri.getQuery, which Android returns decoded, not from the local
                // url string that was split above.
                options.put("dl", "?" + query);
                EcommerceTracker ecommerceTracker = eventSender;
                ecommerceTracker.tracker.sendHit(options);
            }
        }
    }

    /**
     * Firebase gets the step as an int in its bundle. The mirrored hit carries the same step
     * number and title.
     */
    public static void logCheckoutProgress(int checkoutStep, String checkoutStepTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt("checkout_step", checkoutStep);
        bundle.putString("checkout_step_title", checkoutStepTitle);
        firebaseLogger.getFirebaseAnalytics().logEvent("checkout_progress", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("checkout_step", checkoutStep);
        params.put("checkout_step_title", checkoutStepTitle);
        params.setEventName("checkout_progress");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /** A share of an item (the share event of Firebase and of the e-commerce tracker), from the button that shared it. */
    public static void trackShareEvent(String method, String contentId, String content, String viewType) {
        // The viewType argument is sent under the share_from key.
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("item_id", contentId);
        bundle.putString("item_name", content);
        bundle.putString("share_from", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("share", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("method", method);
        params.put("item_id", contentId);
        params.put("item_name", content);
        params.put("share_from", viewType);
        params.setEventName("share");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    public static void logSelectContent(String contentType, String contentId, String content, String viewType) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("item_id", contentId);
        bundle.putString("item_name", content);
        // The viewType argument is sent under the select_from key.
        bundle.putString("select_from", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("select_content", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("content_type", contentType);
        params.put("item_id", contentId);
        params.put("item_name", content);
        params.put("select_from", viewType);
        params.setEventName("select_content");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /**
     * A selected id above 0 is passed to both loggers as its decimal string, for example 5 becomes
     * "5". Zero or a negative id passes null instead. Both loggers get the same currency, totals
     * and transaction id, and the fourth argument is null in both calls.
     */
    public static void logCyteroPurchase(ShoppingCartV4 shoppingCart, String transactionId) {

        double totalPayment = shoppingCart.getShoppingCartData().getTotalPayment().doubleValue();
        double totalFee = shoppingCart.getShoppingCartData().getTotalFee().doubleValue();

        String cyteroId = String.valueOf(shoppingCart.getShoppingCartData().getSelectedCyteRoSlaveId());

        if (shoppingCart.getShoppingCartData().getSelectedCyteRoSlaveId() > 0) {

            firebaseLogger.logPurchase(shoppingCart, currency, totalPayment, transactionId, null, totalFee, cyteroId);
            eventSender.trackPurchase(currency, totalPayment, transactionId, null, totalFee, cyteroId, shoppingCart);

        } else {

            firebaseLogger.logPurchase(shoppingCart, currency, totalPayment, transactionId, null, totalFee, null);
            eventSender.trackPurchase(currency, totalPayment, transactionId, null, totalFee, null, shoppingCart);
        }
    }

    public static void logCheckout(ShoppingCartV4 shoppingCart) {
        // "checkout" is the enhanced e-commerce checkout action. This method sends step 1, and
        // steps 2 and 3 go through CheckoutTracker.sendCheckout below.
        ProductAction productList = new ProductAction("checkout");

        productList.setCheckoutStep(1);

        HitBuilders.EventBuilder ecommerceEventBuilder = new HitBuilders.EventBuilder()
                .setProductAction(productList);

        for (SalePageGroupList group : shoppingCart.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList product : group.getSalePageList()) {
                String productId = String.valueOf(product.getSalePageId());
                String productName = String.format("(%s)%s", productId, product.getTitle());
                double productPay = product.getAveragePayment().doubleValue();
                int productQty = product.getQty();

                // Checkout products carry id, name, price and quantity but no category, unlike
                // those in logPurchase.
                ecommerceEventBuilder.addProduct(new Product()
                        .setId(productId)
                        .setName(productName)
                        .setPrice(productPay)
                        .setQuantity(productQty));
            }
        }

        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            tracker.send(ecommerceEventBuilder.build());
        }
    }

    public static void logCheckoutStepTwo(ShoppingCartV4 shoppingCart) {
        CheckoutTracker.sendCheckout(shoppingCart, 2);
    }

    public static void logCheckoutStepThree(ShoppingCartV4 shoppingCart) {
        CheckoutTracker.sendCheckout(shoppingCart, 3);
    }

    /**
     * Forwards the possibly null search term to FacebookEvents.logSearch and does nothing else.
     */
    public static void handleCmsRequest(Context context, @Nullable String searchTerm) {
        FacebookEvents.logSearch(context, searchTerm);
    }

    /**
     * Same as logAddToCart but with no view_type. Price and quantity are optional in both
     * payloads.
     */
    public static void logRemoveFromCart(String productId, String product, Double price, String parentProductId, String parentProductName, Long quantity) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", product);
        bundle.putString("item_id", productId);
        if (price != null) {
            bundle.putDouble("price", price);
        }
        bundle.putString("currency", currency);
        bundle.putString("sku_id", parentProductId);
        bundle.putString("sku_name", parentProductName);
        if (quantity != null) {
            bundle.putLong("quantity", quantity);
        }
        firebaseLogger.getFirebaseAnalytics().logEvent("remove_from_cart", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("item_name", product);
        params.put("item_id", productId);
        if (price != null) {
            params.put("price", price);
        }
        params.put("currency", currency);
        params.put("sku_id", parentProductId);
        params.put("sku_name", parentProductName);
        if (quantity != null) {
            params.put("quantity", quantity);
        }
        params.setEventName("remove_from_cart");
        HashMap<String, String> map = params.build();
        eventSender.tracker.sendHit(map);
    }

    /**
     * The category string is the same in both branches. The theme only decides whether the action
     * string is ga_action_theme_a or ga_action_theme_default.
     */
    public static void sendLayoutTemplateEvent(String label) {

        // The template action name depends on whether the theme is the A (new) condition type.
        if (AppConfig.INSTANCE.getTheme().equals(ConditionType.A)) {
            trackCategoryEventWithLabel(ShopApp.getResources().getString(StringResources.ga_category_layout_template), ShopApp.getResources().getString(StringResources.ga_action_theme_a), label);
        } else {
            trackCategoryEventWithLabel(ShopApp.getResources().getString(StringResources.ga_category_layout_template), ShopApp.getResources().getString(StringResources.ga_action_theme_default), label);
        }
    }

    /**
     * A CMS homepage takes priority over the theme. Otherwise the theme's action string is joined
     * directly, with no separator, to the home-tab screen name.
     */
    public static String getHomepageScreenName() {
        if (CmsPreferences.getInstance().hasCms()) {
            return ShopApp.getResources().getString(StringResources.ga_category_homepage_cms);
        }
        if (AppConfig.INSTANCE.getTheme().equals(ConditionType.A)) {
            return ShopApp.getResources().getString(StringResources.ga_action_theme_a) + ShopApp.getResources().getString(StringResources.ga_screen_name_shop_main_tab_home);
        }
        return ShopApp.getResources().getString(StringResources.ga_action_theme_default) + ShopApp.getResources().getString(StringResources.ga_screen_name_shop_main_tab_home);
    }

    public static void logNotificationOpened(final String title, final String message, final String type, final String link, final HashMap<String, String> appNotify) {
        Bundle bundle = new Bundle();
        bundle.putString("message_title", title);
        bundle.putString("content", message);
        bundle.putString("open_type", type);
        bundle.putString("landing_page", link);
        firebaseLogger.getFirebaseAnalytics().logEvent("notification_opened", bundle);

        EcommerceTracker.EventParams params = eventSender.new EventParams();
        params.put("message_title", title);
        params.put("content", message);
        params.put("open_type", type);
        params.put("landing_page", link);
        params.setEventName("notification_opened");
        HashMap<String, String> map = params.build();
        // The notification's extra fields are merged into the map after build() and before
        // sendHit, so they travel only in the mirrored hit, not in the Firebase bundle.
        eventSender.addCustomDimensions(map, appNotify);
        eventSender.tracker.sendHit(map);
    }

    /**
     * Only calls FacebookEvents.ensureInitialized.
     */
    public static void flushHelper() {
        FacebookEvents.ensureInitialized();
    }

    public static void clearScreenNames() {
        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            // A null screen name stops later hits from these trackers carrying the last screen
            // set.
            tracker.setScreenName(null);
        }
    }

    /**
     * The title is set on each tracker and stays on it for later hits until it is changed.
     */
    public static void setTitleAll(String title) {
        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            tracker.setTitle(title);
        }
    }

    /**
     * Puts the id in parentheses before the name, for example ("Tea", 12) gives (12)Tea.
     */
    public static String formatIndexed(String name, int id) {
        return String.format("(%d)%s", id, name);
    }

    /**
     * Pairs titles and ids by index and joins them with commas, with no trailing comma:
     * (12)Tea,(34)Cup. Callers must pass lists of equal length, as logPurchase does with the two
     * collectors below, because get(i) is called on both lists up to the larger size.
     */
    public static String joinIndexedTitles(List<String> titleList, List<Integer> idList) {
        int title = titleList.size();
        int id = idList.size();

        int size = Math.max(title, id);

        StringBuilder sb = new StringBuilder();
        int i = 0;

        while (i < size) {
            sb.append(formatIndexed(titleList.get(i), idList.get(i)));
            if (i < size - 1) {
                sb.append(",");
            }
            i++;
        }

        return sb.toString();
    }

    public static List<String> collectTitles(ShoppingCartV4 purchaseData) {
        ArrayList<String> items = new ArrayList<>();

        // This traversal must match collectSalePageIds, so that index i in both lists refers to
        // the same cart line.
        for (SalePageGroupList group : purchaseData.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList product : group.getSalePageList()) {
                items.add(product.getTitle());
            }
        }
        return items;
    }

    public static List<Integer> collectSalePageIds(ShoppingCartV4 purchaseData) {
        ArrayList<Integer> ids = new ArrayList<>();

        for (SalePageGroupList group : purchaseData.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList product : group.getSalePageList()) {
                ids.add(product.getSalePageId());
            }
        }
        return ids;
    }

    public static void trackCategoryEvent(final String eventCategory, final String eventItemName) {

        GaTrackers.INSTANCE.logEvent(eventCategory, eventItemName);
        // Logger receives category and item joined by an underscore, for example Home_Banner.
        Logger.getInstance().log(4, "event", eventCategory + "_" + eventItemName);
    }

    public static void trackCategoryEventWithLabel(final String eventCategory, final String eventItemName, final String label) {

        GaTrackers.INSTANCE.logEventWithLabel(eventCategory, eventItemName, label);
        // The label is appended with another underscore, for example Home_Banner_Top.
        Logger.getInstance().log(4, "event", eventCategory + "_" + eventItemName + "_" + label);
    }

    /**
     * Sets the page category as custom dimension 5 in a screen-view map built once. Each tracker's
     * hit copies that map through setAll after its title is set to categoryName/title and its
     * screen name to screenName.
     */
    public static void trackScreenView(final String screenName, final String categoryName, final String title) {
        String CUSTOM_DIMENSION_PAGE_CATEGORY = String.valueOf(5);
        Map<String, String> screenViewParams = new HitBuilders.ScreenViewBuilder().setCustomDimension(5, categoryName).build();

        for (TrackerType trackerType : GaTrackers.INSTANCE.trackers.keySet()) {
            Tracker tracker = GaTrackers.INSTANCE.trackers.get(trackerType);
            tracker.setTitle(categoryName + "/" + title);
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().setAll(screenViewParams).build());
        }

        HashMap<String, String> dimensions = new HashMap<>();
        dimensions.put(CUSTOM_DIMENSION_PAGE_CATEGORY, categoryName);
    }

    public static void trackScreen(final String screenName) {

        // Sets the screen name through GaTrackers and records it with Logger, with no second
        // argument.
        GaTrackers.INSTANCE.setScreenName(screenName);
        Logger.getInstance().logScreen(screenName, null);
    }

}
