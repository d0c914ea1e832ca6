/*
 * Robolectric tests that drive the member zone, the login redirect, the member settings card,
 * member binding and the profile settings screens against a ShopServer started before each test
 * and stopped after it. Each test logs in or registers through the app's own API client. It then
 * opens a screen by running a Navigator route or RouteLookup and building the Activity from the
 * Intent that the route started. It waits with waitFor for asynchronous loads before it clicks and
 * asserts. A save is checked on screen and also by asking the server again through savedValue and
 * statusType, so the test proves what the server now holds, not only what the form shows.
 */
package app.brivanor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.web.MyLocationBooksFragment;
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView;
import com.torlanix.data.model.brivanor.VipMemberItemData;
import com.torlanix.brivanor.ui.BrivanorDataScrollView;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.nineyirouter.RouteLookup;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.data.model.brivanor.VipMemberPostData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

import app.ShopScreens;
import app.brivanor.BrivaNorPreferences;
import app.cms.config.AppConfig;
import app.core.StringResources;
import app.navigation.NavigationTarget;
import app.ui.radio.Navigator;
import io.reactivex.subscribers.TestSubscriber;
import memberform.MemberSettingForm;
import stubs.server.ShopServer;

/** The member zone, opened from the bottom navigation's route, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class MemberZoneTest {

    /**
     * Set in setUp and stopped in tearDown, so each test has its own server on the same port.
     */
    private ShopServer server;
    /**
     * The Robolectric application: it gives resources and shared preferences, and its shadow holds
     * the queue of started activities that the helpers read.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before startShopServer, so the app state it prepares is in place before any call
        // reaches the server.
        ShopScreens.freshInstall();
        server = startShopServer();
    }

    /** The stand-in on the port of shop_server (localhost:8443), which all the app's hosts name. */
    public static ShopServer startShopServer() throws InterruptedException {
        // The port is taken from the shop_server string resource rather than fixed here, so the
        // server listens where the app's calls go.
        String host = RuntimeEnvironment.getApplication().getString(R.string.shop_server);
        // The loop has no bound of its own: the catch rethrows when i reaches 60, so there are at
        // most 61 tries about a second apart.
        for (int i = 0; ; i++) {
            try {
                // The greedy replaceAll removes everything up to the last colon and leaves the
                // port digits. A value with no colon goes whole to parseInt, and the
                // NumberFormatException that follows is not retried.
                return ShopServer.start(Integer.parseInt(host.replaceAll(".*:", "")));
            } catch (IllegalStateException e) {
                // another test may hold the port a while
                if (i == 60) throw e;
                // A real sleep, not a looper idle, because the port is released outside this
                // test's main looper.
                Thread.sleep(1000);
            }
        }
    }

    @After
    public void tearDown() {
        // Releases the port so that the next test's startShopServer can bind without waiting out
        // the retries.
        server.stop();
    }

    /**
     * Polls up to 1000 times. Each pass drains the main looper so that posted callbacks run, then
     * reads the supplier, and on null sleeps 10 ms, about ten seconds in all plus the looper's own
     * time. It returns the first non-null value, and if every pass saw null, assertNotNull fails
     * the test instead of returning null. Callers therefore write their boolean waits as "object
     * or null".
     */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T result = null;
        for (int i = 0; i < 1000 && result == null; i++) {
            // Idling before each read lets replies that were delivered to the main thread reach
            // the views and models that the supplier inspects.
            shadowOf(Looper.getMainLooper()).idle();
            result = value.get();
            if (result == null) Thread.sleep(10);
        }
        assertNotNull(result);
        return result;
    }

    /** Runs the member zone's route and shows the screen it starts. */
    private Activity openMemberZone() throws Exception {
        // The bare FragmentActivity only serves as the Context that the route starts from.
        // Robolectric records the start instead of launching it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Navigator.createPromotionRoute().run(host);
        // Each getNextStartedActivity call pops one recorded Intent, so the route's Intent must be
        // read here, before anything else starts an Activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The target class comes from the Intent's component name, so the test follows whichever
        // Activity the route resolves to. setup() takes it through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void loggedOutTheMemberZoneOpensLogin() throws Exception {
        // No login has happened, so the zone's own screen starts login. That Intent comes after
        // the one that openMemberZone already consumed.
        openMemberZone();
        Intent login = waitFor(() -> shadowOf(app).getNextStartedActivity());
        // Login is recognised by the data URI built from the scheme format and the login scheme
        // string, not by an Activity class.
        assertEquals(String.format(NavigationTarget.SCHEME_FORMAT, app.getString(R.string.scheme_login)), login.getDataString());
    }

    /** Logs member 886 0912345678 in through the app's own login call. */
    private static void logIn() throws Exception {
        // test() subscribes without blocking and collects the values. The reply comes back through
        // the server and the main looper, which waitFor drains.
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        // The supplier yields null until the first value arrives, then that value's ReturnCode.
        // The assert requires the exact code the server returns for this member.
        assertEquals("API3091", waitFor(() -> login.valueCount() > 0 ? login.values().get(0).ReturnCode : null));
    }

    @Test
    public void loggedInTheMemberZoneShowsTheMembersCard() throws Exception {
        // CRM on, as the welcome page keeps the shop's setting
        app.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE).edit()
                .putBoolean("com.torlanix.shopapp.iscrmenabled", true).commit();
        // The CRM flag is written before login and before the zone opens, so the zone sees it when
        // it loads.
        logIn();
        Activity zone = openMemberZone();
        // The card's name is filled in asynchronously, so the view counts as ready only when it
        // exists and holds some text. An empty TextView keeps waitFor polling.
        TextView name = waitFor(() -> {
            TextView view = zone.findViewById(R.id.brivanor_membercard_name);
            return view != null && view.getText().length() > 0 ? view : null;
        });
        assertEquals("Test Member", name.getText().toString());
        // The barcode and the points are read without a further wait, because they come from the
        // same reply that filled the name.
        assertEquals("M0009001", ((TextView) zone.findViewById(R.id.brivanor_membercard_barcode)).getText().toString());
        TextView points = zone.findViewById(R.id.brivanor_membercard_points);
        assertEquals(View.VISIBLE, points.getVisibility());
        // The points label is the localized "my point" string, one space, then the count.
        assertEquals(app.getString(StringResources.member_loyalty_point_my_point) + " 350", points.getText().toString());
        // the promotions of the member's tier (Silver) alone
        assertEquals("Shirts 100 off", ((TextView) zone.findViewById(R.id.brivanor_level_promotion_list)).getText().toString());
    }

    /**
     * The 2400dp-tall qualifier gives the zone's list room to lay out more rows, so the rows
     * clicked below exist as views that ShopScreens can find.
     */
    @Test
    @Config(qualifiers = "h2400dp")
    public void loggedInTheMemberZoneListsTheShopsItemsAndAnItemOpensItsPage() throws Exception {
        logIn();
        Activity zone = openMemberZone();
        String title = app.getString(StringResources.brivanor_change_password_title);
        // The first click waits until the change-password row has been drawn. The rows clicked
        // after it are reached without waiting.
        waitFor(() -> ShopScreens.find(zone.getWindow().getDecorView(), title));
        ShopScreens.click(zone.getWindow().getDecorView(), title);
        // ContentRedirectActivityArgs carry the target fragment's class name, so each row is
        // checked by the page it would show rather than by the Activity that hosts it.
        assertEquals("com.torlanix.brivanor.BrivaNorChangePasswordFragment",
                ContentRedirectActivityArgs.fromBundle(shadowOf(app).getNextStartedActivity().getExtras()).getTargetName());
        // the shop Q&A row opens the shop's question list page
        ShopScreens.click(zone.getWindow().getDecorView(), app.getString(StringResources.brivanor_shop_qa));
        assertEquals("com.torlanix.web.ShoppingGuideFragment",
                ContentRedirectActivityArgs.fromBundle(shadowOf(app).getNextStartedActivity().getExtras()).getTargetName());
        // the member card gift asks a member with data missing to fill in the member card first
        ShopScreens.click(zone.getWindow().getDecorView(), app.getString(StringResources.brivanor_store_opengift));
        // Idling lets the click's posted work create the dialog before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button leads to the member card page, checked by the fragment's
        // class name.
        assertEquals("app.zenmetix.MemberSettingCardFragment",
                ContentRedirectActivityArgs.fromBundle(shadowOf(app).getNextStartedActivity().getExtras()).getTargetName());
    }

    /** A member sent through login on the way to a page (the address book on a phone) goes on to it. */
    @Test
    public void aMemberSentThroughLoginToAPageGoesOnToIt() throws Exception {
        // The member is already logged in, so login has nothing to ask for. The route still sends
        // the member through the login screen on the way to its page.
        logIn();
        Navigator.createAccountRoute().run(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // Only create() runs. isFinishing being true right after it shows that the login screen
        // ends itself during creation.
        Activity login = Robolectric.buildActivity(LoginMainActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
        assertTrue(login.isFinishing());
        // The next recorded Intent is the page that the route was heading for.
        assertEquals(MyLocationBooksFragment.class.getName(),
                ContentRedirectActivityArgs.fromBundle(shadowOf(app).getNextStartedActivity().getExtras()).getTargetName());
    }

    /** The settings card refuses a missing required field; a city and its district are chosen and saved. */
    @Test
    public void profileCardRefusesAMissingRequiredFieldAndSavesACityAndDistrict() throws Exception {
        logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // openWebFragment starts the settings card's Activity. As in openMemberZone, its Intent is
        // taken from the shadow and built with setup().
        Navigator.openWebFragment(host);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity card = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        BrivanorDataScrollView fields = card.findViewById(R.id.brivanor_scrollview);
        // getLayoutInitialized turns true once the form has been built from the server's fields.
        // The form is not read before then.
        MemberSettingForm form = waitFor(() -> fields.getLayoutInitialized() ? fields.getMemberSettingForm() : null);
        // The first name comes prefilled from the member's record on the server.
        assertEquals("Test", form.inputViews.get("FIRST_NAME").inputView.getRealText().toString());

        // The birthday is required and the member has none; the email has no domain.
        card.findViewById(R.id.settingcard_save).performClick();
        // The error dialog is a DialogFragment whose transaction commits only when the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The error dialog is found by its fragment tag, and its text is taken from the "message"
        // argument.
        DialogFragment error = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("com.torlanix.dialog.errorDialog");
        // The card names every missing or invalid field, joined by a comma and a space, in the
        // fill-out format. Here that is Email followed by Birthday.
        assertEquals(String.format(app.getString(R.string.membercard_fillout_data), "Email, Birthday"),
                error.getArguments().getString("message"));
        // Dismissed so that the choice dialogs opened next are the latest dialogs that choose
        // reads.
        error.dismiss();

        form.inputViews.get("ADDRESS_CITY").inputView.performClick();
        // Clicking the city field opens a list dialog. choose taps the city and returns the number
        // of choices offered, here two cities.
        assertEquals(2, choose("Kaohsiung City"));
        form.inputViews.get("ADDRESS_DISTRICT").inputView.performClick();
        // After a city is chosen, the district field offers that city's districts, here only one.
        assertEquals(1, choose("Xinxing District"));
        form.inputViews.get("BIRTHDAY").inputView.setText("1990-01-02");
        form.inputViews.get("EMAIL").inputView.setText("card@shop.example");
        form.inputViews.get("FIRST_NAME").inputView.setText("Jane");
        // The member-rights checkbox is ticked before the second save.
        fields.rightHolder.memberRightCheckBox.setChecked(true);
        card.findViewById(R.id.settingcard_save).performClick();
        // The card's Activity finishes only after a save succeeds. If it never finishes, waitFor
        // fails the test.
        waitFor(() -> card.isFinishing() ? card : null);
        // the name the member zone's card shows, as the server gives it after the save
        assertEquals("Jane Member", android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("com.login.member.fullname", ""));
        // savedValue reads the column back from the server, so the city and district are shown to
        // have been sent, not just displayed.
        assertEquals("Kaohsiung City", savedValue("ADDRESS_CITY"));
        assertEquals("Xinxing District", savedValue("ADDRESS_DISTRICT"));
    }

    /** Opens the member's profile settings through their route, as a link or the zone does. */
    private FragmentActivity openProfileSettings() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // RouteLookup resolves the profile URL to its route, as a deep link would. The null second
        // argument to navigate is passed as is.
        RouteLookup.lookup("https://localhost/v2/vipmember/profile").navigate(host, null);
        // Unlike openMemberZone, this waits for the Intent, so a start that navigate posts for
        // later is still caught.
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        FragmentActivity settings = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        return settings;
    }

    /** Opens member binding the way the member settings card does, once its form has loaded. */
    private FragmentActivity openMemberBinding() throws Exception {
        logIn();
        // the member's type (Normal), as the member zone keeps it
        new BrivaNorPreferences(app).saveMemberType(TorlaNixApiClient.instance.webApiService.getVipInfo(AppConfig.getShopId(), true).blockingFirst());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page route names the binding fragment by its class name and gives it empty
        // arguments.
        Navigator.createPageRoute("com.torlanix.brivanor.memberbinding.MemberBindingFragment", new Bundle()).run(host);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity binding = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        MemberSettingFieldView fields = binding.findViewById(R.id.brivanor_scrollview);
        // Returns only after the form has loaded, so callers can use form(binding) at once.
        waitFor(() -> fields.getLayoutInitialized() ? fields : null);
        return binding;
    }

    /**
     * Reads the form from the binding screen's field view. This is only meaningful after
     * openMemberBinding has waited for the layout.
     */
    private static MemberSettingForm form(FragmentActivity binding) {
        return ((MemberSettingFieldView) binding.findViewById(R.id.brivanor_scrollview)).getMemberSettingForm();
    }

    /**
     * Asks the server again on each call with a blocking request, so the status includes any save
     * made before the call.
     */
    private static String statusType() {
        return TorlaNixApiClient.instance.webApiService.getVipInfo(AppConfig.getShopId(), true).blockingFirst()
                .getDatum().getVipMember().getStatusTypeDef();
    }

    @Test
    public void memberBindingSavesTheFormAndMakesTheMemberAStoreMember() throws Exception {
        FragmentActivity binding = openMemberBinding();
        MemberSettingForm form = form(binding);
        // The email comes prefilled from the server's member record.
        assertEquals("member@localhost", form.inputViews.get("EMAIL").inputView.getRealText().toString());

        form.inputViews.get("EMAIL").inputView.setText("bound@shop.example");
        form.inputViews.get("BIRTHDAY").inputView.setText("1990-01-02");
        // A Normal member must agree to the terms and privacy policy: unticked, the alert shows instead.
        binding.findViewById(R.id.settingcard_save).performClick();
        // Saving with the agreement unticked shows the alert, and the test then goes on to tick
        // it.
        assertEquals(View.VISIBLE, binding.findViewById(R.id.agree_terms_privacy_alert).getVisibility());
        // Tapping the layout ticks the agreement, so the second save goes through and finishes the
        // screen.
        binding.findViewById(R.id.agree_terms_privacy_layout).performClick();
        binding.findViewById(R.id.settingcard_save).performClick();
        waitFor(() -> binding.isFinishing() ? binding : null);
        // After binding, the server reports the member's status as LocationVip.
        assertEquals("LocationVip", statusType());
        assertEquals("bound@shop.example", savedValue("EMAIL"));
    }

    private static String savedValue(String column) {
        // The member items come back from a blocking call made with the shop id. The 0, 1, "" and
        // true arguments are passed as is.
        VipMemberItemData items = TorlaNixApiClient.instance.webApiService.getVIPMemberItem(AppConfig.getShopId(), 0, 1, "", true).blockingFirst();
        // Returns the value of the first item whose column name equals the given column. If no
        // item has that column, Optional.get throws NoSuchElementException and the test fails.
        return items.getDatum().getMembers().stream().filter(m -> m.getColumnName().equals(column)).findFirst().get().getValue();
    }

    /** The address city is chosen from the shop's cities, then the district from that city's districts. */
    @Test
    public void profileSettingsRouteShowsTheMembersFieldsAndSavesAChange() throws Exception {
        logIn();
        FragmentActivity settings = openProfileSettings();
        MemberSettingFieldView fields = settings.findViewById(R.id.brivanor_scrollview);
        MemberSettingForm form = waitFor(() -> fields.getLayoutInitialized() ? fields.getMemberSettingForm() : null);
        assertEquals("member@localhost", form.inputViews.get("EMAIL").inputView.getRealText().toString());
        form.inputViews.get("ADDRESS_CITY").inputView.performClick();
        // The same two cities, and then the single district, are offered here as on the settings
        // card.
        assertEquals(2, choose("Kaohsiung City"));
        form.inputViews.get("ADDRESS_DISTRICT").inputView.performClick();
        assertEquals(1, choose("Xinxing District"));
        // The district field shows the chosen district before anything is saved.
        assertEquals("Xinxing District", form.inputViews.get("ADDRESS_DISTRICT").inputView.getRealText().toString());

        form.inputViews.get("EMAIL").inputView.setText("changed@shop.example");
        form.inputViews.get("BIRTHDAY").inputView.setText("1990-01-02");
        settings.findViewById(R.id.settingcard_save).performClick();
        waitFor(() -> settings.isFinishing() ? settings : null);
        assertEquals("changed@shop.example", savedValue("EMAIL"));
        assertEquals("Kaohsiung City", savedValue("ADDRESS_CITY"));
        assertEquals("Xinxing District", savedValue("ADDRESS_DISTRICT"));
        // After a save through the profile route, the server reports the status as Vip.
        assertEquals("Vip", statusType());
    }

    /** Taps the choice in the list dialog that a choice field opened; returns the choices it offered. */
    private static int choose(String choice) {
        // The latest dialog must be the AppCompat AlertDialog that the field opened. A dialog of
        // any other type throws ClassCastException.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Every position whose item equals the choice is clicked, so duplicate entries would
            // each be clicked. The null view is accepted, and the position doubles as the id.
            if (choice.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
        // Idling lets the selection's callbacks update the field before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the number of offered choices whether or not the choice was found. A missing
        // choice clicks nothing and still returns the count.
        return list.getCount();
    }

    @Test
    public void memberBindingRefusesAnEmptyRequiredFieldAndAnEmailWithoutDomain() throws Exception {
        FragmentActivity binding = openMemberBinding();
        // The member has no birthday, which the shop requires.
        binding.findViewById(R.id.settingcard_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment error = (DialogFragment) binding.getSupportFragmentManager().findFragmentByTag("com.torlanix.dialog.errorDialog");
        // With the birthday missing, binding shows the generic data-missing message, while the
        // settings card names the fields.
        assertEquals(app.getString(R.string.member_data_missing_error_msg), error.getArguments().getString("message"));

        MemberSettingForm form = form(binding);
        // The text is set before the picker opens, so the picker's starting date comes from the
        // field.
        form.inputViews.get("BIRTHDAY").inputView.setText("1990-01-02");
        // the birthday's picker starts at the date in the field, January too
        form.inputViews.get("BIRTHDAY").inputView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.DatePicker picker = ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // DatePicker months count from zero, so January reads as 0. The parts are joined as plain
        // ints, without padding.
        assertEquals("1990-0-2", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
        // Dismissed without choosing, so the field keeps the text that was set above.
        ShadowDialog.getLatestDialog().dismiss();
        binding.findViewById(R.id.settingcard_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the birthday filled, the email is the one error left, and its error view is shown.
        assertEquals(1, form.errorCollector.errors.size());
        assertEquals(View.VISIBLE, form.inputViews.get("EMAIL").errorView.getVisibility());
        // The refused save left the member Normal on the server.
        assertEquals("Normal", statusType());
    }

    /** A new member's profile takes the shop's default country and that country's address fields; a name with a symbol is refused. */
    @Test
    public void aNewMembersProfileTakesTheShopsCountryAndRefusesANameWithASymbol() throws Exception {
        LoginApiService register = TorlaNixApiClient.instance.loginApiService;
        // Registration takes three blocking calls: request, confirm, and finish. The confirm step
        // needs the code that the server recorded as sent to that phone.
        register.createTorlaNixMemberRegisterRequest("886", 1, "0911777888", 2).blockingFirst();
        // The code is looked up under the country code followed by the number without its leading
        // zero.
        register.confirmTorlaNixMemberVerifyCode("886", 1, "0911777888", 2, server.sentCode("886911777888"), "Register").blockingFirst();
        register.finishTorlaNixMemberRegister("886", 1, "0911777888", 2, "Passw0rd2", "AndroidApp", "Mobile", "1.0", false).blockingFirst();
        // Settings open right after registering, without logIn.
        FragmentActivity settings = openProfileSettings();
        MemberSettingFieldView fields = settings.findViewById(R.id.brivanor_scrollview);
        MemberSettingForm form = waitFor(() -> fields.getLayoutInitialized() ? fields.getMemberSettingForm() : null);
        // The country field shows the shop's default country. The "City" and "District" labels
        // among the screen's texts show that country's address fields.
        assertEquals("Taiwan", form.inputViews.get("LOCATION_COUNTRY").inputView.getRealText().toString());
        assertTrue(ShopScreens.texts(settings).containsAll(java.util.List.of("City", "District")));

        form.inputViews.get("FIRST_NAME").inputView.setText("Jo@n");
        form.inputViews.get("LAST_NAME").inputView.setText("Smith");
        form.inputViews.get("BIRTHDAY").inputView.setText("1990-01-02");
        settings.findViewById(R.id.settingcard_save).performClick();
        // The save was refused without a server round trip, so the errors can be read at once. The
        // collector lists the field's label, and only that field.
        assertEquals(java.util.List.of("First name"), form.errorCollector.errors);
        form.inputViews.get("FIRST_NAME").inputView.setText("Joan");
        settings.findViewById(R.id.settingcard_save).performClick();
        waitFor(() -> settings.isFinishing() ? settings : null);
        // The default country is saved even though the member never picked it.
        assertEquals("Taiwan", savedValue("LOCATION_COUNTRY"));
    }

    /** A store member's zone lists the shop's own figures for the member, which open their record. */
    @Test
    @Config(qualifiers = "h2400dp")
    public void aStoreMembersZoneOpensTheShopsFiguresForTheMember() throws Exception {
        // The enabled-feature set is app-wide state, so it is removed in finally even when an
        // assertion fails, and later tests never see the feature.
        AppConfig.enabledFeatures.add("LocationMember");
        try {
            logIn();
            java.util.Map<String, String> profile = new java.util.HashMap<>();
            profile.put("BIRTHDAY", "1990-01-02");
            // Binds the member directly through the web API with only a birthday, skipping the
            // binding screen. 2 and 0L are passed as is.
            TorlaNixApiClient.instance.webApiService.bindingShopLocationVIPMember(new VipMemberPostData(profile, 2, 0L)).blockingFirst();
            // the member's type (LocationVip), as the member zone keeps it
            new BrivaNorPreferences(app).saveMemberType(TorlaNixApiClient.instance.webApiService.getVipInfo(AppConfig.getShopId(), true).blockingFirst());
            Activity zone = openMemberZone();
            String title = app.getString(StringResources.brivanor_member_other_info);
            waitFor(() -> ShopScreens.find(zone.getWindow().getDecorView(), title));
            ShopScreens.click(zone.getWindow().getDecorView(), title);
            Intent intent = shadowOf(app).getNextStartedActivity();
            // The record screen is built from the row's Intent in the same way as the zone, and it
            // must show the figure's label and its value.
            Activity record = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            assertTrue(ShopScreens.texts(record).containsAll(java.util.List.of("Store visits this year", "12")));
        } finally {
            AppConfig.enabledFeatures.remove("LocationMember");
        }
    }

    @Test
    public void aMemberWithoutACardStillHasItsCodeSaved() {
        // Gson builds the root from a reply that holds a member code, a status and a name, and
        // nothing more.
        com.torlanix.data.model.brivanor.VipMemberDataRoot member = new com.google.gson.Gson().fromJson(
                "{\"ReturnCode\":\"API0001\",\"Data\":{\"MemberCode\":\"M0009002\","
                        + "\"VipMember\":{\"StatusTypeDef\":\"Normal\"},\"VipMemberInfo\":{\"FullName\":\"Test Member\"}}}",
                com.torlanix.data.model.brivanor.VipMemberDataRoot.class);
        // The parsed member is handed straight to onVipMemberLoaded, with no server call.
        new BrivaNorPreferences(app).onVipMemberLoaded(member);
        // The code is read back through a new MemberPreferences instance rather than through the
        // object that saved it.
        assertEquals("M0009002", new app.core.MemberPreferences().getMemberCode());
    }

    /** A city alias that no country in the list has gives the form no cities rather than failing. */
    @Test
    public void aCityAliasThatNoCountryHasGivesNoCityAreas() {
        com.torlanix.data.model.brivanor.CountryCityEntity japan = new com.torlanix.data.model.brivanor.CountryCityEntity();
        japan.setAliasCode("JP");
        // Only a JP entry is in the list while TW is asked for, so no country matches, and the
        // result is an empty collection rather than an exception.
        assertTrue(MemberSettingFieldView.Companion.buildCityAreas("TW", new java.util.ArrayList<>(java.util.List.of(japan))).isEmpty());
    }
}
