package app.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The member's session cookies as the backend sets them: "com.torlanix.cookie.auth" (AUTH) and
 * "com.torlanix.cookie.uauth" (uAUTH); the app sends them back on its requests and web pages.
 */
public class CookiePreferences {

    private static CookiePreferences instance;

    public final SharedPreferences prefs;

    private CookiePreferences(Context context) {
        prefs = context.getSharedPreferences("com.torlanix.cookie", Context.MODE_PRIVATE);
    }

    public static synchronized CookiePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new CookiePreferences(context.getApplicationContext());
        }
        return instance;
    }

    /** The AUTH cookie value; null before the backend has set one. */
    public String getAuthToken() {
        return prefs.getString("com.torlanix.cookie.auth", null);
    }
}
