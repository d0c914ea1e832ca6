/*
 * Opens product pages the way the app does and checks what they show and start, against a
 * ShopServer on the port taken from the shop_server string resource. open() goes through
 * PageNavigator, checks that the manifest resolves the resulting intent to ProductPageActivity,
 * and builds that activity from the intent. Content loads asynchronously, so tests poll with
 * idleUntil. Rows lower down are reached by scrolling the first-screen RecyclerView in steps,
 * idling the looper so each row binds. texts() collects visible, non-empty texts of a view tree;
 * allTexts collects every TextView's text.
 */
package com.torlanix.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ShopScreens;
import app.cms.config.AppConfig;
import app.core.remote.api.CartApi;
import app.navigation.PageNavigator;
import stubs.server.ShopServer;

/** The product (sale) page and its SKU dialog against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProductPageTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        String host = RuntimeEnvironment.getApplication().getString(R.string.shop_server);
        // The port is whatever follows the last colon of shop_server, because the greedy ".*:"
        // removes everything up to it. For example "host:8080" gives 8080.
        server = ShopServer.start(Integer.parseInt(host.replaceAll(".*:", "")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 600 times, twice the store tests' limit: up to 30 s of looper time and
        // about 6 s of real sleep. On a timeout it returns quietly, so the following assert
        // reports the failure.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // Keeps only shown TextViews with text. isShown is false when any ancestor is hidden, so
        // texts inside hidden groups are skipped even though the recursion visits them.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Opens the page as PageNavigator does: its scheme intent, which the manifest gives to the page. */
    private static ProductPageActivity open(int salePageId) {
        Application app = RuntimeEnvironment.getApplication();
        // PageNavigator starts a scheme intent from the application, which the next line reads
        // from the application's shadow.
        PageNavigator.openProductPage(app, salePageId, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Robolectric does not launch the intent itself. The manifest's resolution is checked
        // here, and the activity is then built directly from the same intent.
        assertEquals(ProductPageActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(ProductPageActivity.class, intent).setup().get();
    }

    @Test
    public void anUnknownSalePageShowsTheLoadError() throws Exception {
        // it is still recorded as viewed, after a page whose id ends in its digits
        SharedPreferences record = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        // commit writes the seed synchronously, so the page already sees "101" when it opens, and
        // the record afterwards reads "101,1".
        record.edit().putString("com.torlanix.browse.record", "101").commit();
        open(1);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The load error text includes "(Error code:null)" and is searched for in the dialog's
        // whole decor view.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains("This product could not be loaded.\n(Error code:null)"));
        assertEquals("101,1", record.getString("com.torlanix.browse.record", ""));
    }

    @Test
    public void theRoutersProductRouteOpensThatSalePage() throws Exception {
        // as a hot-sale, favourite or back-in-stock card opens its product
        Application app = RuntimeEnvironment.getApplication();
        // The route navigates from the application, so its intent is taken from the application's
        // shadow.
        a4.RouteBuilder.productIdRoute(101, false).navigate(app, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ProductPageActivity page = Robolectric.buildActivity(ProductPageActivity.class, intent).setup().get();
        idleUntil(() -> texts(page.getWindow().getDecorView(), new ArrayList<>()).contains("Cotton T-shirt"));
        assertTrue(texts(page.getWindow().getDecorView(), new ArrayList<>()).contains("Cotton T-shirt"));
    }

    @Test
    public void aSalePageShowsItsTitleAndPriceAndAddsTheChosenSkuToTheCart() throws Exception {
        ProductPageActivity page = open(101);
        idleUntil(() -> texts(page.getWindow().getDecorView(), new ArrayList<>()).contains("Cotton T-shirt"));
        // a promotion kept to the Silver card tags the page with that card's name
        assertTrue(texts(page.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of("NT$390", "NT$490", "Choose options", "Silver only")));
        // the gallery holds the page's two pictures; a tap opens them full screen
        assertEquals("1/2", ((TextView) page.findViewById(R.id.viewholder_product_pager_indicator)).getText().toString());
        ((ViewPager) page.findViewById(R.id.viewholder_product_pager_pager)).getChildAt(0).performClick();
        // The full-screen viewer intent carries the image URLs, and the first is the server's
        // /images/101.png.
        assertEquals("https://" + server.host() + "/images/101.png",
                shadowOf(page).getNextStartedActivity().getStringArrayListExtra("com.torlanix.product.extra.imageUrls").get(0));

        // Opens the SKU dialog. Its options appear later, so the test polls for White before
        // clicking.
        ShopScreens.click(page.getWindow().getDecorView(), "Add to cart");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idleUntil(() -> ShopScreens.find(dialog, "White") != null);
        // a first-row option whose SKUs are all sold out cannot be chosen
        assertFalse(ShopScreens.find(dialog, "Black").isEnabled());
        // White and then M pick a single SKU before the dialog's own Add to cart is clicked.
        ShopScreens.click(dialog, "White");
        ShopScreens.click(dialog, "M");
        ShopScreens.click(dialog, "Add to cart");
        idleUntil(() -> "Added to the shopping cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Added to the shopping cart", ShadowToast.getTextOfLatestToast());
        // further down, the page's short description is listed as its features
        RecyclerView screen = page.findViewById(R.id.fragment_product_first_screen_recyclerview);
        // Scrolls 200 px a step, for at most 30 steps, idling the looper so newly visible rows
        // bind, until the description row is on screen.
        for (int i = 0; i < 30 && !texts(screen, new ArrayList<>()).contains("A plain cotton T-shirt."); i++) {
            screen.scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(screen, new ArrayList<>()).contains("A plain cotton T-shirt."));
        // the delivery row shows an icon for each of the page's two pay types
        assertEquals(2, ((ProductDeliveryLayout) screen.findViewById(R.id.viewholder_product_delivery_deliverylayout)).iconContainer.getChildCount());
        // the second screen's category row names the page's category
        assertTrue(texts(page.secondScreenFragment.getView(), new ArrayList<>()).contains("Clothing"));
    }

    @Test
    public void theDeliveryRowOpensTheSheetOfThePagesPaymentAndShippingTypes() throws Exception {
        ProductPageActivity page = open(101);
        idleUntil(() -> texts(page.getWindow().getDecorView(), new ArrayList<>()).contains("Cotton T-shirt"));
        RecyclerView screen = page.findViewById(R.id.fragment_product_first_screen_recyclerview);
        // The same stepwise scroll, stopping once the delivery layout is bound. The click then
        // goes to the layout's parent row.
        for (int i = 0; i < 30 && screen.findViewById(R.id.viewholder_product_delivery_deliverylayout) == null; i++) {
            screen.scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((View) screen.findViewById(R.id.viewholder_product_delivery_deliverylayout).getParent()).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet's content appears after it opens, so the test waits for "Store pickup" before
        // checking all six labels.
        idleUntil(() -> ShopScreens.find(sheet, "Store pickup") != null);
        assertTrue(texts(sheet, new ArrayList<>()).containsAll(List.of("Payment", "Credit card", "Cash on delivery", "Shipping", "Home delivery", "Store pickup")));
    }

    @Test
    public void anAddBeyondTheStockLeftShowsTheShopsRefusal() throws Exception {
        // a sale page without SKU options: 8 in stock, all of them already in the cart
        String[] added = new String[1];
        // subscribe stores ReturnCode in a one-element array, because the lambda cannot assign a
        // local variable. idleUntil then waits until it is set.
        CartApi.addToCart(AppConfig.getShopId(), 102, 1021, 8, "", 0).subscribe(returnCode -> added[0] = returnCode.ReturnCode);
        idleUntil(() -> added[0] != null);
        ProductPageActivity page = open(102);
        idleUntil(() -> texts(page.getWindow().getDecorView(), new ArrayList<>()).contains("Linen Shirt"));
        ShopScreens.click(page.getWindow().getDecorView(), "Add to cart");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the quantity can be raised up to the stock of the page's one SKU
        idleUntil(() -> dialog.findViewById(app.core.ViewIds.addcart_btn_qty_plus).isActivated());
        dialog.findViewById(app.core.ViewIds.addcart_btn_qty_plus).performClick();
        assertEquals("2", ((TextView) dialog.findViewById(app.core.ViewIds.addcart_qty)).getText().toString());
        ShopScreens.click(dialog, "Add to cart");
        // the refusal may not be the latest dialog (another can open over it)
        java.util.function.BooleanSupplier refused = () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && ShopScreens.find(d.getWindow().getDecorView(), "Only 8 left.") != null);
        // Checks every shown dialog that is still showing for "Only 8 left.", not just the latest
        // one.
        idleUntil(refused);
        assertTrue(refused.getAsBoolean());
    }

    @Test
    public void aPromotionRowOpensItsPageAndAnEnginePromotionTheEnginePage() throws Exception {
        ProductPageActivity page = open(201);
        idleUntil(() -> ShopScreens.find(page.getWindow().getDecorView(), "100 off orders over 1000") != null);
        // an e-coupon row opens that coupon's detail
        ShopScreens.click(page.getWindow().getDecorView(), "100 off orders over 1000");
        // The e-coupon row's click starts an intent whose couponId extra is 701.
        assertEquals(701L, shadowOf(page).getNextStartedActivity().getLongExtra("couponId", 0));
        // the promotions follow the e-coupons, further down
        RecyclerView screen = page.findViewById(R.id.fragment_product_first_screen_recyclerview);
        // Scrolls 100 px a step, for at most 10 steps, until the engine promotion row is bound.
        for (int i = 0; i < 10 && ShopScreens.find(screen, "Pan and cookies 150 off") == null; i++) {
            screen.scrollBy(0, 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Application app = RuntimeEnvironment.getApplication();
        ShopScreens.click(page.getWindow().getDecorView(), "Free gift over 2000");
        // The two promotion kinds start different schemes, scheme_promotion and
        // scheme_new_promotion, with nothing after "://".
        assertEquals(app.getString(R.string.scheme_promotion) + "://", shadowOf(page).getNextStartedActivity().getDataString());
        ShopScreens.click(page.getWindow().getDecorView(), "Pan and cookies 150 off");
        assertEquals(app.getString(R.string.scheme_new_promotion) + "://", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreOffersListsEveryOfferInTheActivitySheetAndAPickOpensIt() throws Exception {
        // the pot's gift, two e-coupons and three promotions: the page lists five, "More offers" all six
        ProductPageActivity page = open(202);
        idleUntil(() -> ShopScreens.find(page.getWindow().getDecorView(), "Almond Cookies") != null);
        RecyclerView screen = page.findViewById(R.id.fragment_product_first_screen_recyclerview);
        for (int i = 0; i < 10 && ShopScreens.find(screen, "More offers") == null; i++) {
            screen.scrollBy(0, 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Before the sheet opens, the sixth offer is not among the page's rows.
        assertEquals(null, ShopScreens.find(screen, "Two cookware pieces for 2,280"));
        ShopScreens.click(screen, "More offers");
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // Idling lets the sheet's list bind before its six items are counted. Picking one
        // dismisses the sheet and starts the promotion scheme.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((RecyclerView) sheet.findViewById(R.id.layout_product_activity_recyclerview)).getAdapter().getItemCount());
        ShopScreens.click(sheet.getWindow().getDecorView(), "Two cookware pieces for 2,280");
        assertFalse(sheet.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.scheme_promotion) + "://",
                shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSecondScreenListsSellingPointsAndSpecsAndItsVideoPlays() throws Exception {
        ProductPageActivity page = open(103);
        // Waits until the second-screen fragment exists and has a view, since its RecyclerView is
        // read next.
        idleUntil(() -> page.secondScreenFragment != null && page.secondScreenFragment.getView() != null);
        RecyclerView screen = page.findViewById(R.id.fragment_product_second_screen_recyclerview);
        e.a.m3.productplus.adapter.WebContentAdapter adapter = (e.a.m3.productplus.adapter.WebContentAdapter) screen.getAdapter();
        List<String> shown = new ArrayList<>();
        // Each position is created and bound by hand rather than scrolled to, so rows off screen
        // are read too.
        for (int p = 0; p < adapter.getItemCount(); p++) {
            app.core.common.ui.adapter.BaseViewHolder row = adapter.createViewHolder(screen, adapter.getItemViewType(p));
            adapter.bindViewHolder(row, p);
            allTexts(row.itemView, shown);
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("Selling points", "Easy care", "Two back pockets", "Specifications", "Material", "Cotton", "Fit", "Straight")));
        // the video row plays the page's video
        int video = adapter.indexOf(product.sections.model.YoutubeModel.class);
        // indexOf finds the YoutubeModel row's position. Binding it and clicking it starts an
        // intent whose videoName is chinos103.
        app.core.common.ui.adapter.BaseViewHolder row = adapter.createViewHolder(screen, adapter.getItemViewType(video));
        adapter.bindViewHolder(row, video);
        row.itemView.performClick();
        assertEquals("chinos103", shadowOf(page).getNextStartedActivity().getStringExtra("videoName"));
    }

    private static void allTexts(View view, List<String> out) {
        // Unlike texts(), this keeps hidden and empty texts, which suits rows bound by hand
        // outside any window.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) allTexts(((ViewGroup) view).getChildAt(i), out);
    }
}
