/*
 * Drives the member login flows on Robolectric against the server that setUp starts and tearDown
 * stops. These cover phone and password, an expired password, registration and password reset by
 * texted code, Facebook, logout, shop accounts through a web page or a return link, and the phone
 * presenter on its own. openLogin resolves the login screen from the app's own route, enterPhone
 * submits a number on it, and submit types a value, taps and idles until a condition holds.
 * dialogMessage reads the alert on screen. Every login screen built is added to opened, so
 * tearDown, or logIn for callers from other classes, destroys it. Texted codes are read back from
 * the server by international number.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;

import com.torlanix.R;
import com.torlanix.ShadowGoogleApiAvailability;
import com.torlanix.data.model.login.CountryProfile;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.module.login.LoginMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ShopScreens;
import app.cms.config.AppConfig;
import app.core.ShopApp;
import app.display.CallbackHost;
import app.login.country.CountryPhoneInputPresenter;
import app.login.fragment.ThirdPartyOAuthFragment;
import app.login.thirdparty.LoginConstants;
import app.prefs.ThirdPartyAuthStore;
import app.core.data.model.welcome.ThirdPartyAuthConfig;
import app.login.country.CountryProfileRepository;
import app.login.country.PhoneInputView;
import app.navigation.PageNavigator;
import app.ui.radio.Navigator;
import app.rx.DisposableHolder;
import com.torlanix.base.views.custom.CustomInputTextLayout;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;
import util.StringUtils;

/** The shop's own phone and password login against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Replaced in each setUp, so a test that stops it early only affects itself.
     */
    private ShopServer server;
    /** The login screens that the test opened: closed after it, as the phone closes them, so that none takes a later test's sign-in events. */
    private static final List<ActivityController<LoginMainActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.startServer();
        // Called after the server is up, so the app starts each test with no stored member or
        // settings.
        ShopScreens.freshInstall();
    }

    @After
    public void tearDown() {
        // Screens are taken through pause, stop and destroy in lifecycle order. The list is then
        // cleared so the next test doesn't destroy them again.
        for (ActivityController<LoginMainActivity> screen : opened) screen.pause().stop().destroy();
        opened.clear();
        server.stop();
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, so the waiting spinner is excluded here. Without
        // that check, a spinner would count as a message and end waits too early. Dismissed or
        // hidden dialogs also give null.
        return dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the login screen the way the app does: its target's scheme intent, resolved by the manifest. */
    private static Activity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Both arguments are null. The route records its start intent on the application's shadow.
        PageNavigator.loginTarget(null, null).run(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving the recorded intent through the manifest checks that the intent's filter
        // really leads to LoginMainActivity before the screen is built with that same intent.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(LoginMainActivity.class.getName(), target.activityInfo.name);
        ActivityController<LoginMainActivity> login = Robolectric.buildActivity(LoginMainActivity.class, intent).setup();
        opened.add(login);
        return login.get();
    }

    /** Opens the login screen and goes on with the phone number to the next screen. */
    private static Activity enterPhone(String phone) throws Exception {
        Activity login = openLogin();
        ShopScreens.idleUntil(() -> ShopScreens.texts(login).contains("TW+886"));
        ((CustomInputTextLayout) login.findViewById(ViewIds.id_et_phone)).setText(phone);
        login.findViewById(ViewIds.id_btn_login).performClick();
        return login;
    }

    /** Types the password into the shown password box and taps its button; waits for what follows. */
    private static void submit(Activity login, int box, int button, String password, BooleanSupplier until) throws Exception {
        ((CustomInputTextLayout) login.findViewById(box)).setText(password);
        login.findViewById(button).performClick();
        ShopScreens.idleUntil(until);
    }

    /** Logs the member in through the login screen, as a user does, and closes the screen. */
    public static void logIn(String phone, String password) throws Exception {
        Activity login = enterPhone(phone);
        // Looking up the number is asynchronous, and the password box appears only for a
        // registered number.
        ShopScreens.idleUntil(() -> login.findViewById(ViewIds.id_et_passwd) != null);
        submit(login, ViewIds.id_et_passwd, ViewIds.id_btn_input_passwd, password, login::isFinishing);
        // The screens are destroyed here and not left for tearDown, because a caller in another
        // class has no such tearDown.
        for (ActivityController<LoginMainActivity> screen : opened) screen.pause().stop().destroy();
        opened.clear();
    }

    @Test
    public void memberLogsInWithPhoneAndPasswordAndAWrongPasswordIsRefused() throws Exception {
        Activity login = enterPhone("0912345678");
        ShopScreens.idleUntil(() -> login.findViewById(ViewIds.id_et_passwd) != null);
        // The password step repeats the number with its country prefix, here 886.
        assertTrue(ShopScreens.texts(login).contains("+886 0912345678"));

        // The wait ends as soon as any message dialog shows.
        submit(login, ViewIds.id_et_passwd, ViewIds.id_btn_input_passwd, "wrong-password", () -> dialogMessage() != null);
        assertEquals("The phone number or password is wrong.", dialogMessage());
        assertFalse(StringUtils.isLoggedIn());
        // Dismissed so the old dialog can't satisfy a later dialogMessage wait.
        ShadowDialog.getLatestDialog().dismiss();

        submit(login, ViewIds.id_et_passwd, ViewIds.id_btn_input_passwd, "Passw0rd!", login::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(StringUtils.isLoggedIn());
        // The version logged in with is kept: the forced logout of older versions spares this member.
        assertTrue(ShopApp.instance.getSessionManager().isReady());
    }

    @Test
    public void facebookSignInOpensTheSdksLoginScreen() throws Exception {
        Activity login = openLogin();
        ShopScreens.idleUntil(() -> ShopScreens.texts(login).contains("Log in with Facebook"));
        login.findViewById(ViewIds.id_btn_fb_login).performClick();
        // Robolectric only records the Facebook SDK screen. Nothing runs it, so the test supplies
        // its result itself.
        Intent facebook = shadowOf(login).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // The member backs out of Facebook's page: the login screen says so and no one is logged in.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        ShopScreens.idleUntil(() -> dialogMessage() != null);
        assertEquals("Facebook login failed. Please try again.", dialogMessage());
        assertFalse(StringUtils.isLoggedIn());
    }

    @Test
    public void loggingOutForgetsTheMember() throws Exception {
        // The API client is called directly, skipping the screens. test() subscribes a
        // TestSubscriber that gathers the login answer.
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember(
                "886", 1, "0912345678", "Passw0rd!", AppConfig.getShopId(), "AndroidApp", "Mobile", "1.0").test();
        ShopScreens.idleUntil(() -> login.valueCount() > 0);
        assertTrue(StringUtils.isLoggedIn());

        // The badge is set to 2 first, so the 0 read afterwards proves that logout wrote it.
        CallbackHost.liveData.setValue(2);
        ShopApp.instance.getSessionManager().reset();
        assertFalse(StringUtils.isLoggedIn());
        // A condition that holds at once still gives posted work a chance to run before the badge
        // is read.
        ShopScreens.idleUntil(() -> true);
        // The bottom navigation's cart badge empties with the member's cart.
        assertEquals(Integer.valueOf(0), CallbackHost.liveData.getValue());
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void aMemberWhosePasswordExpiredSetsAValidNewOneAndIsLoggedIn() throws Exception {
        Activity login = enterPhone("0987654321");
        ShopScreens.idleUntil(() -> login.findViewById(ViewIds.id_et_passwd) != null);
        // The old password doesn't finish the login. Instead it leads to a box for setting a new
        // password, and the member stays logged out.
        submit(login, ViewIds.id_et_passwd, ViewIds.id_btn_input_passwd, "0ldPassw0rd", () -> login.findViewById(R.id.passwordInputBox) != null);
        assertFalse(StringUtils.isLoggedIn());

        // Letters only: refused on the phone, before any request.
        submit(login, R.id.passwordInputBox, R.id.loginButton, "abcdefgh", () -> dialogMessage() != null);
        // "abcdefgh" is letters only and is refused with this resource's message, shown as a
        // dialog.
        assertEquals(login.getString(R.string.login_setting_passwd_error), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        submit(login, R.id.passwordInputBox, R.id.loginButton, "N3wPassw0rd", login::isFinishing);
        assertTrue(StringUtils.isLoggedIn());

        // The member zone (CRM on, as the welcome page keeps the shop's setting) shows this member, who has no trades, and all its rows.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE).edit()
                .putBoolean("com.torlanix.shopapp.iscrmenabled", true).commit();
        Activity zone = ShopScreens.open(Navigator.createPromotionRoute());
        // The zone loads its member asynchronously. The member's name marks that the load is done.
        ShopScreens.idleUntil(() -> ShopScreens.texts(zone).contains("Reset Member"));
        assertTrue(ShopScreens.texts(zone).contains("Reset Member"));
        assertTrue(ShopScreens.texts(zone).contains(zone.getString(R.string.brivanor_member_level_description)));
    }

    /** Taps the positive button of the dialog on screen; the dialog takes the tap and closes. */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the button's click posted, such as the dialog closing and the
        // next request starting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewNumberIsRegisteredWithTheTextedCodeAndAPassword() throws Exception {
        Activity login = enterPhone("0911222333");
        ShopScreens.idleUntil(() -> dialogMessage() != null);
        // An unknown number answers with this dialog. Confirming it asks the server to text a
        // code.
        assertEquals("This mobile number is not registered.", dialogMessage());
        confirmDialog();
        ShopScreens.idleUntil(() -> login.findViewById(ViewIds.id_et_checksum) != null);

        // Codes are looked up by country code plus the number without its leading 0, so
        // "0911222333" becomes "886911222333".
        String code = server.sentCode("886911222333");
        // A code sure to be wrong: "4321" if the texted one is "1234", otherwise "1234".
        submit(login, ViewIds.id_et_checksum, ViewIds.id_btn_next, code.equals("1234") ? "4321" : "1234", () -> dialogMessage() != null);
        assertEquals("The verification code is wrong.", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        submit(login, ViewIds.id_et_checksum, ViewIds.id_btn_next, code, () -> login.findViewById(ViewIds.id_btn_finish) != null);
        // The finish button sits on the step that sets the new member's password, and a successful
        // finish logs in and closes the screen.
        submit(login, ViewIds.id_et_passwd, ViewIds.id_btn_finish, "Passw0rd1", login::isFinishing);
        assertTrue(StringUtils.isLoggedIn());
    }

    /** The shop can't be reached as a new number is registered: the waiting spinner goes, so the member can try again. */
    @Test
    public void aRegistrationThatCannotReachTheShopLeavesNoSpinner() throws Exception {
        enterPhone("0911666777");
        ShopScreens.idleUntil(() -> dialogMessage() != null);
        // The server is stopped after the not-registered dialog shows but before it is confirmed,
        // so only the registration request that follows can't reach the shop.
        server.stop();
        confirmDialog();
        // After the confirm, the latest dialog is the waiting spinner, and the test waits for it
        // to go.
        ShopScreens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A code texted again, or read out by a call, replaces the one before; the resend button then waits. */
    @Test
    public void aCodeSentAgainByTextOrCallReplacesTheOldOne() throws Exception {
        Activity login = enterPhone("0911444555");
        ShopScreens.idleUntil(() -> dialogMessage() != null);
        confirmDialog();
        ShopScreens.idleUntil(() -> login.findViewById(ViewIds.id_et_checksum) != null);
        String first = server.sentCode("886911444555");
        // Next shows only while the code has exactly 4 characters.
        ((CustomInputTextLayout) login.findViewById(ViewIds.id_et_checksum)).setText("123");
        assertEquals(View.GONE, login.findViewById(ViewIds.id_btn_next).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.id_btn_disable).getVisibility());

        login.findViewById(ViewIds.id_tv_no_receive_sms).performClick();
        ShopScreens.idleUntil(() -> login.findViewById(ViewIds.id_inc_verify_board).getVisibility() == View.VISIBLE);
        View resend = login.findViewById(ViewIds.id_btn_resend_checksum);
        resend.performClick();
        // Both parts must hold: the server has a new code for the number, and the resend button
        // has gone disabled to wait.
        ShopScreens.idleUntil(() -> !first.equals(server.sentCode("886911444555")) && !resend.isEnabled());
        assertFalse(resend.isEnabled());
        String texted = server.sentCode("886911444555");

        // Asking for a call brings a confirmation dialog first. Confirming it makes the server
        // replace the texted code.
        login.findViewById(ViewIds.id_btn_dial_verify).performClick();
        ShopScreens.idleUntil(() -> dialogMessage() != null);
        confirmDialog();
        ShopScreens.idleUntil(() -> !texted.equals(server.sentCode("886911444555")));
        // The texted code has been replaced by the call's code, so it is refused.
        submit(login, ViewIds.id_et_checksum, ViewIds.id_btn_next, texted, () -> dialogMessage() != null);
        assertEquals("The verification code is wrong.", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        submit(login, ViewIds.id_et_checksum, ViewIds.id_btn_next, server.sentCode("886911444555"),
                () -> login.findViewById(ViewIds.id_btn_finish) != null);
        assertTrue(login.findViewById(ViewIds.id_btn_finish) != null);
    }

    @Test
    public void aMemberWhoForgotThePasswordSetsANewOneWithTheTextedCode() throws Exception {
        Activity login = enterPhone("0912345678");
        ShopScreens.idleUntil(() -> login.findViewById(ViewIds.id_tv_forget_passwd) != null);
        login.findViewById(ViewIds.id_tv_forget_passwd).performClick();
        ShopScreens.idleUntil(() -> dialogMessage() != null);
        confirmDialog();

        // The code screen opens by its route, over the login screen.
        Application app = RuntimeEnvironment.getApplication();
        // The code screen is started from the application, not the login activity, so its intent
        // is taken from the application's shadow.
        ShopScreens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity checksum = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The code is typed on the code screen, but the wait is on the login screen, where the
        // finish button shows once the code is accepted.
        submit(checksum, ViewIds.id_et_checksum, ViewIds.id_btn_next, server.sentCode("886912345678"),
                () -> login.findViewById(ViewIds.id_btn_finish) != null);
        // The code screen closes: the password step shows on the login screen behind it.
        assertTrue(checksum.isFinishing());
        submit(login, ViewIds.id_et_passwd, ViewIds.id_btn_finish, "N3wPassw0rd", login::isFinishing);
        assertTrue(StringUtils.isLoggedIn());
    }

    /** What the shop account login page does with the member's e-mail and password: the address it goes on to. */
    private String shopAccountPage(String account, String password) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST with the form body written below.
        HttpURLConnection form = (HttpURLConnection) new URL("https://" + server.host() + "/ThirdpartyAuth/ShopAccountLogin").openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write(("account=" + account + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        try (Reader answer = new InputStreamReader(form.getInputStream(), StandardCharsets.UTF_8)) {
            // The answer is JSON. Only Data.RedirectUrl is kept, and it is the address the page
            // would go on to, carrying the access token.
            return JsonParser.parseReader(answer).getAsJsonObject().getAsJsonObject("Data").get("RedirectUrl").getAsString();
        }
    }

    /** The platform's WebView takes the null state of a page opened for the first time; Robolectric's shadow does not. */
    @Implements(WebView.class)
    public static class ShadowFirstOpenWebView extends ShadowWebView {
        @Implementation
        protected WebBackForwardList restoreState(Bundle inState) {
            // A null state returns null without reaching the shadow's restoreState. Any other
            // bundle goes through as before.
            return inState == null ? null : super.restoreState(inState);
        }
    }

    @Test
    public void offlineTheThirdPartyTogglesAreTheShopsLastAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a flag kept from an earlier answer, which the shop's answer now turns off
        ThirdPartyAuthStore.Companion.getInstance(app).setThirdPartyAuthEnable(true);
        TestSubscriber<ThirdPartyAuthConfig> online = new LoginConstants().getThirdPartyToggles(app).test();
        ShopScreens.idleUntil(() -> online.valueCount() > 0);
        assertFalse(online.values().get(0).loginWithTokenEnabled);
        server.stop();
        // With the server stopped, the result is still false. The earlier answer is reused, not
        // the stored true flag.
        TestSubscriber<ThirdPartyAuthConfig> offline = new LoginConstants().getThirdPartyToggles(app).test();
        ShopScreens.idleUntil(() -> offline.valueCount() > 0);
        assertFalse(offline.values().get(0).loginWithTokenEnabled);
    }

    @Test
    @Config(shadows = ShadowFirstOpenWebView.class)
    public void aShopWithItsOwnAccountsLogsTheMemberInThroughItsLoginPage() throws Exception {
        // enabledFeatures is shared static state. The finally removes the flag so later tests
        // don't see the shop account button.
        AppConfig.enabledFeatures.add("LocationMember");
        try {
            Activity login = openLogin();
            ShopScreens.idleUntil(() -> ShopScreens.texts(login).contains("Shop account"));
            ShopScreens.click(login.getWindow().getDecorView(), "Shop account");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("https://" + server.host() + "/ShopAccount/Login",
                    intent.getBundleExtra("targetArguments").getString("com.torlanix.extra.url"));

            // The page screen is built from the recorded intent, and its OAuth fragment owns the
            // web view.
            FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ThirdPartyOAuthFragment oauth = null;
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof ThirdPartyOAuthFragment) oauth = (ThirdPartyOAuthFragment) f;
            }
            WebView web = oauth.getWebView();
            // Handing the redirect address to the page's web view client stands in for the page
            // navigating there. The client takes the token from it and closes the page.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, shopAccountPage("member@localhost", "Passw0rd!"));
            assertTrue(page.isFinishing());
            ShopScreens.idleUntil(login::isFinishing);
            assertTrue(StringUtils.isLoggedIn());
            assertTrue(ShopApp.instance.getSessionManager().isThirdPartyAccount());

            // Logged out, the used token is refused and the button opens the login page again.
            ShopApp.instance.getSessionManager().reset();
            Activity again = openLogin();
            ShopScreens.idleUntil(() -> ShopScreens.texts(again).contains("Shop account"));
            ShopScreens.click(again.getWindow().getDecorView(), "Shop account");
            // The used token is refused, and a dialog says so. Confirming it starts the login page
            // again, at the same address as before.
            ShopScreens.idleUntil(() -> dialogMessage() != null);
            confirmDialog();
            ShopScreens.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals("https://" + server.host() + "/ShopAccount/Login", shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getBundleExtra("targetArguments").getString("com.torlanix.extra.url"));
        } finally {
            AppConfig.enabledFeatures.remove("LocationMember");
        }
    }

    /** The shop account sign-in's return link to the app (from a browser) logs the member in with its token. */
    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void theShopAccountSignInsReturnLinkLogsTheMemberIn() throws Exception {
        // The access_token query parameter of the redirect address is the token that a browser
        // would hand back to the app.
        String token = Uri.parse(shopAccountPage("member@localhost", "Passw0rd!")).getQueryParameter("access_token");
        Application app = RuntimeEnvironment.getApplication();
        // Binding to the advertising ID service is declared unbindable, so the bind fails at once
        // instead of waiting for a service that never answers.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("torlanixshop://ThirdPartyAuth?access_token=" + token + "&state=app"))
                .setClassName(app, "com.torlanix.DeepLinkActivity");
        // Each screen that the link starts shows, up to the login screen.
        for (String next; !(next = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name).equals(LoginMainActivity.class.getName()); ) {
            Robolectric.buildActivity(Class.forName(next).asSubclass(Activity.class), intent).setup();
            ShopScreens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            intent = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<LoginMainActivity> login = Robolectric.buildActivity(LoginMainActivity.class, intent).setup();
        opened.add(login);
        // The login screen signs in with the token from the link and closes itself.
        ShopScreens.idleUntil(login.get()::isFinishing);
        assertTrue(StringUtils.isLoggedIn());
        assertTrue(ShopApp.instance.getSessionManager().isThirdPartyAccount());
    }

    /** A shop account with no phone binds one: the phone check (a taken number is refused), the texted code, then logged in. */
    @Test
    @Config(shadows = ShadowFirstOpenWebView.class)
    public void aShopAccountWithNoPhoneBindsANewNumberWithTheTextedCode() throws Exception {
        AppConfig.enabledFeatures.add("LocationMember");
        try {
            Activity login = openLogin();
            ShopScreens.idleUntil(() -> ShopScreens.texts(login).contains("Shop account"));
            ShopScreens.click(login.getWindow().getDecorView(), "Shop account");
            ShopScreens.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The web view is found by its id here, not through the OAuth fragment.
            WebView web = page.findViewById(R.id.webview_wv);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, shopAccountPage("account@localhost", "Acc0unt!"));
            // The phone check's own country code (the login page behind it shows one too).
            ShopScreens.idleUntil(() -> login.findViewById(ViewIds.login_thirdparty_phoneverify_nextstep) != null
                    && ShopScreens.find((View) login.findViewById(ViewIds.login_thirdparty_phoneverify_nextstep).getParent(), "TW+886") != null);

            ((CustomInputTextLayout) login.findViewById(ViewIds.id_et_phone)).setText("0912345678");
            login.findViewById(ViewIds.login_thirdparty_phoneverify_nextstep).performClick();
            ShopScreens.idleUntil(() -> dialogMessage() != null);
            // Confirming the number sends it for checking. A number already taken comes back with
            // a second dialog.
            confirmDialog();
            ShopScreens.idleUntil(() -> dialogMessage() != null);
            assertEquals("This mobile number is already registered.", dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();

            ((CustomInputTextLayout) login.findViewById(ViewIds.id_et_phone)).setText("0911555666");
            login.findViewById(ViewIds.login_thirdparty_phoneverify_nextstep).performClick();
            ShopScreens.idleUntil(() -> dialogMessage() != null);
            confirmDialog();
            ShopScreens.idleUntil(() -> login.findViewById(ViewIds.id_et_checksum) != null);
            // The account has no phone yet, so once the code is accepted it is bound to the
            // account and the login screen closes logged in.
            submit(login, ViewIds.id_et_checksum, ViewIds.id_btn_next, server.sentCode("886911555666"), login::isFinishing);
            assertTrue(StringUtils.isLoggedIn());
        } finally {
            AppConfig.enabledFeatures.remove("LocationMember");
        }
    }

    /** A view that records what the phone input presenter asks of it. */
    private static class RecordingPhoneView implements PhoneInputView {
        /**
         * Records each request in order as "kind value", so tests can check the last entry.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Starts empty, so a check before any typing sees a blank number.
         */
        String phone = "";
        /**
         * Stays null until the presenter sets a country.
         */
        String countryCode;

        public void showError(String msg) { calls.add("error " + msg); }
        public String getCellPhone() { return phone; }
        public void setCountryCodeClickable(boolean clickable) { calls.add("clickable " + clickable); }
        public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
        public void showFormatError() { calls.add("format"); }
        public void showPhoneError() { calls.add("phone"); }
        public void showCountryListDialog() { calls.add("dialog"); }
        public void showKeyboard() { }
        public void hideKeyboard() { }
    }

    @Test
    public void phoneNumbersAreCheckedAgainstTheShopsCountryPattern() throws Exception {
        RecordingPhoneView view = new RecordingPhoneView();
        List<String> accepted = new ArrayList<>();
        // The presenter loads its countries from the repository asynchronously after attachView.
        CountryPhoneInputPresenter presenter = new CountryPhoneInputPresenter(new DisposableHolder(), new CountryProfileRepository(2));
        // Each accepted number is recorded as the country's code and the phone, for example "886
        // 0912345678".
        presenter.setOnCountrySelectedListener((CountryProfile country, String phone) -> accepted.add(country.getCountryCode() + " " + phone));
        presenter.attachView(view);

        // Before the country list arrives, no country is chosen and only the country is flagged.
        presenter.checkPhoneNumber();
        // No country has loaded yet, so the check ends with showPhoneError.
        assertEquals("phone", view.calls.get(view.calls.size() - 1));

        // The only country can't be changed.
        ShopScreens.idleUntil(() -> view.calls.contains("clickable false"));
        assertEquals("TW+886", view.countryCode);

        // "91234" doesn't match the country's pattern. The presenter asks for a format error, and
        // nothing is passed on as accepted.
        view.phone = "91234";
        presenter.checkPhoneNumber();
        assertEquals("format", view.calls.get(view.calls.size() - 1));
        assertEquals(0, accepted.size());

        view.phone = "0912345678";
        presenter.checkPhoneNumber();
        // The view shows "TW+886", but the country's code itself is "886".
        assertEquals("886 0912345678", accepted.get(0));
    }
}
