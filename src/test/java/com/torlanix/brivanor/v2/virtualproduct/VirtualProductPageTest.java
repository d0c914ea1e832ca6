/*
 * Checks the virtual product screens (e-voucher and NFT lists) reached through RouteLookup, both
 * from web links and from a push message. The open helper routes a target from a throwaway host,
 * builds the activity the route starts and idles the looper so the web view has loaded. The tests
 * check the fragment that is shown, the URL the web view loads, its mixed content setting and its
 * JavaScript bridge. The last test pushes a link through the web view client. Such a link must
 * finish the current activity and start a new one aimed at the NFT list. FakeRequest supplies the
 * request object that the web view client's callback needs.
 */
package com.torlanix.brivanor.v2.virtualproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs;
import com.torlanix.base.router.args.virtualproduct.VirtualProductType;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.nineyirouter.RouteLookup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ShopScreens;
import app.core.ViewIds;
import o2.ShopConfig;

/** The member's e-voucher and NFT pages (virtual products), reached by their redirect link and by push. */
@RunWith(RobolectricTestRunner.class)
public class VirtualProductPageTest {

    /**
     * Every started intent is read from this application's shadow, since the routes start
     * activities through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets app state before each test, so links and pushes are resolved the same way every
        // time.
        ShopScreens.freshInstall();
    }

    /**
     * Accepts a link string or a NotifyMessage, since RouteLookup takes either here. The route's
     * started intent is rebuilt as a real activity from its component class name. The looper is
     * idled so that fragment transactions and the web view's first load finish before the caller
     * reads them.
     */
    private Activity open(Object target) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteLookup.INSTANCE.lookup(target).navigate(host, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void eVoucherLinkOpensTheEVoucherListPage() throws Exception {
        // The link has no query string, so every parameter checked below comes from the screen.
        Activity shown = open("https://" + ShopConfig.getHost() + "/V2/TradesOrder/RedirectToEVoucher");
        assertTrue(((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(ViewIds.content_frame)
                instanceof VirtualProductWebViewFragment);
        WebView webView = shown.findViewById(R.id.webview_wv);
        // The loaded URL differs from the link: the path becomes tradesOrder in lower case, and
        // shopId, type=EVoucher and layout=app are added.
        assertEquals("https://" + ShopConfig.getHost() + "/V2/tradesOrder/RedirectToEVoucher?shopId=" + ShopConfig.getShopId()
                + "&type=EVoucher&layout=app", shadowOf(webView).getLastLoadedUrl());
        // the shop's own page has the app's bridge and no plain http content
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // The JavaScript interface must be registered under exactly the name Android.
        assertNotNull(shadowOf(webView).getJavascriptInterface("Android"));
    }

    @Test
    public void nftTypedLinkOpensTheNftListPage() throws Exception {
        Activity shown = open("https://" + ShopConfig.getHost() + "/V2/tradesOrder/RedirectToEVoucher?shopId=" + ShopConfig.getShopId() + "&type=NFT");
        WebView webView = shown.findViewById(R.id.webview_wv);
        // The trailing ampersand requires that type is followed by a further parameter and that
        // its value is exactly NFT, not a longer value that begins with it.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("type=NFT&"));
    }

    /** A link to a virtual product page (here an NFT one) restarts the screen at its list. */
    @Test
    public void pageLinksRestartTheScreenAtTheirListAndAPushOpensTheEVoucherList() throws Exception {
        NotifyMessage push = new NotifyMessage();
        // Only TargetType is set, so the route must be chosen from that field alone.
        push.TargetType = "EVoucher";
        Activity shown = open(push);
        WebView webView = shown.findViewById(R.id.webview_wv);
        // Checked before the link so the later isFinishing assertion shows that the link ended the
        // screen, not the push.
        assertFalse(shown.isFinishing());
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("type=EVoucher&"));

        // Returning true means the web view does not load this URL itself; instead the screen must
        // finish and queue a new activity.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                new FakeRequest("https://" + ShopConfig.getHost() + "/nft/faq?shopId=1")));
        assertTrue(shown.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        ContentRedirectActivityArgs args = ContentRedirectActivityArgs.fromBundle(next.getExtras());
        assertEquals(VirtualProductWebViewFragment.class.getName(), args.getTargetName());
        // The NFT link's target page arrives nested in the redirect args' target arguments as
        // NFTList.
        assertEquals(VirtualProductType.NFTList, VirtualProductArgs.fromBundle(args.getTargetArguments()).getTargetPage());
    }

    /**
     * A minimal WebResourceRequest that looks like a plain tap on a main-frame GET link: a
     * gesture, no redirect and no headers.
     */
    private static final class FakeRequest implements android.webkit.WebResourceRequest {
        private final android.net.Uri url;

        FakeRequest(String url) {
            this.url = android.net.Uri.parse(url);
        }

        @Override public android.net.Uri getUrl() { return url; }
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return true; }
        @Override public String getMethod() { return "GET"; }
        @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
    }
}
