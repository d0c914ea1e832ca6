/*
 * Checks web pages opened by routes, pushes and links. open resolves a target through RouteLookup
 * and navigates from a bare FragmentActivity. shown builds whichever activity was started last and
 * idles the looper. The tests follow an order detail push and the links its WebViewClient handles,
 * and a V2 order push through DeepLinkRouter with a question form page's settings. They also cover
 * the login screen's member rights link, a login-gated address book link against a local server,
 * and hiding the page during full-screen video.
 */
package com.torlanix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.nineyirouter.RouteLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ShopScreens;
import app.action.url.DeepLinkRouter;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;
import app.navigation.PageNavigator;
import com.torlanix.module.login.LoginMainActivity;
import app.cms.config.AppConfig;
import app.shop.web.QuestionInsertFragment;
import app.core.ViewIds;
import app.login.LoginTest;

/** The member's web pages, hosted by the fragment holder, and links followed inside them. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Shows the screen that the route of the given target starts. */
    private Activity open(Object target) throws Exception {
        // A bare host is enough, because the route only starts an activity, which shown then reads
        // back.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteLookup.INSTANCE.lookup(target).navigate(host, null);
        return shown();
    }

    private Activity openOrderDetail() throws Exception {
        NotifyMessage push = new NotifyMessage();
        push.TargetType = "TradesOrderDetail";
        // The comma-separated field becomes tid, sid and seq in the loaded URL: TG1, 7 and 2.
        push.CustomField1 = "TG1,7,2";
        return open(push);
    }

    private Activity shown() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void orderDetailPushOpensTheOrderPageAndAProductLinkInItOpensTheProductPage() throws Exception {
        Activity shown = openOrderDetail();
        assertTrue(((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(ViewIds.content_frame)
                instanceof MyTradesOrderDetailFragment);
        WebView webView = shown.findViewById(R.id.webview_wv);
        // The whole URL is compared, so any change in parameter order or separators fails the
        // test.
        assertEquals("https://" + AppConfig.ApiSettings.getDomain() + "/TradesOrder/tradesOrderDetail?tid=TG1&sid=7&seq=2&&shopId="
                + AppConfig.shopId + "&layout=app", shadowOf(webView).getLastLoadedUrl());

        // true means the client handled the link itself instead of loading it. Here a sale page
        // link starts the product page activity.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://" + AppConfig.ApiSettings.getDomain() + "/SalePage/Index/30555721"));
        assertEquals("com.torlanix.product.ProductPageActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // a mail link (an opaque url, as tel: links are) opens the mail app
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:service@shop.example"));
        // getDataString returns the exact mailto URI the started intent carries.
        assertEquals("mailto:service@shop.example", shadowOf(app).getNextStartedActivity().getDataString());
        // an API error link shows the shop's message, without the parameters the page adds to its links
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://" + AppConfig.ApiSettings.getDomain() + "/V2/Pay/Info?errMsg=Card%20declined"));
        // The error dialog is posted, so the looper is idled before it is read. Its text is the
        // decoded errMsg value, Card%20declined becoming Card declined.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Card declined", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // back goes back in the page's own history before it closes the page
        shadowOf(webView).setCanGoBack(true);
        shown.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(shown.isFinishing());
    }

    /**
     * The Config line swaps in LoginTest's web view shadow for this test only.
     */
    @Test
    @Config(shadows = LoginTest.ShadowFirstOpenWebView.class)
    public void orderDetailV2PushAndQuestionFormLinkOpenTheirPages() throws Exception {
        NotifyMessage push = new NotifyMessage();
        push.TargetType = "TradesOrderDetailV2";
        push.CustomField1 = "TG9";
        // a push opened on the main screen goes through the DeepLinkRouter
        new DeepLinkRouter().resolveMessage(push).run(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        WebView webView = shown().findViewById(R.id.webview_wv);
        // contains rather than equals lets other parameters follow shopId.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/V2/TradesOrder/TradesOrderDetail/TG9?shopId=" + AppConfig.shopId));
        // a question form link in the page opens the form's web page
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://" + AppConfig.ApiSettings.getDomain() + "/Question/QuestionInsert/0?tab=1"));
        // The question form opens as a new activity, which shown picks up from the latest started
        // intent.
        WebView formView = shown().findViewById(R.id.webview_wv);
        assertTrue(shadowOf(formView).getLastLoadedUrl().contains("/Question/QuestionInsert/0?tab=1"));
        // the shop's own page has the app's bridge and no plain http content; an outside site it opens loses the bridge
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, formView.getSettings().getMixedContentMode());
        assertNotNull(shadowOf(formView).getJavascriptInterface("Android"));
        // false lets the web view load the outside page itself. The same call removes the bridge,
        // as the next assertion shows.
        assertFalse(shadowOf(formView).getWebViewClient().shouldOverrideUrlLoading(formView, "https://outside.example/page"));
        assertNull(shadowOf(formView).getJavascriptInterface("Android"));

        // open also takes a plain URL string, here an http link on another host.
        Activity form = open("http://other.example.com/Question/QuestionInsert/0");
        // The fragment's url is passed through Uri.decode before comparing, so an encoded form of
        // the same address still matches.
        QuestionInsertFragment fragment = (QuestionInsertFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        // the link's page on the shop's own host, over https
        assertEquals("https://" + AppConfig.ApiSettings.getDomain() + "/Question/QuestionInsert/0", Uri.decode(fragment.url));
    }

    @Test
    public void theLoginScreensMemberRightsLinkOpensTheMemberRightsPage() throws Exception {
        PageNavigator.loginTarget(null, null).run(app);
        ActivityController<LoginMainActivity> login =
                Robolectric.buildActivity(LoginMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The finally block tears the login activity down even when an assertion fails, so it does
        // not stay alive for later tests.
        try {
            // The first clickable span of the tip text is the member rights link, and it is
            // clicked directly.
            TextView link = login.get().findViewById(R.id.id_login_main_link_tip);
            ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
            Activity shown = shown();
            assertEquals("Member rights", ((AppCompatActivity) shown).getSupportActionBar().getTitle().toString());
            assertTrue(shadowOf((WebView) shown.findViewById(R.id.webview_wv)).getLastLoadedUrl().contains("/VipMember/MemberRight?shopId="));
        } finally {
            login.pause().stop().destroy();
        }
    }

    @Test
    public void anAddressBookLinkOpensAMembersAddressBook() throws Exception {
        ShopServer server = ShopScreens.startServer();
        try {
            ShopScreens.freshInstall();
            // test() subscribes at once; the next line waits until the login call has emitted a
            // return code.
            TestSubscriber<LoginReturnCode> member = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                    "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
            ShopScreens.idleUntil(() -> member.valueCount() > 0);
            // the link goes through the login screen, which sends a member on to the page
            new DeepLinkRouter().resolveUrl("https://localhost/MyAccount/LocationBooks").run(app);
            // Building the login activity is enough; its setup leads to the next started activity,
            // which shown reads.
            Robolectric.buildActivity(LoginMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            Activity book = shown();
            assertEquals("Address book", ((AppCompatActivity) book).getSupportActionBar().getTitle().toString());
            assertTrue(shadowOf((WebView) book.findViewById(R.id.webview_wv)).getLastLoadedUrl().contains("/MyAccount/LocationBooks?shopId="));
        } finally {
            // A second fresh install on the way out keeps the logged-in member from leaking into
            // later tests.
            ShopScreens.freshInstall();
            server.stop();
        }
    }

    @Test
    public void thePageShowsAgainWhenTheUserLeavesAFullScreenVideo() throws Exception {
        Activity shown = openOrderDetail();
        WebView webView = shown.findViewById(R.id.webview_wv);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // An empty callback is enough here. The page hides while the custom view is up and shows
        // again when it is hidden.
        chrome.onShowCustomView(new View(shown), () -> { });
        assertEquals(View.GONE, webView.getVisibility());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
