/*
 * Covers the promotion list screen, opened in a host activity through ShopScreens.open, against a
 * stub shop server that each test starts and stops. Tests read the shown texts across the tabs,
 * refresh a tab by hand, tap rows, and build each activity a tap starts from the queued intent.
 * Failure cases stop the server before or during loading and check the empty view or the spinner.
 * The page helper searches the fragment tree, child fragment managers included, for the view of a
 * fragment of a given class.
 */
package com.torlanix.module.promotion;

import static app.ShopScreens.click;
import static app.ShopScreens.find;
import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.module.promotion.ui.list.PromotionDiscountCrmLoyaltyFragment;
import com.torlanix.module.promotion.ui.list.PromotionListFragment;
import com.torlanix.module.promotion.ui.list.PromotionRegionDiscountListFragment;
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ShopScreens;
import app.action.wrapper.ActivityNavigator;
import stubs.server.ShopServer;

/** The shop's promotion list: its tabs and rows, and a row opening its promotion. */
@RunWith(RobolectricTestRunner.class)
public class PromotionListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listShowsTheRunningPromotionsUnderItsTabsAndARowOpensItsPromotion() throws Exception {
        Activity activity = ShopScreens.open(ActivityNavigator.set(PromotionListFragment.class));
        // both tabs load; the shown Newest tab's first row, which the off-screen tab does not lay out
        idleUntil(() -> texts(activity).contains("Shirts 100 off"));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Newest", "Ending soon", "Shirts 100 off", "Free gift over 2000")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("2026/01/01 00:00 ~ 2099/12/31 23:59")));
        // a row shows its products' pictures
        View row = (View) find(activity.getWindow().getDecorView(), "Shirts 100 off").getParent();
        // The row's image container holds one child per product picture, and this promotion shows
        // two.
        assertEquals(2, ((android.view.ViewGroup) row.findViewById(com.torlanix.R.id.promotion_list_item_images)).getChildCount());

        // a pull to refresh loads the list again and stops its spinner
        View pull = find(activity.getWindow().getDecorView(), "Free gift over 2000");
        while (!(pull instanceof SwipeRefreshLayout)) pull = (View) pull.getParent();
        // find returns a text inside the list, and walking its parents up to the
        // SwipeRefreshLayout gives the tab's refresh view.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) pull;
        // The spinner is turned on by hand first, so seeing it off afterwards shows that the
        // refresh handler itself stopped it.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) FragmentManager.findFragment(refresh)).onRefresh();
        // The listener called above is the fragment that owns the refresh view, found by
        // FragmentManager.findFragment; the wait ends once the row is shown again and the spinner
        // is off.
        idleUntil(() -> texts(activity).contains("Free gift over 2000") && !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());

        click(activity.getWindow().getDecorView(), "Free gift over 2000");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A row opens its promotion by a scheme URI and passes the promotion id as an extra: 503
        // for this row, keyed by the argument provider's class name.
        assertEquals("torlanixshop.scheme.module.promotion://", intent.getDataString());
        assertEquals(503, intent.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0));
    }

    @Test
    public void aListThatCannotLoadShowsTheEmptyView() throws Exception {
        // Stopping the server before the screen opens makes the list request fail from the start.
        server.stop();
        Activity activity = ShopScreens.open(ActivityNavigator.set(PromotionListFragment.class));
        View empty = activity.findViewById(com.torlanix.R.id.promotion_discount_empty_view);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aTabWhoseListCannotLoadStopsItsSpinner() throws Exception {
        Activity activity = ShopScreens.open(ActivityNavigator.set(PromotionListFragment.class));
        idleUntil(() -> texts(activity).contains("In stores"));
        // The server is stopped only after the tabs are shown, so the request that fails is the In
        // stores tab's own.
        server.stop();
        click(activity.getWindow().getDecorView(), "In stores");
        // These are the fragments of the activity's own manager; the store tab is nested below
        // them, which is why page searches child managers too.
        List<Fragment> shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // the tab shows its spinner when it resumes and asks for its list
        idleUntil(() -> page(shown, PromotionRegionDiscountListFragment.class) != null
                && FragmentManager.findFragment(page(shown, PromotionRegionDiscountListFragment.class)).isResumed()
                && page(shown, PromotionRegionDiscountListFragment.class).findViewById(com.torlanix.R.id.promotion_discount_progress_bar).getVisibility() == View.GONE);
        View stores = page(shown, PromotionRegionDiscountListFragment.class);
        assertTrue(FragmentManager.findFragment(stores).isResumed());
        assertEquals(View.GONE, stores.findViewById(com.torlanix.R.id.promotion_discount_progress_bar).getVisibility());
    }

    @Test
    public void aStoreOnlyEngineRowOpensItsInfoPageLoadedById() throws Exception {
        Activity activity = ShopScreens.open(ActivityNavigator.set(PromotionListFragment.class));
        idleUntil(() -> texts(activity).contains("Ending soon"));
        click(activity.getWindow().getDecorView(), "Ending soon");
        idleUntil(() -> texts(activity).contains("Store snacks 30 off"));
        click(activity.getWindow().getDecorView(), "Store snacks 30 off");
        // The store-only engine row's intent is built into PromotionDetailInfoActivity, which then
        // loads the promotion by id, hence the wait for its rule text.
        Activity info = Robolectric.buildActivity(PromotionDetailInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> texts(info).contains("Buy 3 snacks, get 30 off"));
        List<String> shown = texts(info);
        assertTrue(shown.toString(), shown.containsAll(List.of("Promotion details", "Store snacks 30 off", "Rules", "In stores only.")));
        assertTrue(shown.toString(), shown.contains("How the discount is worked out: NT$30 off"));
    }

    /** The view of the shown fragment of that class, searched through the activity's fragments. */
    private static View page(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            // A matching fragment with no view yet yields null, and the search goes on to the
            // following fragments instead of stopping.
            View found = type.isInstance(f) ? f.getView() : page(f.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        // null when no fragment of the type has a view anywhere in the tree.
        return null;
    }

    @Test
    public void theShopsMemberAndStoreTabsListOnlyTheirPromotionsAndAStoreRewardShowsItsPoints() throws Exception {
        Activity activity = ShopScreens.open(ActivityNavigator.set(PromotionListFragment.class));
        idleUntil(() -> texts(activity).contains("In stores"));
        click(activity.getWindow().getDecorView(), "In stores"); // the member tab beside it loads too
        List<Fragment> shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Both the member tab and the store tab must have a view and their rows before any check,
        // as the member tab loads beside the store tab.
        idleUntil(() -> page(shown, PromotionRegionDiscountListFragment.class) != null && page(shown, PromotionDiscountCrmLoyaltyFragment.class) != null
                && find(page(shown, PromotionRegionDiscountListFragment.class), "Store snacks 30 off") != null
                && find(page(shown, PromotionDiscountCrmLoyaltyFragment.class), "Shirts 100 off") != null);
        View member = page(shown, PromotionDiscountCrmLoyaltyFragment.class);
        View stores = page(shown, PromotionRegionDiscountListFragment.class);
        // Each tab lists only its own kind: the member tab has Shirts 100 off but not Snacks 50
        // off, and the store tab has the store promotion but not Shirts 100 off.
        assertTrue(find(member, "Shirts 100 off") != null && find(member, "Snacks 50 off") == null);
        assertTrue(find(stores, "Store snacks 30 off") != null && find(stores, "Shirts 100 off") == null);

        // a store-only reward promotion's info page tells its points rules and when the points expire
        click(stores, "Store points reward");
        Activity info = Robolectric.buildActivity(PromotionDetailInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> texts(info).contains("Points expire"));
        // The two points tiers come as one text joined by a newline, not as two views.
        assertTrue(texts(info).toString(), texts(info).containsAll(List.of("Spend NT$1,000, get 100 points\nSpend NT$2,000, get 250 points",
                "Who can take part", "Members only.", "Points expire", "At the end of next year")));
    }
}
