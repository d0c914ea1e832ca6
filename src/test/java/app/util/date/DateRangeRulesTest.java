package app.util.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The time rules coupons and promotions rest on: periods, the next day, and the day a start date names. */
public class DateRangeRulesTest {

    @Test
    public void periodsIncludeTheirBoundsAndAStartDateCountsFromItsFirstMillisecond() throws Exception {
        long now = System.currentTimeMillis();
        long hour = TimeUnit.HOURS.toMillis(1);
        assertTrue(DateRangeUtils.isWithinDays(now + 23 * hour, 1));
        assertFalse(DateRangeUtils.isWithinDays(now + 25 * hour, 1));
        assertFalse(DateRangeUtils.isWithinDays(now - hour, 1));

        assertTrue(DateRangeUtils.isWithinPeriod(now - hour, now + hour));
        assertFalse(DateRangeUtils.isWithinPeriod(now + hour, now + 2 * hour));
        assertFalse(DateRangeUtils.isWithinPeriod(now - 2 * hour, now - hour));

        // A shop coupon's use start date is a date-time; it is usable from the start of that day.
        long start = DateRangeUtils.parseStartTime("2026/03/05 18:30:00");
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2026/03/05 00:00").getTime(), start);
        assertEquals(start, DateRangeUtils.startOfDay(start + 23 * hour + 59 * 60_000L));
    }
}
