/*
 * Drives the settings screen and its language and currency pickers in Robolectric, mostly against
 * the shop server that StartProgram.startStubServer starts, and checks both what the screens show
 * and what the server holds afterwards. Tests that need the server first follow the start chain to
 * MainActivity, so that a member guid and push profiles exist, and then open SettingsFragment
 * through ActivityNavigator and ShopScreens. Robolectric only records the screens that settings
 * starts, so each one is fetched with getNextStartedActivity and built with start. Server state is
 * read back through TorlaNixApiClient, or by reflection for the server object's own methods, and
 * each test that starts the server stops it in finally.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.referee.RefereeLocationListInfo;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.settings.SettingsFragment;
import com.torlanix.switchCurrency.SwitchCurrencyFragment;
import com.torlanix.switchlang.SwitchLangFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.ShopScreens;
import app.action.wrapper.ActivityNavigator;
import app.core.MemberPreferences;
import app.prefs.store.NonGooglePlayStore;
import app.util.LocaleManager;

/** The settings screen, opened the way the side bar's entry opens it, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough to show the whole list.
@Config(shadows = ShadowGoogleApiAvailability.class, qualifiers = "h3000dp")
public class SettingsTest {

    /**
     * Relies on the screen that ShopScreens.open returns holding SettingsFragment as the first
     * fragment of its support fragment manager; any other first fragment makes the cast throw.
     */
    private static SettingsFragment settingsOf(Activity shown) {
        return (SettingsFragment) ((FragmentActivity) shown).getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Reads the state from the server, not from the device: it takes the first emission of the
     * push-profile call for this guid and scans its profile list.
     */
    private static boolean promotionsPush(String guid) {
        for (NotifyProfile profile : TorlaNixApiClient.instance.webApiService
                .getAllAppPushProfileDataFromReplica(guid).blockingFirst().Data.APPPushProfileList) {
            // The profile of type "Activity" is the one that the settings row labelled
            // "Promotions" switches, as the first test checks.
            if (profile.type.equals("Activity")) return profile.switchValue;
        }
        // Fails the test rather than returning a default, so a server without this profile cannot
        // pass as switched off.
        throw new AssertionError("no Activity profile");
    }

    /**
     * Class.forName yields Class<?>, so the cast to an Activity class is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // Builds and runs setup on the activity that an intent recorded by Robolectric names,
        // since the recorded intent is never launched on its own.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void showsTheSettingsAndSendsAPushSwitchAndTheEmailLanguageToTheShop() throws Exception {
        // The server is held as Object and its methods are called by reflection, because
        // startStubServer loads its class by name.
        Object server = StartProgram.startStubServer();
        try {
            // With no link and no reporting, followToMain shows WelcomePageActivity and then
            // MainActivity, so index 1 is the main screen.
            MainActivity main = (MainActivity) StartProgram.followToMain(null, false).get(1);
            // lastUpgradedAppVersion is written once the first start's setup has finished, and
            // that setup is what switches the push profiles on (see StartChainTest).
            ShopScreens.idleUntil(() -> main.sharedPreferences.contains("lastUpgradedAppVersion"));
            String guid = new MemberPreferences().getGuid();
            // After a first start the promotions push is on, so the switch below is a real change
            // from on to off.
            assertTrue(promotionsPush(guid));

            Activity shown = ShopScreens.open(ActivityNavigator.set(SettingsFragment.class));
            SettingsFragment settings = settingsOf(shown);
            // Waiting until the repository holds the push profiles makes sure the switches show
            // the server's values before any of them is clicked.
            ShopScreens.idleUntil(() -> settings.getPresenter().getRepository().getPushProfiles() != null);
            List<String> texts = ShopScreens.texts(shown);
            // Passing the whole list as the message shows which labels were on screen when a row
            // is missing; the screen is 3000dp tall so that every row is laid out.
            assertTrue(texts.toString(), texts.containsAll(List.of("Push notifications", "Promotions", "Price drops",
                    "E-mail notifications", "Promotions by e-mail", "Promotions by SMS", "Privacy policy", "Rate the app")));

            // A push switch is turned off on the device and at the shop.
            ShopScreens.click(shown.getWindow().getDecorView(), "Promotions");
            // The click only starts the server update, so the condition is polled until the server
            // reports the profile off.
            ShopScreens.idleUntil(() -> !promotionsPush(guid));
            assertFalse(promotionsPush(guid));
            // The next start keeps it off.
            StartProgram.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
            // Unlike the first start, a later start of MainActivity must leave the server's switch
            // as the member set it.
            assertFalse(promotionsPush(guid));

            ShopScreens.click(shown.getWindow().getDecorView(), "Third-party software notices");
            // The licences screen is the next activity that the settings screen started.
            Activity licences = start(shadowOf(shown).getNextStartedActivity());
            assertTrue(ShopScreens.texts(licences).contains("Third-party software notices"));
            assertTrue(ShopScreens.texts(licences).stream().anyMatch(t -> t.startsWith("This app uses the following open source software.")));

            // The e-mail language is sent to the shop and kept once the shop takes it.
            ShopScreens.click(shown.getWindow().getDecorView(), "Language of the shop's e-mails");
            // The e-mail language row opens the language list as its own activity.
            Activity languages = start(shadowOf(shown).getNextStartedActivity());
            ShopScreens.find(languages.getWindow().getDecorView(), "English").performClick();
            // The picker finishes itself once a language is chosen and sent, so isFinishing marks
            // the end of the exchange.
            ShopScreens.idleUntil(languages::isFinishing);
            assertEquals("en-US", shown.getSharedPreferences("com.torlanix.settings", Context.MODE_PRIVATE).getString("pref_email_lang", null));
            // emailSettings on the server returns what it stored for this guid; its text must
            // carry the chosen language type.
            assertTrue(String.valueOf(server.getClass().getMethod("emailSettings", String.class).invoke(server, guid))
                    .contains("\"languageType\":\"en-US\""));
        } finally {
            // The null check covers a class path without stubs.server.ShopServer, where
            // startStubServer returns null.
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    @Test
    public void theRefereeRowOpensTheStoresAndBindingOneReachesTheShop() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            StartProgram.followToMain(null, false);
            Activity shown = ShopScreens.open(ActivityNavigator.set(SettingsFragment.class));
            // "Not set" appears once the referee row has loaded a profile that has no referee
            // bound yet.
            ShopScreens.idleUntil(() -> ShopScreens.texts(shown).contains("Not set"));
            ShopScreens.click(shown.getWindow().getDecorView(), "Referee");
            Activity stores = start(shadowOf(shown).getNextStartedActivity());
            ListFragment list = (ListFragment) ((FragmentActivity) stores).getSupportFragmentManager().getFragments().get(0);
            // The store list loads from the server; four entries, the first being "All stores",
            // are expected before items are read by position.
            ShopScreens.idleUntil(() -> list.getListAdapter().getCount() == 4);
            assertEquals("All stores", ((RefereeLocationListInfo) list.getListAdapter().getItem(0)).Name);
            assertEquals("Taipei East Store", ((RefereeLocationListInfo) list.getListAdapter().getItem(2)).Name);

            // Position 2 is "Taipei East Store" per the assertion above; its click asks for
            // confirmation in an AlertDialog, and the positive button binds it.
            list.getListView().performItemClick(null, 2, list.getListAdapter().getItemId(2));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShopScreens.idleUntil(stores::isFinishing);
            // The bound store is read back from the server's referee profile, which both referee
            // tests fetch with the same argument.
            assertEquals("Taipei East Store", TorlaNixApiClient.instance.webApiService
                    .getAppRefereeProfile(2).blockingFirst().data.locationName);
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    @Test
    public void aShopWhoseRefereesAreEmployeesListsAStoresEmployeesAndBindsTheChosenOne() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            StartProgram.followToMain(null, false);
            SettingsFragment settings = settingsOf(ShopScreens.open(ActivityNavigator.set(SettingsFragment.class)));
            // What the referee row opens when the shop's referee profile says IsShowEmployee.
            settings.openLocationRefereeList(true);
            // openLocationRefereeList starts the store list on the fragment's activity, so the
            // recorded intent is taken from requireActivity.
            Activity stores = start(shadowOf(settings.requireActivity()).getNextStartedActivity());
            ListFragment list = (ListFragment) ((FragmentActivity) stores).getSupportFragmentManager().getFragments().get(0);
            ShopScreens.idleUntil(() -> list.getListAdapter().getCount() == 4);
            // In this mode a store click opens that store's employees instead of binding the
            // store.
            list.getListView().performItemClick(null, 1, list.getListAdapter().getItemId(1));

            // The employee list is started by the stores activity, not by the settings screen.
            Activity employees = start(shadowOf(stores).getNextStartedActivity());
            ListFragment names = (ListFragment) ((FragmentActivity) employees).getSupportFragmentManager().getFragments().get(0);
            ShopScreens.idleUntil(() -> names.getListAdapter() != null);
            assertTrue(ShopScreens.texts(employees).containsAll(List.of("Amy Lin", "Ben Chen")));
            // Position 1 is the employee bound here, and the server must then report "Ben Chen"
            // for the referee profile.
            names.getListView().performItemClick(null, 1, names.getListAdapter().getItemId(1));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShopScreens.idleUntil(employees::isFinishing);
            assertEquals("Ben Chen", TorlaNixApiClient.instance.webApiService
                    .getAppRefereeProfile(2).blockingFirst().data.employeeName);
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    @Test
    public void anEmailSwitchAsksAGuestToLogInAndStaysOn() throws Exception {
        // No server runs here; a fresh install leaves the user a guest.
        ShopScreens.freshInstall();
        Activity shown = ShopScreens.open(ActivityNavigator.set(SettingsFragment.class));
        ShopScreens.click(shown.getWindow().getDecorView(), "Promotions by e-mail");
        assertEquals(LoginMainActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        // The default of false means this passes only if the switch's preference was actually
        // stored as true while the login screen was started.
        assertTrue(shown.getSharedPreferences("com.torlanix.settings", Context.MODE_PRIVATE).getBoolean("pref_email_promotion", false));
    }

    @Test
    public void theUpdateCheckOffersTheStoreOnlyForANewerVersionKnownForTwelveHours() throws Exception {
        Activity shown = ShopScreens.open(ActivityNavigator.set(SettingsFragment.class));
        // The store-version holder is fetched from the shown activity, and its earlier values are
        // kept so that finally can restore them for later tests in the same JVM.
        NonGooglePlayStore latest = NonGooglePlayStore.getInstance(shown);
        String version = latest.getAppVersionName();
        long time = latest.getUpdateTime();
        try {
            // 1.0.1 is taken as a newer version than the installed one; only the age of the update
            // time decides what the check offers.
            latest.setAppVersionName("1.0.1");
            // The time of the newer version, in seconds: now, then more than twelve hours ago.
            latest.setUpdateTime(System.currentTimeMillis() / 1000);
            ShopScreens.click(shown.getWindow().getDecorView(), "Check for updates");
            assertEquals("You have the latest version.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            // 13 * 3600 is 46800 seconds, thirteen hours back, past the twelve-hour limit, so this
            // check must offer the update.
            latest.setUpdateTime(System.currentTimeMillis() / 1000 - 13 * 3600);
            ShopScreens.click(shown.getWindow().getDecorView(), "Check for updates");
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("A new version is available.", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // The positive button starts a market: URI, which is read after the main looper has
            // run the click's work.
            assertEquals("market", shadowOf(shown).getNextStartedActivity().getData().getScheme());
        } finally {
            // Restored even when an assertion fails, since the holder keeps these values outside
            // this test.
            latest.setAppVersionName(version);
            latest.setUpdateTime(time);
        }
    }

    @Test
    public void theLanguageAndCurrencyPickersKeepTheChoiceAndStartTheAppAgain() throws Exception {
        Activity languages = ShopScreens.open(ActivityNavigator.set(SwitchLangFragment.class));
        // The language list shows each language by its own name.
        assertTrue(ShopScreens.texts(languages).containsAll(List.of("繁體中文", "English")));
        ShopScreens.find(languages.getWindow().getDecorView(), "English").performClick();
        // Choosing a language stores its code, here en-US for English, and then starts
        // MainActivity again so that the app picks up the new language.
        assertEquals("en-US", LocaleManager.getSelectedLanguage(languages));
        assertEquals(MainActivity.class.getName(), shadowOf(languages).getNextStartedActivity().getComponent().getClassName());

        Activity currencies = ShopScreens.open(ActivityNavigator.set(SwitchCurrencyFragment.class));
        ShopScreens.find(currencies.getWindow().getDecorView(), "USD US$").performClick();
        // The currency row labelled "USD US$" stores the code USD and, like the language picker,
        // starts MainActivity.
        assertEquals("USD", LocaleManager.getCurrencyCode(currencies));
        assertEquals(MainActivity.class.getName(), shadowOf(currencies).getNextStartedActivity().getComponent().getClassName());
    }
}
