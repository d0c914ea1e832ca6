/*
 * Follows the program's start from the launcher through WelcomePageActivity to MainActivity
 * against the shop server that StartProgram starts, with Play services reported as available by
 * ShadowGoogleApiAvailability. The tests check what the main screen shows and offers a guest, that
 * a first start turns every push profile on at the server, that pausing and resuming the welcome
 * screen still starts the next screen only once, and that a member whose stored session the server
 * has ended is logged out. Each test runs the main looper until its condition holds and stops the
 * server in finally.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import app.ShopScreens;
import app.core.MemberPreferences;
import app.core.content.ContentFragment;
import app.prefs.store.CookiePreferences;
import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.trace.pager.TraceListTabFragment;
import com.torlanix.views.NyBottomNavigationView;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import util.StringUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class StartChainTest {
    @Test
    public void launcherLeadsToMainActivityShowingItsContentFragment() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            // Without a link the chain begins at the launcher intent, which resolves to
            // WelcomePageActivity, and it ends at MainActivity, the last activity shown.
            List<Activity> shown = StartProgram.followToMain(null, false);
            assertEquals(WelcomePageActivity.class, shown.get(0).getClass());
            MainActivity main = (MainActivity) shown.get(shown.size() - 1);
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ContentFragment);
            // The welcome coupon offered at start (the start's announcements may show after it): a guest's Get it
            // is told why it was not taken.
            StartProgram.settle(main);
            // Dialogs appear only after the content has loaded, so the test runs the looper until
            // at least one AlertDialog has been shown.
            ShopScreens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
            // reduce((a, b) -> b) keeps the last AlertDialog in the shown order, and its positive
            // button is then pressed.
            ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).reduce((a, b) -> b)
                    .map(d -> ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).get().performClick();
            ShopScreens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // A guest's request is refused, and the reason reaches the user as a toast.
            assertEquals("not logged in", ShadowToast.getTextOfLatestToast());
            // Its bottom navigation opens the favourites.
            while (shadowOf(main).getNextStartedActivity() != null) { }
            ((NyBottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getTrace().performClick();
            // The loop just above drained every earlier started intent, so the next one is the
            // intent from the favourites tap, whose redirect target must be the trace list.
            assertEquals(TraceListTabFragment.class.getName(),
                    ContentRedirectActivityArgs.fromBundle(shadowOf(main).getNextStartedActivity().getExtras()).getTargetName());
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    @Test
    public void firstStartSwitchesOnEveryPushProfileOfTheDevice() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            MainActivity main = (MainActivity) StartProgram.followToMain(null, false).get(1);
            // Up to 1500 rounds of running the looper and sleeping 10 ms, until
            // lastUpgradedAppVersion is written, which marks the end of the first start's setup.
            for (int i = 0; i < 1500 && !main.sharedPreferences.contains("lastUpgradedAppVersion"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            String guid = new MemberPreferences().getGuid();
            for (NotifyProfile profile : TorlaNixApiClient.instance.webApiService
                    .getAllAppPushProfileDataFromReplica(guid).blockingFirst().Data.APPPushProfileList) {
                // The profile type is the assertion message, so a failure names the profile that
                // stayed off.
                assertTrue(profile.type, profile.switchValue);
            }
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    @Test
    public void aStartLeftAndResumedOpensTheMainScreenOnce() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Done here by hand, as followToMain does, because this test builds the welcome screen
            // itself.
            shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
            // An empty cookie store makes this start a fresh install, not a relaunch.
            CookiePreferences.getInstance(app).prefs.edit().clear().commit();
            ActivityController<WelcomePageActivity> welcome =
                    Robolectric.buildActivity(WelcomePageActivity.class, StartProgram.startIntent(null)).setup();
            // Left once the shop's languages and rates have come, and back: the start runs again.
            for (int i = 0; i < 3000 && !(welcome.get().languagesLoaded && welcome.get().currencyRatesLoaded); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
                Thread.sleep(5);
            }
            // Pausing and resuming runs the start again, after the languages and currency rates
            // have already arrived.
            welcome.pause().resume();
            int started = 0;
            // For about eight seconds, each round runs the looper for 50 ms, counts every recorded
            // start, then sleeps 20 ms; the two start runs together must start exactly one screen.
            for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                while (shadowOf(app).getNextStartedActivity() != null) started++;
            }
            assertEquals(1, started);
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    /** A member whose session the shop no longer holds (loginMemberStatus Logout) is logged out at start. */
    @Test
    public void aMemberWhoseSessionTheShopEndedIsLoggedOutAtStart() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
            // The auth cookie marks a stored session, so the app begins as logged in before the
            // start checks that session with the server.
            CookiePreferences.getInstance(app).prefs.edit().clear().putString("com.torlanix.cookie.auth", "ended").commit();
            Robolectric.buildActivity(WelcomePageActivity.class, StartProgram.startIntent(null)).setup();
            // The logout happens after the server's answer arrives, so the login state is polled
            // until it turns false.
            ShopScreens.idleUntil(() -> !StringUtils.isLoggedIn());
            assertFalse(StringUtils.isLoggedIn());
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }
}
