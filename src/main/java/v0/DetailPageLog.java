package v0;

import android.app.Activity;
import android.util.Log;

import app.util.Logger;

/**
 * Notes in the crash log which detail page (its serial: a label and an id) a screen opened, so
 * that a report tells where the user was.
 */
public class DetailPageLog {
    private static final DetailPageLog INSTANCE = new DetailPageLog();

    public static DetailPageLog getInstance() {
        return INSTANCE;
    }

    public void logOpened(Activity activity, String serial) {
        Logger.getCrashLogger().log(Log.INFO, activity != null ? activity.getClass().getSimpleName() : "page", serial);
    }
}
