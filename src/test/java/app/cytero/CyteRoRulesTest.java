package app.cytero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.gson.TorlanixDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import unnamed.CyteRoValidityPredicate;

@RunWith(RobolectricTestRunner.class)
public class CyteRoRulesTest {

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
        assertTrue(CyteRoValidityPredicate.DEFAULT_FILTER.invoke(coupon(1, "Birthday", 0, 0)));
        assertFalse(CyteRoValidityPredicate.DEFAULT_FILTER.invoke(coupon(1, "Gift", 0, 0)));
    }

    @Test
    public void periodFilterKeepsOnlyCouponsRunningNow() {
        long now = System.currentTimeMillis();
        assertTrue(CyteRoValidityPredicate.ALT_FILTER.invoke(coupon(1, "Code", now - 60000, now + 60000)));
        assertFalse(CyteRoValidityPredicate.ALT_FILTER.invoke(coupon(1, "Code", now - 120000, now - 60000)));
    }

    @Test
    public void sharedPromotionListRoundTripsAndCollapsesIds() {
        Context context = RuntimeEnvironment.getApplication();
        CyteRoPrefs prefs = new CyteRoPrefs(context);
        assertNull(prefs.getSharedPromotionList());
        prefs.preferences.edit().putString(CyteRoPrefs.CYTERO_SHARE_PROMOTION,
                "{\"ShopCyteRoList\":[{\"CyteRoList\":[{\"Id\":5},{\"Id\":7}]},{\"CyteRoList\":[{\"Id\":5}]}]}").commit();
        HashMap<String, Long> ids = prefs.buildCouponIdMap(prefs.getSharedPromotionList());
        assertEquals(2, ids.size());
        assertEquals(Long.valueOf(7), ids.get("7"));
    }
}
