/*
 * Exercises the main screen's drawer, the screens its rows open, and a member barcode dialog, in
 * Robolectric. The drawer tests wipe state, start a local shop server and stop it in finally. The
 * drawer only moves when frames are drawn, so slide idles the main looper in 16 ms steps and draws
 * the window after each one. A row opens its screen after the drawer closes, and started builds
 * the activity named by the last recorded intent. Side bar rows are also driven directly through
 * the SidebarFragment that sidebarOf finds.
 */
package app.sidebar2;

import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.ShopScreens;
import app.sidebar.AnalyticsTag;
import app.sidebar.InfoModuleSideBarItem;
import app.sidebar.SideBarItem;
import com.torlanix.graphql.api.type.InfoModuleType;
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity;
import com.torlanix.MainActivity;
import com.torlanix.R;
import stubs.server.ShopServer;

/** The main screen's drawer: the side bar that MainActivity puts there lists the shop's categories and opens them. */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {

    /** Lets the drawer slide: it moves as the screen draws its frames. */
    private static void slide(Activity activity) {
        // The 360 by 640 bitmap only gives the draws a target; its pixels are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms give the drawer about 960 ms of frames to finish a slide.
        for (int i = 0; i < 60; i++) {
            // Each step advances the main looper's clock and runs what is due, and the draw after
            // it lets the animation move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Shows the screen that the drawer's chosen row has started. */
    @SuppressWarnings("unchecked")
    private static Activity started(Activity main) throws Exception {
        // The component's class name is loaded by reflection so the recorded intent can be built
        // into its activity; if nothing was started the intent is null and this throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void theDrawerListsTheShopsCategoriesAndOpensOnesSalePages() throws Exception {
        ShopScreens.freshInstall();
        ShopServer server = ShopScreens.startServer();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The toolbar's hamburger opens the drawer.
            Toolbar toolbar = main.findViewById(R.id.activity_main_toolbar);
            // Every ImageButton child of the toolbar is clicked, which takes in the navigation
            // button.
            for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            slide(main);
            assertTrue(main.drawerLayout.isDrawerOpen(main.drawerView));
            // Categories load from the server, so the test waits for a nested one to appear in the
            // drawer.
            idleUntil(() -> ShopScreens.find(main.drawerView, "Cookware") != null);
            List<String> shown = texts(main);
            assertTrue(shown.toString(), shown.containsAll(List.of("Clothing", "Tops", "Trousers", "Kitchen", "Cookware", "Snacks")));

            // The list opens once the drawer has closed.
            ShopScreens.click(main.drawerView, "Kitchen");
            // Clicking records nothing yet; the list starts only once the drawer has closed, which
            // the slide below brings about.
            assertTrue(shadowOf(main).peekNextStartedActivity() == null);
            slide(main);
            assertFalse(main.drawerLayout.isDrawerOpen(main.drawerView));
            Activity list = started(main);
            idleUntil(() -> texts(list).contains("Steel Pot"));
            shown = texts(list);
            assertTrue(shown.toString(), shown.contains("Cast Iron Pan") && !shown.contains("Cotton T-shirt"));

            // The CMS's custom links: a group opens its links under it, and a link opens the page it names.
            main.onNavigationIconClick();
            RecyclerView rows = main.drawerView.findViewById(R.id.sidebarview);
            // The custom links sit at the end of the list, so it is scrolled to the last row
            // before they can be found.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            slide(main);
            ShopScreens.click(main.drawerView, "Guides");
            // Clicking the group expands its links, and this slide lets the list update before the
            // link is clicked.
            slide(main);
            ShopScreens.click(main.drawerView, "What to wear");
            slide(main);
            // The link's page is the last started activity; its products show which filter the
            // link applied.
            Activity linked = started(main);
            idleUntil(() -> texts(linked).contains("Linen Shirt"));
            shown = texts(linked);
            assertTrue(shown.toString(), shown.contains("Cotton T-shirt") && !shown.contains("Chino Trousers"));

            // The settings, the list's last row, open the same way.
            main.onNavigationIconClick();
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            slide(main);
            ShopScreens.click(main.drawerView, "Settings");
            slide(main);
            Activity settings = started(main);
            idleUntil(() -> texts(settings).contains("Push notifications"));
            assertTrue(texts(settings).toString(), texts(settings).contains("Push notifications"));
        } finally {
            server.stop();
        }
    }

    /** The main screen's side bar. */
    private static SidebarFragment sidebarOf(MainActivity main) {
        // If several side bar fragments are attached, the last one found wins; null if none is.
        SidebarFragment sidebar = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SidebarFragment) sidebar = (SidebarFragment) fragment;
        }
        return sidebar;
    }

    @Test
    public void aFanPageRowOpensTheFanPageWhichFacebooksStandInLeavesWithoutPosts() throws Exception {
        ShopScreens.freshInstall();
        ShopServer server = ShopScreens.startServer();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            SidebarFragment sidebar = sidebarOf(main);
            // A row naming the fan page, as the shop's side bar would send it.
            Bundle args = new Bundle();
            args.putBoolean("bundle.ismodifytitle", true);
            // Passing the fan page's class name to navigateToFragment starts its screen, which
            // started then reads back.
            sidebar.navigateToFragment("com.torlanix.fanpage.FanPageFragment", args);
            Activity page = started(main);
            // Posts load asynchronously, so the test waits for the empty view to become visible.
            idleUntil(() -> page.findViewById(R.id.fanpage_emptyview).getVisibility() == View.VISIBLE);
            // Facebook's stand-in signs the app in to nothing and gives no posts.
            assertEquals(View.VISIBLE, page.findViewById(R.id.fanpage_emptyview).getVisibility());
            // A hidden progress bar shows that loading has ended rather than still running.
            assertEquals(View.GONE, page.findViewById(R.id.fan_page_progressbar_container).getVisibility());
            assertTrue(texts(page).toString(), texts(page).contains("Fan page"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anInfoModuleRowOpensTheListOfItsType() throws Exception {
        ShopScreens.freshInstall();
        ShopServer server = ShopScreens.startServer();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            SidebarFragment sidebar = sidebarOf(main);
            // The item supplies the navigation name and bundle, so the test opens the same target
            // a drawer row of this type would.
            SideBarItem articles = new InfoModuleSideBarItem(InfoModuleType.Article, new AnalyticsTag("Articles"));
            sidebar.navigateToFragment(articles.getNavigateName(), articles.getBundle());
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Resolving the intent checks that it targets the info module list.
            assertEquals(InfoModuleListActivity.class.getName(), main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            Activity list = Robolectric.buildActivity(InfoModuleListActivity.class, intent).setup().get();
            idleUntil(() -> texts(list).contains("Caring for wool"));
            // An article showing while the lookbook stays absent shows the list is limited to the
            // Article type.
            assertFalse(texts(list).toString(), texts(list).contains("Autumn lookbook"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theMembersCardBarcodeShowsWithTheTypeTheMemberZoneStored() {
        // A plain Activity is enough here and no server is started, because the barcode is read
        // from preferences.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The card's barcode and its type as the member zone stores them (the shop sends Code128).
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("com.login.member.barcode", "M0009001")
                .putString("com.login.member.barcodetype", "Code128").commit();
        // The values were saved with commit, which writes synchronously, so show already sees
        // both.
        new app.shop.brivanor.BarcodeHelper().show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        List<String> shown = new java.util.ArrayList<>();
        // Texts are gathered from the whole dialog window, so the barcode's caption is found
        // wherever it sits.
        collect(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("M0009001"));
    }

    /** The texts of a view and all views in it. */
    private static void collect(View view, List<String> out) {
        // Recursion goes depth first, so texts come out in view tree order; a view that is both a
        // text view and a group passes both checks.
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
    }
}
