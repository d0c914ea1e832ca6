/*
 * Drives the CMS screens under Robolectric against a shop server started through StartProgram: the
 * main screen's home page, and pages opened through Navigator routes into
 * ContentFragmentHolderActivity. Each test waits on the main looper until the CmsPageAdapter holds
 * rows. It then compares the ordered row view types, reads data bound into chosen rows, and checks
 * which activities clicks start. The server is stopped by reflection in a finally block. One test
 * runs with no server to reach the load-failure dialog, and one builds an adapter alone to see
 * where its listeners navigate.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.torlanix.cms.ShopHomePageFragmentV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cms.CmsPageAdapter;
import app.cms.PageType;
import app.cms.item.data.CmsItemIxroRix;
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;
import com.torlanix.data.model.cms.model.data.CmsTitle;
import com.torlanix.module.promotion.ui.list.PromotionListActivity;
import app.cms.CmsViewImpl;
import app.cms.item.data.CmsItem;
import app.cms.item.data.CmsItemQuickEntry;
import app.cms.item.data.BannerItem;
import app.cms.item.data.BlogItem;
import app.cms.item.data.CmsItemBannerA;
import app.bridge.action.ContextAction;
import app.ui.radio.Navigator;

/** The CMS home page in MainActivity and a custom page opened through its route, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CmsPagesTest {

    /** Idles the main looper until the CMS view holds rows, and gives their view types. */
    private static List<Integer> rowTypes(CmsViewImpl view) throws InterruptedException {
        // Loading is asynchronous, so this polls up to 1500 times, idling the main looper and
        // sleeping 10 ms each round, about 15 seconds at most. If no rows arrive, an empty list is
        // returned and the caller's assertion fails.
        CmsPageAdapter adapter = (CmsPageAdapter) view.getRecyclerView().getAdapter();
        for (int i = 0; i < 1500 && adapter.items.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Running another 100 ms of looper time lets rows added just after the first batch land
        // before the types are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<Integer> types = new ArrayList<>();
        for (CmsItem<?> item : adapter.items) types.add(item.getType());
        return types;
    }

    @Test
    public void homeShowsTheShopsHeaderProductsQuickEntriesBannerAndBlog() throws Exception {
        // The server comes back as a plain Object and is stopped by reflection in the finally
        // block, so it stops even when an assertion fails; a null result means nothing is stopped.
        Object server = StartProgram.startStubServer();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // The home page sits two fragment levels down: the fragment in content_frame holds it
            // in its own child manager under content_inner.
            ShopHomePageFragmentV4 home = (ShopHomePageFragmentV4) content.getChildFragmentManager().findFragmentById(R.id.content_inner);

            // Header carousel, the titled product module (four cards), the quick entry module, then
            // the titled banner A and blog modules.
            assertEquals("[0, 7, 6, 6, 6, 6, 16, 7, 2, 7, 8]", rowTypes(home.cmsView).toString());
            // The raw list is read after rowTypes has waited, so indexes match the type string
            // above: 0 is the header, 5 the fourth product card, 6 the quick entry module, 8
            // banner A and 10 the blog.
            List<CmsItem> items = ((CmsPageAdapter) home.cmsView.getRecyclerView().getAdapter()).items;
            assertEquals(2, ((BannerItem) items.get(0)).data.getMaterials().size());
            // the T-shirt's card pages through both its pictures
            assertEquals(2, ((app.cms.item.data.CmsItemProductA) items.get(5)).getProduct().getPictureList().size());
            // get(1) is the second entry of the quick entry module.
            assertEquals("Snacks", ((CmsItemQuickEntry) items.get(6)).getModule().getQuickEntryItems().get(1).getTitle());
            // Banner and blog images take the page's image route.
            assertTrue(((CmsItemBannerA) items.get(8)).data.getCmsBannerMaterial().get(0).mImgUrl.endsWith("/images/weekly1.png"));
            assertTrue(((BlogItem) items.get(10)).blog.getImageInfo().getImageUrlMobile().endsWith("/images/blog1.png"));
            // Texts are gathered before scrolling and again after it, so the blog title is looked
            // for only once row 10 has been scrolled to and the looper idled.
            List<String> texts = new ArrayList<>();
            StartProgram.texts(home.cmsView, texts);
            assertTrue(texts.toString(), texts.contains("New arrivals"));
            // Scrolled down, the blog post shows.
            home.cmsView.getRecyclerView().scrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            StartProgram.texts(home.cmsView, texts);
            assertTrue(texts.toString(), texts.contains("Layering for autumn"));
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    /**
     * Runs the route against the application, takes the intent it started from the application's
     * shadow, and builds the holder activity from that intent. A route that starts nothing leaves
     * the intent null.
     */
    private static ContentFragmentHolderActivity open(ContextAction route) {
        Application app = RuntimeEnvironment.getApplication();
        route.run(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get();
    }

    @Test
    public void customPageOpensWithItsTitleAndModules() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            // The page code "about" picks the page the server serves; the fragment's presenter
            // field is the CmsViewImpl that rowTypes needs.
            ContentFragmentHolderActivity page = open(Navigator.createCustomPageRoute("about"));
            app.cms.CustomPageFragment fragment = (app.cms.CustomPageFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals("[7, 6, 6]", rowTypes((CmsViewImpl) fragment.presenter).toString());
            assertEquals("About us", page.getSupportActionBar().getTitle().toString());
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    @Test
    public void customPageShowsTheOtherModuleTypesAndTheirPromotionsOpen() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            ContentFragmentHolderActivity page = open(Navigator.createCustomPageRoute("showcase"));
            CmsViewImpl view = (CmsViewImpl) ((app.cms.CustomPageFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_frame)).presenter;
            // Header B, titled banners B to E, product B (three cards and a blank), the html
            // article, the countdown, the promotions and the staff board with its footer.
            assertEquals("[1, 7, 3, 7, 4, 7, 12, 7, 5, 7, 13, 13, 13, 13, 7, 9, 7, 10, 7, 11, 7, 14, 14, 15]", rowTypes(view).toString());
            // In the type string, row 15 is the html article, 19 the promotions row and 22 the
            // second staff board item.
            CmsPageAdapter adapter = (CmsPageAdapter) view.getRecyclerView().getAdapter();
            List<CmsItem> items = adapter.items;
            // Tags are stripped with a regex, so only the visible text of the html item is
            // compared.
            assertEquals("Made in small batches. See snacks", ((app.cms.item.data.HtmlItem) items.get(15)).data.getContent().replaceAll("<[^>]+>", ""));
            assertEquals("Ben", ((CmsItemIxroRix) items.get(22)).getItem().getStaffName());
            // the second promotion card is the engine promotion, which opens the engine page
            app.cms.item.view.CmsPromotionViewHolder promotions = (app.cms.item.view.CmsPromotionViewHolder)
                    adapter.onCreateViewHolder(view.getRecyclerView(), 11);
            // A holder is created for view type 11 and bound to position 19 outside the
            // RecyclerView, so its pager's second card can be instantiated and clicked directly.
            adapter.onBindViewHolder(promotions, 19);
            ((android.view.View) promotions.getAdapter().instantiateItem(promotions.getViewPager(), 1)).performClick();
            // The click starts an activity from the page itself; its data URI and the promotionId
            // extra of 507 identify the engine promotion.
            Intent engine = shadowOf(page).getNextStartedActivity();
            assertTrue(engine.getData().toString(), engine.getData().toString().contains("newpromotion"));
            assertEquals(507, engine.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0));
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    @Test
    public void hiddenSalePageWithoutTitleTakesTheDefaultAndPadsItsProductRow() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            ContentFragmentHolderActivity page = open(Navigator.createHiddenSalePageRoute("vip"));
            app.cms.HiddenPageFragment fragment = (app.cms.HiddenPageFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // The module title is off; one product gets an empty cell beside it.
            assertEquals("[6, 6]", rowTypes((CmsViewImpl) fragment.presenter).toString());
            // The expected title is read from resources at run time, so the check follows whatever
            // hiddenpage_default_title holds.
            assertEquals(page.getString(R.string.hiddenpage_default_title), page.getSupportActionBar().getTitle().toString());
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    @Test
    public void customPageThatFailsToLoadOffersToTurnBack() throws Exception {
        // No shop server: the page request fails.
        ContentFragmentHolderActivity page = open(Navigator.createCustomPageRoute("about"));
        // The same polling as rowTypes, waiting for any dialog instead. If none appears, the
        // message lookup below fails on a null dialog.
        for (int i = 0; i < 1500 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.hiddenpage_turn_back_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void promotionFooterStaffBoardAndBlogVideoOpenTheirPages() {
        com.torlanix.nineyirouter.NyRouterEngine.init(RuntimeEnvironment.getApplication());
        // A bare Activity hosts the adapter, so every intent a listener starts is read from that
        // host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No rows are loaded; each listener field is called directly.
        CmsPageAdapter adapter = new CmsPageAdapter(host, PageType.MainPage, null);
        adapter.promotionListener.onFooterClick(null);
        // resolveActivity maps the started intent to the activity it would open, which works
        // whether or not the intent names its component.
        assertEquals(PromotionListActivity.class.getName(), host.getPackageManager()
                .resolveActivity(shadowOf(host).getNextStartedActivity(), 0).activityInfo.name);
        adapter.ixroRixListener.onItemClick(new CmsItemIxroRix(new CmsTitle.Builder().build(),
                new CmsIxroRixItem("w2", "p2", "", "Ben", "", "180"), "StaffBoard001"));
        // The regex takes the word after workId= in the extras' text form, so the work id "w2"
        // from the staff item must be carried under that key.
        assertEquals("w2", shadowOf(host).getNextStartedActivity().getExtras().toString().replaceAll(".*workId=(\\w+).*", "$1"));
        adapter.staffFooterListener.onFooterItemClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getExtras().toString().contains("IxroRixListFragment"));
        // a blog's video plays in the player, which takes the video's id
        adapter.staffListener.onVideoClick("https://www.youtube.com/watch?v=AbCdEfGhIjK");
        // The player receives the value of the link's v query parameter under videoName.
        assertEquals("AbCdEfGhIjK", shadowOf(host).getNextStartedActivity().getStringExtra("videoName"));
    }
}
