/*
 * Unit-tests the coupon rules without a server: CyteRoUtil's period and type checks, the
 * CyteRoValidityPredicate filters, CyteRoPrefs' stored share-promotion list, and
 * CouponRepository's status decisions. coupon() builds a CyteRoDetail whose start and end are
 * TorlanixDate values made from millisecond numbers. The status test fixes now at 5000 ms and
 * changes shared state between its assertions, so their order matters. Setting IsUsing on the held
 * record changes the results after it, and marking the device's first-download pick changes the
 * last first-download result.
 */
package app.cytero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.gson.TorlanixDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.HashMap;

import app.core.AppMigrationPrefs;
import coupon.repository.CouponRepository;
import cytero.model.CyteRoItem.UseStatus;

import unnamed.CyteRoValidityPredicate;

@RunWith(RobolectricTestRunner.class)
public class CyteRoRulesTest {

    /**
     * Both forms of each date are built from the same millisecond number, with null as the third
     * argument.
     */
    private static CyteRoDetail coupon(long id, String type, long start, long end) {
        CyteRoDetail detail = new CyteRoDetail();
        detail.Id = id;
        detail.TypeDef = type;
        detail.StartDateTime = new TorlanixDate("/Date(" + start + ")/", String.valueOf(start), null);
        detail.EndDateTime = new TorlanixDate("/Date(" + end + ")/", String.valueOf(end), null);
        return detail;
    }

    @Test
    public void validPeriodIncludesBothBoundsOnly() {
        CyteRoDetail detail = coupon(1, "Code", 1000, 2000);
        // Both bounds, 1000 and 2000, count as valid; one millisecond outside either one does not.
        assertTrue(CyteRoUtil.isInValidPeriod(1000, detail));
        assertTrue(CyteRoUtil.isInValidPeriod(2000, detail));
        assertFalse(CyteRoUtil.isInValidPeriod(999, detail));
        assertFalse(CyteRoUtil.isInValidPeriod(2001, detail));
    }

    @Test
    public void typeRulesIgnoreCase() {
        assertTrue(CyteRoUtil.isDrawOutOrCardType("OpenCard"));
        assertFalse(CyteRoUtil.isDrawOutOrCardType("FirstDownload"));
        assertTrue(CyteRoUtil.isFirstDownloadType("FIRSTDOWNLOAD"));
        assertFalse(CyteRoUtil.isByPercent(null));
        // Both coupons have zero start and end, so only their types, Birthday and Gift, differ.
        assertTrue(CyteRoValidityPredicate.DEFAULT_FILTER.invoke(coupon(1, "Birthday", 0, 0)));
        assertFalse(CyteRoValidityPredicate.DEFAULT_FILTER.invoke(coupon(1, "Gift", 0, 0)));
    }

    @Test
    public void periodFilterKeepsOnlyCouponsRunningNow() {
        // Uses the real clock: a coupon from a minute before to a minute after now passes, and one
        // that ended a minute ago does not.
        long now = System.currentTimeMillis();
        assertTrue(CyteRoValidityPredicate.ALT_FILTER.invoke(coupon(1, "Code", now - 60000, now + 60000)));
        assertFalse(CyteRoValidityPredicate.ALT_FILTER.invoke(coupon(1, "Code", now - 120000, now - 60000)));
    }

    @Test
    public void sharedPromotionListRoundTripsAndCollapsesIds() {
        Context context = RuntimeEnvironment.getApplication();
        CyteRoPrefs prefs = new CyteRoPrefs(context);
        // A fresh store has no shared list.
        assertNull(prefs.getSharedPromotionList());
        // Writes the JSON straight under the preference key; commit is synchronous, so the next
        // read sees it.
        prefs.preferences.edit().putString(CyteRoPrefs.CYTERO_SHARE_PROMOTION,
                "{\"ShopCyteRoList\":[{\"CyteRoList\":[{\"Id\":5},{\"Id\":7}]},{\"CyteRoList\":[{\"Id\":5}]}]}").commit();
        // Id 5 appears in two shops and 7 in one, so duplicates collapse into two entries keyed by
        // the id as a string.
        HashMap<String, Long> ids = prefs.buildCouponIdMap(prefs.getSharedPromotionList());
        assertEquals(2, ids.size());
        assertEquals(Long.valueOf(7), ids.get("7"));
    }

    @Test
    public void aCouponsStatusComesFromTheMembersCouponThenTheCollectWindowAndStock() {
        Context context = RuntimeEnvironment.getApplication();
        CyteRoPrefs device = new CyteRoPrefs(context);
        CouponRepository repo = new CouponRepository(context, 1, null, null, AppMigrationPrefs.getInstance(), device);
        // Every status below is judged at 5000 ms unless a call passes its own date.
        Date now = new Date(5000);
        CyteRoMemberCyteRoStatusList held = new CyteRoMemberCyteRoStatusList();
        held.HasNormalCoupon = true;

        // With held set, the fourth and fifth arguments form the use window: 4000..6000 contains
        // 5000, so the status is COLLECTED; a window starting at 5001 gives BEFORE_USE_TIME and
        // one ending at 4999 gives AFTER_USE_TIME.
        assertEquals(UseStatus.COLLECTED, repo.getCouponStatus("OpenCard", 0, 0, 4000, 6000, false, held, now, 0, ""));
        assertEquals(UseStatus.BEFORE_USE_TIME, repo.getCouponStatus("Birthday", 0, 0, 5001, 6000, false, held, now, 0, ""));
        assertEquals(UseStatus.AFTER_USE_TIME, repo.getCouponStatus("Code", 0, 0, 1000, 4999, false, held, now, 0, ""));
        // A PointExchange type with 1 as the ninth argument gives EXCHANGED, even though its use
        // window 5000..5000 contains now.
        assertEquals(UseStatus.EXCHANGED, repo.getCouponStatus("PointExchange", 0, 9000, 5000, 5000, true, held, now, 1, ""));
        // Changes the shared held record, so the next call sees a coupon in use.
        held.IsUsing = true;
        assertEquals(UseStatus.USED, repo.getCouponStatus("DrawOut", 0, 9000, 4000, 6000, true, held, now, 0, ""));

        // Not held: the collect window (bounds included) and the stock decide.
        assertEquals(UseStatus.AVAILABLE, repo.getCouponStatus("DrawOut", 5000, 5000, 0, 0, true, null, now, 0, ""));
        // The collect window 0..9000 contains 5000, but false as the sixth argument gives
        // NO_MORE_COUPONS where the DrawOut case above, with true, is AVAILABLE.
        assertEquals(UseStatus.NO_MORE_COUPONS, repo.getCouponStatus("Code", 0, 9000, 0, 0, false, null, now, 0, ""));
        // A collect window that starts at 5001 has not begun at 5000, and one that ends at 4999 is
        // already over.
        assertEquals(UseStatus.BEFORE_COLLECT_TIME, repo.getCouponStatus("DrawOut", 5001, 9000, 0, 0, true, null, now, 0, ""));
        assertEquals(UseStatus.AFTER_COLLECT_TIME, repo.getCouponStatus("PointExchange", 0, 4999, 0, 0, true, null, now, 1, ""));

        // A first-download coupon needs the app registered in its collect window, once a device.
        long registered = AppMigrationPrefs.getInstance().getAppRegisterTime();
        // The collect window starts exactly at the registration time and now equals it, so the
        // coupon is available; a start one millisecond later gives FIRST_DOWNLOAD_NOT_QUALIFIED.
        assertEquals(UseStatus.AVAILABLE, repo.getCouponStatus("FirstDownload", registered, Long.MAX_VALUE, 0, 0, true, null, new Date(registered), 0, ""));
        assertEquals(UseStatus.FIRST_DOWNLOAD_NOT_QUALIFIED, repo.getCouponStatus("FirstDownload", registered + 1, Long.MAX_VALUE, 0, 0, true, null, new Date(registered + 1), 0, ""));
        // Records the pick in the same prefs that repo was built with, so the call that gave
        // AVAILABLE now gives FIRST_DOWNLOAD_DEVICE_COLLECTED.
        device.markFirstDownloadPicked();
        assertEquals(UseStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED, repo.getCouponStatus("FirstDownload", registered, Long.MAX_VALUE, 0, 0, true, null, new Date(registered), 0, ""));

        // A point coupon in its window with stock is exchangeable while the balance covers its cost.
        assertEquals(UseStatus.CAN_POINT_EXCHANGE, repo.getPointExchangeStatus(0, 9000, 1, 200.0, new java.math.BigDecimal(200), now));
        // A balance of 200 covers the cost of 200.0 but 199 does not; with stock 0 the status is
        // NO_MORE_COUPONS even with 500 points.
        assertEquals(UseStatus.POINT_NOT_ENOUGH, repo.getPointExchangeStatus(0, 9000, 1, 200.0, new java.math.BigDecimal(199), now));
        assertEquals(UseStatus.NO_MORE_COUPONS, repo.getPointExchangeStatus(0, 9000, 0, 200.0, new java.math.BigDecimal(500), now));
    }
}
