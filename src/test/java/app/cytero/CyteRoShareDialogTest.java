/*
 * Tests the coupon popup that MainActivity shows, against the stub shop server, which is started
 * after a fresh install for each test. dialogAfterResume builds MainActivity, then advances the
 * main looper and sleeps in turns until couponDialog finds a showing dialog with the big-title
 * view. The first test registers the device through WelcomeRegisterObserver and expects the
 * first-download popup, whose positive button opens the detail of coupon 704. It then clears the
 * shown dialogs and expects no popup on the next start. The second test expects the draw-out
 * popup.
 */
package app.cytero;

import static app.brivanor.data.MemberZoneTest.startShopServer;
import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.MainActivity;
import com.torlanix.R;
import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ShopScreens;
import app.core.WelcomeRegisterObserver;
import stubs.server.ShopServer;

/** The e-coupon share popup MainActivity shows on resume, against the stand-in shop's coupons. */
@RunWith(RobolectricTestRunner.class)
public class CyteRoShareDialogTest {

    private ShopServer server;
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = startShopServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The coupon popup shown, if any (other start-up dialogs aside). */
    private static AlertDialog couponDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs that have since closed, and the big-title view tells the
            // coupon popup apart from other dialogs.
            if (dialog.isShowing() && dialog.findViewById(R.id.shop_home_dialog_big_title) != null) return (AlertDialog) dialog;
        }
        return null;
    }

    /** Waits until the coupon lists have loaded and gives the coupon popup shown, or null. */
    private static AlertDialog dialogAfterResume() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs at most 300 rounds of 10 ms; idleFor runs the main looper's tasks while sleep gives
        // background loading real time.
        for (int i = 0; i < 300 && couponDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Null when no popup appeared within the rounds.
        return couponDialog();
    }

    @Test
    public void aNewInstallIsOfferedTheFirstDownloadCouponOnce() throws Exception {
        // The welcome page stores the install date when the device registers.
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).create().get();
        ReturnCode registered = new ReturnCode();
        registered.ReturnCode = "API0001";
        registered.Data = "guid";
        // Passes a success code with "guid" as its data straight to the observer, as a successful
        // registration response would.
        new WelcomeRegisterObserver(welcome, null).onNext(registered);

        AlertDialog dialog = dialogAfterResume();
        assertEquals(application.getString(R.string.shop_home_cytero_first_download_dialog_big_title_coupon),
                ((TextView) dialog.findViewById(R.id.shop_home_dialog_big_title)).getText().toString());
        // Clears earlier starts, so the next started activity is the one opened by the button.
        shadowOf(application).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitFor is used because the detail may start only after further work.
        Intent detail = waitFor(() -> shadowOf(application).getNextStartedActivity());
        assertEquals(ShopCouponDetailActivity.class.getName(), application.getPackageManager().resolveActivity(detail, 0).activityInfo.name);
        assertEquals(704L, detail.getLongExtra("com.torlanix.base.utils.navigator.argument.provider.ShopCouponDetailArgumentProvider.couponId", 0));

        // Once offered, the popup does not come back on the next start.
        ShadowDialog.reset();
        assertNull(dialogAfterResume());
    }

    @Test
    public void anInstallBeforeTheCouponsPeriodIsOfferedOnlyTheEcouponToTake() throws Exception {
        // Without a stored install date the app counts as installed in 2013.
        assertDrawOutOffered(dialogAfterResume());
    }

    private void assertDrawOutOffered(AlertDialog dialog) {
        // This checks the dialog's plain title, not its big title, against the draw-out wording; a
        // null dialog fails the test.
        assertEquals(application.getString(R.string.shop_home_cytero_draw_out_dialog_title),
                ((TextView) dialog.findViewById(R.id.shop_home_dialog_title)).getText().toString());
    }
}
