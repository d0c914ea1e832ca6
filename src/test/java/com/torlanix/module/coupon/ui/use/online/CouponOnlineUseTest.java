/*
 * Robolectric tests for picking an e-coupon for the shopping cart. setUp logs in, takes coupons
 * 701 and 702, and adds one item to the cart. openPicker opens the cart, taps its coupon row, and
 * builds the picker from the intent the cart started, keeping the cart's controller in a field.
 * The first test picks the usable coupon, submits, and resumes the cart. It then waits for the
 * stored cart to carry coupon 702 and a non-zero discount before checking the cart's row. The
 * second test stops the server and pushes a repository event, so the following fetch fails. It
 * expects the loading indicator to end while the coupons already loaded stay shown.
 */
package com.torlanix.module.coupon.ui.use.online;

import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.R;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ShopScreens;
import app.cms.config.AppConfig;
import app.core.ShopApp;
import app.core.remote.api.CartApi;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import app.navigation.PageNavigator;
import coupon.online.item.view.UsableItemView;
import coupon.repository.CouponRepository;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** Choosing an e-coupon for the cart, opened from the cart's coupon row as the cart opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CouponOnlineUseTest {

    private ShopServer server;
    /**
     * Kept so a test can pause and resume the same cart instance after the picker closes.
     */
    private ActivityController<ShoppingCartActivity> cartController;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
        TestSubscriber<?> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        waitFor(() -> login.valueCount() > 0 ? login : null);
        // Two coupons are taken so the picker has one usable entry and one the cart does not meet.
        for (int coupon : new int[] {701, 702}) {
            TestSubscriber<?> take = TorlaNixApiClient.setMemberCyteRoByCyteRoId(coupon, "").test();
            waitFor(() -> take.valueCount() > 0 ? take : null);
        }
        // A one-element array lets the subscribe lambda write the return code; idleUntil runs the
        // looper until that write has happened.
        String[] added = new String[1];
        CartApi.addToCart(AppConfig.getShopId(), 102, 1021, 1, "", 0).subscribe(code -> added[0] = code.ReturnCode);
        ShopScreens.idleUntil(() -> added[0] != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the cart, and the coupon picker from its coupon row. */
    private CouponOnlineUseActivity openPicker() throws Exception {
        PageNavigator.shoppingCartTarget().open(app);
        cartController = Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity cart = cartController.get();
        // waitFor returns once the coupon row has been inflated, which happens only after the cart
        // has loaded.
        waitFor(() -> cart.findViewById(R.id.cytero_root_layout));
        cart.findViewById(R.id.cytero_root_layout).performClick();
        // The picker is started from the cart activity, so its intent is queued on the cart's
        // shadow, not on the application's.
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(CouponOnlineUseActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        CouponOnlineUseActivity picker = Robolectric.buildActivity(CouponOnlineUseActivity.class, intent).setup().get();
        ShopScreens.idleUntil(() -> ShopScreens.texts(picker).contains("Usable coupons"));
        return picker;
    }

    @Test
    public void theMemberPicksAUsableCouponAndTheCartIsCalculatedWithIt() throws Exception {
        Activity picker = openPicker();
        Activity cart = cartController.get();
        // 702 (60 off the shipping) needs no minimum spend; 701 needs 1000 and the cart holds 890
        assertTrue(ShopScreens.texts(picker).toString(), ShopScreens.texts(picker).containsAll(java.util.List.of(
                "Usable coupons", "Coupons this cart does not meet", "100 off orders over 1000",
                "The cart does not reach the minimum spend", "Use an e-coupon")));
        // Children are scanned and the last UsableItemView wins; only 702 is usable here, and a
        // list with none leaves usable null, which makes the next line throw.
        ViewGroup list = picker.findViewById(R.id.coupon_online_use_recyclerview);
        UsableItemView usable = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof UsableItemView) usable = (UsableItemView) list.getChildAt(i);
        }
        assertEquals("NT$60", usable.priceText.getText().toString());
        // Selecting the item and then submitting must finish the picker, which hands the choice
        // back to the cart.
        usable.performClick();
        picker.findViewById(R.id.coupon_online_use_submit_button).performClick();
        assertTrue(picker.isFinishing());

        // Pausing and resuming the cart runs the lifecycle it goes through when the picker closes
        // over it, which starts the recalculation.
        cartController.pause().resume();
        // the chosen coupon is kept in the stored cart before the recalculated cart comes back with its discount
        waitFor(() -> {
            ShoppingCartData data = ShopApp.instance.getCartApi().getShoppingCart().getShoppingCartData();
            return data.getSelectedCyteRoSlaveId() == 702 && data.getCyteRoDiscount() != null
                    && data.getCyteRoDiscount().signum() != 0 ? cart : null;
        });
        // Coupon 702 takes 60 off, stored as a negative discount.
        assertEquals(-60, ShopApp.instance.getCartApi().getShoppingCart().getShoppingCartData().getCyteRoDiscount().intValue());
        // and the cart's coupon row shows the chosen coupon
        ShopScreens.idleUntil(() -> ShopScreens.texts(cart).contains("Coupon: NT$60 off"));
        assertTrue(ShopScreens.texts(cart).toString(), ShopScreens.texts(cart).contains("Coupon: NT$60 off"));
        // The text for a cart that excludes the coupon discount must not be shown once a coupon
        // applies.
        assertFalse(ShopScreens.texts(cart).contains(cart.getString(R.string.product_plus_exclude_cytero_discount_selected)));
    }

    @Test
    public void aCartFetchThatFailsEndsTheLoadingWithTheStoredCart() throws Exception {
        CouponOnlineUseActivity picker = openPicker();
        // With the server stopped, the cart fetch the event triggers cannot succeed.
        server.stop();
        // the repository's event, as a keyed-in coupon sends it: loading, then the cart fetched again
        picker.slaveListPresenter.cartRepository.events.onNext(new CouponRepository.Placeholder());
        View progress = picker.findViewById(R.id.coupon_online_use_progressbar);
        // The progress bar must be hidden even though the fetch failed, and the stored cart's
        // coupons must stay listed.
        ShopScreens.idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(ShopScreens.texts(picker).toString(), ShopScreens.texts(picker).contains("100 off orders over 1000"));
    }
}
