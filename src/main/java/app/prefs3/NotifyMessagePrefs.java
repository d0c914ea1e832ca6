/*
 * Reads a new-message flag from its own private preferences file. hasNewMessage returns false
 * until the flag has been written.
 */
package app.prefs3;

import android.content.Context;
import android.content.SharedPreferences;

public class NotifyMessagePrefs {

    public SharedPreferences prefs;

    public NotifyMessagePrefs(Context context) {
        prefs = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE);
    }

    public Boolean hasNewMessage() {
        return prefs.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false);
    }
}
