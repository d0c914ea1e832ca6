package coupon.list;

import static app.brivanor.data.MemberZoneTest.startShopServer;
import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.module.coupon.ui.list.CouponListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ShopScreens;
import app.navigation.PageNavigator;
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

    @Test
    public void theCouponListRouteOpensTheECouponTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageNavigator.openCouponList(host, "coupon");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        FragmentActivity page = Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();
        // the e-coupon tab comes first, with its code key-in panel and the coupon list
        waitFor(() -> page.findViewById(R.id.cytero_keyin_input));
        waitFor(() -> page.findViewById(R.id.coupon_list_content));
    }
}
