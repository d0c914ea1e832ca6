/*
 * Tests the shop information screens. The first test covers the tabbed screen opened through
 * ActivityNavigator, run against the server from ShopScreens, which it stops in finally. The
 * second covers the customer service tab opened alone with a hand-built argument bundle. The third
 * covers the gesture listener that opens introduction HTML in a full-screen web activity. The last
 * two need no server. Results are read from on-screen texts, view visibility and the intents
 * recorded on activity shadows.
 */
package app.lansavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.R;
import com.torlanix.data.model.lansavio.ShopCustomerServiceData;
import com.torlanix.data.model.lansavio.ShopFunction;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.web.ShopInformationWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.ShopScreens;
import app.action.wrapper.ActivityNavigator;
import app.login.LoginTest;
import stubs.server.ShopServer;

/** The shop information screen, opened by the side bar's entry, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ShopInformationTest {

    /**
     * The tabs hold web views, so the shadow from LoginTest lets restoreState accept the null
     * state passed on a first open.
     */
    @Test
    @Config(shadows = LoginTest.ShadowFirstOpenWebView.class)
    public void sideBarEntryShowsTheShopsIntroductionNoticeAndCustomerService() throws Exception {
        ShopServer server = ShopScreens.startServer();
        try {
            // The side bar opens this screen with ActivityNavigator on ShopIntroTabFragment.
            Activity shown = ShopScreens.open(ActivityNavigator.set(ShopIntroTabFragment.class));
            ViewPager pager = shown.findViewById(R.id.shop_intro_view_pager);
            // The adapter is set only once the shop's data has arrived, so its presence marks the
            // end of loading. Three pages are expected.
            ShopScreens.idleUntil(() -> pager.getAdapter() != null);
            assertEquals(3, pager.getAdapter().getCount());
            List<String> texts = ShopScreens.texts(shown);
            assertTrue(texts.toString(), texts.containsAll(List.of("About the shop", "Shopping guide", "Customer service",
                    "Supplier: Stand-in Trading Co.", "Address: Taipei City Xinyi District 1 Market Road")));
            assertEquals(View.GONE, shown.findViewById(R.id.shop_intro_progress_bar).getVisibility());

            // Index 2 is the third tab. Showing it makes its customer service content load, and
            // the wait ends when the handle "@standin" is on screen.
            pager.setCurrentItem(2);
            ShopScreens.idleUntil(() -> ShopScreens.texts(shown).contains("@standin"));
            texts = ShopScreens.texts(shown);
            assertTrue(texts.toString(), texts.containsAll(List.of("0212345678", "Ext. 12", "Mon-Fri 9:00-18:00", "Send us a message")));
            ShopScreens.click(shown.getWindow().getDecorView(), "@standin");
            // Tapping the handle starts a view intent. Its address ends with the handle minus its
            // leading @.
            assertEquals("http://line.naver.jp/ti/p/standin", shadowOf(shown).getNextStartedActivity().getDataString());

            // A link in the shopping notice opens the app's own screen for it.
            ShopShoppingNoticeFragment notice = null;
            // The first fragment of the activity hosts the pager, and the pager's tabs sit in its
            // child fragment manager. If no ShopShoppingNoticeFragment is found, notice stays null
            // and the next call throws.
            for (Fragment tab : ((FragmentActivity) shown).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (tab instanceof ShopShoppingNoticeFragment) notice = (ShopShoppingNoticeFragment) tab;
            }
            assertTrue(notice.createWebViewClient().shouldOverrideUrlLoading(notice.getWebView(), "https://localhost/SalePage/Index/101"));
            assertEquals(ProductPageActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void customerServiceHidesTheLineRowWithoutBothValuesAndTheFormWhenTheShopTurnsItOff() throws Exception {
        ShopCustomerServiceData data = new ShopCustomerServiceData();
        data.setPhoneCRM("tel:0299999999");
        data.setOnlineCRM("@shop");
        Bundle args = new Bundle();
        args.putParcelable("com.torlanix.lansavio.customer", data);
        // false is passed to ShopFunction, and this is the setting that makes the shop turn the
        // message form off.
        args.putParcelable("com.torlanix.lansavio.shopfunction", new ShopFunction(false));
        ActivityNavigator tab = ActivityNavigator.set(CustomerServiceFragment.class);
        // The bundle is set on the navigator before open, so the fragment is created with these
        // two parcelables under these exact keys.
        tab.extras = args;
        Activity activity = ShopScreens.open(tab);

        View root = activity.getWindow().getDecorView();
        // Only the online handle is set, with no second value for the LINE row, so the row is
        // hidden.
        assertEquals(View.GONE, root.findViewById(R.id.customer_info_line_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.customer_info_send_message_layout).getVisibility());
        View phone = root.findViewById(R.id.customer_info_phone_layout);
        assertEquals(View.GONE, phone.findViewById(R.id.item_sub_title_content).getVisibility());
        // A number that already holds the tel: scheme is dialled as it is.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        // Robolectric's package manager resolves nothing unless told to. Registering a dialer for
        // exactly this ACTION_DIAL intent makes the tap's intent resolvable, as on a phone.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0299999999")), dialer);
        phone.findViewById(R.id.item_title_content).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // A number given a second scheme prefix would make the data "tel:tel:0299999999" and fail
        // here.
        assertEquals("tel:0299999999", dial.getDataString());
    }

    @Test
    public void tappingTheIntroductionOpensItFullScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tap event itself is passed as null, so the listener must not read it. A true return
        // means the tap was consumed.
        assertTrue(new ShopIntroWebFragment.SummaryGestureListener(activity, "<p>About</p>").onSingleTapConfirmed(null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopInformationWebActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is built into the web activity, which checks that the HTML travels
        // with it.
        Activity web = Robolectric.buildActivity(ShopInformationWebActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, web.findViewById(R.id.id_web_content).getVisibility());
        assertEquals("<p>About</p>", shadowOf((WebView) web.findViewById(R.id.id_web_content)).getLastLoadDataWithBaseURL().data);
        assertTrue(ShopScreens.texts(web).contains("About the shop"));
    }
}
