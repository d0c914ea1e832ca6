/*
 * Gives one process-wide SharedPreferences handle: getInstance builds it on the first call and
 * returns that same object on every later call.
 */
package app.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences file, opened once on the application context. */
public class PreferenceStore {

    private static PreferenceStore instance;

    public final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls make only one instance; the application context is
     * kept so no activity is held beyond its life.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }
}
