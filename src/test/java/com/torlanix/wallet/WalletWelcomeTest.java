/*
 * Follows the wallet welcome page into the wallet. After a fresh install, the router composes the
 * welcome route with the shop's base URL and navigates it, and the started activity is built by
 * hand. Its next step button must start the wallet with screen set to Manage. With no wallet
 * service answering, the wallet shows the system error dialog, adds no fragments, and finishes
 * only once the dialog's positive button is pressed.
 */
package com.torlanix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garravio.sdk.wallet.WalletActivity;
import com.torlanix.R;
import com.torlanix.base.router.args.WalletWelcomeActivityArgs;
import com.torlanix.nineyirouter.NyRouterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import a4.RouteComposer;
import app.ShopScreens;
import o2.ShopConfig;

/** The wallet's welcome page, opened by its route, hands its next step to the wallet, whose service is not there. */
@RunWith(RobolectricTestRunner.class)
public class WalletWelcomeTest {

    @Test
    public void theNextStepOpensTheWalletWhichActivatesNothingAndCloses() throws Exception {
        ShopScreens.freshInstall();
        Application app = RuntimeEnvironment.getApplication();
        // The router is initialised before the route is composed and navigated below.
        NyRouterEngine.init(app);
        // Navigating from the application context only records the intent; the activity is built
        // from it on the next statement.
        RouteComposer.compose("com.torlanix.base.router.args.WalletWelcomeActivity",
                new WalletWelcomeActivityArgs(ShopConfig.INSTANCE.getBaseUrl()).toBundle()).navigate(app, null);
        WalletWelcomeActivity welcome = Robolectric.buildActivity(WalletWelcomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        welcome.findViewById(R.id.next_step).performClick();

        Intent intent = shadowOf(welcome).getNextStartedActivity();
        // Only the target class and the screen extra are checked, not how the wallet is started.
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Manage", intent.getStringExtra("screen"));
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        // Idling lets the wallet's posted startup work run, so its dialog is showing before it is
        // read.
        ShadowLooper.idleMainLooper();
        // no wallet service answers: the wallet shows its system error and no screen of its own
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_dialog_system_description),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No fragments and a live activity show that the error dialog is the only thing on screen
        // until it is dismissed.
        assertEquals(0, wallet.getSupportFragmentManager().getFragments().size());
        assertFalse(wallet.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Finishing follows the button press and the idle, not the dialog's appearance.
        assertTrue(wallet.isFinishing());
    }
}
