/*
 * One shared logger writing under a single Android log tag; getInstance, getCrashLogger and
 * companion all return the same object. The log methods differ only in priority and message shape,
 * and the nested Crashlytics keeps a user id and keys in memory, which none of these log methods
 * read.
 */
package app.util;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's crash and event log: messages and exceptions go to the Android log, and the keys and
 * user id that a crash report would carry are kept for it.
 */
public class Logger {

    private static final String TAG = "ShopApp";
    private static final Logger INSTANCE = new Logger();

    public static final Logger companion = INSTANCE;

    public boolean enabled = true;
    private final Crashlytics crashlytics = new Crashlytics();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static Logger getCrashLogger() {
        return INSTANCE;
    }

    public Crashlytics getCrashlytics() {
        return crashlytics;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * Writes "key: value" at the given android.util.Log priority; logUrl, logProduct and logScreen
     * all go through it at INFO.
     */
    public void log(int priority, String key, String value) {
        Log.println(priority, TAG, key + ": " + value);
    }

    public void log(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public void logError(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }

    /**
     * The value becomes the message through String.valueOf, so null gives the text "null".
     */
    public void e(Throwable throwable, Object value) {
        Log.e(TAG, String.valueOf(value), throwable);
    }

    public void logUrl(String url, String packageName) {
        log(Log.INFO, "url", packageName + " " + url);
    }

    /**
     * Product 12 named Tea logs "product: 12_Tea".
     */
    public void logProduct(int productId, String productName) {
        log(Log.INFO, "product", productId + "_" + productName);
    }

    public void logScreen(String screenName, String screenClass) {
        // A null screenClass leaves only the screen name, with no trailing space.
        log(Log.INFO, "screen", screenName + (screenClass == null ? "" : " " + screenClass));
    }

    /** The user id and custom keys attached to crash reports. */
    public static class Crashlytics {
        /**
         * Keys keep their first insertion order; setting a key again replaces its value in place.
         */
        public final Map<String, Object> keys = new LinkedHashMap<>();
        public String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setCustomKey(String key, Object value) {
            keys.put(key, value);
        }
    }
}
