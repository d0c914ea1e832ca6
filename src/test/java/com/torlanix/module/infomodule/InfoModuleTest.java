/*
 * Robolectric tests for the info module: the editor-picks screen, the article list, and the detail
 * screen for articles, videos, albums and withdrawn content. Each test starts its own stubbed
 * server and stops it in finally. Screens are opened through the navigator and built from the
 * intent it started; openDetail does this for the detail screen and checks the resolved activity.
 * The detail tests find rows by their RecyclerView position, often scrolling and idling the looper
 * first, and then check the bound view holders, the web views and the intents that taps start.
 */
package com.torlanix.module.infomodule;

import static app.ShopScreens.click;
import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ShopScreens;
import app.infomodule.detail.InfoModuleDetailFragment;
import app.infomodule.detail.viewholder.AlbumViewHolder;
import app.infomodule.detail.viewholder.ArticleViewHolder;
import app.infomodule.detail.viewholder.VideoViewHolder;
import android.os.Looper;
import android.webkit.WebView;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.LargePicturePagerActivity;
import com.torlanix.R;
import app.model.pagetype.CmsType;
import app.navigation.PageNavigator;
import app.shop.module.infomodule.ui.detail.item.AlbumItem;
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailActivity;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendActivity;
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity;
import stubs.server.ShopServer;

/** The info module: the shop's editor picks, and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class InfoModuleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theRecommendationRouteShowsTheEditorPicksNewestFirstAndATapOpensTheDetail() throws Exception {
        ShopServer server = ShopScreens.startServer();
        try {
            PageNavigator.infoModuleRecommendationTarget().open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(InfoModuleRecommendActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            Activity screen = Robolectric.buildActivity(InfoModuleRecommendActivity.class, intent).setup().get();

            idleUntil(() -> texts(screen).contains("How to choose a winter coat"));
            List<String> shown = texts(screen);
            // Four consecutive texts starting at the video's title pin its date after the caption
            // and the article right after it, so the newer pick comes first.
            assertEquals(shown.toString(), List.of("Autumn lookbook", "Five outfits in two minutes", "2026/11/25", "How to choose a winter coat"),
                    shown.subList(shown.indexOf("Autumn lookbook"), shown.indexOf("Autumn lookbook") + 4));
            // The album is not among the recommended picks.
            assertFalse(shown.contains("Store opening day"));

            click(screen.getWindow().getDecorView(), "Autumn lookbook");
            // The detail intent is started from the screen, and its Type and Id extras select
            // video 102.
            Intent detail = shadowOf(screen).getNextStartedActivity();
            String args = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.";
            assertEquals("video", detail.getStringExtra(args + "Type"));
            assertEquals(102, detail.getIntExtra(args + "Id", 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theArticleListRouteShowsTheShopsArticlesNewestFirst() throws Exception {
        ShopServer server = ShopScreens.startServer();
        try {
            // The list is filtered by CMS type, so only articles appear and the given name becomes
            // the title.
            PageNavigator.infoModuleListTarget(CmsType.Article, "Articles").open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(InfoModuleListActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            Activity screen = Robolectric.buildActivity(InfoModuleListActivity.class, intent).setup().get();

            idleUntil(() -> texts(screen).contains("Caring for wool"));
            List<String> shown = texts(screen);
            assertTrue(shown.toString(), shown.indexOf("How to choose a winter coat") < shown.indexOf("Caring for wool"));
            assertFalse(shown.contains("Autumn lookbook"));
            assertEquals("Articles", screen.getTitle().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anArticlesDetailShowsItsContentAndProductsAndAProductOpensItsPage() throws Exception {
        ShopServer server = ShopScreens.startServer();
        try {
            Activity screen = openDetail("article", 101, "How to choose a winter coat");
            idleUntil(() -> texts(screen).contains("Related products"));
            List<String> shown = texts(screen);
            // The title appears more than once, as the toolbar title and in the content; the last
            // occurrence is the content's, with the date and header after it.
            int title = shown.lastIndexOf("How to choose a winter coat");
            assertEquals(shown.toString(), List.of("How to choose a winter coat", "2026/11/20", "Related products"), shown.subList(title, title + 3));
            RecyclerView rows = screen.findViewById(R.id.infomodule_detail_recyclerview);
            // Product rows are near the end and are bound only after being scrolled into view.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            idleUntil(() -> texts(screen).contains("Linen Shirt"));
            assertTrue(texts(screen).toString(), texts(screen).indexOf("Cotton T-shirt") < texts(screen).indexOf("Linen Shirt"));

            click(screen.getWindow().getDecorView(), "Cotton T-shirt");
            Intent product = shadowOf(screen).getNextStartedActivity();
            assertEquals(101, product.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", 0));
            // a product link in the article's text opens the product page too
            rows.scrollToPosition(0);
            // Idling the main looper after scrolling back lets row 0 be bound again before its
            // view holder is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            WebView text = ((ArticleViewHolder) rows.findViewHolderForAdapterPosition(0)).contentWebView;
            // The web view client is called directly with a product URL on the stub host; it must
            // start the product page from the application context.
            shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, "https://" + server.host() + "/SalePage/Index/102");
            assertEquals(ProductPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVideosDetailPlaysItsClipAndListsItsProducts() throws Exception {
        ShopServer server = ShopScreens.startServer();
        try {
            Activity screen = openDetail("video", 102, "Autumn lookbook");
            idleUntil(() -> texts(screen).contains("Related products"));
            RecyclerView rows = screen.findViewById(R.id.infomodule_detail_recyclerview);
            // The first row of a video detail is the video holder; one web view embeds the clip
            // and the other holds the HTML body as loaded.
            VideoViewHolder video = (VideoViewHolder) rows.findViewHolderForAdapterPosition(0);
            assertTrue(shadowOf(video.youtubeView).getLastLoadDataWithBaseURL().data.contains("src=\"https://www.youtube.com/embed/AbCdEfGhIjK?"));
            assertEquals("<p>Five outfits for the season.</p>", shadowOf(video.contentWebView).getLastLoadDataWithBaseURL().data);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            idleUntil(() -> texts(screen).contains("Chino Trousers"));
            assertTrue(texts(screen).toString(), texts(screen).contains("Chino Trousers"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anAlbumsDetailShowsItsPicturesInAPager() throws Exception {
        ShopServer server = ShopScreens.startServer();
        try {
            Activity screen = openDetail("album", 103, "Store opening day");
            idleUntil(() -> texts(screen).contains("Photos from the new store"));
            // "1/2" is the album pager's indicator: first of two pictures.
            assertTrue(texts(screen).toString(), texts(screen).contains("1/2"));

            // A picture opens the album full screen; the page left there is the album's page again.
            RecyclerView rows = screen.findViewById(R.id.infomodule_detail_recyclerview);
            ViewPager album = ((AlbumViewHolder) rows.findViewHolderForAdapterPosition(0)).viewPager;
            // Tapping a picture starts the full-screen gallery; its result is built by moving to
            // the second picture and is then fed back, so the indicator must read 2/2.
            album.getChildAt(0).performClick();
            Intent gallery = shadowOf(screen).getNextStartedActivity();
            Activity large = Robolectric.buildActivity(LargePicturePagerActivity.class, gallery).setup().get();
            ((ViewPager2) large.findViewById(R.id.large_picture_pager)).setCurrentItem(1, false);
            shadowOf(screen).receiveResult(gallery, shadowOf(large).getResultCode(), shadowOf(large).getResultIntent());
            idleUntil(() -> texts(screen).contains("2/2"));
            assertTrue(texts(screen).toString(), texts(screen).contains("2/2"));

            // The row bound again with another album pages through that album's pictures.
            InfoModuleDetailFragment detail = null;
            // The last InfoModuleDetailFragment among the activity's fragments is used; without
            // one, detail stays null and the call below fails.
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof InfoModuleDetailFragment) detail = (InfoModuleDetailFragment) f;
            }
            String pic = "https://" + server.host() + "/images/info103a.png";
            // Rebinding with a three-picture album must reset the indicator to 1/3, and a tap must
            // hand all three URLs to the gallery.
            detail.showItems(new ArrayList<>(List.of(new AlbumItem(new InfoModuleAlbumDetailData(103, "Store opening day", "2026/10/02",
                    "Photos from the new store", List.of(pic, pic, pic), List.of())))), new ArrayList<>(), true);
            idleUntil(() -> texts(screen).contains("1/3"));
            ((AlbumViewHolder) rows.findViewHolderForAdapterPosition(0)).viewPager.getChildAt(0).performClick();
            assertEquals(3, shadowOf(screen).getNextStartedActivity().getStringArrayListExtra("com.torlanix.product.extra.imageUrls").size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDetailTheShopNoLongerPublishesShowsTheServersMessage() throws Exception {
        ShopServer server = ShopScreens.startServer();
        try {
            Activity screen = openDetail("article", 102, "Autumn lookbook");
            // A detail the server refuses shows the server's message as a toast and no related
            // products.
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("This content is no longer available.", ShadowToast.getTextOfLatestToast());
            assertFalse(texts(screen).contains("Related products"));
        } finally {
            server.stop();
        }
    }

    /**
     * Opens a detail through the navigator with the given type, id and title, checks where the
     * intent resolves, and builds the detail activity from it.
     */
    private Activity openDetail(String type, int id, String title) {
        PageNavigator.infoModuleDetailTarget(type, id, title).open(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoModuleDetailActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(InfoModuleDetailActivity.class, intent).setup().get();
    }
}
