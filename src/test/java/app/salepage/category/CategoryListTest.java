/*
 * Robolectric tests, on a fixed 360 by 640 dp screen, of a category's sale page list, its paging,
 * sort menu, promotion banner and favourite hearts, the recently viewed list, and how category
 * links, layout targets and push messages become screen arguments. Each test starts its own stub
 * server; screens are opened through ShopScreens.open with a Navigator route, or by navigating a
 * link from a plain host activity and building ContentFragmentHolderActivity from the intent it
 * started. addTees reaches into the server's private shop data by reflection to add sale pages so
 * that a second page exists. heart finds a sale page's favourite button by searching the view tree
 * depth-first.
 */
package app.salepage.category;

import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.ShopScreens;
import app.display.FavoriteStore;
import com.torlanix.base.views.custom.FavoriteButton;
import app.sku.ui.SkuDialog;
import app.types.ListMode;
import app.core.ViewIds;
import app.ui.radio.Navigator;
import app.util.ShopType;
import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.base.utils.SalePageProductFilterArgument;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.nineyirouter.RouteLookup;
import com.torlanix.ui.SalePagePromoteBanner;
import stubs.server.ShopServer;

/** A category's sale page list (first page, next page) and the recently viewed list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CategoryListTest {

    /**
     * Started in setUp and stopped in tearDown, one per test.
     */
    private ShopServer server;
    /**
     * Reassigned by each test that opens a screen, including twice within one test.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Gives categories 10 and 11 forty more sale pages than the data file, so that it has a second page. */
    private void addTees() throws Exception {
        // Reads the server's private fields "shop" and "data" by reflection; renaming either field
        // breaks this helper at run time with NoSuchFieldException.
        Field shopField = ShopServer.class.getDeclaredField("shop");
        shopField.setAccessible(true);
        Object shop = shopField.get(server);
        Field data = shop.getClass().getDeclaredField("data");
        data.setAccessible(true);
        // The server's JSON sale page array, edited in place, so the additions last only for this
        // test's server.
        JsonArray pages = ((JsonObject) data.get(shop)).getAsJsonArray("salePages");
        for (int i = 1; i <= 40; i++) {
            // A deep copy of the first sale page keeps its other properties while leaving the
            // original entry unchanged.
            JsonObject tee = pages.get(0).getAsJsonObject().deepCopy();
            // Ids 1001 to 1040 with titles "Tee 1" to "Tee 40", one per copy.
            tee.addProperty("salePageId", 1000 + i);
            tee.addProperty("title", "Tee " + i);
            pages.add(tee);
        }
    }

    @Test
    public void aCategoryShowsItsProductsAndLoadsTheNextPage() throws Exception {
        addTees();
        activity = ShopScreens.open(Navigator.createCategoryRoute(10, ShopType.Shop, null));
        RecyclerView list = activity.findViewById(ViewIds.recyclerview);
        idleUntil(() -> texts(activity).contains("Linen Shirt"));
        List<String> shown = texts(activity);
        // Besides the T-shirt being listed, the price 390 must appear before 890 in the texts.
        assertTrue(shown.toString(), shown.contains("Cotton T-shirt") && shown.indexOf("390") < shown.indexOf("890"));
        // the cards load their pictures from the shop's addresses
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> ("image_url: https://" + server.host() + "/images/101.png").equals(l.msg)));
        // no order asked: the sort button names the one the shop applied
        assertTrue(shown.contains("Recommended"));
        // and its banner holds the promotion
        SalePagePromoteBanner banner = activity.findViewById(ViewIds.shop_brand_view);
        // The banner fills asynchronously, so the test waits for its single child before reading
        // the rule text.
        idleUntil(() -> banner.bannerView.getChildCount() == 1);
        assertEquals(1, banner.bannerView.getChildCount());
        assertEquals("Offer: Spend 1,000 on clothing, get 10% off",
                ((android.widget.TextView) banner.bannerView.getChildAt(0).findViewById(ViewIds.salepage_promote_rules)).getText().toString());
        // a card's cart button opens the SKU dialog of a product in stock
        ShopScreens.click(activity.getWindow().getDecorView(), "Add to cart");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SkuDialog);
        // The cart button's dialog is a SkuDialog, awaited because it opens after loading.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SkuDialog);
        // The first page's row count, taken before loading more.
        int firstPage = list.getAdapter().getItemCount();
        // At least 40 rows, the number of pages addTees added.
        assertTrue(firstPage >= 40);

        // The first fragment in the activity is the list; the cast fails if another fragment comes
        // first.
        CategoryListFragment fragment = (CategoryListFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        fragment.loadMore();
        // In this data the next page adds exactly three rows to the first page's count.
        idleUntil(() -> list.getAdapter().getItemCount() == firstPage + 3);
        assertEquals(firstPage + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void theOrderMenuReordersTheListAndACardAndTheBannerOpenTheirProduct() throws Exception {
        activity = ShopScreens.open(Navigator.createCategoryRoute(10, ShopType.Shop, null));
        idleUntil(() -> texts(activity).contains("Linen Shirt"));
        // Clicking a card starts the product page for its sale page.
        ShopScreens.click(activity.getWindow().getDecorView(), "Linen Shirt");
        // getIntExtra defaults to 0, so a missing SalePageId extra fails the check as well as a
        // wrong one.
        assertEquals(102, shadowOf(activity).getNextStartedActivity()
                .getIntExtra("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", 0));
        // the category's header banner opens the product it names (DeepLinkRouter.resolveLayoutTemplate)
        ((RecyclerView) activity.findViewById(ViewIds.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The header banner at adapter position 0 also opens sale page 102.
        assertEquals(102, shadowOf(activity).getNextStartedActivity()
                .getIntExtra("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", 0));
        // the tops have no promotion: no banner, but the order bar sorts them
        activity = ShopScreens.open(Navigator.createCategoryRoute(11, ShopType.Shop, null));
        idleUntil(() -> texts(activity).contains("Linen Shirt"));
        // Category 11 has no promotion, so its banner view is not shown.
        assertFalse(activity.findViewById(ViewIds.shop_brand_view).isShown());
        // Tapping the current order's name opens the order drop-down, whose option is awaited
        // before it is clicked.
        ShopScreens.click(activity.getWindow().getDecorView(), "Recommended");
        idleUntil(() -> ShopScreens.find(activity.findViewById(ViewIds.dropdown_order), "Price: high to low") != null);
        ShopScreens.click(activity.findViewById(ViewIds.dropdown_order), "Price: high to low");
        // the linen shirt (890) comes first now
        idleUntil(() -> texts(activity).indexOf("Linen Shirt") < texts(activity).indexOf("Cotton T-shirt"));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.indexOf("Linen Shirt") >= 0 && shown.indexOf("Linen Shirt") < shown.indexOf("Cotton T-shirt"));
    }

    @Test
    public void recentlyViewedShowsTheLastViewedProductFirst() throws Exception {
        // commit writes synchronously, so the browse record is stored before the history screen
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .edit().putString("com.torlanix.browse.record", "301,101").commit();
        activity = ShopScreens.open(Navigator.createHistoryRoute());
        idleUntil(() -> texts(activity).contains("Cotton T-shirt"));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Almond Cookies"));
        // The history lists the T-shirt before the cookies.
        assertTrue(shown.indexOf("Cotton T-shirt") < shown.indexOf("Almond Cookies"));
    }

    /** A card's heart, the favourite taken off in the favourites list, and back to the list: the heart is empty again. */
    @Test
    public void aCardsHeartShowsAFavouriteTakenOffElsewhereOnceTheListIsBack() throws Exception {
        FavoriteStore store = new FavoriteStore(RuntimeEnvironment.getApplication());
        // Clears stored favourites so the heart starts empty and the first tap makes 101 a
        // favourite.
        store.preferences.edit().clear().commit();
        // Runs the route on the application and builds the list from the intent it started,
        // keeping the controller so the test can drive the lifecycle.
        Navigator.createCategoryRoute(10, ShopType.Shop, null).run(RuntimeEnvironment.getApplication());
        ActivityController<ContentFragmentHolderActivity> list = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idleUntil(() -> heart(list.get().getWindow().getDecorView(), 101) != null);
        heart(list.get().getWindow().getDecorView(), 101).performClick();
        assertTrue(store.isFavorite("101"));
        // Pausing and stopping stands for leaving the list for the favourites screen.
        list.pause().stop();
        // Removes the favourite while the list is stopped, outside the list's own button.
        store.removeFavorite(101);
        // Restarting and resuming is the return to the list, where the heart has to show the
        // change.
        list.restart().start().resume();
        idleUntil(() -> false);
        // a tap on the (empty) heart makes it a favourite again
        heart(list.get().getWindow().getDecorView(), 101).performClick();
        // The tap on the heart marks 101 as a favourite again.
        assertTrue(store.isFavorite("101"));
    }

    private static FavoriteButton heart(View view, int salePageId) {
        // Matches a FavoriteButton whose view id equals the sale page id.
        if (view instanceof FavoriteButton && ((FavoriteButton) view).getViewId() == salePageId) return (FavoriteButton) view;
        // Recurses into children only for view groups; the first match found depth-first is
        // returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FavoriteButton found = heart(((ViewGroup) view).getChildAt(i), salePageId);
            if (found != null) return found;
        }
        // Null when no button matches, which is what the idleUntil calls poll for.
        return null;
    }

    @Test
    public void aCategoryLinkOpensTheListInTheOrderItNames() throws Exception {
        // A bare activity serves only as the context the link navigates from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteLookup.lookup("https://shop.example.com/salepagecategory/10?o=p").navigate(host, null);
        // The list is built from the intent the link started on the host.
        activity = Robolectric.buildActivity(ContentFragmentHolderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idleUntil(() -> texts(activity).contains("Cotton T-shirt"));
        // Most viewed first: the trousers, then the T-shirt.
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.indexOf("Chino Trousers") >= 0 && shown.indexOf("Chino Trousers") < shown.indexOf("Cotton T-shirt"));
    }

    @Test
    public void theNewestLinkOpensTheWholeShopNewestFirst() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The newest link opens the whole shop's list, not one category.
        RouteLookup.lookup("https://shop.example.com/newestsalepage").navigate(host, null);
        activity = Robolectric.buildActivity(ContentFragmentHolderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idleUntil(() -> texts(activity).contains("Linen Shirt"));
        // Every category, the latest on sale first: the cookies (April), the pan (March), the shirt (February).
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.indexOf("Almond Cookies") >= 0
                && shown.indexOf("Almond Cookies") < shown.indexOf("Cast Iron Pan") && shown.indexOf("Cast Iron Pan") < shown.indexOf("Linen Shirt"));
        // the pot on sale from 2099 comes first: not sold out, and its cart button says it is not on sale yet
        assertFalse(shown.contains("Sold out"));
        ShopScreens.click(activity.getWindow().getDecorView(), "Add to cart");
        // The toast appears after the tap is handled, so it is awaited before its text is read.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This product is not on sale yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryLinksAndLayoutsCarryLayoutOrderAndFilters() {
        // The link's query is parsed into arguments: m=b gives ListMode.b, o=N gives "Newest", the
        // encoded "t1,t2" gives two tag ids, and minPrice stays the string "100".
        Bundle args = RouteLookup.lookup("https://shop.example.com/salepagecategory/12?m=b&o=N&tags=t1%2Ct2&minPrice=100").getArgs();
        assertEquals(12, args.getInt("com.torlanix.extra.categoryId"));
        assertEquals(ListMode.b, args.get("com.torlanix.extra.listMode"));
        assertEquals("Newest", args.get("com.torlanix.extra.orderBy"));
        SalePageProductFilterArgument filter = args.getParcelable("com.torlanix.extra.productFilterTags");
        assertEquals(2, filter.getTagIdList().size());
        assertEquals("100", filter.getMinPrice());
        // An unknown layout or order is left to the list; a non-numeric id is no category link.
        Bundle plain = RouteLookup.lookup("https://shop.example.com/salepagecategory/12/?m=x&o=z").getArgs();
        assertEquals(null, plain.get("com.torlanix.extra.listMode"));
        assertEquals(null, plain.get("com.torlanix.extra.orderBy"));
        // An id that is not a number makes the link an unknown type.
        assertTrue(RouteLookup.lookup("https://shop.example.com/salepagecategory/12abc").isUnknownType());

        // A layout template targeting a sale page category is read from JSON with Gson and
        // resolved like a link.
        LayoutTemplateData mall = new Gson().fromJson(
                "{\"TargetInfo\":{\"TargetType\":\"SalePageCategory\",\"TargetId\":\"11\",\"TargetProperty\":\"00l000q\"}}", LayoutTemplateData.class);
        // These asserts check the category type, list mode and order the target property yields.
        Bundle layout = RouteLookup.lookup(mall).getArgs();
        assertEquals(ShopType.Mall, layout.get("com.torlanix.extra.categoryType"));
        assertEquals(ListMode.s, layout.get("com.torlanix.extra.listMode"));
        assertEquals("PriceLowToHigh", layout.get("com.torlanix.extra.orderBy"));

        NotifyMessage push = new NotifyMessage();
        push.TargetType = "MallSalePageCategory";
        // The padded " 20 " still gives category 20, so the id is trimmed before parsing.
        push.CustomField1 = " 20 ";
        Bundle pushed = RouteLookup.lookup(push).getArgs();
        assertEquals(20, pushed.getInt("com.torlanix.extra.categoryId"));
        // A push target of type MallSalePageCategory opens the category as a mall one.
        assertEquals(ShopType.Mall, pushed.get("com.torlanix.extra.categoryType"));
    }
}
