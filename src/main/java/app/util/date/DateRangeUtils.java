package app.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers for the validity periods of coupons.
 */
public final class DateRangeUtils {
    private DateRangeUtils() {
    }

    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatDate(long timeMillis, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(timeMillis));
    }

    /** The pattern dates are shown in, year first. */
    public static String getDateFormat() {
        return "yyyy/MM/dd";
    }

    /** Whether the time lies between now and the given number of days from now, both included. */
    public static boolean isWithinDays(long timeMillis, int days) {
        long now = System.currentTimeMillis();
        return timeMillis >= now && timeMillis <= now + TimeUnit.DAYS.toMillis(days);
    }

    /** A cookie expiry date in the past (yesterday, GMT), which makes a browser drop the cookie. */
    public static String getExpiredDateString() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)));
    }

    /** Whether now lies between the start and end times, both included. */
    public static boolean isWithinPeriod(long start, long end) {
        long now = System.currentTimeMillis();
        return now >= start && now <= end;
    }

    /** The first millisecond of the day (local time) that the time falls on. */
    public static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The first millisecond of the day a start date (year first, as getDateFormat) names. */
    public static long parseStartTime(String date) throws ParseException {
        return startOfDay(new SimpleDateFormat(getDateFormat(), Locale.getDefault()).parse(date).getTime());
    }
}
