package coupon.list;

import static app.brivanor.data.MemberZoneTest.startShopServer;
import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.coupon.ui.list.CouponListActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ShopScreens;
import app.navigation.PageNavigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** The e-coupon list, opened the way the coupon routes open it. */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest {

    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = startShopServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs the member in and opens the list as the coupon route does; the e-coupon tab comes first, with its code key-in panel. */
    private FragmentActivity openList() throws Exception {
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        waitFor(() -> login.valueCount() > 0 ? login : null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageNavigator.openCouponList(host, "coupon");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        FragmentActivity page = Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.cytero_keyin_input));
        return page;
    }

    @Test
    public void theCouponListRouteListsTheECouponsAndAMemberTakesOne() throws Exception {
        FragmentActivity page = openList();
        // the coupons to take
        List<String> texts = waitFor(() -> ShopScreens.texts(page).contains("Spend over NT$1,000") ? ShopScreens.texts(page) : null);
        assertEquals("Take by 2099/12/31", texts.get(texts.indexOf("Spend over NT$1,000") + 1));
        // the first card's take button takes it: the list reloads with it as held
        RecyclerView list = page.findViewById(R.id.coupon_list_content);
        View card = waitFor(() -> list.findViewHolderForAdapterPosition(1)).itemView;
        assertEquals("100 off orders over 1000", ((TextView) card.findViewById(R.id.coupon_list_item_coupon_name)).getText().toString());
        card.findViewById(R.id.coupon_list_item_take_button).performClick();
        List<String> taken = waitFor(() -> ShopScreens.texts(page).contains("Use within 2099/12/31") ? ShopScreens.texts(page) : null);
        // the taken card says so, and its button to the coupon's products carries its word
        assertEquals(List.of("Taken", "Products"), taken.subList(taken.indexOf("Use within 2099/12/31") + 1, taken.indexOf("Use within 2099/12/31") + 3));
        // the store coupon tab beside it lists the shop's coupons from the coupon list page query
        waitFor(() -> ShopScreens.texts(page).contains("100 coupons in all") ? page : null);
        // the shop holds the tapped coupon as taken: the list opened again shows it so
        FragmentActivity again = openList();
        List<String> held = waitFor(() -> ShopScreens.texts(again).contains("Use within 2099/12/31") ? ShopScreens.texts(again) : null);
        assertEquals("Spend over NT$1,000", held.get(held.indexOf("Use within 2099/12/31") - 1));
    }

    /** After a take the shop refuses, a code keyed in still reloads the list. */
    @Test
    public void aCodeKeyedInAfterARefusedTakeShowsTheListWithBothTaken() throws Exception {
        FragmentActivity page = openList();
        RecyclerView list = page.findViewById(R.id.coupon_list_content);
        View card = waitFor(() -> list.findViewHolderForAdapterPosition(1)).itemView;
        // the member took this coupon elsewhere meanwhile, so the shop refuses the take here
        TestSubscriber<?> take = TorlaNixApiClient.setMemberCyteRoByCyteRoId(701, "").test();
        waitFor(() -> take.valueCount() > 0 ? take : null);
        card.findViewById(R.id.coupon_list_item_take_button).performClick();
        Dialog refusal = waitFor(() -> ShadowDialog.getLatestDialog());
        assertEquals("You already have this coupon.", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        // its OK reloads the list, which shows the coupon as held
        refusal.findViewById(android.R.id.button1).performClick();
        waitFor(() -> ShopScreens.texts(page).contains("Use within 2099/12/31") ? page : null);
        ((EditText) page.findViewById(R.id.cytero_keyin_input)).setText("SHIPFREE");
        page.findViewById(R.id.cytero_keyin_get_button).performClick();
        waitFor(() -> ShopScreens.texts(page).stream().filter("Use within 2099/12/31"::equals).count() == 2 ? page : null);
    }

    @Test
    public void aKeyedInCodeThatNoCouponHasShowsTheShopsRefusal() throws Exception {
        FragmentActivity page = openList();
        ((EditText) page.findViewById(R.id.cytero_keyin_input)).setText("NOSUCHCODE");
        page.findViewById(R.id.cytero_keyin_get_button).performClick();
        waitFor(() -> "No coupon has this code.".equals(ShadowToast.getTextOfLatestToast()) ? page : null);
    }

    /** A guest's take goes through login: the list as it is when the login page opens. */
    private ActivityController<CouponListActivity> guestTakesAndIsSentToLogin() throws Exception {
        PageNavigator.openCouponList(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "coupon");
        ActivityController<CouponListActivity> list = Robolectric.buildActivity(CouponListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView coupons = list.get().findViewById(R.id.coupon_list_content);
        waitFor(() -> coupons.findViewHolderForAdapterPosition(1)).itemView.findViewById(R.id.coupon_list_item_take_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent login = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.scheme_login), login.getData().getScheme());
        return list;
    }

    /** Back from login without logging in, the list shows again. */
    @Test
    public void aGuestBackFromLoginWithoutLoggingInSeesTheListAgain() throws Exception {
        ActivityController<CouponListActivity> list = guestTakesAndIsSentToLogin();
        list.pause().stop().restart().start().resume();
        waitFor(() -> ShopScreens.texts(list.get()).contains("Spend over NT$1,000") ? list : null);
    }

    /** Back from login as a member, the coupon tapped is taken. */
    @Test
    public void aGuestWhoLogsInTakesTheCouponTapped() throws Exception {
        ActivityController<CouponListActivity> list = guestTakesAndIsSentToLogin();
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        waitFor(() -> login.valueCount() > 0 ? login : null);
        list.pause().stop().restart().start().resume();
        List<String> taken = waitFor(() -> ShopScreens.texts(list.get()).contains("Use within 2099/12/31") ? ShopScreens.texts(list.get()) : null);
        assertEquals("Taken", taken.get(taken.indexOf("Use within 2099/12/31") + 1));
    }
}
