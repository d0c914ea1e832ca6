/*
 * Covers the reward point and loyalty point screens for a member logged in during setUp against a
 * ShopServer, with the router initialised so routes resolve. Each test opens a screen from a route
 * and waits for its texts to load. It then checks texts, button states, the tab shown or the next
 * started intent. Screens started by another screen are built from that intent by show, which
 * loads the activity class the intent names. The reward point route takes an activity id: 1 and 2
 * load cards, while 99 brings an error dialog.
 */
package com.torlanix.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.R;
import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.base.router.args.RewardPointTabFragmentArgs;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.ShopScreens;
import app.ui.radio.Navigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;
import xl.ArgsRouteBuilder;

/** The reward point and loyalty point screens of a logged-in member, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class RewardPointTest {

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ShopScreens.startServer();
        // The router is set up before any route is opened or navigated.
        NyRouterEngine.init(app);
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        ShopScreens.idleUntil(() -> login.valueCount() > 0);
        assertEquals("API3091", login.values().get(0).ReturnCode);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shows the screen that the intent starts. */
    private static Activity show(Intent intent) throws Exception {
        // The intent names its activity only by class name, so the class is loaded by reflection
        // and narrowed to Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The redeem button of the gift's row. */
    private static Button redeem(Activity activity, String gift) {
        TextView name = ShopScreens.find(activity.getWindow().getDecorView(), gift);
        // The redeem button is found two parents up from the gift's name view, in the row that
        // holds both. A change in the row's nesting depth breaks this lookup.
        return ((View) name.getParent().getParent()).findViewById(R.id.reward_gift_item_redeem);
    }

    @Test
    public void rewardPointShowsTheMembersPointsAndTheGiftsTheyRedeem() throws Exception {
        // Activity id 1 is the stamp card.
        Activity screen = ShopScreens.open(Navigator.createRewardPointRoute(0, 1));
        // the gifts and the member's points load apart; the bottom text needs both
        ShopScreens.idleUntil(() -> ShopScreens.texts(screen).containsAll(List.of("Tote bag", "8 more points to redeem a gift")));
        List<String> texts = ShopScreens.texts(screen);
        // 12 points of the stamp card; the dearest gift (20 points) needs 8 more
        assertTrue(texts.toString(), texts.containsAll(List.of("10 Gift", "12", "8 more points to redeem a gift")));
        // the gift tab: 10 points redeem the tote bag, not the 20-point bottle
        assertTrue(redeem(screen, "Tote bag").isEnabled());
        assertFalse(redeem(screen, "Water bottle").isEnabled());

        // redeeming the tote bag shows the gift's exchange page: the member's code and the gift's barcode
        ShopScreens.click(screen.getWindow().getDecorView(), "Redeem");
        Activity page = show(shadowOf(screen).getNextStartedActivity());
        // Both codes load after the page opens, so the wait covers both.
        ShopScreens.idleUntil(() -> ShopScreens.texts(page).contains("RG0011") && ShopScreens.texts(page).contains("M0009001"));
        assertTrue(ShopScreens.texts(page).containsAll(List.of("Tote bag", "912345678", "RG0011", "M0009001")));
    }

    @Test
    public void aReturnToTheScreenKeepsTheTabTheMemberChose() throws Exception {
        Navigator.createRewardPointRoute(0, 1).run(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The controller is kept, not just the activity, so the lifecycle can be driven again
        // later.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity screen = controller.get();
        ViewPager pager = screen.findViewById(R.id.tab_pager_pager);
        // with both loads in, the screen opens on the gift tab
        ShopScreens.idleUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        // the member goes to the my-point tab, leaves the screen and comes back: the points load again
        pager.setCurrentItem(0, false);
        TextView bottom = screen.findViewById(R.id.bottom_text);
        // Cleared so that the later wait can pass only once the points have loaded again after the
        // return.
        bottom.setText("");
        // Leaving and coming back, driven as pause, stop, start and resume on the same activity.
        controller.pause().stop().start().resume();
        ShopScreens.idleUntil(() -> "8 more points to redeem a gift".contentEquals(bottom.getText()));
        // The pager stays on tab 0, where the member left it, not on the gift tab it opened with.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aGiftCellOpensTheGiftsWithThoseTheMemberCanRedeem() throws Exception {
        Activity screen = ShopScreens.open(Navigator.createRewardPointRoute(0, 1));
        ShopScreens.idleUntil(() -> ShopScreens.texts(screen).contains("10 Gift"));
        // The cell is found and clicked by its text.
        ShopScreens.click(screen.getWindow().getDecorView(), "10 Gift");
        Activity gifts = show(shadowOf(screen).getNextStartedActivity());
        ShopScreens.idleUntil(() -> ShopScreens.texts(gifts).contains("Water bottle"));
        // Same rule as on the gift tab: the member's 12 points cover the tote bag but not the
        // 20-point bottle.
        assertTrue(redeem(gifts, "Tote bag").isEnabled());
        assertFalse(redeem(gifts, "Water bottle").isEnabled());
    }

    @Test
    public void withPointsForTheDearestGiftTheBottomButtonOpensTheGifts() throws Exception {
        // 25 points of the summer card, whose one gift costs 20
        Activity screen = ShopScreens.open(Navigator.createRewardPointRoute(0, 2));
        ShopScreens.idleUntil(() -> ShopScreens.texts(screen).contains("Redeem a gift"));
        // With 25 points and a 20-point gift, the bottom layout is clickable and starts the gift
        // list.
        View button = screen.findViewById(R.id.reward_bottom_button_layout);
        assertTrue(button.isClickable());
        button.performClick();
        Activity gifts = show(shadowOf(screen).getNextStartedActivity());
        ShopScreens.idleUntil(() -> ShopScreens.texts(gifts).contains("Umbrella"));
        assertTrue(redeem(gifts, "Umbrella").isEnabled());
    }

    @Test
    public void theMemberZonesRewardListOpensAnActivity() throws Exception {
        // the member zone opens the list by name
        Activity screen = ShopScreens.open(Navigator.createPageRoute(RewardPointListFragment.class.getName(), new Bundle()));
        ShopScreens.idleUntil(() -> ShopScreens.texts(screen).contains("Stamp card"));
        ShopScreens.click(screen.getWindow().getDecorView(), "Stamp card");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The started intent wraps its target: the fragment's class name and arguments travel
        // inside ContentRedirectActivityArgs.
        ContentRedirectActivityArgs args = ContentRedirectActivityArgs.fromBundle(opened.getExtras());
        assertEquals(RewardPointTabFragment.class.getName(), args.getTargetName());
        // the stamp card's own activity (id 1) opens
        assertEquals(1, RewardPointTabFragmentArgs.fromBundle(args.getTargetArguments()).getActivityId());
    }

    @Test
    public void anUnknownRewardPointActivityShowsTheServersMessage() throws Exception {
        ShopScreens.open(Navigator.createRewardPointRoute(0, 99));
        // The test waits for any dialog to appear, then reads the server's text from the alert's
        // message view.
        ShopScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No such reward point activity",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void loyaltyPointShowsTheBalanceAndTheChangesThatMakeIt() throws Exception {
        // Navigated from the application, so the started intent is on the app's shadow.
        ArgsRouteBuilder.loyaltyPoint().navigate(app, null);
        Activity screen = show(shadowOf(app).getNextStartedActivity());
        // Waits until "Coupon exchange" is shown, then reads all the screen's texts at once.
        ShopScreens.idleUntil(() -> ShopScreens.texts(screen).contains("Coupon exchange"));
        List<String> texts = ShopScreens.texts(screen);
        // 350 = 100 + 300 - 50
        assertTrue(texts.toString(), texts.contains("350 points"));
        // Each order's change appears as its own text. The -50 entry is checked only by its
        // amount.
        assertTrue(texts.containsAll(List.of("Order TG0001", "+100", "Order TG0002", "+300", "-50")));
    }
}
