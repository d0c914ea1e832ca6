/*
 * Unit-tests ShopCouponDetailPresenter's choices without a screen. The view is a dynamic proxy
 * that records each called method name in calls, and the repository returns coupon feeds and take
 * replies parsed from inline JSON. Tests assert which view methods the presenter called after
 * loadCouponDetail or takeCoupon. The picked field lets a test preset the device's first-download
 * mark and observe it afterwards.
 */
package app.coupon.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.php.PhpCouponList;
import com.torlanix.data.model.php.PhpCouponTakeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/** Which button the shop coupon detail offers, and what a failed take does, from the coupon's state. */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponDetailRulesTest {

    /**
     * Names of the view methods the presenter called, in call order; tests clear it between steps.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Backs the repository's first-download mark: isFirstDownloadPicked reads it and
     * setFirstDownloadPicked sets it to true whatever item it is given.
     */
    private boolean picked;

    /**
     * Each repository call parses its JSON again and emits it as a one-item Flowable. Tests that
     * never take pass null for takeJson. The view proxy records the method name and returns null
     * for every call.
     */
    private ShopCouponDetailPresenter presenter(String feedJson, String takeJson) {
        CouponDetailView view = (CouponDetailView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CouponDetailView.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        CouponDetailRepository repo = new CouponDetailRepository() {
            @Override public Flowable<PhpCouponList> getCouponDetail(long couponId) {
                return Flowable.just(new Gson().fromJson(feedJson, PhpCouponList.class));
            }
            @Override public Flowable<PhpCouponTakeResponse> takeCoupon(long couponId) {
                return Flowable.just(new Gson().fromJson(takeJson, PhpCouponTakeResponse.class));
            }
            @Override public boolean isFirstDownloadPicked() { return picked; }
            @Override public void setFirstDownloadPicked(PhpCouponItem item) { picked = true; }
        };
        return new ShopCouponDetailPresenter(view, repo, 1, false);
    }

    private static String feed(String coupon) {
        // Wraps the given coupon fields in a one-item feed with fixed start and end dates, so each
        // test varies only the coupon itself.
        return "{\"feed\":[{\"start_date\":\"2026/01/01 00:00:00\",\"end_date\":\"2099/12/31 23:59:59\",\"coupon\":{" + coupon + "}}]}";
    }

    @Test
    public void theButtonFollowsTheCouponsStockKindAndTheDevicesFirstDownload() {
        // An ECoupon with stock (count_limit and usage_limit both 5) leaves the take button in its
        // reset state.
        presenter(feed("\"kind\":\"ECoupon\",\"type_id\":1,\"count_limit\":5,\"usage_limit\":5"), null).loadCouponDetail();
        assertTrue(calls.toString(), calls.contains("resetTakeButton"));

        calls.clear();
        // A VIP coupon of type 0 gets the VIP badge and the use confirm, and its count is hidden.
        presenter(feed("\"kind\":\"VIP\",\"type_id\":0"), null).loadCouponDetail();
        assertTrue(calls.toString(), calls.contains("showVipBadge") && calls.contains("showUseConfirm") && calls.contains("hideCouponCount"));

        calls.clear();
        // With the first download already marked on this device, an AppFirstDownload coupon closes
        // its take button.
        picked = true;
        presenter(feed("\"kind\":\"AppFirstDownload\",\"type_id\":1,\"count_limit\":5,\"usage_limit\":1"), null).loadCouponDetail();
        assertTrue(calls.toString(), calls.contains("finishTakeButton"));

        calls.clear();
        // An empty feed leaves nothing to show, and the presenter tells the view the coupon was
        // taken over.
        presenter("{\"feed\":[]}", null).loadCouponDetail();
        assertTrue(calls.toString(), calls.contains("showTakenOverDialog"));
    }

    @Test
    public void aFirstDownloadCouponTakenElsewhereMarksTheDeviceAndClosesTheButton() {
        String coupon = feed("\"kind\":\"AppFirstDownload\",\"type_id\":1,\"count_limit\":5,\"usage_limit\":1");
        // The take reply fails with APIC2001, the code for a first-download coupon taken on
        // another device.
        ShopCouponDetailPresenter presenter = presenter(coupon, "{\"status\":\"fail\",\"ReturnCode\":\"APIC2001\",\"msg\":\"Taken on another device\"}");
        // Loading first gives the presenter a current item, which the take below is handed.
        presenter.loadCouponDetail();
        // Cleared so that only calls caused by the take are compared below.
        calls.clear();
        presenter.takeCoupon(presenter.getCurrentItem());
        assertTrue(picked);
        // Progress is shown and hidden around the request, then the button is closed and the
        // server's message is shown; meanwhile the repository's mark has been set.
        assertEquals("[showProgress, hideProgress, finishTakeButton, showMessage]", calls.toString());
    }
}
