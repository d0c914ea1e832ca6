package app.ui.radio;

import android.util.Log;

/**
 * The app's debug log and small user notices.
 */
public final class AppLogger {

    private static final String TAG = "ShopApp";

    private AppLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void loga(String message) {
        Log.d(TAG, message);
    }
}
