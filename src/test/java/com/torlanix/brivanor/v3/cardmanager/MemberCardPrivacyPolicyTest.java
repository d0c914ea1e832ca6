/*
 * Covers two ways into the member card area. A route composed by name carries HTML policy text
 * into the generic fragment holder activity. A membership card link, followed after logging in
 * against a local ShopServer, opens the card manager. The first test needs only the router. The
 * second also needs a fresh install, a running server and a finished login before the link is
 * routed.
 */
package com.torlanix.brivanor.v3.cardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.R;
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.nineyirouter.RouteLookup;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import a4.RouteComposer;
import app.ShopScreens;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** The member card manager, opened by its link, and its privacy policy, opened by its route with the policy text. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardPrivacyPolicyTest {

    @Test
    public void thePolicyRouteShowsThePolicyText() {
        Application app = RuntimeEnvironment.getApplication();
        NyRouterEngine.init(app);
        // The route is composed from its name string and the args bundle, then navigated from the
        // application context, so the intent is read from the application shadow.
        RouteComposer.compose("com.torlanix.base.router.args.MemberCardPrivacyPolicy",
                new MemberCardPrivacyPolicyArgs("<p>We keep your card number.</p>").toBundle()).navigate(app, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The route lands in the generic fragment holder, so the policy screen is picked from the
        // intent's extras rather than from its component.
        assertEquals(NyRouterEngine.FRAGMENT_HOLDER, intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.web_view);
        // The HTML must reach loadDataWithBaseURL unchanged as the data argument.
        assertEquals("<p>We keep your card number.</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theMembershipCardLinkListsTheShopsCardsToTheMember() throws Exception {
        // Cleared before the server starts, so the login and card state come only from this test.
        ShopScreens.freshInstall();
        ShopServer server = ShopScreens.startServer();
        // The finally block stops the server even when a wait or an assertion fails.
        try {
            NyRouterEngine.init(RuntimeEnvironment.getApplication());
            TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                    "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
            ShopScreens.idleUntil(() -> login.valueCount() > 0);
            Application app = RuntimeEnvironment.getApplication();
            // The link uses the running server's host, so the lookup resolves it as the shop's own
            // URL.
            RouteLookup.lookup("https://" + server.host() + "/v2/MembershipCard").navigate(app, null);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(MemberCardManagerActivity.class.getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(MemberCardManagerActivity.class, intent).setup().get();
            // the member has bound no card yet: the shop's kind of card is offered to register
            ShopScreens.idleUntil(() -> ShopScreens.texts(screen).contains("Register"));
            // Checked only after Register appears, since both texts come from the same load.
            assertTrue(ShopScreens.texts(screen).contains("Store member card"));
        } finally {
            server.stop();
        }
    }
}
