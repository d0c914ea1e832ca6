/*
 * Drives the QA environment dialog from the home page. setUp starts a local shop server on the
 * port named in the shop_server resource, turns CMS off and enables the debug menu preference.
 * openDialog builds MainActivity, finds the home fragment through two fragment managers,
 * long-presses its toolbox and returns the dialog that holds the QA message view. The tests check
 * the dialog's prefilled name, the hosts applied for an unknown name, the refusal of a blank name,
 * and the placeholder substitution. tearDown puts back the static host and the CMS cache, because
 * both outlive a single test.
 */
package com.torlanix.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torlanix.MainActivity;
import com.torlanix.R;
import com.torlanix.shopapp.ShopMainFragmentV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cms.config.CmsPreferences;
import o2.ShopConfig;
import stubs.server.ShopServer;

/** The QA environment switch that a long press on the home page's floating toolbox opens in a debug build. */
@RunWith(RobolectricTestRunner.class)
public class QaEnvSettingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;
    private String shopHost;

    @Before
    public void setUp() {
        // The greedy pattern removes everything up to the last colon, so a value such as host:8443
        // leaves 8443. A value with no colon is parsed whole and would throw
        // NumberFormatException.
        server = ShopServer.start(Integer.parseInt(app.getString(R.string.shop_server).replaceAll(".*:", "")));
        // Saved so that tearDown can restore the static host that each test overwrites. It is also
        // the expected result when the default hosts apply.
        shopHost = ShopConfig.shopHost;
        // A shop without CMS pages gets the template home page, which holds the toolbox.
        CmsPreferences.getInstance().cachedHasCms = false;
        // commit writes synchronously, so the flag is already stored when openDialog builds the
        // activity.
        app.getSharedPreferences("com.torlanix.debug", Context.MODE_PRIVATE).edit()
                .putBoolean("com.torlanix.debug.menu.enabled", true).commit();
    }

    @After
    public void tearDown() {
        // Null clears the cached answer rather than leaving false behind for later tests.
        CmsPreferences.getInstance().cachedHasCms = null;
        ShopConfig.shopHost = shopHost;
        server.stop();
    }

    private AlertDialog openDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The home page is a child of the content_frame fragment, so it is found through that
        // fragment's child manager and not through the activity's own manager.
        ShopMainFragmentV2 home = (ShopMainFragmentV2) content.getChildFragmentManager().findFragmentById(R.id.content_inner);
        // The long press posts its work, so the looper is idled before the shown dialogs are
        // searched.
        home.requireView().findViewById(R.id.shop_main_floating_toolbox).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Other start-up dialogs (notices, coupon offers) may come after it.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.qa_env_message) != null).findFirst().orElseThrow();
    }

    @Test
    public void longPressShowsTheCurrentQaEnvironmentAndAppliesTheChosenOne() {
        // The dialog reads this host as the current environment, so both the message and the edit
        // field report qa2.
        ShopConfig.shopHost = "shop.qa2.example.com";
        AlertDialog dialog = openDialog();
        assertEquals("您現在在qa2", ((TextView) dialog.findViewById(R.id.qa_env_message)).getText().toString());
        EditText edit = dialog.findViewById(R.id.qa_env_edit);
        assertEquals("qa2", edit.getText().toString());

        // No environment is named "qa3", so the default one's hosts apply, and they are kept.
        edit.setText("qa3");
        // Pressing the positive button applies the typed name. Idling lets the saved host and the
        // static field settle before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The static host and the stored shopHost preference must both equal the default host
        // captured in setUp.
        assertEquals(shopHost, ShopConfig.shopHost);
        assertEquals(shopHost, app.getSharedPreferences("com.torlanix.config.env", Context.MODE_PRIVATE).getString("shopHost", null));
    }

    @Test
    public void blankEnvironmentIsRefused() {
        ShopConfig.shopHost = "shop.qa2.example.com";
        AlertDialog dialog = openDialog();
        ((EditText) dialog.findViewById(R.id.qa_env_edit)).setText(" ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A single space is refused, so the check ignores surrounding whitespace. The host set
        // before the dialog opened stays as it was.
        assertEquals("環境設定不可空白", ShadowToast.getTextOfLatestToast());
        assertEquals("shop.qa2.example.com", ShopConfig.shopHost);
    }

    @Test
    public void qaPlaceholderTakesTheEnvironmentName() {
        // The environment name replaces the qa{n} token whole, so qa5 turns api.qa{n} into
        // api.qa5. A host without the token comes back unchanged.
        assertEquals("api.qa5.shop.com", QaEnvSettingDialogFragment.Companion.replaceQaPlaceholder("api.qa{n}.shop.com", "qa5"));
        assertEquals("api.shop.com", QaEnvSettingDialogFragment.Companion.replaceQaPlaceholder("api.shop.com", "qa5"));
    }
}
