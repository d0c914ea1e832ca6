/*
 * Checks the member level screen against a local ShopServer, fed with the data the member zone
 * would load first. The test logs in and fetches the member's tier and shop member card data
 * through the web API service. It then opens the tier dialog through the Navigator and builds
 * whatever activity that starts. It checks the tier texts, the pager page and the progress bar.
 * Finally it triggers the level description menu item and checks the URL loaded by the web view in
 * the activity that opens.
 */
package com.torlanix.brivanor.v2.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import app.ShopScreens;
import app.ui.radio.Navigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** The member zone's level item: the member's tier, its trades and the progress to the next tier. */
@RunWith(RobolectricTestRunner.class)
public class MemberLevelTest {

    /**
     * Assigned inside the test itself rather than in a setup method, and stopped in tearDown after
     * the test.
     */
    private ShopServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLevelScreenShowsTheMembersTierAndTheProgressToTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = ShopScreens.startServer();
        NyRouterEngine.init(app);
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        // The tier and card calls below are made only after the login value arrives, so they run
        // as a logged-in member.
        ShopScreens.idleUntil(() -> login.valueCount() > 0);
        // what the member zone loads before its level item opens the screen
        TestSubscriber<CrmMemberTierData> tier = TorlaNixApiClient.instance.webApiService.getCrmMemberTier(2).test();
        TestSubscriber<CrmShopMemberCard> cards = TorlaNixApiClient.instance.webApiService.getCrmShopMemberCardInfo(2).test();
        // Both responses must be in before their first values are handed to the dialog below.
        ShopScreens.idleUntil(() -> tier.valueCount() > 0 && cards.valueCount() > 0);

        // The Navigator starts an activity from the application context. The intent is read back
        // from the application shadow, and the activity is built from the intent's component class
        // name, so the test does not depend on which class it is.
        Navigator.openMemberTierDialog(app, tier.values().get(0).Data, cards.values().get(0).Data, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // The texts fill in after the screen's own loading, so the test waits for the next-level
        // label before reading anything else.
        ShopScreens.idleUntil(() -> ShopScreens.texts(screen).contains("Next level: Gold"));
        // 4,200 of trades make the member Silver (3,000) and are 42% of the way to Gold (10,000)
        List<String> texts = ShopScreens.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Next level: Gold", "Silver", "4,200", "10,000")));
        // the pager turns to Gold, the one page with a progress bar
        MemberLevelViewPager pager = screen.findViewById(R.id.member_level_desc_pager);
        // Gold is expected at pager index 2, the third page, which is the one the progress bar is
        // read from below.
        assertEquals(2, pager.getCurrentItem());
        // The expected 42 is 4,200 / 10,000 times 100, compared as the bar's integer progress.
        assertEquals(42, ((ProgressBar) pager.findViewById(R.id.memberzzone_progressbar_progress)).getProgress());

        // the question button opens the shop's page that describes the levels
        ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_member_level_desc));
        intent = shadowOf(app).getNextStartedActivity();
        // Built the same way as the level screen, from whatever class the queued intent names.
        Activity description = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // The description page must carry the shop id and layout=app query parameters, checked
        // through the shadow's last loaded URL.
        assertEquals("https://localhost:8443/V2/CRMShopMemberCard/Description?shopId=1&layout=app",
                shadowOf((WebView) description.findViewById(R.id.webview_wv)).getLastLoadedUrl());
    }
}
