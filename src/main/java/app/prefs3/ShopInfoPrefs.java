/*
 * Opens the private shop-info preferences file and exposes it for callers to read or write.
 */
package app.prefs3;

import android.content.Context;
import android.content.SharedPreferences;

public class ShopInfoPrefs {
    public SharedPreferences prefs;

    public ShopInfoPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE);
    }
}
