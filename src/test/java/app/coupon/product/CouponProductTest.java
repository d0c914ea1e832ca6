/*
 * Tests the product page of an e-coupon against the stub shop server, which is started after a
 * fresh install for each test. openProducts navigates from a bare FragmentActivity, asserts that
 * the started intent resolves to CouponProductActivity and builds that activity from the intent.
 * action waits until the coupon's action button has text, checks its wording and returns it so a
 * test can click it. The tests cover the rows and category count, opening by link, a logged-in
 * member taking a coupon, and a coupon past its time.
 */
package app.coupon.product;

import static app.brivanor.data.MemberZoneTest.startShopServer;
import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.coupon.ui.product.CouponProductActivity;
import com.torlanix.nineyirouter.RouteLookup;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ShopScreens;
import app.navigation.PageNavigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** An e-coupon's product list, opened the way the coupon list opens it: the coupon, its categories and products. */
@RunWith(RobolectricTestRunner.class)
public class CouponProductTest {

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

    /**
     * couponId is passed through to the navigator; 0L and "arg_from_other" are passed as they
     * stand.
     */
    private FragmentActivity openProducts(long couponId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageNavigator.openCouponProduct(host, couponId, 0L, "arg_from_other");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponProductActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(CouponProductActivity.class, intent).setup().get();
    }

    /**
     * TextView.length() is the length of its text, so an empty button means the coupon has not
     * loaded and the poll continues.
     */
    private static TextView action(FragmentActivity page, String text) throws InterruptedException {
        TextView action = waitFor(() -> {
            TextView view = page.findViewById(R.id.coupon_product_btn_use_coupon_action);
            return view.length() > 0 ? view : null;
        });
        assertEquals(text, action.getText().toString());
        return action;
    }

    @Test
    public void listsTheCouponItsCategoryAndItsProducts() throws Exception {
        FragmentActivity page = openProducts(701);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // the coupon row, the category row and the shop's six sale pages (the coupon is shop-wide)
        waitFor(() -> list.getAdapter().getItemCount() == 8 ? list : null);
        // the category row's count comes with the category list, which loads beside the products
        TextView count = waitFor(() -> {
            // RecyclerView creates child views only after measure and layout, so the list is laid
            // out each time within fixed bounds 1080 wide and 20000 tall, tall enough for all
            // eight rows, before the category row is looked up.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 20000);
            TextView view = page.findViewById(R.id.coupon_product_category_count);
            // The view is null until its row is laid out and empty until the category count
            // arrives.
            return view != null && view.length() > 0 ? view : null;
        });
        // The count string is formatted with "6", matching the six sale pages listed above.
        assertEquals(page.getString(R.string.coupon_product_total_product_count, "6"), count.getText().toString());
        // No member is logged in here, and the button offers to collect the coupon.
        action(page, page.getString(R.string.detail_action_collect));
    }

    /** A coupon link routes to the same page, its coupon carried under the route's own keys. */
    @Test
    public void aCouponLinkOpensItsProducts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The link carries 701 in its path, and the intent must carry it under the plain
        // "couponId" key; the default of 0 makes a missing extra fail.
        RouteLookup.lookup("https://shop.example.com/cytero/detail/701").navigate(host, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(701L, intent.getLongExtra("couponId", 0));
        FragmentActivity page = Robolectric.buildActivity(CouponProductActivity.class, intent).setup().get();
        action(page, page.getString(R.string.detail_action_collect));
    }

    @Test
    public void memberTakesTheCouponAndTheTakeButtonGoes() throws Exception {
        // Logs in as in the other coupon tests, since taking a coupon needs a member.
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        assertEquals("API3091", waitFor(() -> login.valueCount() > 0 ? login.values().get(0).ReturnCode : null));
        FragmentActivity page = openProducts(702);
        // Clicking the collect action takes coupon 702, and the test passes once the whole
        // use-coupon button container is GONE.
        action(page, page.getString(R.string.detail_action_collect)).performClick();
        waitFor(() -> page.findViewById(R.id.coupon_product_btn_use_coupon).getVisibility() == View.GONE ? page : null);
    }

    @Test
    public void aCouponPastItsTimeCannotBeTaken() throws Exception {
        FragmentActivity page = openProducts(703);
        TextView action = waitFor(() -> {
            TextView view = page.findViewById(R.id.coupon_product_btn_use_coupon_action);
            return view.length() > 0 ? view : null;
        });
        // The action button has loaded its text but is not clickable for coupon 703.
        assertEquals(false, action.isClickable());
        // a tap on the coupon's card opens its detail, not the in-store use
        ViewGroup card = page.findViewById(R.id.coupon_product_coupon_view_bg);
        // The click goes to the card's first child, which opens the coupon's detail.
        card.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        // The detail intent is recognised by its URI scheme from the string resource and by coupon
        // 703 under "couponId".
        assertEquals(page.getString(R.string.scheme_coupon_detail_description), detail.getData().getScheme());
        assertEquals(703L, detail.getLongExtra("couponId", 0));
    }
}
