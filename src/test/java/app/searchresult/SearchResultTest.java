/*
 * Drives the search result screen end to end in Robolectric against a local shop server that each
 * test starts in setUp and stops in tearDown. search opens the screen through a navigator route
 * for a keyword and returns its first fragment, which the tests then click through. waitFor and
 * idleUntil poll the shown texts because results arrive asynchronously. The first test checks
 * matching products, opening a card, reordering, a minimum price filter and the list layout's
 * image address; the second checks the empty view and its hot keywords.
 */
package app.searchresult;

import static app.ShopScreens.click;
import static app.ShopScreens.find;
import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.ShopScreens;
import app.cms.config.AppConfig;
import app.salepage.category.SearchOrder;
import app.types.ListMode;
import app.ui.radio.Navigator;
import app.util.ShopType;
import stubs.server.ShopServer;

/** Search results for a keyword, their sort order and filters, from the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own server.
     */
    private ShopServer server;
    /**
     * Set by search; waitFor reads it, so search must run before any wait.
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

    /**
     * Opens the route with page 0 and a fixed shop type, list mode and order, then takes the first
     * fragment the activity's fragment manager holds; get(0) throws if none is attached yet.
     */
    private SearchResultFragment search(String keyword) throws Exception {
        activity = ShopScreens.open(Navigator.createSearchResultRoute(keyword, 0, ShopType.Shop, ListMode.s,
                SearchOrder.c, AppConfig.getShopId()));
        return (SearchResultFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    private void waitFor(String text) throws InterruptedException {
        // The list's contains compares whole strings, so this blocks until some shown text equals
        // the given text exactly, not just contains it.
        idleUntil(() -> texts(activity).contains(text));
    }

    @Test
    public void aKeywordShowsTheMatchingProductsAndTheOrderAndFilterChangeThem() throws Exception {
        SearchResultFragment fragment = search("shirt");
        waitFor("Linen Shirt");
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Cotton T-shirt"));
        assertFalse(shown.contains("Almond Cookies"));
        // Under the default order the T-shirt comes before the linen shirt; the later reorder must
        // reverse this.
        assertTrue(shown.indexOf("Cotton T-shirt") < shown.indexOf("Linen Shirt"));
        // a card opens its product with the keyword it was found by
        click(activity.getWindow().getDecorView(), "Cotton T-shirt");
        // The click records the product page intent rather than launching it, so its extras are
        // read straight from the recorded intent.
        android.content.Intent product = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(101, product.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", 0));
        assertEquals("shirt", product.getStringExtra("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText"));

        fragment.getOrderButton().performClick();
        // The order options appear asynchronously after the button click, so the test waits for
        // the option before clicking it.
        idleUntil(() -> find(fragment.getOrderLayout(), "Price: high to low") != null);
        click(fragment.getOrderLayout(), "Price: high to low");
        // Both checks are needed: indexOf gives -1 for a missing text, which would satisfy the
        // order comparison on its own.
        idleUntil(() -> texts(activity).indexOf("Linen Shirt") > -1
                && texts(activity).indexOf("Linen Shirt") < texts(activity).indexOf("Cotton T-shirt"));
        shown = texts(activity);
        assertTrue(shown.toString(), shown.indexOf("Linen Shirt") < shown.indexOf("Cotton T-shirt"));
        assertEquals("Price: high to low", fragment.getOrderButton().getText().toString());

        fragment.getFilterButton().performClick();
        View filter = fragment.getFilterLayout().getContent();
        // Waiting for the filter layout's animation to end keeps the typing and click from landing
        // while it still moves.
        idleUntil(() -> find(filter, "Min price") != null && !fragment.getFilterLayout().animating);
        find(filter, "Min price").setText("500");
        click(filter, "Filter");
        idleUntil(() -> !texts(activity).contains("Cotton T-shirt") && texts(activity).contains("Linen Shirt"));
        shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Linen Shirt"));
        assertFalse(shown.toString(), shown.contains("Cotton T-shirt"));

        // the list layout's single-picture card loads the shop's picture address
        ShadowLog.clear();
        // Child 2 of the radio group switches the layout; the log was cleared just before, so only
        // image loads caused by this switch can match.
        fragment.getRadioGroup().getChildAt(2).performClick();
        idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).startsWith("image_url")));
        // The expected address is built from the running server's host, so it matches whatever
        // host the server bound to.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> ("image_url: https://" + server.host() + "/images/102.png").equals(l.msg)));
    }

    @Test
    public void aKeywordWithoutMatchesShowsTheEmptyViewAndHotKeywords() throws Exception {
        SearchResultFragment fragment = search("umbrella");
        // The hot keywords arrive after the search, so the test waits for one of them before
        // checking the empty view.
        waitFor("cookie");
        assertEquals(View.VISIBLE, fragment.getEmptyView().getVisibility());
        assertTrue(texts(activity).containsAll(List.of("shirt", "pan", "cookie")));
        // a hot keyword searches it
        click(activity.getWindow().getDecorView(), "pan");
        // The search is started from the application rather than the activity, so the intent is
        // read from the application's shadow.
        assertEquals("pan", org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD"));
    }
}
