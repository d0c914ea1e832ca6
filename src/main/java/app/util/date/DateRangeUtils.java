package app.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the validity periods of coupons.
 */
public final class DateRangeUtils {
    private DateRangeUtils() {
    }

    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** Whether now lies between the start and end times, both included. */
    public static boolean isWithinPeriod(long start, long end) {
        long now = System.currentTimeMillis();
        return now >= start && now <= end;
    }
}
