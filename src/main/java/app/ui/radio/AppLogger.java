package app.ui.radio;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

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

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /** The id a link or push field gives; 0 when it holds no number. */
    public static int parseId(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** A picture URL without its scheme, for callers that put "https:" before it. */
    public static String replaceToFullImage(String url) {
        if (url == null) {
            return "";
        }
        return url.replaceFirst("^https?:", "");
    }

    /** A short notice to the user. */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
